package com.aspose.nodejs.barcode.internal.decoding2;

/**
 * Mutable holder for a Code 128 code set and two FNC4 shift flags, which start at zero and
 * false.
 */
class ReaderState {
    private int codeSet;
    private boolean latched;
    private boolean shifted;

    public ReaderState() {
    }

    public int getCodeSet() {
        return this.codeSet;
    }

    public void setCodeSet(int codeSet) {
        this.codeSet = codeSet;
    }

    public boolean getLatched() {
        return this.latched;
    }

    public void setLatched(boolean latched) {
        this.latched = latched;
    }

    public boolean getShifted() {
        return this.shifted;
    }

    public void setShifted(boolean shifted) {
        this.shifted = shifted;
    }
}
