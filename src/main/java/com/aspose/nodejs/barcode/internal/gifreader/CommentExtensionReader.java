/*
 * Recognizes a GIF comment extension (introducer 0x21, label 0xFE) and parses it into a
 * CommentExtension holding the comment text. canRead consumes the two bytes it checks, and read
 * expects the stream to be positioned at the introducer again, so the caller must restore the
 * position in between. read validates the two header bytes, then joins the sub-block payload and
 * decodes it as text.
 */
package com.aspose.nodejs.barcode.internal.gifreader;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.gif2.CommentExtension;
import com.aspose.nodejs.barcode.internal.scanning3.ImageException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 Defines the Comment Extension block reader. Reads a CommentExtension from the stream.
 */
public class CommentExtensionReader extends BlockReader 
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
        // Fewer than two readable bytes gives false instead of throwing.
        if (streamContainer.readBytes(buffer) == buffer.length)
        {
            result = (TypeUtil.castToInt32(Byte.valueOf(buffer[0]), 6) == TypeUtil.castToInt32(Byte.valueOf((byte)0x21), 6)) && (TypeUtil.castToInt32(Byte.valueOf(buffer[1]), 6) == TypeUtil.castToInt32(Byte.valueOf((byte)0xFE), 6));
        }

        return result;
    }

	@Override
    public  BlockWriter read(OffsetStream streamContainer, PaletteSource palette)
    {
        // No block size byte follows the label here, unlike the application extension; the comment
        // data starts directly with sub-blocks.
        byte[] buffer = GifHelper.readBytes(streamContainer, 2);
        if (TypeUtil.castToInt32(Byte.valueOf(buffer[0]), 6) != TypeUtil.castToInt32(Byte.valueOf((byte)0x21), 6))
        {
            throw new ImageException("Extension introducer is unexpected for gif comment block.");
        }

        if (TypeUtil.castToInt32(Byte.valueOf(buffer[1]), 6) != TypeUtil.castToInt32(Byte.valueOf((byte)0xFE), 6))
        {
            throw new ImageException("Extension label is unexpected for gif comment block.");
        }

        byte[] commentBuffer = GifHelper.readSubBlocks(streamContainer);
        // The whole joined payload is decoded as ASCII, so an empty payload yields an empty
        // comment.
        String comment = TextEncoding.getASCII().getString(commentBuffer,0,commentBuffer.length);

        return new CommentExtension(comment);
    }
}
