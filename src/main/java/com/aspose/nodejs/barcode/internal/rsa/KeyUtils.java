package com.aspose.nodejs.barcode.internal.rsa;

/**
 * Helpers for key material.
 */
public final class KeyUtils
{
    private KeyUtils()
    {
    }

    /**
     * A copy, so the caller may change it without touching the shared original; null stays null.
     */
    public static byte[] copyOf(byte[] key)
    {
        return key == null ? null : key.clone();
    }
}
