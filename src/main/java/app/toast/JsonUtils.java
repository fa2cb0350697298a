/*
 * Wraps one shared Gson, set to write null fields and indented output, to convert between JSON
 * text and objects, lists or maps. fromJson and toJson catch failures and return null or "".
 * fromJsonToList and fromJsonToMap let Gson's exceptions reach the caller.
 */
package app.toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class JsonUtils {
    private Gson gson;
    private static JsonUtils m_instance;

    private JsonUtils() {
        // serializeNulls keeps fields whose value is null as "name": null instead of dropping
        // them.
        gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
    }

    /**
     * Lazily created shared instance; every caller shares the same Gson built in the constructor.
     */
    public static JsonUtils getInstance() {
        if (m_instance == null)
            m_instance = new JsonUtils();
        return m_instance;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * type must describe the whole list, for example the type of a TypeToken<List<Item>>.
     */
    public List<?> fromJsonToList(String valueStr, Type type) {
        return this.gson.fromJson(valueStr, type);
    }

    public HashMap<String, Object> fromJsonToMap(String valueStr) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // With Object values Gson reads every JSON number as a Double, so {"a":1} gives a=1.0.
        return this.gson.fromJson(valueStr, type);
    }

    public <T> T fromJson(String Str, Class<T> s) {
        T t = null;
        try {
            t = this.gson.fromJson(Str, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public String toJson(Object value) {
        String json = "";
        try {
            json = this.gson.toJson(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
