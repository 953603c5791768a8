/*
 * Record type 75 holds a clip mode and an optional rectangle region. readData and writeData use
 * the layout of region size, then mode, then region bytes. processRecord passes both values to the
 * recorder's extSelectClip, and the region may be null.
 */
package com.aspose.nodejs.barcode.internal.staterecords;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.io.IOException;

public final class ObjectRecord extends com.aspose.nodejs.barcode.internal.blocks.Block {
    int mode;
    RectangleRegion region;

    public ObjectRecord() {
    }

    public ObjectRecord(final RectangleRegion region) {
        this.region = region;
        // Regions built in code get mode 5.
        this.mode = 5;
    }

    @Override
    public void readData(final byte[] buffer, final int offset, final int size)
            throws RenderException, IOException {
        int pos = offset;

        // Skips the stored region size; the region's own readEmf determines how many bytes it
        // takes.
        pos += 4;
        this.mode = BinaryIO.readInt(buffer, pos);
        pos += 4;
        // When no bytes are left after the mode there is no region, and processRecord passes it on
        // as null.
        if (pos < size) {
            this.region = new RectangleRegion();
            pos += this.region.readEmf(buffer, pos);
        } else {
            this.region = null;
        }
    }

    @Override
    public int getType() {
        return 75;
    }

    @Override
    public int getDataLength() {
        return 8 + ((this.region != null) ? this.region.getEmfSize() : 0);
    }

    @Override
    public int writeData(final byte[] buffer, final int offset) {
        int pos = offset;
        // A null region is written as size 0 with no region bytes, matching getDataLength.
        BinaryIO.writeInt(buffer, pos, (this.region != null) ? this.region.getEmfSize() : 0);
        pos += 4;
        BinaryIO.writeInt(buffer, pos, this.mode);
        pos += 4;
        if (this.region != null) {
            // writeEmf returns the new position, unlike readEmf above, whose result is added to
            // pos.
            pos = this.region.writeEmf(buffer, pos);
        }
        return pos;
    }

    @Override
    protected void processRecord(final com.aspose.nodejs.barcode.internal.emf.EmfRecorder recorder,
                        final Metafile metafile, final int currentRecord) throws RenderException {
        recorder.extSelectClip(this.region, this.mode);
    }
}
