package com.aspose.nodejs.barcode.internal.rsa;

/**
 * Messages of the cryptography code. The messages are kept in the code itself, so the key is the
 * text.
 */
public final class Resources
{
    private Resources()
    {
    }

    public static String getString(String key)
    {
        return key;
    }
}
