/*
 * Serializable holder for a single URL, kept in a public field.
 */
package com.belbeto.store.live.dradato.bean;

import java.io.Serializable;

public class PlaybackBean implements Serializable {
    public String url;
}
