package com.aspose.nodejs.barcode.internal.decoding2;

/**
 * Mutable holder for a count and two flags, which start at zero and false.
 */
class ReaderState {
    private int count;
    private boolean found;
    private boolean complete;

    public ReaderState() {
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getFound() {
        return this.found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    public boolean getComplete() {
        return this.complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
