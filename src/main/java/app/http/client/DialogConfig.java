/*
 * Describes a dialog by its layout resource and the ids of its cancel button and content view
 * inside that layout.
 */
package app.http.client;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public abstract class DialogConfig {

    @LayoutRes
    public abstract int layoutId();

    @IdRes
    public abstract int cancelButtonId();

    @IdRes
    public abstract int contentViewId();
}
