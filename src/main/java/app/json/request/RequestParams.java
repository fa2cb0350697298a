package app.json.request;

import java.util.LinkedHashMap;

/**
 * Fields of a JSON request body, sent as an object in the order they were added.
 */
public class RequestParams extends LinkedHashMap<String, Object> {

    public void addProperty(String key, Object value) {
        put(key, value);
    }
}
