package com.aspose.barcode.generation;

/**
 * Represents Symbols of a Codabar symbology (A,B,C,D).
 */
public final class CodabarSymbol extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /**
     * Each value is the character code of its letter, so A is 65 ('A') and D is 68 ('D').
     */
    public static final short A = 65;
    public static final short B = 66;
    public static final short C = 67;
    public static final short D = 68;

    static
    {
        // Name and value lookups go through this mapping rather than the fields, so each
        // registered name and long must match the constant of the same letter.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(CodabarSymbol.class,
                Short.class)
        {
            {
                addValue("A", 65L);
                addValue("B", 66L);
                addValue("C", 67L);
                addValue("D", 68L);
            }
        });
    }

    /**
     * Initializes a new instance of this object.
     */
    private CodabarSymbol() 
    {
    }

    /**
     * Converts symbol Value of Codabar barcode to its equivalent Charecter name.
     * 
     * @param codabarSymbol The Codabar symbol.
     * @return The name of Codabar Symbol.
     * @throws IllegalArgumentException if the value is not a Codabar symbol.
     */
    public static String getCodabarSymbolName(short codabarSymbol)
    {
        // Only the four registered values pass this check. Any other short throws rather than
        // returning null.
        if (com.aspose.nodejs.barcode.internal.math.EnumBase.isDefined(
                com.aspose.nodejs.barcode.internal.reflection.TypeUtil.typeOf(CodabarSymbol.class), codabarSymbol))
                return com.aspose.nodejs.barcode.internal.math.EnumBase.getName(CodabarSymbol.class, codabarSymbol);
        else throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
    }

    /**
     * Returns Value of a Codabar symbol coresponding to its Charecter name.
     * 
     * @param codabarSymbol The Codabar symbol.
     * @return The value of Codabar Symbol.
     * @throws IllegalArgumentException if the name is not a Codabar symbol.
     */
    public static short getCodabarSymbolValue(String codabarSymbol)
    {
        // Lookup failures are rewrapped. An unknown name becomes an IllegalArgumentException
        // quoting that name, and any other failure becomes one carrying the original message.
        try
        {
            return (short)(int)com.aspose.nodejs.barcode.internal.math.EnumBase.getValue(CodabarSymbol.class, codabarSymbol);
        }
        catch (com.aspose.nodejs.barcode.internal.exception.ArgumentException invalidValue)
        {
            throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        }
        catch (Exception ex)
        {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }
}
