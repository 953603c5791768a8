package com.aspose.nodejs.barcode.internal.rsa;

import java.security.SecureRandom;

/**
 * Random bytes for keys, salts and initialization vectors, from a cryptographically strong source.
 */
public final class RandomUtils
{
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils()
    {
    }

    public static byte[] getBytes(int count)
    {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    public static byte[] getIvBytes(int count)
    {
        return getBytes(count);
    }
}
