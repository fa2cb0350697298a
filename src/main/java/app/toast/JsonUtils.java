package app.toast;

import e.o.d.e_2;
import e.o.d.f_2;
import e.o.d.w.a_2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class JsonUtils {
    private e_2 gson;
    private static JsonUtils m_instance;

    private JsonUtils() {
        gson = new f_2().n().x().d();
    }

    /**
     * Lazily created shared instance; every caller shares the same e_2 built in the constructor.
     */
    public static JsonUtils getInstance() {
        if (m_instance == null)
            m_instance = new JsonUtils();
        return m_instance;
    }

    public e_2 getGson() {
        return gson;
    }

    /**
     * Unlike fromJson, the list and map readers do not catch exceptions, so parse errors reach the
     * caller.
     */
    public List<?> fromJsonToList(String valueStr, Type type) {
        return this.gson.o(valueStr, type);
    }

    public HashMap<String, Object> fromJsonToMap(String valueStr) {
        Type type = new a_2<HashMap<String, Object>>() {
        }.h();
        return this.gson.o(valueStr, type);
    }

    /**
     * Returns null when parsing fails.
     */
    public <T> T fromJson(String Str, Class<T> s) {
        T t = null;
        try {
            t = this.gson.n(Str, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Returns "" when serialization fails.
     */
    public String toJson(Object value) {
        String obj = "";
        try {
            obj = this.gson.z(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
