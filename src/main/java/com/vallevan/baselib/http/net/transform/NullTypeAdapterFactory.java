/*
 * Gson factory that supplies a StringTypeAdapter only for fields whose raw type is exactly String;
 * for any other type it returns null, so Gson falls back to its other factories.
 */
package com.vallevan.baselib.http.net.transform;

import app.http.adapter.StringTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() != String.class) {
            return null;
        } else {
            return (TypeAdapter<T>) new StringTypeAdapter();
        }
    }
}
