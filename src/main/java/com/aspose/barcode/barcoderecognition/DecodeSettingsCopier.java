/*
 * Public wrapper that copies every decode setting from src into dst through copyFrom.
 */
package com.aspose.barcode.barcoderecognition;

public class DecodeSettingsCopier {
    public static void copySettings(DecodeSettings src, DecodeSettings dst) {
        dst.copyFrom(src);
    }
}
