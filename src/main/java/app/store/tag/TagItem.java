/*
 * Pairs a tag string with whether it is checked; both fields are public and mutable.
 */
package app.store.tag;

public class TagItem{
    public String tag;
    public boolean checked;

    public TagItem(String tag,boolean checked) {
        this.tag=tag;
        this.checked = checked;
    }
}
