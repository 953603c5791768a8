/*
 * Builds a new SymbologySettings for an encode type. Digits start at 9, then a series of
 * independent checks compares the type by reference against BarcodeType constants and overwrites
 * the digit count. For the EAN, UPC, ISBN, ISMN and ISSN types, those checks also set the three
 * flags. A type that matches no check keeps 9 digits with checksum, showText and addendum all
 * false.
 */
package com.aspose.nodejs.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;

public class SymbologySettingsFactory {
    /**
     * A null type matches no == check, so it returns the defaults without throwing. Each call
     * returns a new object, so changes to one result do not reach another.
     */
    public static SymbologySettings create(EncodeType encodeType) {
        SymbologySettings symbologySettings = new SymbologySettings();

        // default
        symbologySettings.setDigits(9);

        // These are separate ifs, not else-if, so every check runs. For example, AZTEC sets digits
        // to 4 and nothing else, leaving checksum, showText and addendum false.
        if (encodeType == BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL) {
            symbologySettings.setDigits(11);
        }
        if (encodeType == BarcodeType.DATABAR_LIMITED) {
            symbologySettings.setDigits(6);
        }
        if (encodeType == BarcodeType.DATABAR_STACKED) {
            symbologySettings.setDigits(4);
        }
        if (encodeType == BarcodeType.AZTEC)
        {
            symbologySettings.setDigits(4);
        }
        if (encodeType == BarcodeType.PATCH_CODE) {
            symbologySettings.setDigits(1);
        }
        if (encodeType == BarcodeType.MAXICODE)
        {
            symbologySettings.setDigits(1);
        }
        if (encodeType == BarcodeType.DOTCODE)
        {
            symbologySettings.setDigits(1);
        }
        // DATA_MATRIX and GS1_DATA_MATRIX share one check and both get 3 digits. QR and GS1_QR
        // below likewise both get 4.
        if ((encodeType == BarcodeType.DATA_MATRIX || encodeType == BarcodeType.GS1_DATA_MATRIX)) {
            symbologySettings.setDigits(3);
        }
        if (encodeType == BarcodeType.QR || encodeType == BarcodeType.GS1_QR)
        {
            symbologySettings.setDigits(4);
        }

        // These four types set digits to 9, which equals the default, so only the flags change:
        // checksum and addendum on, showText off.
        if (encodeType == BarcodeType.EAN13 || encodeType == BarcodeType.ISBN || encodeType == BarcodeType.ISMN || encodeType == BarcodeType.ISSN) {
            symbologySettings.setDigits(9);
            symbologySettings.setChecksum(true);
            symbologySettings.setShowText(false);
            symbologySettings.setAddendum(true);
        }
        // UPCE is the only type given 8 digits here, with all three flags on. UPCA and its two
        // coupon types below differ only in keeping 9 digits.
        if (encodeType == BarcodeType.UPCE) {
            symbologySettings.setDigits(8);
            symbologySettings.setChecksum(true);
            symbologySettings.setShowText(true);
            symbologySettings.setAddendum(true);
        }

        // Traced for UPCA_GS1_CODE128_COUPON: digits stays 9, and checksum, showText and addendum
        // become true.
        if (encodeType == BarcodeType.UPCA || encodeType == BarcodeType.UPCA_GS1_DATABAR_COUPON || encodeType == BarcodeType.UPCA_GS1_CODE128_COUPON) {
            symbologySettings.setDigits(9);
            symbologySettings.setChecksum(true);
            symbologySettings.setShowText(true);
            symbologySettings.setAddendum(true);
        }

        // EAN8 sets checksum and showText to false explicitly, which matches their defaults.
        // Compared with a type that matches no check, only addendum ends up different.
        if (encodeType == BarcodeType.EAN8) {
            symbologySettings.setDigits(9);
            symbologySettings.setChecksum(false);
            symbologySettings.setShowText(false);
            symbologySettings.setAddendum(true);
        }

        // The object returned holds the digit count from the last matching check, or 9 if none
        // matched.
        return symbologySettings;
    }
}
