package app.http.adapter;

import com.google.gson.stream.JsonToken;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 功    能：解析Json时将为null的String值转换为""
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    /**
     * Only the NULL token is turned into ""; every other token takes the normal read.
     */
    @Override
    public String read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return "";
        }
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        // Null takes its own branch, so value is only ever called with a non-null string.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
