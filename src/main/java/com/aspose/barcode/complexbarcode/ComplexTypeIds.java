package com.aspose.barcode.complexbarcode;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Type ids of a complex barcode component.
 *  
 */
public final class ComplexTypeIds extends EnumBase 
{
    //#region Static
    static {
		// The registered values must mirror TYPE_C and TYPE_L below. EnumBase lookups use this
		// registry, not the int constants.
		register(new EnumBase.SimpleEnumInfo(ComplexTypeIds.class, Integer.class) {{
                addValue("Type_C", 0L);
                addValue("Type_L", 1L);
            }});
    }
    //#endregion

    //#region Fields
    
    /**
     * Id "Type_C".
     *  
     */
    public static final int TYPE_C = 0;

    /**
     * Id "Type_L".
     *  
     */
    public static final int TYPE_L = 1;
    //#endregion

    //#region [ctor]
    private ComplexTypeIds()
    {
    }
    //#endregion
}
