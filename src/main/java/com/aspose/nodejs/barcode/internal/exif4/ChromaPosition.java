package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Defines values for chroma position
 </summary> */
public final class ChromaPosition extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Chroma component is set at the center
     </summary> */
    public static final int CENTERED = 1;
    /** <summary>
     Chroma component is set at the site
     </summary> */
    public static final int CO_SITED = 2;

    static
    {
        // Values 1 and 2 only; 0 has no member, so a default int of 0 matches neither CENTERED nor
        // CO_SITED.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ChromaPosition.class, Integer.class)
        {
            {
                addValue("Centered", (long)1);
                addValue("CoSited", (long)2);
            }
        });
    }

    private ChromaPosition()
    {
    }
}
