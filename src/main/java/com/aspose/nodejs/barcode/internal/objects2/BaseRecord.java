/*
 * Shared base for records whose body is two 16-bit arguments followed by a bitmap payload. An
 * instance is filled either from a RecordKey or by readData, and getDataLength, writeData and play
 * all rely on payload being set by then. On playback the payload's image is wrapped in a
 * TexturePen and registered as a new object slot before the inherited playback runs. Subclasses
 * only supply the type id.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.bitmap2.BmpImage;
import com.aspose.nodejs.barcode.internal.bitmap2.RecordKey;
import com.aspose.nodejs.barcode.internal.bitmap2.TexturePen;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.io.IOException;

public abstract class BaseRecord extends Record
{
    short argument1;
    short argument2;
    BmpImage payload;
    
    BaseRecord() {
    }
    
    /**
     * Takes the type id, sub id and payload from the key instead of parsing bytes.
     */
    BaseRecord(final RecordKey recordKey) {
        this.argument1 = recordKey.getTypeId();
        this.argument2 = recordKey.getSubId();
        this.payload = recordKey.getPayload();
    }
    
    @Override
    public void readData(final byte[] array, int offset, final int length) throws RenderException, IOException {
        this.argument1 = BinaryIO.readShort(array, offset);
        offset += 2;
        this.argument2 = BinaryIO.readShort(array, offset);
        offset += 2;
        (this.payload = new BmpImage()).setData(array, offset, length - offset, false);
    }
    
    @Override
    public int getDataLength() {
        // Four argument bytes plus the bitmap size, so a 1,000-byte payload gives 1,004.
        return 4 + this.payload.getSize();
    }
    
    @Override
    public int writeData(final byte[] array, int offset) {
        BinaryIO.writeShort(array, offset, this.argument1);
        offset += 2;
        BinaryIO.writeShort(array, offset, this.argument2);
        offset += 2;
        // The end offset comes from copyPayloadTo rather than being computed here.
        return this.payload.copyPayloadTo(array, offset);
    }
    
    @Override
    public void play(final RenderContext2 renderContext2, final Metafile metafile, final int index) throws RenderException {
        // The slot is registered before super.play runs.
        renderContext2.addObjectSlot(new TexturePen(this.payload.getImage()));
        super.play(renderContext2, metafile, index);
    }
    
    public short getArgument1() {
        return this.argument1;
    }
    
    public short getArgument2() {
        return this.argument2;
    }
    
    public BmpImage getPayload() {
        return this.payload;
    }
}
