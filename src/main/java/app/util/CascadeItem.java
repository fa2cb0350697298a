/*
 * A two-level data model for a picker wheel. Each top-level item carries an id, a label, an int
 * type and an optional list of ChildItem entries for the second column. Both levels implement the
 * picker library's IPickerViewData by returning their label, so what the wheel shows comes from
 * the label alone.
 */
package app.util;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CascadeItem implements IPickerViewData {

    private String id;
    private String label;
    private int type;
    /**
     * Second-column entries for this item. The field is null until setChildren is called, and the
     * getter hands back this same list reference rather than a copy.
     */
    private List<ChildItem> children;

    public List<ChildItem> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public void setChildren(List<ChildItem> children) {
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The leaf level has the same id, label and type fields but no children, so nesting stops
     * after two levels.
     */
    public static class ChildItem implements IPickerViewData {

        private String id;
        private String label;
        private int type;


        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String getPickerViewText() {
            return label;
        }
    }
}
