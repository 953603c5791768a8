/*
 * Holds the integer codes for the two latitude references and registers each by name with EnumBase
 * in a static block, so name and value lookups work once the class is loaded.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Specifies the reference for giving the Latitude
*/
public final class LatitudeReference extends EnumBase
{
    public final static int NORTH = 78;

    public final static int SOUTH = 83;

    static 
    {
        register(new SimpleEnumInfo(LatitudeReference.class, Integer.class) 
        {
            {
            addValue("North", NORTH);
            addValue("South", SOUTH);}        });
    }

    private LatitudeReference(){}
}
