package com.aspose.nodejs.barcode.internal.schema;

/**
 * Defines tokens that indicate the attribute form for an XML Schema.
 */
public final class SchemaForm extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    /**
     * No form specified.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.Marker
    public static final int NONE = 0;
    /**
     * A qualified XML Schema formed attribute.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "qualified")
    public static final int QUALIFIED = 1;
    /**
     * An unqualified XML Schema formed attribute.
     */
    @com.aspose.nodejs.barcode.internal.attributes2.StyleInfo(name = "unqualified")
    public static final int UNQUALIFIED = 2;

    /**
     * Private constructor, because the class only holds int constants and is never instantiated.
     */
    private SchemaForm() {
    }    static {
        // Registers each constant with its name so EnumBase can map between the int value and the
        // name; a new constant needs a matching addValue here.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(SchemaForm.class, Integer.class) {{
                    addValue("None", NONE);
                    addValue("Qualified", QUALIFIED);
                    addValue("Unqualified", UNQUALIFIED);
                }
        });
    }

}
