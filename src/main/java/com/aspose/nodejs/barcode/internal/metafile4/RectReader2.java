/*
 * Reads float rectangles as four floats each, either one at a time or as an array of a given
 * length. ObjectBodyReader uses the single form for canvas slots.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class RectReader2
{
    public static FloatRectangle readRect(BinaryReader reader)
    {
        FloatRectangle rect = new FloatRectangle();
        rect.setX(reader.readFloat());
        rect.setY(reader.readFloat());
        rect.setWidth(reader.readFloat());
        rect.setHeight(reader.readFloat());
        return rect;
    }

    public static FloatRectangle[] readRectArray(int length, BinaryReader reader)
    {
        // The typed array comes from SystemArray. Each element is filled by copyTo into its slot
        // instead of by assignment.
        FloatRectangle[] rects = (FloatRectangle[])SystemArray.unwrap(SystemArray.createInstance(TypeUtil.getType(FloatRectangle.class), length));
        for (int i = 0; i < rects.length; i++)
        {
            // Java evaluates the four float reads left to right, so stream order matches the
            // constructor's argument order.
            FloatRectangle rect = new FloatRectangle(reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat());
            rect.copyTo(rects[i]);
        }
        return rects;
    }
}
