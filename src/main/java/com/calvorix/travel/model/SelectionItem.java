/*
 * The text is fixed at creation; the selected flag starts false and callers flip it.
 */
package com.calvorix.travel.model;

/**
 * One choice of a selection dialog: its text and whether it is the chosen one.
 */
public class SelectionItem {
    public String text;
    public boolean isSelected = false;

    public SelectionItem(String text) {
        this.text = text;
    }
}
