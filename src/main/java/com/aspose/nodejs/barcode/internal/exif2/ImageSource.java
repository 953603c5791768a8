package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Image source enum.
/// </summary>
public final class ImageSource extends EnumBase {

    /// <summary>
    /// A directly photographed image. (0x0001)
    /// </summary>
    public static final int DIRECTLY_PHOTOGRAPHED = 1;

    static {
        // Only one value is registered, DirectlyPhotographed at 1.
        EnumBase.register(new EnumBase.SimpleEnumInfo(ImageSource.class,
                Integer.class) {
            {
                addValue("DirectlyPhotographed", DIRECTLY_PHOTOGRAPHED);
            }
        });
    }

    private ImageSource() {
        super();
    }
}
