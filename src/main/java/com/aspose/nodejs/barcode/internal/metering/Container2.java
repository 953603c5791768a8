/*
 * Holds a labelled list of Entry objects together with a Long count, as a plain data holder with
 * no logic. The entries list starts empty and setEntries replaces the reference; count and label
 * start null.
 */
package com.aspose.nodejs.barcode.internal.metering;

import java.util.ArrayList;
import java.util.List;

class Container2 {
    private List<Entry> entries = new ArrayList<Entry>();
    private Long count;
    private String label;

    public Container2() {
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }
}
