/*
 * Record pairing a rectangle region with an object-slot index. Its payload is a 16-byte bounds, a
 * 4-byte region size, the 4-byte index and the region's own serialized bytes. On playback it saves
 * recorder state, applies the slot, fills the region and restores state, so the applied slot does
 * not carry over to later records.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;

import java.awt.Rectangle;
import java.io.IOException;

public final class ClippedShape extends Block {
    Rectangle bounds;
    int index;
    RectangleRegion shape;

    /**
     * Replaces the stored slot index with the one lookup returns from remappedValues.
     */
    @Override
    public void setValues(int[] remappedValues) {
        index = lookup(remappedValues, index);
    }

    public ClippedShape() {
    }

    public ClippedShape(RectangleRegion shape, int index) {
        this.shape = shape;
        this.index = index;
        // bounds is taken from the region so the header written later agrees with the region.
        bounds = shape.getBounds();
    }

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        startIndex += 16;

        // stored region size is skipped
        startIndex += 4;
        index = BinaryIO.readInt(data, startIndex);
        startIndex += 4;

        shape = new RectangleRegion();
        // startIndex advances by the value readEmf returns.
        startIndex += shape.readEmf(data, startIndex);
    }

    @Override
    public int getType() {
        return 71;
    }

    @Override
    public int getDataLength() {
        // 24 covers the bounds, region-size and index fields, and the region adds its own size, so
        // shape must be set before this is called.
        return 24 + shape.getEmfSize();
    }

    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writeRectangle(data, startIndex, bounds);
        startIndex += 16;

        BinaryIO.writeInt(data, startIndex, shape.getEmfSize());
        startIndex += 4;

        BinaryIO.writeInt(data, startIndex, index);
        startIndex += 4;

        // The final offset is whatever the region writer returns after appending its bytes.
        return shape.writeEmf(data, startIndex);
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.saveState();
        emf.applySlot(this.index);
        emf.fillShape(shape);
        emf.restoreState(0xffffFFFF);
    }
}
