package app.http.adapter;

import com.google.gson.stream.JsonToken;

import e.o.d.s;
import e.o.d.x.a_2;
import e.o.d.x.c_2;

import java.io.IOException;

/**
 * 功    能：解析Json时将为null的String值转换为""
 */
public class StringTypeAdapter extends s<String> {

    /**
     * Only the NULL token is turned into ""; every other token takes the normal read.
     */
    @Override
    public String e(a_2 reader) throws IOException {
        if (JsonToken.NULL == reader.R0()) {
            reader.u0();
            return "";
        }
        return reader.H0();
    }

    @Override
    public void i(c_2 writer, String value) throws IOException {
        // Null takes its own branch, so f1 is only ever called with a non-null string.
        if (value == null) {
            writer.V();
            return;
        }
        writer.f1(value);
    }
}
