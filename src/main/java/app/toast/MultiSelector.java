/*
 * Keeps a selected flag for each item in a HashMap, so items need matching equals and hashCode.
 * setItems and replaceItems register items as unselected, the select methods change flags, and the
 * query methods count or collect the flags that are true.
 */
package app.toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class MultiSelector<T> {

    private Map<T, Boolean> selection = new HashMap<>();

    private void putSelection(boolean value, Object key) {
        selection.put((T) key, value);
    }

    public void setItems(List<T> items) {
        // Adds to the keys already held, and an item already present is reset to false;
        // replaceItems clears the map first.
        for (var item : items) {
            selection.put(item, false);
        }
    }

    /**
     * An unknown item returns null and is not added, whereas select and deselect do add it. With
     * items a, b and c, toggle(b) returns true and getSelectedCount then gives 1.
     */
    public Boolean toggle(T item) {
        if (selection.get(item) != null) {
            var wasSelected = selection.get(item);
            selection.put(item, !wasSelected);
            return selection.get(item);
        } else {
            return null;
        }
    }

    public long getSelectedCount() {
        long count = 0;
        for (var entry : selection.entrySet()) {
            if (entry.getValue()) {
                count = count + 1;
            }
        }
        return count;
    }

    /**
     * The order follows the HashMap, not the list passed to setItems.
     */
    public List<T> getSelectedItems() {
        var selectedItems = new ArrayList<T>();
        for (var entry : selection.entrySet()) {
            if (entry.getValue()) {
                selectedItems.add(entry.getKey());
            }
        }
        return selectedItems;
    }

    public boolean isSelected(T item) {
        return selection.get(item) == null ? false : selection.get(item);
    }

    public void select(T item) {
        selection.put(item, true);
    }

    public void selectAll(boolean select) {
        for (var item : selection.keySet()) {
            selection.put(item, select);
        }
    }

    public void replaceItems(List<T> items) {
        selection.clear();
        for (var item : items) {
            selection.put(item, false);
        }
    }

    public void selectWhere(Predicate<T> op, boolean select) {
        // Only the values of existing keys change, so the map gets no structural change and
        // writing it while streaming its keySet does not throw ConcurrentModificationException.
        selection.keySet().stream().filter(op).forEach(item -> {
            putSelection(select, item);
        });
    }

    public void deselect(T item) {
        selection.put(item, false);
    }

}
