/*
 * Integer node-type constants for no type, text and the two whitespace kinds, registered with
 * EnumBase under their names. XmlTreeWriter keeps the smaller type when buffered text runs merge,
 * so TEXT (4) wins over WHITESPACE (6).
 */
package com.aspose.nodejs.barcode.internal.xmltree;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Node type.
 **/
public final class XmlNodeType extends EnumBase {
	///No type.
    public static final int NONE = 0;
	///Text
    public static final int TEXT = 4;
    ///Significant whitespace.
    public static final int SIGNIFICANT_WHITESPACE = 5;
    ///Whitespace.
    public static final int WHITESPACE = 6;


    private XmlNodeType() {}

    static {
        EnumBase.register(new SimpleEnumInfo(XmlNodeType.class, Integer.class) {{
			addValue("None", NONE	);
            addValue("Text", TEXT	);
            addValue("SignificantWhitespace", SIGNIFICANT_WHITESPACE   );
            addValue("Whitespace", WHITESPACE	);
        }});
    }
}
