package com.aspose.barcode.generation;

/**
 * Macro characters that a codetext starts with.
 */
public enum MacroCharacter
{
    NONE(0),
    MACRO_05(5),
    MACRO_06(6);

    private final int value;

    private MacroCharacter(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static MacroCharacter fromValue(int value)
    {
        for (MacroCharacter item : values())
        {
            if (item.value == value)
                return item;
        }
        return null;
    }
}
