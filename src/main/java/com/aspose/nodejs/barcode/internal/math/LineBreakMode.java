package com.aspose.nodejs.barcode.internal.math;

/**
 * Line break mode.
 */
@EnumFlags
public final class LineBreakMode extends EnumBase {
    // <summary>
    // Does not insert line breaks.
    // </summary>
    public static final int NONE = 0;

    // <summary>
    // Insert line breaks if necessary.
    // </summary>
    public static final int INSERT_LINE_BREAKS = 1;


    static {
        // The registered names and values must match the int constants above: 0 for NONE and 1 for
        // INSERT_LINE_BREAKS.
        register(new FlagEnumInfo(LineBreakMode.class, Integer.class) {
            {
                addValue("None", 0x0L);
                addValue("InsertLineBreaks", 0x1L);
            }
        });
    }
}
