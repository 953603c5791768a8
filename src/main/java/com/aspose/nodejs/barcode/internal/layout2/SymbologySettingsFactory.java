package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.af;
import com.aspose.barcode.generation.g;

public class SymbologySettingsFactory {
    /**
     * This builds settings for one encode type. Types are matched by reference (==), so null or an
     * unlisted type gets 9 digits with every flag false.
     */
    public static SymbologySettings create(g encodeType) {
        SymbologySettings symbologySettings = new SymbologySettings();

        // default
        symbologySettings.setDigits(9);

        // These are plain ifs, not else-if, so if a type matched several branches, the last match
        // would win.
        if (encodeType == af.aj) {
            symbologySettings.setDigits(11);
        }
        if (encodeType == af.af) {
            symbologySettings.setDigits(6);
        }
        if (encodeType == af.ai) {
            symbologySettings.setDigits(4);
        }
        if (encodeType == af.J)
        {
            symbologySettings.setDigits(4);
        }
        if (encodeType == af.an) {
            symbologySettings.setDigits(1);
        }
        if (encodeType == af.R)
        {
            symbologySettings.setDigits(1);
        }
        if (encodeType == af.S)
        {
            symbologySettings.setDigits(1);
        }
        if ((encodeType == af.H || encodeType == af.N)) {
            symbologySettings.setDigits(3);
        }
        if (encodeType == af.I || encodeType == af.Q)
        {
            symbologySettings.setDigits(4);
        }

        // From here on, each branch sets all four fields instead of just the digit count.
        if (encodeType == af.j || encodeType == af.p || encodeType == af.r || encodeType == af.q) {
            symbologySettings.setDigits(9);
            symbologySettings.setChecksum(true);
            symbologySettings.setShowText(false);
            symbologySettings.setAddendum(true);
        }
        if (encodeType == af.o) {
            symbologySettings.setDigits(8);
            symbologySettings.setChecksum(true);
            symbologySettings.setShowText(true);
            symbologySettings.setAddendum(true);
        }

        if (encodeType == af.n || encodeType == af.as || encodeType == af.ar) {
            symbologySettings.setDigits(9);
            symbologySettings.setChecksum(true);
            symbologySettings.setShowText(true);
            symbologySettings.setAddendum(true);
        }

        // This is the only group that turns addendum on while checksum and text stay off.
        if (encodeType == af.i) {
            symbologySettings.setDigits(9);
            symbologySettings.setChecksum(false);
            symbologySettings.setShowText(false);
            symbologySettings.setAddendum(true);
        }

        return symbologySettings;
    }
}
