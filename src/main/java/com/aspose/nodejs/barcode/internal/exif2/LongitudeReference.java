/*
 * Holds the integer codes for the two longitude references and registers each by name with
 * EnumBase in a static block, so name and value lookups work once the class is loaded.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Specifies the reference for giving the Longitude
*/
public final class LongitudeReference extends EnumBase
{
    public final static int EAST = 69;

    public final static int WEST = 87;

    static 
    {
        register(new SimpleEnumInfo(LongitudeReference.class, Integer.class) 
        {
            {
            addValue("East", EAST);
            addValue("West", WEST);}        });
    }

    private LongitudeReference(){}
}
