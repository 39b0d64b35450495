/*
 * Mutable state of one leg row: the leg data, fixed at construction, plus view flags, a position
 * and a label that the list code sets as the row changes. All flags start false, index starts at 0
 * and label at null.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.api.DataObjectManager.FlightInfo.LegInfo;

/**
 * One flight leg of the flight details list, shown by FlightLegHolder.
 */
public class LegItem extends ListItem {
    private final LegInfo legInfo;
    /**
     * The four flags are independent: setting one never changes another, so callers must keep them
     * consistent.
     */
    private boolean expanded;
    private boolean selected;
    private boolean rulesShown;
    private boolean remarksShown;
    /**
     * Set only by callers; nothing here ties it to the row's actual position in the list.
     */
    private int index;
    private String label;

    public LegItem(LegInfo legInfo) {
        this.legInfo = legInfo;
    }

    public LegInfo getLegInfo() {
        return legInfo;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isRulesShown() {
        return rulesShown;
    }

    public void setRulesShown(boolean rulesShown) {
        this.rulesShown = rulesShown;
    }

    public boolean isRemarksShown() {
        return remarksShown;
    }

    public void setRemarksShown(boolean remarksShown) {
        this.remarksShown = remarksShown;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
