/*
 * Decodes a GIF-structured stream into a GifImage. It reads the header and, when the header flags
 * one, the global palette, then walks the remaining bytes block by block. Each block is read
 * either by an opener found through FormatRegistry or as a raw extension, and the loop stops at
 * the first data that neither path accepts. The block list, the palette, the first frame seen and
 * whether a trailer closed the data all go to the GifImage constructor.
 */
package com.aspose.nodejs.barcode.internal.jpeg3;

import com.aspose.nodejs.barcode.internal.codecs.ImageConverter;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.gif.BlockReader;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.gif.FormatRegistry;
import com.aspose.nodejs.barcode.internal.gif.GifHeader;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.gif.GifImage;
import com.aspose.nodejs.barcode.internal.gif2.GifFrame;
import com.aspose.nodejs.barcode.internal.gif2.RawExtension;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public class BlockImageReader implements ImageConverter {
    @Override
    public Canvas convert(OffsetStream stream, ColorOptions options) {
        GifHeader header = GifHeader.read(stream, false);
        PaletteSource globalTable = null;
        // Without a global color table the palette stays null, and both the openers and GifImage
        // receive null.
        if (header.hasGlobalColorTable()) {
            globalTable = GifHelper.readPalette(stream, header.getGlobalColorTableSize());
        }

        ObjectList<BlockWriter> blocks = new ObjectList<BlockWriter>();
        boolean isProcessed = false;
        GifFrame firstFrame = null;
        while (stream.getPosition() < stream.getLength()) {
            // The trailer is recognised only as the very last byte; reading it makes position
            // equal length, so the loop then ends.
            if (stream.getPosition() == stream.getLength() - 1) {
                isProcessed = stream.readByte() == 0x3B; //Trailer
                continue;
            }

            BlockReader opener = FormatRegistry.findOpener(stream.getBaseStream());
            if (opener != null) {
                BlockWriter block = opener.read(stream, globalTable);
                if (TypeUtil.isInstanceOf(block, GifFrame.class)) {
                    // Only the earliest frame is remembered; later frames still go into the block
                    // list in stream order.
                    if (firstFrame == null) {
                        firstFrame = TypeUtil.asType(block, GifFrame.class);
                    }
                }

                blocks.addItem(block);
                continue;
            }

            // extension block without a registered opener
            byte[] keyword = new byte[2];
            // These two bytes are consumed even when the block is then rejected and the loop
            // breaks.
            if (stream.readBytes(keyword) == 2) {
                if (TypeUtil.castToInt32(Byte.valueOf(keyword[0]), 6) == TypeUtil.castToInt32(Byte.valueOf((byte) 0x21), 6)) {
                    byte[] data = GifHelper.readSubBlocks(stream);
                    blocks.addItem(new RawExtension(keyword[1], data));
                    continue;
                }
            }

            // Unrecognised data ends parsing without an error; isProcessed stays false, and the
            // image holds only the blocks read so far.
            break;
        }
        return new GifImage(header, blocks.toArray(new BlockWriter[0]), globalTable, isProcessed, firstFrame);
    }
}
