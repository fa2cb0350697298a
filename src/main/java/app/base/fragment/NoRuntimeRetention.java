/*
 * Marker annotation kept only in source code, so reflection never sees it at runtime.
 */
package app.base.fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NoRuntimeRetention {
}
