/*
 * Groups a list of Item objects with a name, a Long timestamp and a long size, as a plain data
 * holder. The items list starts empty and setItems replaces it; name and timestamp start null,
 * while size starts at zero because it is a primitive.
 */
package com.aspose.nodejs.barcode.internal.metering;

import java.util.ArrayList;
import java.util.List;

class ItemGroup {
    private List<Item> items = new ArrayList<Item>();
    private String name;
    private Long timestamp;
    private long size;

    public ItemGroup() {
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
