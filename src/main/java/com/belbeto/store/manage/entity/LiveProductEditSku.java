/*
 * Extends the SKU record with four single-picture fields that an edit screen can read and write
 * one at a time. When a getter finds its own field null, it copies the matching position of the
 * inherited deputyPicUrl list into that field and returns it. A setter called before the first
 * read therefore takes precedence over the list.
 */
package com.belbeto.store.manage.entity;

import java.util.ArrayList;
import java.util.List;

public class LiveProductEditSku extends LiveProductSku {

    private String deputyPicFour;
    private String deputyPicOne;
    private String deputyPicThree;
    private String deputyPicTwo;

    /**
     * Creates the inherited detail list on first use, so pictures can be appended to a record
     * whose list was never set. Duplicates are appended as given.
     */
    public void addDetailPics(String pic) {
        if (detailPicUrl == null) {
            detailPicUrl = new ArrayList<>();
        }
        detailPicUrl.add(pic);
    }

    public String getDeputyPicFour() {
        // Position 3 is read only when the list holds at least four entries. With three or fewer,
        // null is returned and the field stays null, so a later call tries the list again.
        if (deputyPicFour == null && deputyPicUrl != null && deputyPicUrl.size() >= 4)
            deputyPicFour = deputyPicUrl.get(3);
        return deputyPicFour;
    }

    public String getDeputyPicOne() {
        if (deputyPicOne == null && deputyPicUrl != null && deputyPicUrl.size() >= 1)
            deputyPicOne = deputyPicUrl.get(0);
        return deputyPicOne;
    }

    public String getDeputyPicThree() {
        if (deputyPicThree == null && deputyPicUrl != null && deputyPicUrl.size() >= 3)
            deputyPicThree = deputyPicUrl.get(2);
        return deputyPicThree;
    }

    public String getDeputyPicTwo() {
        if (deputyPicTwo == null && deputyPicUrl != null && deputyPicUrl.size() >= 2)
            deputyPicTwo = deputyPicUrl.get(1);
        return deputyPicTwo;
    }

    /**
     * Setting null clears the field, so the next getter call derives the value from the list
     * again.
     */
    public void setDeputyPicFour(String deputyPicFour) {
        this.deputyPicFour = deputyPicFour;
    }

    public void setDeputyPicOne(String deputyPicOne) {
        this.deputyPicOne = deputyPicOne;
    }

    public void setDeputyPicThree(String deputyPicThree) {
        this.deputyPicThree = deputyPicThree;
    }

    public void setDeputyPicTwo(String deputyPicTwo) {
        this.deputyPicTwo = deputyPicTwo;
    }
}
