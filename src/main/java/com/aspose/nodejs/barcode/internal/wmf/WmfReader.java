/*
 * Reads a Windows Metafile from an input stream in two phases: open scans the leading headers and
 * sizes the record area, then each nextRecord call pulls one record, picks a record class by its
 * function number and hands it that record's parameter bytes. The header scan accepts placeable
 * and clipboard headers in any order before the standard header, keeping the last accepted one of
 * each kind. remainingBytes is the budget shared by both phases: readHeader sets it and nextRecord
 * draws it down. Before open it is 0, so nextRecord returns null without touching the stream.
 */
package com.aspose.nodejs.barcode.internal.wmf;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfClipboard16Header;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfClipboard32Header;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfClipboardHeader;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfHeader;
import com.aspose.nodejs.barcode.internal.wmf.headers.WmfPlaceableHeader;
import com.aspose.nodejs.barcode.internal.records3.Record;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public final class WmfReader {
	/**
	 * Set by open and read in sequence by readHeader and then nextRecord, so its position is the
	 * reader's only cursor.
	 */
	private InputStream stream;
	/**
	 * Records fully parsed since open; used in error messages to identify the record that failed.
	 */
	private int recordCount;
	/**
	 * Records queued ahead of the stream; nextRecord hands these out first, before reading
	 * anything new.
	 */
	private ArrayList pendingRecords = new ArrayList();
    /**
     * Stores the stream and parses all headers at once, so the header getters are usable when it
     * returns; a null stream throws the unchecked InvalidParameterException rather than
     * RenderException.
     */
    public void open(InputStream stream) throws RenderException
    {
        if (stream == null)
        {
            throw new InvalidParameterException("Stream cannot be null.");
        }

        this.stream = stream;
        this.recordCount = 0;

        this.readHeader();           
    }

    /**
     * Scratch space for one record header: a 32-bit length in 16-bit words at offset 0 and a
     * 16-bit function number at offset 4, six bytes in all.
     */
    private byte[] headerBuffer = new byte[6];

    byte[] buffer = null;
    /**
     * Record bytes not yet consumed: set by readHeader from the standard header, reduced by
     * nextRecord by 6 per record header plus each record's parameter bytes; 3 or less ends the
     * record stream.
     */
    long remainingBytes = 0;
    /**
     * Peeks 4 bytes at a time until they match neither a placeable nor a clipboard header, then
     * parses the standard header starting from those same 4 bytes, since readBlock carries unread
     * bytes of buf into the next block.
     */
    private void readHeader() throws RenderException
    {
        try
        {            
            // Each pass reads 4 bytes: the placeable key starts a placeable header,
            // a type with header size 9 starts the standard header, other types 1..8 start a clipboard header.
            // The standard header (18 bytes) is read last.

            byte[] buf = new byte[0]; 

            // off marks how far the last parse consumed buf; readBlock keeps the bytes after it,
            // so bytes a parser left unused are reused rather than lost.
            int off = 0;

            try
            {
                while (true)
                {
                    // On the first pass buf is empty, so all 4 bytes come from the stream; later
                    // passes first reuse whatever the previous header left past off.
                    buf = this.readBlock(buf, off, 4);
                    // The new block holds the peeked bytes at its start, so the position restarts
                    // at 0.
                    off = 0;

                    short type = BinaryIO.readShort(buf, 0); // Type of metafile / first half of the placeable key
                    short ob = BinaryIO.readShort(buf, 2); // Header size / second half of the placeable key

                    // Both halves must match the placeable key; the block then grows to 22 bytes
                    // keeping these 4, so the parser sees the key as part of the header.
                    if (ob == (short)0x9ac6 && type == (short)0xcdd7)
                    {
                        buf = this.readBlock(buf, off, 22);
                        off = 0;
                        WmfPlaceableHeader pHeader = new WmfPlaceableHeader();
                        // parse returns the bytes it consumed; if that is 20, the next peek copies
                        // the 2 leftover bytes and reads only 2 from the stream.
                        off += pHeader.parse(buf, off);

                        // A placeable header with empty bounds is skipped
                        if (pHeader.bounds.getWidth() != 0 && pHeader.bounds.getHeight() != 0)
                        {
                            this.header = pHeader;
                        }

                        // Looks for further headers; a later placeable header with non-zero bounds
                        // replaces an earlier one.
                        continue;
                    }

                    // && binds tighter than ||, so the scan stops when type is 1 with header size
                    // 9, or type is 0, negative or above 8; type 3 with size 9, for example, falls
                    // through to the clipboard branch.
                    if (type >= 0 && type <= 1 && ob == 9 || (type <= 0 || type > 8)) // 9 - header size, 0/1 - type of metafile
                    {
                        break;
                    }

                    // Clipboard/extra info
                    WmfClipboardHeader cbh;
                    // A size field of 0 selects the 16-byte 32-bit clipboard header, any other
                    // value the 8-byte 16-bit one; either way the 4 peeked bytes become its start.
                    if (ob == (short)0)
                    {
                        buf = this.readBlock(buf, off, 16);
                        cbh = new WmfClipboard32Header();

                    }
                    else
                    {
                        buf = this.readBlock(buf, off, 8);
                        cbh = new WmfClipboard16Header();

                    }
                    off = 0;
                    off += cbh.parse(buf, off);
                    // Only the most recent clipboard header is kept; earlier ones are overwritten.
                    this.extraInfo = cbh;                    
                }
            }
            catch (RenderException erx)
            {
                // A header that cannot be parsed ends the scan
            }
            // Reached by the break or by a parser throwing RenderException; either way buf from
            // off onward holds bytes not yet consumed, which become the start of the standard
            // header.
            WmfHeader header = new WmfHeader(); 

            // Now, read standard header values
            buf = this.readBlock(buf, off, 18);
            // If buf already held 18 or more bytes past off, readBlock returned all of them
            // without reading the stream, e.g. the 22-byte block left when a placeable parse
            // throws.
            off = 0;
            off += header.parse(buf, off);
            this.metaHeader = header;
            // Header size and total size both count 16-bit words, so this is the word count of the
            // records.
            this.remainingBytes = this.metaHeader.getSize() - this.metaHeader.getHeaderSize();
            // Converts words to bytes: a size of 100 with a 9-word header leaves 91 words, or 182
            // bytes.
            this.remainingBytes *= 2;
        }
        catch (IOException exc)
        {
            // Stream failures from the scan loop and the standard header read, including end of
            // file in fillBuffer, surface as RenderException.
            throw new RenderException("IOException occured during metafile reading", exc);
        }
    }

   
    /**
     * Returns a new array that starts with buffer's bytes from offset on and is topped up from the
     * stream to at least size bytes, leaving buffer unchanged; when offset lies past buffer's end,
     * the gap is skipped in the stream first.
     */
    private byte[] readBlock(byte[] buffer, int offset, int size) throws IOException
    {
        byte[] result;

        int off = 0;

        // Too few bytes remain, so the result is exactly size long: buffer length 4, offset 0,
        // size 22 copies 4 bytes and reads 18.
        if (buffer.length - offset < size)
        {
            result = new byte[size];
            int restSize = buffer.length - offset;

            if (restSize < 0)
            {
                // The offset lies past the buffer: skip the difference in the stream
                this.stream.skip(-restSize);
            }            
            
            // Copies leftover bytes to the front of result; does nothing when offset is at or past
            // the end.
            while (offset < buffer.length)
            {
                result[off++] = buffer[offset++];
            }

            // Reads only the missing tail, size - off bytes, right after the copied ones.
            this.fillBuffer(result, off, size - off);
        }
        else
        {
            // Enough bytes are present, so the result takes all of them, possibly more than size:
            // length 22, offset 0, size 18 yields a 22-byte copy.
            result = new byte[buffer.length - offset];

            while (offset < buffer.length)
            {
                result[off++] = buffer[offset++];
            }

            // Here size - off is zero or negative, so fillBuffer reads nothing.
            this.fillBuffer(result, off, size - off);
        }

        return result;
    }

     /**
      * Reads exactly size bytes into buffer starting at position, looping because InputStream.read
      * may return fewer than asked; end of stream first throws IOException, and a size of zero or
      * less reads nothing.
      */
     private void fillBuffer(byte[] buffer, int position, int size) throws IOException
    {
        int bytesRead = 0;
         
        // size becomes an end index, so each read asks only for what is missing: position 4 and
        // size 18 give end 22 and a first request of 18 bytes.
        size += position;
        if (position < size)
        {
            while (position < size)
            {
                bytesRead = this.stream.read(buffer, position, size - position);
                if (bytesRead < 0)
                {
                    throw new IOException("Unexpected end of file.");
                }
                position += bytesRead;
            }
        }
    }

    /**
     * Returns the next record, or null once fewer than 6 bytes remain, a zero-length record
     * appears or under 4 header bytes can be read. Each call reads one 6-byte header and then
     * exactly the parameter bytes it declares, keeping the stream aligned on record boundaries.
     * Failures are rethrown as RenderException carrying the count of records read before them.
     * synchronized keeps concurrent callers from interleaving reads of the shared stream and
     * headerBuffer.
     */
    public   synchronized Record nextRecord() throws RenderException
    {
        // Takes from the front of the list, so queued records come out in the order they were
        // added.
        if (!this.pendingRecords.isEmpty())
        {
            Record pref =(Record) this.pendingRecords.get(0);
            this.pendingRecords.remove(0);
            return pref;
        }

        Record result = null;

        // Three bytes or fewer cannot hold a record header, so the record area counts as finished.
        if (this.remainingBytes <= 3)
        {
            return result;
        }

        try
        {
            // With 4 or 5 bytes left this block is skipped and null is returned.
            if (this.remainingBytes >= 6)
            {
             
                int bytesRead = 0;
                int count;

                // Fills the header across short reads; once full, the next read asks for 0 bytes
                // and returns 0, ending the loop, as end of stream (-1) also does.
                do
                {
                    count = this.stream.read(this.headerBuffer, bytesRead, this.headerBuffer.length - bytesRead);
                    if (count > 0)
                    {
                        bytesRead += count;
                    }
                }
                while (count > 0);
                // The 6 header bytes are charged before the checks below, even when the header
                // turns out short.
                this.remainingBytes -= 6;
                // Fewer than 4 bytes is treated as a clean end, while 4 or 5 reach the else branch
                // and throw.
                if (bytesRead < 4)
                {
                    return result;
                }

                if (bytesRead == 6)
                {                   
                    // The length counts 16-bit words and includes the 3-word header itself.
                    int recordLength = BinaryIO.readInt(this.headerBuffer, 0);

                    // A zero length ends the records; its 6 header bytes are already charged.
                    if (recordLength == 0)
                    {
                        return result;
                    }

                    short type = BinaryIO.readShort(this.headerBuffer, 4);
 
                    // Parameter bytes after the header, computed in long so a huge word count
                    // cannot overflow: length 5 gives 5*2 - 6 = 4 bytes, while length 1 or 2 gives
                    // a negative value.
                    long declaredLength = (long)recordLength * 2 - 6;

                    // Rejects lengths that go negative, exceed the remaining budget or cannot size
                    // an array; the exception is caught below and wrapped with the record count.
                    if (declaredLength < 0 || declaredLength > this.remainingBytes || declaredLength > Integer.MAX_VALUE)
                    {
                        throw new RenderException("File broken.");
                    }

                    int restLength = (int)declaredLength;

                    // The whole parameter block is read before parsing, so a record class that
                    // reads less than declared still leaves the stream at the next header.
                    byte[] data = new byte[restLength];
                    this.fillBuffer(data, 0, restLength);
                    this.remainingBytes -= restLength;

                    // Record function numbers of the WMF format
                    switch (type)
                    {
                        case 0:
                            result = new com.aspose.nodejs.barcode.internal.wmf.headers.WmfNullRecord();
                            break;
                        case 30:
                            result = new com.aspose.nodejs.barcode.internal.records4.SaveStateRecord();
                            break;
                        case 53:
                            result = new com.aspose.nodejs.barcode.internal.records4.PaletteRecord();
                            break;
                        case 247:
                            result = new com.aspose.nodejs.barcode.internal.objects2.ColorPaletteRecord();
                            break;
                        case 258:
                            result = new com.aspose.nodejs.barcode.internal.records4.BkModeRecord();
                            break;
                        case 259:
                            result = new com.aspose.nodejs.barcode.internal.records4.MapModeRecord();
                            break;
                        case 260:
                            result = new com.aspose.nodejs.barcode.internal.records4.RopRecord();
                            break;
                        case 262:
                            result = new com.aspose.nodejs.barcode.internal.records4.MapModeRecord();
                            break;
                        case 263:
                            result = new com.aspose.nodejs.barcode.internal.records4.SelectPaletteRecord();
                            break;
                        case 264:
                            result = new com.aspose.nodejs.barcode.internal.records4.ShortValueRecord();
                            break;
                        case 295:
                            result = new com.aspose.nodejs.barcode.internal.records4.ShortValueRecord();
                            break;
                        case 298:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.PolyFillModeRecord();
                            break;
                        case 299:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.DrawImageRecord();
                            break;
                        case 300:
                            result = new com.aspose.nodejs.barcode.internal.objects2.SelectObjectRecord();
                            break;
                        case 301:
                            result = new com.aspose.nodejs.barcode.internal.objects2.SelectObjectRecord();
                            break;
                        case 302:
                            result = new com.aspose.nodejs.barcode.internal.records4.TextAlignRecord();
                            break;
                        case 322:
                            result = new com.aspose.nodejs.barcode.internal.objects2.DataRecord();
                            break;
                        case 496:
                            result = new com.aspose.nodejs.barcode.internal.objects2.DeleteObjectRecord();
                            break;
                        case 505:
                            result = new com.aspose.nodejs.barcode.internal.objects2.StateRecord();
                            break;
                        case 513:
                            result = new com.aspose.nodejs.barcode.internal.records4.BackgroundColorRecord();
                            break;
                        case 521:
                            result = new com.aspose.nodejs.barcode.internal.records4.TextColorRecord();
                            break;
                        case 523:
                            result = new com.aspose.nodejs.barcode.internal.records4.PointSlotRecord();
                            break;
                        case 524:
                            result = new com.aspose.nodejs.barcode.internal.records4.ViewportExtentRecord();
                            break;
                        case 525:
                            result = new com.aspose.nodejs.barcode.internal.records4.WindowOriginPointRecord();
                            break;
                        case 526:
                            result = new com.aspose.nodejs.barcode.internal.records4.WindowExtentRecord();
                            break;
                        case 527:
                            result = new com.aspose.nodejs.barcode.internal.records4.ViewportOriginRecord();
                            break;
                        case 529:
                            result = new com.aspose.nodejs.barcode.internal.records4.WindowOriginRecord();
                            break;
                        case 531:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.WindowOriginRecord();
                            break;
                        case 532:
                            result = new com.aspose.nodejs.barcode.internal.records4.OriginRecord();
                            break;
                        case 544:
                            result = new com.aspose.nodejs.barcode.internal.records4.ViewportExtRecord();
                            break;
                        case 552:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.StrokedAreaRecord();
                            break;
                        case 762:
                            result = new com.aspose.nodejs.barcode.internal.objects2.PenRecord();
                            break;
                        case 763:
                            result = new com.aspose.nodejs.barcode.internal.records4.FontStyleRecord();
                            break;
                        case 764:
                            result = new com.aspose.nodejs.barcode.internal.objects2.ColorPaletteRecord();
                            break;
                        case 804:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.PolygonRecord();
                            break;
                        case 805:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.PolylineRecord();
                            break;
                        case 1040:
                            result = new com.aspose.nodejs.barcode.internal.records4.RectRecord();
                            break;
                        case 1042:
                            result = new com.aspose.nodejs.barcode.internal.records4.ScaleRecord();
                            break;
                        case 1045:
                            result = new com.aspose.nodejs.barcode.internal.records4.TextAlignRecord();
                            break;
                        case 1046:
                            result = new com.aspose.nodejs.barcode.internal.records4.TextModeRecord();
                            break;
                        case 1048:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.EllipseRecord();
                            break;
                        case 1051:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.RectangleRecord();
                            break;
                        case 1065:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.StrokedAreaRecord();
                            break;
                        case 1313:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.TextOutRecord();
                            break;
                        case 1336:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.PolyPolygonRecord();
                            break;
                        case 1564:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.RoundRectRecord();
                            break;
                        case 1565:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.BitmapRecord();
                            break;
                        case 1574:
                            result = new com.aspose.nodejs.barcode.internal.escape.EscapeRecord();
                            break;
                        case 1791:
                            result = new com.aspose.nodejs.barcode.internal.objects2.PathRecord();
                            break;
                        case 2071:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.ArcRecord();
                            break;
                        case 2074:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.ChordRecord();
                            break;
                        case 2096:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.PieRecord();
                            break;
                        case 2338:
                        	result = new com.aspose.nodejs.barcode.internal.metafile3.BitmapRecord();
                            break;
                        case 2368:
                            result = new com.aspose.nodejs.barcode.internal.extended.DibBitmapRecord();
                            break;
                        case 2610:
                            result = new com.aspose.nodejs.barcode.internal.metafile3.PathRecord();
                            break;
                        case 2851:
                            result = new com.aspose.nodejs.barcode.internal.extended.StretchBitmapRecord();
                            break;
                        case 2881:
                            result = new com.aspose.nodejs.barcode.internal.extended.DibStretchBitmapRecord();
                            break;
                        case 3907:
                            result = new com.aspose.nodejs.barcode.internal.extended.StretchDibRecord();
                            break;
                        // Unlisted function numbers produce a RawRecord carrying the number, so
                        // they still come back as records instead of failing.
                        default:
                            result = new com.aspose.nodejs.barcode.internal.raw.RawRecord(type);
                            break;
                    }                     

                    // Each record parses from its own parameter bytes only; the counter advances
                    // after this succeeds, so an error message names the number of records
                    // finished before the failing one.
                    result.readData(data, 0, data.length);
                    this.recordCount++;
                }
                else
                {
                    throw new RenderException("Unexpected end of file.");
                }
            }
        }
        catch (IOException ex)
        {
            // Stream errors, including end of file inside fillBuffer, are reported with the count
            // of records completed so far.
            throw new RenderException("Error reading Wmf record number " + this.recordCount, ex);
        }
        catch (RenderException ex)
        {
            // RenderException, from the length check above or from readData, is wrapped again so
            // the record count is added.
            throw new RenderException("Error reading Wmf record number " + this.recordCount, ex);
        }
        catch (IndexOutOfBoundsException existingEx)
        {
            // Index errors, such as a parser reading past its data array, become RenderException
            // as well.
            throw new RenderException("Error reading Wmf record number " + this.recordCount, existingEx);
        }        

        return result;
    }

    /**
     * Null unless readHeader met a placeable header with non-zero width and height.
     */
    public WmfPlaceableHeader getHeader() {
		return header;
	}

	/**
	 * Null unless readHeader parsed a clipboard header; holds the last one parsed.
	 */
	public WmfClipboardHeader getExtraInfo() {
		return extraInfo;
	}
	
	/**
	 * Set only when open returns normally.
	 */
	public WmfHeader getMetaHeader() {
		return metaHeader;
	}


	/**
	 * Filled by readHeader; header and extraInfo are assigned only when found and are not reset by
	 * open.
	 */
	WmfPlaceableHeader header;
    WmfClipboardHeader extraInfo;
    WmfHeader metaHeader;
}
