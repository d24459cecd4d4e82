/*
 * Runtime field annotation that carries a JSON key; runtime retention is what lets reflection read
 * it while the field names are being mapped.
 */
package app.config.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON name of a field; GsonFactory reads it before Gson's SerializedName.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {
    String value();
}
