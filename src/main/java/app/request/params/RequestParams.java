package app.request.params;

import java.util.HashMap;

/**
 * A request body built key by key; Gson sends it as a JSON object.
 */
public class RequestParams extends HashMap<String, Object> {
    public RequestParams putString(String key, String value) {
        put(key, value);
        return this;
    }

    public RequestParams putNumber(String key, Number value) {
        put(key, value);
        return this;
    }
}
