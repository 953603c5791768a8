package com.aspose.nodejs.barcode.internal.metering;

/**
 * Holds a string key and a Long count as a plain data holder; both fields start null until set.
 */
class Item {
    private String key;
    private Long count;

    public Item() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
