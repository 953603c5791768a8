package com.aspose.barcode.generation;

/**
 * Turns a codetext into the bar pattern of one symbology.
 */
public interface BarcodeEncoder
{
    /**
     * Returns the bar pattern of the codetext.
     */
    String encode(String codeText);

    /**
     * The text as encoded, shown under the symbol.
     */
    String getCodetext();

    /**
     * The check characters that encoding added, or "" when none.
     */
    String getPlainText();
}
