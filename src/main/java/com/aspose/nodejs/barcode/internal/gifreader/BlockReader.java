package com.aspose.nodejs.barcode.internal.gifreader;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.gif.BlockWriter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

/**
 Base abstract class for all block readers.
 */
public abstract class BlockReader implements com.aspose.nodejs.barcode.internal.gif.BlockReader 
{
    /**
     Determines if the implementation can read the bytes at the next position in the specified stream.
     @param streamContainer The gif steam.
     @return true if the implementation can read the block; otherwise, false.
     */
    @Override
    public abstract boolean canRead(OffsetStream streamContainer);
    
    /**
     Reads the next block at the current position in the specified gif stream.
     @param streamContainer The gif stream.
     @param palette The color palette.
     @return The block read.
     */
    @Override
    public abstract BlockWriter read(OffsetStream streamContainer, PaletteSource palette);
}
