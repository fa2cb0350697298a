/*
 * Groups a named service category that has an icon with its list of child options, each child an
 * id, a name and a choose flag; toString renders the whole tree as text.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class AddServiceBean {

    private List<ChildrenDTO> children;
    private String icon;
    private String name;

    public List<ChildrenDTO> getChildren() {
        return children;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setChildren(List<ChildrenDTO> children) {
        this.children = children;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The children list prints through List.toString, which calls ChildrenDTO.toString on each
     * element; a null list prints as null rather than throwing.
     */
    @Override
    public String toString() {
        return "AddServiceBean{" +
                "children=" + children +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Static nested, so children can be built without an outer AddServiceBean instance.
     */
    public static class ChildrenDTO {

        private int id;
        private boolean isChoose;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The getter isIsChoose and setter setIsChoose both resolve to the JavaBeans property
         * isChoose, matching the field name.
         */
        public boolean isIsChoose() {
            return isChoose;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "ChildrenDTO{" +
                    "id=" + id +
                    ", isChoose=" + isChoose +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
