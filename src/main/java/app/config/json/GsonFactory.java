/*
 * Builds a Gson whose field naming strategy looks for a JsonName annotation first, then Gson's
 * SerializedName, and falls back to the Java field name.
 */
package app.config.json;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

public final class GsonFactory {

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingStrategy(new FieldNamingStrategy() {
            @Override
            public String translateName(Field field) {
                // A field carrying both annotations is named by JsonName's value in this strategy.
                JsonName jsonName = field.getAnnotation(JsonName.class);

                if (jsonName == null) {
                    SerializedName gsonName = field.getAnnotation(SerializedName.class);
                    if (gsonName == null) {
                        // Without either annotation the JSON key equals the field name, e.g.
                        // item_id stays item_id.
                        return field.getName();
                    }

                    return gsonName.value();
                }

                return jsonName.value();
            }
        });

        return builder.create();
    }
}
