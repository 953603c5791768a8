/*
 * Recognizes a GIF graphic control extension (introducer 0x21, label 0xF9) and parses it into a
 * GraphicControlExtension. canRead consumes the two bytes it checks, so the stream must be moved
 * back to the introducer before read. read takes the whole fixed 8-byte block at once and
 * validates every structural byte before copying the packed flags, delay and transparent index
 * into the result.
 */
package com.aspose.nodejs.barcode.internal.gifreader;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.nodejs.barcode.internal.scanning3.ImageException;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 GraphicsControlReader - Defines the GraphicsControl block reader.
 Reads a GraphicsControl block from the stream.
 */
public class GraphicControlReader extends BlockReader
{
    @Override
    public boolean canRead(OffsetStream streamContainer)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] buffer = new byte[2];
        // Fewer than two bytes left means false rather than an exception.
        if (streamContainer.readBytes(buffer) == buffer.length)
        {
            result = (TypeUtil.castToInt32(Byte.valueOf(buffer[0]), 6) == 0x21) && (TypeUtil.castToInt32(Byte.valueOf(buffer[1]), 6) == 0xF9);
        }

        return result;
    }

    @Override
    public BlockWriter read(OffsetStream streamContainer, PaletteSource palette)
    {
        // The 8 bytes are the introducer, the label, the block size, the packed byte, two delay
        // bytes, the transparent index and the terminator, matching GraphicControlExtension.SIZE.
        byte[] buffer = GifHelper.readBytes(streamContainer, 8);
        if (TypeUtil.castToInt32(Byte.valueOf(buffer[0]), 6) != TypeUtil.castToInt32(Byte.valueOf((byte)0x21), 6))
        {
            throw new ImageException("Extension introducer is unexpected for graphics control block.");
        }

        if (TypeUtil.castToInt32(Byte.valueOf(buffer[1]), 6) != TypeUtil.castToInt32(Byte.valueOf((byte)0xF9), 6))
        {
            throw new ImageException("Extension label is unexpected for graphics control block.");
        }

        // The block size must equal the fixed 4 of GraphicControlExtension.BLOCK_SIZE; any other
        // value rejects the block before the terminator is checked.
        if (TypeUtil.castToInt32(Byte.valueOf(buffer[2]), 6) != TypeUtil.castToInt32(Byte.valueOf(GraphicControlExtension.BLOCK_SIZE), 6))
        {
            throw new ImageException("Extension block size is unexpected for graphics control block.");
        }

        if (TypeUtil.castToInt32(Byte.valueOf(buffer[7]), 6) != 0)
        {
            throw new ImageException("Extension block terminator value is unexpected for graphics control block.");
        }

        // The packed byte is stored unchanged and decoded later by the extension's getters; for
        // example, 0x09 gives disposal method 2 with the transparency flag set.
        byte packed = buffer[3];
        // The delay is read from offsets 4 and 5 as an unsigned 16-bit value in hundredths of a
        // second.
        int delayTime = ByteConverter.readUInt16(buffer,4);
        byte transparentIndex = buffer[6];

        return new GraphicControlExtension(packed, delayTime, transparentIndex);
    }
}
