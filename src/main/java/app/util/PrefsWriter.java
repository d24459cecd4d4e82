/*
 * Stores one value under a key in the share_data preferences file, picking the typed setter from
 * the value's runtime class. The write is finished through ApplyCompat, which looks up
 * Editor.apply once by reflection and uses it when found, and otherwise commits.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsWriter {
    public PrefsWriter() {
    }

    public static void putPref(Context context, String field_name, Object value) {
        // Mode 0 is Context.MODE_PRIVATE.
        Editor editor = context.getSharedPreferences("share_data", 0).edit();
        if(value instanceof java.lang.String) {
            editor.putString(field_name, (String)value);
        } else if(value instanceof Integer) {
            editor.putInt(field_name, ((Integer)value).intValue());
        } else if(value instanceof Boolean) {
            editor.putBoolean(field_name, ((Boolean)value).booleanValue());
        } else if(value instanceof Float) {
            editor.putFloat(field_name, ((Float)value).floatValue());
        } else if(value instanceof Long) {
            editor.putLong(field_name, ((Long)value).longValue());
        } else {
            // Any other type is stored as its toString text; a null value falls into this branch
            // and throws NullPointerException.
            editor.putString(field_name, value.toString());
        }

        ApplyCompat.applyOrCommit(editor);
    }

    private static class ApplyCompat {
        /**
         * Resolved once when the nested class is first used; null means apply was not found.
         */
        private static final Method applyMethod = findApplyMethod();

        private ApplyCompat() {
        }

        private static Method findApplyMethod() {
            try {
                Class editorClass = Editor.class;
                return editorClass.getMethod("apply", new Class[0]);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        public static void applyOrCommit(Editor editor) {
            // apply queues the write asynchronously; if the method is missing or the reflective
            // call throws one of the caught exceptions, control falls through to the synchronous
            // commit.
            try {
                if(applyMethod != null) {
                    applyMethod.invoke(editor, new Object[0]);
                    return;
                }
            } catch (IllegalArgumentException e) {
                ;
            } catch (IllegalAccessException e) {
                ;
            } catch (InvocationTargetException e) {
                ;
            }

            editor.commit();
        }
    }
}
