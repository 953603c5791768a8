package com.aspose.nodejs.barcode.internal.raw;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.io.IOException;

/**
 * Record whose body is kept as raw bytes under the type given at construction. readData must run
 * before getDataLength or writeData, because the body stays null until then.
 */
final public class RawRecord extends Record {
    private short type;

    private byte[] data;

    public RawRecord(short type) {
        this.type = type;
        this.data = null;
    }

    @Override
    public void readData(byte[] data, int o, int size) throws RenderException, IOException {
        // Copies size bytes starting at o into a new array, so the body does not share the
        // caller's buffer.
        this.data = new byte[size];

        for (int i = 0; i < this.data.length; ++i)
            this.data[i] = data[o + i];
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getDataLength() {
        // The body length is the option size, so getSize is HEADER_SIZE plus the byte count.
        return data.length;
    }

    @Override
    public int writeData(byte[] dest, int o) {

        for (int i = 0; i < data.length; ++i)
            dest[o + i] = data[i];

        return o + data.length;
    }

    @Override
    public void play(RenderContext2 context, Metafile metafile, int r) throws RenderException {
        super.play(context, metafile, r);
    }

}
