package app.http.client;

import b.b.b0;
import b.b.g0;

/**
 * Resource ids for a hint dialog: layout, cancel button and content text view.
 */
public abstract class DialogConfig {

    @g0
    public abstract int layoutId();

    @b0
    public abstract int cancelButtonId();

    @b0
    public abstract int contentViewId();
}
