/*
 * Writes JSON by reflection. toJson starts a JSONStringer, and writeValue dispatches on the
 * value's runtime class. Null becomes JSON null, arrays and collections become arrays, and maps
 * become objects keyed by their string keys. Other non-simple classes are written field by field
 * through getters, and booleans, numbers and strings are written as plain values. Each writer
 * prints and swallows its errors, so the caller can receive cut-short output instead of an
 * exception.
 */
package app.util2;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsonSerializer {

    /**
     * Matches by name alone, so any overload with that name counts.
     */
    public static boolean hasMethod(Method[] methods, String methodName) {
        for (Method method : methods) {
            if (methodName.equals(method.getName()))
                return true;
        }
        return false;
    }

    public static boolean isArrayClass(Class<?> clazz) {
        return clazz != null && clazz.isArray();
    }

    public static boolean isBooleanClass(Class<?> clazz) {
        return clazz != null
                && ((boolean.class.isAssignableFrom(clazz)) || Boolean.class.isAssignableFrom(clazz));
    }

    public static boolean isCollectionClass(Class<?> clazz) {
        return clazz != null && Collection.class.isAssignableFrom(clazz);
    }

    public static boolean isMapClass(Class<?> clazz) {
        return clazz != null && Map.class.isAssignableFrom(clazz);
    }

    /**
     * Any JSONObject instance is reported non-null; other values count as null only when they are
     * the Java null.
     */
    public static boolean isNullValue(Object obj) {
        if (obj instanceof JSONObject)
            return JSONObject.NULL.equals(obj);
        else
            return obj == null;
    }

    /**
     * Primitive number types and any Number subclass, such as Integer or BigDecimal, count as
     * numbers.
     */
    public static boolean isNumberClass(Class<?> clazz) {
        return (clazz != null
                && (byte.class.isAssignableFrom(clazz) || (short.class.isAssignableFrom(clazz))
                || (int.class.isAssignableFrom(clazz)) || (long.class.isAssignableFrom(clazz))
                || (float.class.isAssignableFrom(clazz)) || (double.class
                .isAssignableFrom(clazz)) || Number.class
                .isAssignableFrom(clazz)));
    }

    /**
     * Anything that is not simple, an array, a collection or a map is written as an object through
     * writeObject.
     */
    public static boolean isCustomClass(Class<?> clazz) {
        return (clazz != null && !isSimpleClass(clazz) && !isArrayClass(clazz)
                && !isCollectionClass(clazz) && !isMapClass(clazz));
    }

    public static boolean isSimpleClass(Class<?> clazz) {
        return isBooleanClass(clazz) || isNumberClass(clazz) || isStringClass(clazz);
    }

    public static boolean isStringClass(Class<?> clazz) {
        return (clazz != null && (String.class.isAssignableFrom(clazz)
                || (char.class.isAssignableFrom(clazz)) || Character.class.isAssignableFrom(clazz)));
    }

    /**
     * Capitalises the first letter and adds the prefix, so "name" with "get" gives "getName"; a
     * null or empty name gives null.
     */
    public static String buildAccessorName(String fieldName, String prefix) {
        if ((fieldName != null) && (!"".equals(fieldName))) {
            return prefix + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        }
        return null;
    }

    public static void writeValue(JSONStringer writer, Object value) {
        // Null is written as JSON null; a JSONException here is printed and the value is left out.
        if (isNullValue(value)) {
            try {
                writer.value(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // isCustomClass already excludes arrays, collections and maps, so testing it first never
        // sends those to writeObject.
        Class<?> clazz = value.getClass();
        if (isCustomClass(clazz)) {
            writeObject(writer, value);
        } else if (isArrayClass(clazz)) {
            writeArray(writer, value);
        } else if (isCollectionClass(clazz)) {
            writeCollection(writer, (Collection<?>) value);
        } else if (isMapClass(clazz)) {
            writeMap(writer, (HashMap<?,?>) value);
        } else {
            try {
                // JSONStringer writes booleans and numbers bare and quotes other values as
                // strings.
                writer.value(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeArray(JSONStringer writer, Object value) {
        try {
            writer.array();
            // Array.get boxes primitive elements, so int[] and Object[] both go through writeValue
            // one element at a time.
            for (int i = 0; i < Array.getLength(value); i++) {
                writeValue(writer, Array.get(value, i));
            }
            writer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeCollection(JSONStringer writer, Collection<?> collection) {
        try {
            writer.array();
            for (Object val : collection) {
                writeValue(writer, val);
            }
            writer.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-String key throws ClassCastException; the catch prints it, and the rest of the map and
     * the closing brace are skipped.
     */
    public static void writeMap(JSONStringer writer, Map<?,?> map) {
        try {
            writer.object();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writer.key((String) entry.getKey());
                writeValue(writer, entry.getValue());
            }
            writer.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeObject(JSONStringer writer, Object entity) {
        try {
            writer.object();
            Class<?> clazz = entity.getClass();
            // Only the entity's own declared fields are written, not inherited ones. A getter
            // counts when it is declared on the same class, and getMethod then needs it public
            // with no arguments, or the field is skipped.
            Method[] methods = clazz.getDeclaredMethods();
            for (Field field : clazz.getDeclaredFields()) {
                try {
                    String fieldType = field.getType().getSimpleName();
                    String fieldName = field.getName();
                    String getterName = buildAccessorName(fieldName, "get");

                    if (hasMethod(methods, getterName)) {
                        Method method = clazz.getMethod(getterName);
                        Object returnValue = method.invoke(entity);
                        // Every field value is written as a string. A Date field is formatted as
                        // yyyy-MM-dd HH:mm:ss, and a null Date throws before its key is written,
                        // so the field is dropped. Other non-null values go through
                        // String.valueOf, so an int 5 becomes "5". A null getter result becomes
                        // JSON null.
                        String val = null;
                        if ("Date".equals(fieldType)) {
                            val = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                    Locale.US).format((Date) returnValue);
                        } else {
                            if (returnValue != null) {
                                val = String.valueOf(returnValue);
                            }
                        }

                        writer.key(field.getName());
                        writeValue(writer, val);
                    }
                } catch (Exception ignored) {
                    // 读取失败的字段直接跳过
                }
            }
            writer.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String toJson(Object object) {
        // A new JSONStringer is made per call, so calls share no state.
        JSONStringer writer = new JSONStringer();
        writeValue(writer, object);
        return writer.toString();
    }
}
