/*
 * Bit-flag constants for calling conventions, registered with their display names so the enum
 * support can map values to names and back.
 */
package com.aspose.nodejs.barcode.internal.metadata;

@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
public final class CallingConventions extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    private CallingConventions() { }

    public static final int STANDARD = 1;
    public static final int VARARGS = 2;
    /**
     * Combines both low bits: 1 | 2 = 3.
     */
    public static final int ANY = STANDARD | VARARGS;
    public static final int HAS_THIS = 32;
    public static final int EXPLICIT_THIS = 64;

    static {
        // The anonymous subclass's initializer adds every name-value pair while the class loads,
        // before any lookup by name or value.
        register(new FlagEnumInfo(CallingConventions.class, Integer.class) {
            {
                addValue("Standard", CallingConventions.STANDARD);
                addValue("VarArgs", CallingConventions.VARARGS);
                addValue("Any", CallingConventions.ANY);
                addValue("HasThis", CallingConventions.HAS_THIS);
                addValue("ExplicitThis", CallingConventions.EXPLICIT_THIS);
            }
        });
    }
}
