/*
 * Keeps one application-wide Context in a static field for code that has none at hand. init must
 * run before getContext, which otherwise throws.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Objects;

public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private AppContext() {
        throw new UnsupportedOperationException("You can't instantiate me...");
    }

    /**
     * Get the context.
     *
     * @return the context
     */
    public static Context getContext() {
        return Objects.requireNonNull(appContext, "You must init first");
    }

    /**
     * Initialize the util.
     *
     * @param context The context.
     */
    public static void init(final Context context) {
        // Storing the application context means no Activity is kept alive through the static
        // field.
        appContext = context.getApplicationContext();
    }
}
