package com.aspose.nodejs.barcode.internal.exif4;

// <summary>
// Defines code variant values.
// </summary>
public final class CodeVariant extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /// <summary>
    /// A
    /// </summary>
    public static final int A = 0x0001;
    /// <summary>
    /// B
    /// </summary>
    public static final int B = 0x0002;
    /// <summary>
    /// C
    /// </summary>
    public static final int C = 0x0003;
    /// <summary>
    /// ABC
    /// </summary>
    public static final int ABC = 0x0004;
    /// <summary>
    /// ABC2
    /// </summary>
    public static final int ABC2 = 0x0005;
    /// <summary>
    /// BAC2
    /// </summary>
    public static final int BAC2 = 0x0006;
    /// <summary>
    /// AB2
    /// </summary>
    public static final int AB2 = 0x0007;

    static
    {
        // Seven values, 1 to 7 in hex, with no 0 member, so a default int of 0 matches none.
        // Registered names differ in case from the constants but carry the same numbers, which
        // must stay in step.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(CodeVariant.class, Integer.class)
        {
            {
                addValue("A", (long)0x0001);
                addValue("B", (long)0x0002);
                addValue("C", (long)0x0003);
                addValue("Abc", (long)0x0004);
                addValue("Abc2", (long)0x0005);
                addValue("Bac2", (long)0x0006);
                addValue("Ab2", (long)0x0007);
            }
        });
    }

    private CodeVariant()
    {
    }
}
