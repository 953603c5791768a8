/*
 * Reads, writes and replays a text output: a byte count, the raw bytes padded to an even length,
 * then a position. readData wraps the bytes and position in a TextRecord, and play hands that
 * record to the context's drawText.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.bitmap2.CodeResult;
import com.aspose.nodejs.barcode.internal.bitmap2.TextRecord;
import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Point;
import java.io.IOException;

public final class TextOutRecord extends Record
{
    CodeResult text;
    
    public TextOutRecord() {
        super();
    }
    
    public TextOutRecord(final CodeResult text) {
        super();
        this.text = text;
    }
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        int pos = startIndex;
        // Read unsigned, so lengths up to 65535 are accepted; copyRange takes that many bytes from
        // pos.
        final int length = BinaryIO.readUnsignedShort(data, pos);
        pos += 2;
        this.text = new TextRecord();
        this.text.setData(CodeResult.copyRange(data, pos, length));
        // The string is padded to an even number of bytes
        pos += (length + 1) / 2 * 2;
        // The position is stored y first and x two bytes later. For a 5-byte string the pad gives
        // 6 bytes, so y sits 8 bytes from the start and x at 10.
        this.text.setLocation(new Point(BinaryIO.readShort(data, pos + 2), BinaryIO.readShort(data, pos)));
    }
    
    @Override
    public int getType() {
        return 1313;
    }
    
    @Override
    public int getDataLength() {
        // 2 for the count, the padded bytes and 4 for the position, so 5 bytes of text give 6 + 6
        // = 12.
        return 6 + (this.text.getData().length + 1) / 2 * 2;
    }
    
    @Override
    public int writeData(final byte[] data, int position) {
        // The length is cut to 16 bits.
        BinaryIO.writeShort(data, position, (short)this.text.getData().length);
        position += 2;
        System.arraycopy(this.text.getData(), 0, data, position, this.text.getData().length);
        position += this.text.getData().length;
        // The pad depends on the absolute position. It matches getDataLength only when the record
        // starts at an even offset.
        if ((position & 0x1) != 0x0) {
            ++position;
        }
        BinaryIO.writePointReversed(data, position, this.text.getLocation());
        position += 4;
        return position;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        context.drawText(file, this.text, 2, 0.0f, 0.0f);
        super.play(context, file, index);
    }
}
