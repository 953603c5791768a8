package com.aspose.nodejs.barcode.internal.microqr2;

/// <summary>
/// The MicroQRCode mode
/// </summary>
enum EncodeMode
{
    /// <summary>
    /// No encoding
    /// </summary>
    None(0),

    /// <summary>
    /// Encode numbers
    /// </summary>
    Numeric(1),

    /// <summary>
    /// Encode letters and numbers
    /// </summary>
    AlphaNumeric(2),

    /// <summary>
    /// Encode all available bytes
    /// </summary>
    Bytes(3),

    /**
     Encode only Kanji
     */
    Kanji(4);

    private EncodeMode(int value)
    {
        this.value = value;
    }

    private int value;

    public static EncodeMode[] getAll()
    {
        // Returns a copy, so callers can change the array without affecting later calls.
        return values().clone();
    }

    public static EncodeMode fromName(String name)
    {

        // Unknown names throw IllegalArgumentException and null throws NullPointerException.
        // Matching is case-sensitive.
        return Enum.valueOf(EncodeMode.class, name);
    }

    public int getValue()
    {
        return value;
    }

    public static EncodeMode fromValue(int value)
    {
        // Linear scan over the five constants. A value outside 0–4 throws IllegalArgumentException
        // with no message.
        for (EncodeMode en : EncodeMode.getAll())
        {
            if (value == en.getValue())
            {
                return en;
            }
        }

        throw new IllegalArgumentException();
    }
}
