package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Defines values for rendering process
 </summary> */
public final class RenderingProcess extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     value denotes NormalProcess
     </summary> */
    public static final int NORMAL_PROCESS = 0;
    /** <summary>
     value denotes CustomProcess
     </summary> */
    public static final int CUSTOM_PROCESS = 1;

    static
    {
        // Values 0 and 1 only; 0 is NORMAL_PROCESS, so a default int of 0 reads as the normal
        // process.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(RenderingProcess.class, Integer.class)
        {
            {
                addValue("NormalProcess", (long)0);
                addValue("CustomProcess", (long)1);
            }
        });
    }

    private RenderingProcess()
    {
    }
}
