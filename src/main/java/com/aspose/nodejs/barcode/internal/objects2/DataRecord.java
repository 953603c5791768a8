/*
 * Holds a FontRecord and serialises it in compact form as a record of type 763. On playback it
 * builds a FontSpec from the context and that record and registers it as a new object slot. When
 * rawData is set, both length and writing use those bytes unchanged instead of the compact font
 * form. readData fills only content.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.FontRecord;
import com.aspose.nodejs.barcode.internal.graphics2.FontSpec;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;

import java.io.IOException;

public final class DataRecord extends Record
{
        FontRecord content;
    byte[] rawData;
    
    public DataRecord() {
    }
    
    public DataRecord(final FontRecord content) {
        this.content = content;
    }
    
    @Override
    public void readData(final byte[] array, final int offset, final int length) throws RenderException, IOException {
        (this.content = new FontRecord()).readCompact(array, offset);
    }
    
    @Override
    public int getType() {
        return 763;
    }
    
    @Override
    public int getDataLength() {
        // rawData takes priority here and in writeData, so the reported length always matches the
        // bytes that are written.
        return (this.rawData != null) ? this.rawData.length : this.content.getCompactSize();
    }
    
    @Override
    public int writeData(final byte[] array, final int offset) {
        if (this.rawData != null) {
            System.arraycopy(this.rawData, 0, array, offset, this.rawData.length);
            return offset + this.rawData.length;
        }
        return this.content.writeCompact(array, offset);
    }
    
    @Override
    public void play(final RenderContext2 renderContext2, final Metafile metafile, final int index) throws RenderException {
        renderContext2.addObjectSlot(new FontSpec(renderContext2, this.content));
        super.play(renderContext2, metafile, index);
    }
    
    /**
     * Builds a new FontSpec from the context just to read its family name. Returns null when no
     * font content has been set.
     */
    public String getText(final RenderContext2 renderContext2) {
        if (this.content != null) {
            return new FontSpec(renderContext2, this.content).getFamilyName();
        }
        return null;
    }
}
