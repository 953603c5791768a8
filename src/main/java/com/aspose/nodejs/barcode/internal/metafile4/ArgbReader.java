/*
 * Reads groups of four integers from a BinaryReader into ImageCodec or FloatRectangle values,
 * either one at a time or as an array whose length the caller gives. Each value takes four integer
 * reads, in stream order.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ArgbReader
{
    public static ImageCodec readArgb(BinaryReader reader)
    {
        // Java evaluates the four arguments left to right, so the first integer in the stream goes
        // to the first constructor parameter.
        ImageCodec argb = new ImageCodec(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32());
        return argb;
    }

    public static FloatRectangle readBounds(BinaryReader reader)
    {
        FloatRectangle bounds = new FloatRectangle(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32());
        return bounds;
    }

    public static ImageCodec[] readArgbArray(int length, BinaryReader reader)
    {
        // The typed array comes from SystemArray for the requested length.
        ImageCodec[] argbs = (ImageCodec[])SystemArray.unwrap(SystemArray.createInstance(TypeUtil.getType(ImageCodec.class), length));
        for (int i = 0; i < argbs.length; i++)
        {
            ImageCodec argb = new ImageCodec(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32());
            // copyTo writes into the element already held at argbs[i] instead of assigning a new
            // reference to the slot.
            argb.copyTo(argbs[i]);
        }
        return argbs;
    }
}
