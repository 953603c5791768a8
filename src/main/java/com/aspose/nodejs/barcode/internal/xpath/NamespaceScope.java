package com.aspose.nodejs.barcode.internal.xpath;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 Specifies the scope of namespace nodes to return in a selection.
 */
public final class NamespaceScope extends EnumBase
{
    /**
     Return all the in-scope namespace nodes.
     */
    public static final int ALL = 0;

    /**
     Return all the in-scope namespace nodes, excluding the xml namespace node.
     */
    public static final int EXCLUDE_XML = 1;

    /**
     Return the namespace nodes declared on the Element.
     */
    public static final int LOCAL = 2;

    /**
     * Holds constants only and is never instantiated.
     */
    private NamespaceScope(){}
    static
    {
        // The registered names must stay paired with the integer constants above.
        register(new SimpleEnumInfo(NamespaceScope.class, Integer.class){{
            addValue("All", 0L);
            addValue("ExcludeXml", 1L);
            addValue("Local", 2L);
        }});
    }

}
