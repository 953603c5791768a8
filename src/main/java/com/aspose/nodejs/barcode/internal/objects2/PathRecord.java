/*
 * Holds a RectangleRegion that is read and written in its WMF form as a record of type 1791. On
 * playback the region object itself is registered as a new object slot.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;

import java.io.IOException;

public final class PathRecord extends Record
{
        RectangleRegion path;
    
    public PathRecord() {
    }
    
    public PathRecord(final RectangleRegion path) {
        this.path = path;
    }
    
    @Override
    public void readData(final byte[] array, final int offset, final int length) throws RenderException, IOException {
        // Parsing is delegated to the region, which reads from offset.
        this.path = new RectangleRegion();
        final int end = offset + this.path.readWmf(array, offset);
    }
    
    @Override
    public int getType() {
        return 1791;
    }
    
    @Override
    public int getDataLength() {
        // Size and writing both go through the region's WMF form, so they agree on the byte count.
        // writeWmf's return value serves as the end offset.
        return this.path.getWmfSize();
    }
    
    @Override
    public int writeData(final byte[] array, final int offset) {
        return this.path.writeWmf(array, offset);
    }
    
    @Override
    public void play(final RenderContext2 renderContext2, final Metafile metafile, final int index) throws RenderException {
        renderContext2.addObjectSlot((Object)this.path);
        super.play(renderContext2, metafile, index);
    }
}
