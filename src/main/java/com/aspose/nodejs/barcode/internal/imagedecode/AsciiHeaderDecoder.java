/*
 * One of the strategies DecoderRegistry tries in order. It reads the whole buffer as ASCII text
 * and uses a header test to choose a start offset of 0 or 12 bytes. It then parses TIFF entries
 * from that offset to the end, with the big-endian or default reader picked by isBigEndian. On
 * success it appends the entries to outTemp[0] and returns true; any RuntimeException makes it
 * return false, so the registry moves on to the next strategy.
 */
package com.aspose.nodejs.barcode.internal.imagedecode;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tiffio.TiffBigEndianStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.jpeg3.TiffReader;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

class AsciiHeaderDecoder implements DecoderStrategy
{
    @Override
    public boolean decode(byte[] data, boolean isBigEndian, ObjectList<TiffEntry>[] outTemp)
    {
        try
        {
            String header = TextEncoding.getASCII().getString(data, 0, data.length);
            int skip = 0;

            if ("".equals(header))
            {
                skip = 12;
            }

            // readEntries finishes before addRange runs, so a throw while parsing leaves the
            // shared list unchanged for the next decoder.
            outTemp[0].addRange(SystemArray.wrap(isBigEndian ? TiffReader.readEntries(new TiffBigEndianStreamReader(new ByteStream(data, skip, data.length - skip))) : TiffReader.readEntries(new TiffStreamReader(new ByteStream(data, skip, data.length - skip)))));
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }
}
