/*
 * Reads one brush entry: a leading value from IntegerReader, then a type code, then a body read by
 * one of five readers chosen by that code. An unknown code throws a BarcodeException naming the
 * code through BrushType.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.metafile.BrushType;
import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.model.Fill;
import com.aspose.nodejs.barcode.internal.model.Primitive;

public class BrushEntryReader
{
    /**
     * Total size of the entry, from which the remaining length for the path reader is derived.
     */
    private final int size;

    public BrushEntryReader(int size)
    {
        this.size = size;
    }
    
    public final Fill readBrushEntry(BinaryReader reader)
    {
        Fill brushEntry = new Fill();
        brushEntry.setInfo(IntegerReader.read(reader));
        brushEntry.setOpacity(reader.readInt());
        // Only case 2 uses this remainder, passing it to PathReader2; example: a size of 40 gives
        // 32.
        int size = this.size - 8;
        
        Primitive fillStyle ;
        // The type code is stored through setOpacity and read back here. Codes 0 to 4 select the
        // texture, point list, path, object record and image attributes readers.
        switch (brushEntry.getOpacity())
        {
            case 0:
                fillStyle = TextureBrushReader.readTextureBrush(reader);
                break;
            case 1:
                fillStyle = PointListReader.read(reader);
                break;
            case 2:
                fillStyle = new PathReader2(size).readPath(reader);
                break;
            case 3:
                fillStyle = ObjectRecordReader.read(reader);
                break;
            case 4:
                fillStyle = ImageAttributesReader.read(reader);
                break;
            default:                
            	throw new BarcodeException(StringUtil.concatAll(new String[]{"Unknown brush type: ", EnumBase.getName(BrushType.class, brushEntry.getOpacity())}));
        }
        brushEntry.setFillStyle(fillStyle);
        return brushEntry;
    }
}
