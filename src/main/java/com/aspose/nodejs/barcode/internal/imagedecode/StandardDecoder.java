package com.aspose.nodejs.barcode.internal.imagedecode;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tiffio.TiffBigEndianStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.jpeg3.TiffReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

/**
 Decodes standard TIFF input (without any prefix).
 */
class StandardDecoder implements DecoderStrategy
{
    /**
     @param data The data.
     @param isBigEndian byte order. True if is big endian.
     @param outTemp Array of decoded entries.
     */
    @Override
    public boolean decode(byte[] data, boolean isBigEndian, ObjectList<TiffEntry>[] outTemp)
    {
        try
        {
            outTemp[0].addRange(SystemArray.wrap(isBigEndian ? TiffReader.readEntries(new TiffBigEndianStreamReader(new ByteStream(data))) : TiffReader.readEntries(new TiffStreamReader(new ByteStream(data)))));
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }
}
