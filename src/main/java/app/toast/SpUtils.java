/*
 * Static access to one SharedPreferences file named after the package, through a single editor
 * kept for the app's lifetime. init must run first, because every other method uses the fields it
 * sets. Writes use apply, except clearAll, which uses commit.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SpUtils {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public static void init(Context ctx) {
        // A later init call with another context keeps the preferences opened first.
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        }

        if (editor == null) {
            editor = prefs.edit();
        }
    }


    public static Boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public static void removeKey(String key) {
        editor.remove(key);
        editor.apply();
    }

    public static void putValue(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else {
            // Types other than the five above are stored as their toString text, and a null value
            // throws here.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The default's type picks the getter, so getValue("count", 0) reads an int and returns it
     * boxed. If the stored value has another type, SharedPreferences throws ClassCastException.
     * Any other default, null included, reads a string that falls back to null.
     */
    public static Object getValue(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        } else {
            return prefs.getString(key, null);
        }
    }

    public static Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public static void clearAll() {
        editor.clear();
        // commit writes synchronously and reports success, but the result is discarded here.
        editor.commit();
    }
}
