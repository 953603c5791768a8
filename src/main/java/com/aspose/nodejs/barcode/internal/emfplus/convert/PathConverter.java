/*
 * Rebuilds a GraphicsPath from an EMF+ path table. It takes one type byte per entry, plus the
 * point array, which is read as compressed when bit 0x800 of the table flags is set. The brush,
 * pen and region converters call convertPath for gradient boundaries, custom cap outlines and path
 * region elements.
 */
package com.aspose.nodejs.barcode.internal.emfplus.convert;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.conversion.PointFConverter;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.model.Descriptor2;
import com.aspose.nodejs.barcode.internal.model.Flags;
import com.aspose.nodejs.barcode.internal.model.Nibbles;
import com.aspose.nodejs.barcode.internal.model.Table;

/**
 * Path converter.
 */
public class PathConverter
{
    /**
     * Converts EMF+ path to GDI+ graphics path.
     *
     * @param pathData The path data.
     * @return Returns converted path data
     */
    public static GraphicsPath convertPath(final Table pathData) {
        final byte[] pathTypes = convertPathTypes(pathData.getEntries());
        final SystemArray pathPoints = pathData.getStream();
        // Only bit 0x800 decides the point format. The > 0 test works because masking leaves
        // either 0 or 0x800.
        final boolean isCompressed = (pathData.getFlags() & 0x800) > 0;
        return new GraphicsPath(PointFConverter.toPointFArray(pathPoints, isCompressed, false), pathTypes);
    }
    
    /**
     * Each entry keeps only its low 8 bits: a Nibbles entry gives getPacked, and any other entry
     * is cast to Flags, so an entry of a third class throws ClassCastException. For example, a
     * packed value of 0x1A1 is masked to 0xA1. The counter indexes allTypes and pathTypes
     * together, in step with the loop.
     */
    private static byte[] convertPathTypes(final Descriptor2[] allTypes) {
        final byte[] pathTypes = new byte[allTypes.length];
        int counter = 0;
        for (final Descriptor2 type : allTypes) {
            if (type instanceof Nibbles) {
                pathTypes[counter] = (byte)(((Nibbles)allTypes[counter]).getPacked() & 0xFF);
            }
            else {
                pathTypes[counter] = (byte)(((Flags)allTypes[counter]).getBits() & 0xFF);
            }
            ++counter;
        }
        return pathTypes;
    }
}
