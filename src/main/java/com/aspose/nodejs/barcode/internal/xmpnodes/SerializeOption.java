/*
 * Integer codes for serialization styles, each registered with EnumBase under a display name so
 * the number and its name are recorded together.
 */
package com.aspose.nodejs.barcode.internal.xmpnodes;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class SerializeOption extends EnumBase {
    /**
     * Value 0, registered below under the name Canonical.
     */
    public static final int CANONICAL = 0;

    /**
     * Alternative write style is generating additional attribute for every field
     */
    public static final int WITH_PROPERTY_ATTRIBUTES = 1;

    public static final int WITH_RESOURCE_ATTRIBUTE = 2;

    /**
     * &lt;rdf:Description rdf:about=&quot;&quot;
     */
    public static final int STRUCTURE_ELEMENT_WITH_FIELD_ATTRIBUTES = 3;

    /**
     * Private, so the class serves only as a holder for its static constants.
     */
    private SerializeOption() {
    }

    static {
        // Each name must stay paired with the same number as its constant above; the numbers are
        // passed as long values.
        EnumBase.register(new SimpleEnumInfo(SerializeOption.class,Integer.class) {{
                addValue ("Canonical", 0L);
                addValue ("WithPropertyAttributes", 1L);
                addValue ("WithResourceAttribute", 2L);
                addValue ("StructureElementWithFieldAttributes", 3L);
                
        }});
    }
}
