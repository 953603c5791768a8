/*
 * Replays a stored region under another slot's settings: the 4-byte body holds an operand slot
 * index and a region slot index. play fills the region after applying the operand slot, with the
 * applySlot and the fill wrapped between saveState and restoreState calls.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.io.IOException;

public final class ImageIndexRecord extends Record
{
    short operand;
    short imageIndex;
    
    public ImageIndexRecord() {
        super();
    }
    
    public ImageIndexRecord(final int index, final int operand) {
        super();
        // Both ints are cut to 16 bits, so 70000 becomes 4464.
        this.imageIndex = (short)index;
        this.operand = (short)operand;
    }
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        int position = startIndex;
        // The operand comes first in the data, before the image index, the reverse of the
        // constructor's argument order.
        this.operand = BinaryIO.readShort(data, position);
        position += 2;
        this.imageIndex = BinaryIO.readShort(data, position);
        position += 2;
    }
    
    @Override
    public int getType() {
        return 552;
    }
    
    @Override
    public int getDataLength() {
        return 4;
    }
    
    @Override
    public int writeData(final byte[] data, int i) {
        BinaryIO.writeShort(data, i, this.operand);
        i += 2;
        BinaryIO.writeShort(data, i, this.imageIndex);
        i += 2;
        return i;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        final RectangleRegion slotImage = context.getRegionSlot(this.imageIndex);
        // A null region stops playback with an exception before any state is saved.
        if (slotImage == null) {
            throw new RenderException("MetafileImage broken.");
        }
        context.saveState();
        context.applySlot(this.operand);
        context.fillShape(slotImage);
        context.restoreState(-1);
        super.play(context, file, index);
    }
}
