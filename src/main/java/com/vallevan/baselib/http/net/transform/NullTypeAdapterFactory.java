package com.vallevan.baselib.http.net.transform;

import app.http.adapter.StringTypeAdapter;

import e.o.d.e_2;
import e.o.d.s;
import e.o.d.t;
import e.o.d.w.a_2;

public class NullTypeAdapterFactory<T> implements t {

    @Override
    @SuppressWarnings("unchecked")
    public <T> s<T> a(e_2 gson, a_2<T> typeToken) {
        // Identity check, so only String itself gets StringTypeAdapter; every other type gets
        // null.
        if (typeToken.f() != String.class) {
            return null;
        } else {
            return (s<T>) new StringTypeAdapter();
        }
    }
}
