package com.aspose.nodejs.barcode.internal.gifreader;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.gif2.PlainTextExtension;
import com.aspose.nodejs.barcode.internal.scanning3.ImageException;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 
 Plain text extension block reader.
*/
public class PlainTextBlockReader extends BlockReader {
    /**
     Initializes new instance of the PlainTextBlockReader class.
    */
    public PlainTextBlockReader() {
    }

    /**
     Determines whether in this stream is possible reading block by reader.
     @param streamContainer The stream container.
     @return The value, which signals whether in this stream is possible reading block by reader.
    */
    @Override
    public boolean canRead(OffsetStream streamContainer) {
        // A null stream is rejected up front instead of failing inside readBytes.
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean canReadResult = false;
        byte[] blockHeader = new byte[2];
        // Fewer than two bytes left leaves the result false, so a truncated stream reads as "not
        // this block" rather than raising an error.
        if (streamContainer.readBytes(blockHeader) == blockHeader.length) {
            // 33 is the extension introducer, 1 the plain text label
            canReadResult = TypeUtil.castToInt32(blockHeader[0], 6) == TypeUtil.castToInt32((byte) 33, 6)
                    && TypeUtil.castToInt32(blockHeader[1], 6) == TypeUtil.castToInt32((byte) 1, 6);
        }

        return canReadResult;
    }

    /**
     Reads the block from this stream using the block's reader.
     @param streamContainer The stream container.
     @param palette The palette.
     @return Extracted block.
    */
    @Override
    public BlockWriter read(OffsetStream streamContainer, PaletteSource palette) {
        // The fixed fields below are read from indexes 0 to 14, so this read must return at least
        // 15 bytes.
        byte[] bytes = GifHelper.readBytes(streamContainer, TypeUtil.castToInt32(PlainTextExtension.BLOCK_SIZE, 6));

        // The introducer and label are checked again here, so read stays correct even when canRead
        // was not called first.
        byte extensionIntroducer = bytes[0];
        if (TypeUtil.castToInt32(extensionIntroducer, 6) != TypeUtil.castToInt32((byte) 33, 6)) {
            throw new ImageException("Extension introducer is unexpected for plain text extension block.");
        }

        byte extensionLabel = bytes[1];
        if (TypeUtil.castToInt32(extensionLabel, 6) != TypeUtil.castToInt32((byte) 1, 6)) {
            throw new ImageException("Extension label is unexpected for plain text extension block.");
        }

        // The size byte counts the fixed fields after it: four 16-bit values (8 bytes) plus four
        // single bytes = 12.
        byte blockSize = bytes[2];
        if (TypeUtil.castToInt32(blockSize, 6) != TypeUtil.castToInt32((byte) 12, 6)) {
            throw new ImageException("Extension block size is unexpected for plain text extension block.");
        }

        // Each grid value is unsigned, giving 0 to 65535 held in an int.
        int textGridLeftPosition = ByteConverter.readUInt16(bytes, 3);
        int textGridTopPosition = ByteConverter.readUInt16(bytes, 5);
        int textGridWidth = ByteConverter.readUInt16(bytes, 7);
        int textGridHeight = ByteConverter.readUInt16(bytes, 9);
        byte characterCellWidth = bytes[11];
        byte characterCellHeight = bytes[12];
        byte textForegroundColorIndex = bytes[13];
        byte textBackgroundColorIndex = bytes[14];
        // The text itself follows the fixed fields as sub-blocks, so it must be read after them.
        byte[] plainTextData = GifHelper.readSubBlocks(streamContainer);

        return new PlainTextExtension(
                textGridLeftPosition,
                textGridTopPosition,
                textGridWidth,
                textGridHeight,
                characterCellWidth,
                characterCellHeight,
                textForegroundColorIndex,
                textBackgroundColorIndex,
                plainTextData);
    }
}
