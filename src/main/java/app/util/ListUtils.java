/*
 * Collection checks that accept null: a null collection counts as empty and has size 0.
 */
package app.util;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        // The || short-circuits, so isEmpty is never called on null.
        return list == null || list.isEmpty();
    }

    /**
     * null 视为 0
     */
    public static int getSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
