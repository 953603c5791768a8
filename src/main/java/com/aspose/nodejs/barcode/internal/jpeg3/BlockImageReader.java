package com.aspose.nodejs.barcode.internal.jpeg3;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.gif.GifBlock;
import com.aspose.nodejs.barcode.internal.gif.GifBlockOpener;
import com.aspose.nodejs.barcode.internal.gif.GifBlockRegistry;
import com.aspose.nodejs.barcode.internal.gif.GifHeader;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.gif.GifImage;
import com.aspose.nodejs.barcode.internal.gifblocks.GifExtensionBlock;
import com.aspose.nodejs.barcode.internal.gifblocks.GifFrameBlock;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.loading.ColorPalette;
import com.aspose.nodejs.barcode.internal.loading.ImageLoader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Image;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.LoadOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.StreamContainer;

public class BlockImageReader implements ImageLoader {
    @Override
    public Image convert(StreamContainer stream, LoadOptions options) {
        GifHeader header = GifHeader.read(stream, false);
        ColorPalette globalTable = null;
        if (header.hasGlobalColorTable()) {
            globalTable = GifHelper.readPalette(stream, header.getGlobalColorTableSize());
        }

        ObjectList<GifBlock> blocks = new ObjectList<GifBlock>();
        boolean isProcessed = false;
        GifFrameBlock firstFrame = null;
        while (stream.getPosition() < stream.getLength()) {
            if (stream.getPosition() == stream.getLength() - 1) {
                isProcessed = stream.readByte() == 0x3B; //Trailer
                continue;
            }

            GifBlockOpener opener = GifBlockRegistry.findOpener(stream.getBaseStream());
            if (opener != null) {
                GifBlock block = opener.read(stream, globalTable);
                if (TypeUtil.isInstanceOf(block, GifFrameBlock.class)) {
                    if (firstFrame == null) {
                        firstFrame = TypeUtil.asType(block, GifFrameBlock.class);
                    }
                }

                blocks.addItem(block);
                continue;
            }

            // extension block without a registered opener
            byte[] keyword = new byte[2];
            if (stream.readBytes(keyword) == 2) {
                if (TypeUtil.castToInt32(Byte.valueOf(keyword[0]), 6) == TypeUtil.castToInt32(Byte.valueOf((byte) 0x21), 6)) {
                    byte[] data = GifHelper.readSubBlocks(stream);
                    blocks.addItem(new GifExtensionBlock(keyword[1], data));
                    continue;
                }
            }

            break;
        }
        return new GifImage(header, (GifBlock[]) blocks.toArray(new GifBlock[0]), globalTable, isProcessed, firstFrame);
    }
}
