package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Defines values for scene mode
 </summary> */
public final class SceneMode extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Denotes a Standard scene
     </summary> */
    public static final int STANDARD = 0;
    /** <summary>
     Denotes a Landscape scene
     </summary> */
    public static final int LANDSCAPE = 1;
    /** <summary>
     Denotes a Portrait scene
     </summary> */
    public static final int PORTRAIT = 2;
    /** <summary>
     Denotes a NightScene
     </summary> */
    public static final int NIGHT_SCENE = 3;

    static
    {
        // Values 0 to 3 without gaps; 0 is STANDARD, so a default int of 0 equals the standard
        // scene. Each registered name must keep the number of its constant.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(SceneMode.class, Integer.class)
        {
            {
                addValue("Standard", (long)0);
                addValue("Landscape", (long)1);
                addValue("Portrait", (long)2);
                addValue("NightScene", (long)3);
            }
        });
    }

    private SceneMode()
    {
    }
}
