/*
 * Holds one selectable option made of an id, its text in contnet and a selected flag.
 */
package com.belbeto.store.match.entity;

public class MatchExpandMoreDateBean {
    public String contnet;
    public String id;
    public boolean isSelected;


    public MatchExpandMoreDateBean() {
    }

    /**
     * The title argument is stored in contnet; the two-argument form leaves isSelected false.
     */
    public MatchExpandMoreDateBean(String id, String title) {
        this.id = id;
        this.contnet = title;
    }

    public MatchExpandMoreDateBean(String id, String title, boolean isSelected) {
        this.id = id;
        this.contnet = title;
        this.isSelected = isSelected;
    }

    /**
     * Sets only the text and flag, leaving id null.
     */
    public MatchExpandMoreDateBean(String contnet, boolean isSelected) {
        this.contnet = contnet;
        this.isSelected = isSelected;
    }
}
