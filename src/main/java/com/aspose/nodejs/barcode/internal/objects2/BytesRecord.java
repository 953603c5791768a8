/*
 * Carries an opaque byte block as a record of type 247 and copies it in and out unchanged. On
 * playback the bytes go to the render context's decodeText before the inherited playback runs.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;

import java.io.IOException;

public final class BytesRecord extends Record
{
        byte[] bytes;
    
    @Override
    public int getType() {
        return 247;
    }
    
    @Override
    public int getDataLength() {
        return this.bytes.length;
    }
    
    @Override
    public void readData(final byte[] array, final int offset, final int length) throws RenderException, IOException {
        // Copies exactly length bytes starting at offset. A zero length gives an empty array, and
        // a range past the array end throws ArrayIndexOutOfBoundsException.
        this.bytes = new byte[length];
        for (int i = 0; i < length; ++i) {
            this.bytes[i] = array[offset + i];
        }
    }
    
    @Override
    public int writeData(final byte[] array, final int offset) {
        for (int i = 0; i < this.bytes.length; ++i) {
            array[offset + i] = this.bytes[i];
        }
        // Returns the offset just past the copied bytes, which matches getDataLength.
        return offset + this.bytes.length;
    }
    
    @Override
    public void play(final RenderContext2 renderContext2, final Metafile metafile, final int index) throws RenderException {
        renderContext2.decodeText(this.bytes);
        super.play(renderContext2, metafile, index);
    }
}
