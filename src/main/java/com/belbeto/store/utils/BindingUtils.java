/*
 * Creates a view binding for an owner by reflection. Starting at the owner's own class and
 * climbing through its superclasses, it reads each generic superclass's type arguments and calls
 * the static inflate(LayoutInflater, ViewGroup, boolean) of the first argument that is a
 * ViewBinding class.
 */
package com.belbeto.store.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按泛型参数创建 ViewBinding：在 owner 的父类泛型参数里找到 ViewBinding 子类，调用它的静态 inflate
 */
public class BindingUtils {

    public static ViewBinding inflate(Object owner, LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Class<?> cls = owner.getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Only concrete classes match, so an argument still left as a type variable is
                    // skipped and the search moves on to the next argument or superclass.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            Method method = ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                            return (ViewBinding) method.invoke(null, inflater, parent, attachToParent);
                        } catch (Exception e) {
                            throw new IllegalStateException("Cannot inflate " + arg, e);
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalArgumentException(owner.getClass() + " has no ViewBinding type argument");
    }
}
