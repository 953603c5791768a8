package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.EnumFlags;

/**
 * Flag constants following the CLI type attribute layout. Visibility, layout, class semantics and
 * string format are small fields read through their masks; the remaining constants are single
 * bits.
 */
@EnumFlags
public final class TypeAttributes extends EnumBase {

    /// Access Mask
    public static final int VisibilityMask = 0x00000007;

    /**
     * Zero value of the visibility field. Values 0 to 7 are exclusive choices, not bits: Public |
     * NestedPrivate reads as 3. Test with (attrs & VisibilityMask) == value.
     */
    public static final int NotPublic = 0x00000000;

    public static final int Public = 0x00000001;

    /// Nested with public access
    public static final int NestedPublic = 0x00000002;

    /// Nested with private access
    public static final int NestedPrivate = 0x00000003;

    /// Nested with access to all members in type and subtypes 
    public static final int NestedFamily = 0x00000004;

    /**
     * Nested, with access limited to the same assembly.
     */
    public static final int NestedAssembly = 0x00000005;

    /// Nested with access to all members in type and subtypes in same assembly
    public static final int NestedFamANDAssem = 0x00000006;

    /**
     * Nested, with family or assembly access; at 7 it equals VisibilityMask.
     */
    public static final int NestedFamORAssem = 0x00000007;

    /// Layout Mask
    public static final int LayoutMask = 0x00000018;

    /// 'Auto' type layout
    public static final int AutoLayout = 0x00000000;

    /**
     * Fields laid out in declaration order. LayoutMask (0x18) selects 0, 0x08 or 0x10.
     */
    public static final int SequentialLayout = 0x00000008;

    /// Type has explicitly laid out fields
    public static final int ExplicitLayout = 0x00000010;

    /// Class Semantics Mask
    public static final int ClassSemanticsMask = 0x00000020;

    /// Type is a class
    public static final int Class = 0x00000000;

    /// Type is an interface
    public static final int Interface = 0x00000020;

    /// Type is Abstract
    public static final int Abstract = 0x00000080;

    /**
     * The type cannot be derived from.
     */
    public static final int Sealed = 0x00000100;

    /// CLI Provides 'special' behavior, depending upon the name of the Type
    public static final int SpecialName = 0x00000400;

    /**
     * The type is imported.
     */
    public static final int Import = 0x00001000;

    /// Reserved (type is to be serializable)
    public static final int Serializable = 0x00002000;

    /// String formatting Mask
    public static final int StringFormatMask = 0x00030000;

    /**
     * Zero value of StringFormatMask: strings are treated as ANSI.
     */
    public static final int AnsiClass = 0x00000000;

    /// LPSTR is interpreted as Unicode
    public static final int UnicodeClass = 0x00010000;

    /// LPSTR is interpreted by some implementation-specific means
    public static final int AutoClass = 0x00020000;

    /// Initialize the class before first static field access
    public static final int BeforeFieldInit = 0x00100000;

    /**
     * Combines RTSpecialName (0x800) and HasSecurity (0x40000).
     */
    public static final int ReservedMask = 0x00040800;

    /// CLI provides 'special' behavior, depending upon the name
    public static final int RTSpecialName = 0x00000800;

    /// Type has security associate with it
    public static final int HasSecurity = 0x00040000;


    /**
     * Same value as StringFormatMask, so test it with (attrs & StringFormatMask) ==
     * CustomFormatClass.
     */
    public static final int CustomFormatClass = 0x00030000;

    /**
     * Two bits just above the string format field.
     */
    public static final int CustomFormatMask = 0x00C00000;

    static {
        // Registers every name, masks and zero values included. Several names share a value; for
        // example, NotPublic, AutoLayout, Class and AnsiClass are all 0.
        register(new FlagEnumInfo(TypeAttributes.class, Integer.class) {{


            addValue("VisibilityMask", VisibilityMask);

            addValue("NotPublic", NotPublic);


            addValue("Public", Public);


            addValue("NestedPublic", NestedPublic);


            addValue("NestedPrivate", NestedPrivate);


            addValue("NestedFamily", NestedFamily);


            addValue("NestedAssembly", NestedAssembly);


            addValue("NestedFamANDAssem", NestedFamANDAssem);


            addValue("NestedFamORAssem", NestedFamORAssem);


            addValue("LayoutMask", LayoutMask);

            addValue("AutoLayout", AutoLayout);


            addValue("SequentialLayout", SequentialLayout);


            addValue("ExplicitLayout", ExplicitLayout);


            addValue("ClassSemanticsMask", ClassSemanticsMask);


            addValue("Class", Class);


            addValue("Interface", Interface);


            addValue("Abstract", Abstract);


            addValue("Sealed", Sealed);


            addValue("SpecialName", SpecialName);


            addValue("Import", Import);


            addValue("Serializable", Serializable);


            addValue("StringFormatMask", StringFormatMask);

            addValue("AnsiClass", AnsiClass);


            addValue("UnicodeClass", UnicodeClass);


            addValue("AutoClass", AutoClass);


            addValue("BeforeFieldInit", BeforeFieldInit);


            addValue("ReservedMask", ReservedMask);


            addValue("RTSpecialName", RTSpecialName);


            addValue("HasSecurity", HasSecurity);


            addValue("CustomFormatClass", CustomFormatClass);


            addValue("CustomFormatMask", CustomFormatMask);

        }});
    }

    private TypeAttributes() {
    }
}
