/*
 * Holds a patch code string and its PatchFormat, which starts as PATCH_ONLY. computeHash folds in
 * the code's hash and then the format's hash using a fixed multiplier, so the code must be set
 * first; toString shows only the format.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Holds patch code draw settings
 */
public class PatchSettings {
    private String patchCode;

    /**
     * Gets/sets patch code.
     */
    public String getPatchCode() {
        return this.patchCode;
    }

    public void setPatchCode(String value) {

        this.patchCode = value;
    }

    private PatchFormat format = PatchFormat.PATCH_ONLY;

    /**
     * Format of PatchCode. Set to patch code only by default.
     */
    public PatchFormat getFormat() {
        return format;
    }

    public void setFormat(PatchFormat format) {
        this.format = format;
    }

    PatchSettings() {
    }

    int computeHash() {
        int n = 579377932;
        n = n * -1521134295 + getPatchCode().hashCode();
        return n * -1521134295 + getFormat().hashCode();
    }
    public String toString() {
        return StringUtil.format("{0}", new Object[]{getFormat()});
    }



}
