/*
 * Declares the image source code as an int constant and registers its name and value with EnumBase
 * in a static initializer.
 */
package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define values for image source
 </summary> */
final class ImageSource extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     DirectlyPhotographedImage
     </summary> */
    public static final int DIRECTLY_PHOTOGRAPHED = 1;

    static
    {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ImageSource.class, Integer.class)
        {
            {
                // The registered value must match DIRECTLY_PHOTOGRAPHED, since nothing ties the
                // two together.
                addValue("DirectlyPhotographed", (long)1);
            }
        });
    }

    /**
     * Private, so the class is never instantiated.
     */
    private ImageSource()
    {
    }
}
