/*
 * Pairs a Long id with an ItemGroup as a plain data holder; both fields start null until set.
 */
package com.aspose.nodejs.barcode.internal.metering;

class Entry {
    private Long id;
    private ItemGroup group;

    public Entry() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ItemGroup getGroup() {
        return group;
    }

    public void setGroup(ItemGroup group) {
        this.group = group;
    }
}
