/*
 * Reads a bitmap object entry that can span several records. The first call reads a five-integer
 * Bounds header; later calls reuse that header together with the partial data stored as its pen.
 * The data type in bottom selects BitmapDataReader2 or ChunkReader2, and each result replaces the
 * header's pen so the next call can continue it.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.metafile.BitmapDataType;
import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.model.BufferView;
import com.aspose.nodejs.barcode.internal.model.Bounds;
import com.aspose.nodejs.barcode.internal.model.Chunk;
import com.aspose.nodejs.barcode.internal.model.Segment;

class ObjectEntryReader
{
    /**
     * The header from an earlier call, or null when this entry starts a new object.
     */
    private final Bounds header;
    private final int width;
    private final int height;

    public ObjectEntryReader(Bounds header, int width, int height)
    {
        this.header = header;
        this.width = width;
        this.height = height;
    }
    
    public final Bounds readObjectEntry(BinaryReader reader)
    {
        Bounds header;
        Segment pen;
        // Stream order is inset, left, right, top, bottom; BitmapDataReader2 uses these as pixel
        // width, row count, stride and pixel format.
        if (this.header == null)
        {
            header = new Bounds();
            header.setInset(reader.readInt());
            header.setLeft(reader.readInt());
            header.setRight(reader.readInt());
            header.setTop(reader.readInt());
            header.setBottom(reader.readInt());
            pen = null;
        }
        else
        {
            header = this.header;
            pen = this.header.getPen();
        }
        
        // a freshly read header takes 20 bytes of the object
        int w = (this.header == null) ? this.width - 20 : this.width;
        // Example: a first record with width 100 leaves 80 bytes for data, while a continuation
        // record keeps all 100.
        int h = (this.header == null) ? this.height - 20 : this.height;
        long position = reader.getStream().getPosition();
        Segment data;
        switch (header.getBottom())
        {
            case 0:
                // A null pen makes BitmapDataReader2 start a new buffer; otherwise it continues
                // the chunk stored by the last call.
                data = new BitmapDataReader2(header, (Chunk)pen, w, h).readBitmap(reader);
                break;
            case 1:
                data = new ChunkReader2((BufferView)pen, w, h).read(reader);
                break;
            default:
                throw new BarcodeException(StringUtil.concatAll(new String[]{"Unknown bitmap data type: ", EnumBase.getName(BitmapDataType.class, header.getBottom())}));
        }
        
        // The data reader must consume exactly w bytes. Example: starting at 40 with w = 80, the
        // stream must end at 120, or a BarcodeException is thrown.
        if (position + w != reader.getStream().getPosition())
        {
            throw new BarcodeException("Readed more bytes than the object size.");
        }
        header.setPen(data);
        return header;
    }
}
