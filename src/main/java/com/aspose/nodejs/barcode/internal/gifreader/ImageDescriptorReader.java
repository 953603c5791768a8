/*
 * Recognizes a GIF image descriptor (separator byte 0x2C) and turns it into a GifFrame whose pixel
 * data is decoded later by a GifRasterLoader. read parses the 10-byte descriptor, an optional
 * local palette and the LZW minimum code size. It then walks the image data sub-blocks only to
 * skip them, remembering where they begin. The loader and frame keep the stream and that start
 * offset, so the stream must stay usable after read returns. canRead consumes one byte, and read
 * expects to start at the separator again.
 */
package com.aspose.nodejs.barcode.internal.gifreader;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.gif.GifRasterLoader;
import com.aspose.nodejs.barcode.internal.gif2.GifFrame;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.scanning3.ImageException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IndexedPalette;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 Defines the image descriptor block reader. Reads a GifFrame from the stream.
 */
public class ImageDescriptorReader extends BlockReader 
{
	@Override
    public  boolean canRead(OffsetStream streamContainer)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        // Only one byte is checked; an end-of-stream result never equals 0x2C, so it gives false.
        return streamContainer.readByte() == 0x2C;
    }

	@Override
    public  BlockWriter read(OffsetStream streamContainer, PaletteSource palette)
    {
        // The descriptor is the separator, then left, top, width and height as unsigned 16-bit
        // values at offsets 1, 3, 5 and 7, then the packed flags byte at offset 9.
        byte[] buffer = GifHelper.readBytes(streamContainer, 10);
        if (TypeUtil.castToInt32(Byte.valueOf(buffer[0]), 6) != 0x2C)
        {
            throw new ImageException("Extension label is unexpected for image descriptor block.");
        }

        int imageLeft = ByteConverter.readUInt16(buffer, 1);
        int imageTop = ByteConverter.readUInt16(buffer, 3);
        int imageWidth = ByteConverter.readUInt16(buffer, 5);
        int imageHeight = ByteConverter.readUInt16(buffer, 7);
        byte packed = buffer[9];

        PaletteSource localPalette = null;
        // read local palette data.
        if ((TypeUtil.castToInt32(Byte.valueOf(packed), 6) & 0x80) != 0)
        {
            // Bit 0x80 requests a local palette of 2 << (packed & 7) entries: low bits 0 give 2
            // entries, and low bits 7 give 256.
            localPalette = GifHelper.readPalette(streamContainer, 2 << (TypeUtil.castToInt32(Byte.valueOf(packed),6) & 7));
        }

        // The LZW minimum code size byte sits right before the first data sub-block, so blockStart
        // below points at that sub-block's size byte.
        byte lzwMinCodeSize = TypeUtil.castToByte(Integer.valueOf(streamContainer.readByte()),9);


        long streamSize = streamContainer.getLength();
        long blockStart = streamContainer.getPosition();
        // If we encounter a stream that has no terminator byte at the end, cancel the decode.
        // Calculate the distance to the next block ahead of time.

        long currentPosition = blockStart;
        // Starting at 1 only lets the loop run; each pass reads a size byte and skips that many
        // data bytes until the 0 terminator.
        byte blockSize = 1;
        while (TypeUtil.castToInt32(Byte.valueOf(blockSize), 6) != 0)
        {
            int readSize = streamContainer.readByte();
            // Reaching the end of the stream before any terminator stops the scan without an
            // error.
            if (readSize < 0)
            {
                break;
            }

            currentPosition++;
            blockSize = TypeUtil.castToByte(Integer.valueOf(readSize),9);

            // A sub-block claiming more bytes than remain is clamped: with a stream length of 100,
            // a position of 95 and a size of 10, only 5 bytes are skipped, reaching the end, and
            // the scan stops.
            long requestedPosition = MathHelper.min(currentPosition + TypeUtil.castToInt64(Byte.valueOf(blockSize), 6), streamSize);
            long actualPosition = requestedPosition - currentPosition;

            if (TypeUtil.castToInt32(Byte.valueOf(blockSize), 6) != actualPosition)
            {
                streamContainer.seek(actualPosition, 1);
                break;
            }

            // For a complete sub-block the position advances past its data; once size 0 is read
            // the loop ends with the stream just after the terminator, where the next block reader
            // starts.
            streamContainer.seek(TypeUtil.castToInt64(Byte.valueOf(blockSize), 6), 1);
            currentPosition += TypeUtil.castToInt64(blockSize, 6);
        }

        // Create the loader for the image data
        GifRasterLoader loader = new GifRasterLoader(streamContainer, blockStart,
                                               (TypeUtil.castToInt32(Byte.valueOf(packed), 6) & 0x40) != 0,
                                               new IndexedPalette(GifFrame.resolvePalette(localPalette, palette).getEntries()),// for resolve palette from GifFrame
                                               imageWidth,
                                               imageHeight,
                                               TypeUtil.castToInt32(lzwMinCodeSize, 6));

        // Bits 0x20 and 0x40 of the packed byte go to the frame, and bit 0x40 also to the loader;
        // in the GIF image descriptor these are the sort and interlace flags.
        GifFrame frame = new GifFrame(loader, imageLeft, imageTop, imageWidth, imageHeight, localPalette,
            (TypeUtil.castToInt32(Byte.valueOf(packed), 6) & 0x20) > 0,
            (TypeUtil.castToInt32(Byte.valueOf(packed),6) & 0x40) > 0,
            lzwMinCodeSize);
        // The frame is also given the stream itself, the same one the loader reads from starting
        // at blockStart.
        frame.attachStream(streamContainer);

        
        return frame;
    }
}
