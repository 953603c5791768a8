/*
 * Bit-flag constants for XML Schema derivation controls, each tagged with the token used for it in
 * a schema, such as extension or #all. The single bits from Substitution to Union combine with OR,
 * so extension plus restriction is 2 | 4 = 6. All is 255, covering every one of those bits, and
 * None is 256, one bit above that mask. The static block registers the same names and values with
 * EnumBase as a flag enum.
 */
package com.aspose.nodejs.barcode.internal.schema;

@com.aspose.nodejs.barcode.internal.math.TypeAnnotation()
public final class DerivationFlags extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "")
    public static final int Empty = 0;
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "substitution")
    public static final int Substitution = 1;
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "extension")
    public static final int Extension = 2;
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "restriction")
    public static final int Restriction = 4;
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "list")
    public static final int List = 8;
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "union")
    public static final int Union = 16;
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "#all")
    public static final int All = 255;
    @com.aspose.nodejs.barcode.internal.attributes2.Marker()
    public static final int None = 256;
    
    private DerivationFlags() { }
    
    /**
     * The names and values registered here must match the constants above.
     */
    static
    {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.FlagEnumInfo(DerivationFlags.class,
                                                         Integer.class) {{
            addValue("Empty", 0L);
            addValue("Substitution", 1L);
            addValue("Extension", 2L);
            addValue("Restriction", 4L);
            addValue("List", 8L);
            addValue("Union", 16L);
            addValue("All", 255L);
            addValue("None", 256L);
        }});
    }
}
