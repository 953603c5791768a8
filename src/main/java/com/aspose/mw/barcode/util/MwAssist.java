package com.aspose.mw.barcode.util;

/**
 * Checks on the plain values that the Node.js caller passes.
 */
public final class MwAssist
{
    private MwAssist()
    {
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text)
    {
        return text == null || text.trim().isEmpty();
    }
}
