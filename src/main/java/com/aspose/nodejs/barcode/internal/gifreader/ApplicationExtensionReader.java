/*
 * Recognizes a GIF application extension block (introducer 0x21, label 0xFF) and parses it into an
 * ApplicationExtension. canRead consumes the two bytes it inspects and does not restore the
 * position. read expects to start again at the introducer, so the caller has to set the stream
 * back between the two calls. read takes a fixed 14-byte header, validates it, then gathers the
 * application data from the sub-blocks that follow.
 */
package com.aspose.nodejs.barcode.internal.gifreader;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.gif2.ApplicationExtension;
import com.aspose.nodejs.barcode.internal.scanning3.ImageException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 Defines the Application Extension block reader. Reads ApplicationExtension data.
 */
public class ApplicationExtensionReader extends BlockReader 
{
	@Override
    public  boolean canRead(OffsetStream streamContainer)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] buffer = new byte[2];
        // A stream with fewer than two bytes left yields false rather than an exception.
        if (streamContainer.readBytes(buffer) == buffer.length)
        {
            result = (TypeUtil.castToInt32(Byte.valueOf(buffer[0]), 6) == TypeUtil.castToInt32(Byte.valueOf((byte)0x21), 6)) &&
                (TypeUtil.castToInt32(Byte.valueOf(buffer[1]), 6) == TypeUtil.castToInt32(Byte.valueOf((byte)0xFF), 6));
        }

        return result;
    }

	@Override
    public  BlockWriter read(OffsetStream streamContainer, PaletteSource palette)
    {
        // The 14 bytes are the introducer, the label, the block size, an 8-byte identifier and a
        // 3-byte authentication code; that split assumes the standard block size of 11.
        byte[] buffer = GifHelper.readBytes(streamContainer, 14);
        if (TypeUtil.castToInt32(Byte.valueOf(buffer[0]), 6) != TypeUtil.castToInt32(Byte.valueOf((byte)0x21), 6))
        {
            throw new ImageException("Extension introducer is unexpected for gif application extension block.");
        }

        if (TypeUtil.castToInt32(Byte.valueOf(buffer[1]), 6) != TypeUtil.castToInt32(Byte.valueOf((byte)0xFF), 6))
        {
            throw new ImageException("Extension label is unexpected for gif application extension block.");
        }

        // read an application identifier and authentication code block.
        int blockSize = TypeUtil.castToInt32(buffer[2], 6);
        // A size other than 11 is accepted only for an ICC block longer than 11 bytes: a block
        // size of 12 whose 11 bytes read ICCRGBG1012 skips 1 extra byte, while a size of 10 always
        // throws.
        if (blockSize != TypeUtil.castToInt32(Byte.valueOf((byte)11), 6))
        {
            // if standard ICC block
            if (TextEncoding.getASCII().getString(buffer,3,11).equals("ICCRGBG1012") &&
                blockSize > 11)
            {
                // skip the bytes beyond the standard block size
                streamContainer.seek(blockSize - 11, 1);
            }
            else
            {
                throw new ImageException("Block size is incorrect for gif application extension block.");
            }
        }

        // Even for an oversized ICC block, only the first 8 bytes become the identifier and the
        // next 3 the authentication code, so ICCRGBG1012 splits into ICCRGBG1 and 012.
        String appIdentifier = TextEncoding.getASCII().getString(buffer,3,8);
        byte[] authCode = new byte[3];
        // The authentication code is copied from offsets 11 to 13 of the header buffer, right
        // after the identifier.
        SystemArray.copy(buffer, 11, authCode, 0, authCode.length);
            
        // read application data
        byte[] data = GifHelper.readSubBlocks(streamContainer);            
        
        return new ApplicationExtension(appIdentifier, authCode, data);
    }        
}
