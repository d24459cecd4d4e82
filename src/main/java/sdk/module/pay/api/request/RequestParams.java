/*
 * Base for request parameter classes, turning the public String fields of the runtime subclass
 * into a map by reflection.
 */
package sdk.module.pay.api.request;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a pay-server request: every public String field, by its name.
 */
public class RequestParams {

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        // getFields returns public fields only, inherited ones included, in no guaranteed order;
        // the LinkedHashMap keeps whatever order reflection gives.
        for (Field field : getClass().getFields()) {
            if (field.getType() == String.class) {
                try {
                    // A null field is stored as a null value, not skipped.
                    map.put(field.getName(), (String) field.get(this));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
