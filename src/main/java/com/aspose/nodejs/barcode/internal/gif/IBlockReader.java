package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

/**
 * Reads one kind of block of a GIF stream.
 */
public interface IBlockReader
{
    /**
     * Whether the block at the stream's current position is of this reader's kind.
     */
    boolean canRead(OffsetStream stream);

    /**
     * Reads the block at the stream's current position.
     */
    BlockWriter read(OffsetStream stream, PaletteSource palette);
}
