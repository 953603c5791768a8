/*
 * Hands strip data and tag entries to a source reader of the matching kind, preferring the
 * explicit arrays and otherwise taking them from a target of the same kind.
 */
package com.aspose.nodejs.barcode.internal.tiffsupport;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.StripTiffReader;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff5.JpegTiffImage;
import com.aspose.nodejs.barcode.internal.tiff5.StripDecoder;

public class ProfileFiller
{
	public static void fillProfile(StripTiffReader source, StripTiffReader target, byte[] stripData, TiffDataType[] tagEntries)
    {
        // fill strip data
        StripDecoder streamSource = TypeUtil.asType(source, StripDecoder.class);
        if (streamSource != null)
        {
            // When stripData is null and the target is not a StripDecoder, setStripData receives
            // null.
            byte[] imageData = stripData != null
                ? stripData
                : TypeUtil.isType(target, StripDecoder.class)
                    ? ((StripDecoder) target).getCount()
                    : null;

            streamSource.setStripData(imageData);
        }

        // fill tag entries
        JpegTiffImage imageSource = TypeUtil.asType(source, JpegTiffImage.class);
        if (imageSource != null)
        {
            // Uses the same fallback as for strip data; the two steps are independent, so a source
            // can receive both, one or neither.
            TiffDataType[] tags = tagEntries != null
                ? tagEntries
                : TypeUtil.isType(target, JpegTiffImage.class)
                    ? ((JpegTiffImage) target).getCount()
                    : null;

			imageSource.setTagEntries(tags);
        }
    }
}
