/*
 * Wraps a TextRecord that parses, sizes and writes its own bytes; this record only forwards to it,
 * and play draws it as text through the context.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.bitmap2.TextRecord;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import java.io.IOException;

public final class PathRecord extends Record
{
    TextRecord path;
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        (this.path = new TextRecord()).parse(data, startIndex, size);
    }
    
    @Override
    public int getType() {
        return 2610;
    }
    
    @Override
    public int getDataLength() {
        // path stays null until readData has run, so this method and writeData need it first.
        return this.path.getSize();
    }
    
    @Override
    public int writeData(final byte[] data, int position) {
        // The returned position is whatever TextRecord.writeTo reports.
        position = this.path.writeTo(data, position);
        return position;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        // The constant 2 and the zero offsets are passed unchanged, the same call TextOutRecord
        // makes.
        context.drawText(file, this.path, 2, 0.0f, 0.0f);
        super.play(context, file, index);
    }
}
