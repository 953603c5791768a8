/*
 * Reads a binary metafile record by record from an InputStream and turns each record into a Block
 * object. Call setStream before the first readRecord. Each readRecord call first serves the
 * pendingRecords queue. Only when that queue is empty does it read a little-endian type word and a
 * size word, load the payload in full, and map the type number to a Block subclass, with RawBlock
 * for any unmapped type. The new Block then parses the payload itself through readData. Any
 * failure while reading or parsing reaches the caller as a RenderException, and maxRecordSize caps
 * how large a single payload may be.
 */
package com.aspose.nodejs.barcode.internal.hm;

import com.aspose.nodejs.barcode.internal.blockimpl.RawBlock;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.drawing4.BitBltRecord;
import com.aspose.nodejs.barcode.internal.drawing4.DualImageRecord;
import com.aspose.nodejs.barcode.internal.drawing4.DualImageRecord2;
import com.aspose.nodejs.barcode.internal.drawing4.ImageRecord;
import com.aspose.nodejs.barcode.internal.drawing4.ImageRecord2;
import com.aspose.nodejs.barcode.internal.drawing4.StretchBltRecord;
import com.aspose.nodejs.barcode.internal.drawing4.TransformedImageRecord;
import com.aspose.nodejs.barcode.internal.staterecords.MoveToRecord;
import com.aspose.nodejs.barcode.internal.staterecords.NormalizedRectRecord;
import com.aspose.nodejs.barcode.internal.staterecords.ObjectRecord;
import com.aspose.nodejs.barcode.internal.staterecords.SelectObjectRecord;
import com.aspose.nodejs.barcode.internal.staterecords.SetBkModeRecord;
import com.aspose.nodejs.barcode.internal.staterecords.SetWindowOriginRecord;
import com.aspose.nodejs.barcode.internal.commentrecords.GdiCommentRecord;
import com.aspose.nodejs.barcode.internal.headerrecords.EmfHeaderRecord;
import com.aspose.nodejs.barcode.internal.headerrecords.PaletteRecord;
import com.aspose.nodejs.barcode.internal.shapes.ArcShape;
import com.aspose.nodejs.barcode.internal.shapes.BeginPathShape;
import com.aspose.nodejs.barcode.internal.shapes.BoundedPointList;
import com.aspose.nodejs.barcode.internal.shapes.ChordArcShape;
import com.aspose.nodejs.barcode.internal.shapes.ClippedShape;
import com.aspose.nodejs.barcode.internal.shapes.ColorPointShape;
import com.aspose.nodejs.barcode.internal.shapes.ColoredPoint;
import com.aspose.nodejs.barcode.internal.shapes.EllipseShape;
import com.aspose.nodejs.barcode.internal.shapes.ElementGroupVariantA;
import com.aspose.nodejs.barcode.internal.shapes.ElementGroupVariantB;
import com.aspose.nodejs.barcode.internal.shapes.FilledIntPolyPolygon;
import com.aspose.nodejs.barcode.internal.shapes.FilledRectShape;
import com.aspose.nodejs.barcode.internal.shapes.GradientShape;
import com.aspose.nodejs.barcode.internal.shapes.IntPolyPolygonLines;
import com.aspose.nodejs.barcode.internal.shapes.MoveToShape;
import com.aspose.nodejs.barcode.internal.shapes.OpenArcFill;
import com.aspose.nodejs.barcode.internal.shapes.OpenArcOutline;
import com.aspose.nodejs.barcode.internal.shapes.PathShapeCompact;
import com.aspose.nodejs.barcode.internal.shapes.PathShapeWide;
import com.aspose.nodejs.barcode.internal.shapes.PieArcShape;
import com.aspose.nodejs.barcode.internal.shapes.PlainRectShape;
import com.aspose.nodejs.barcode.internal.shapes.PointList;
import com.aspose.nodejs.barcode.internal.shapes.PointPolyline;
import com.aspose.nodejs.barcode.internal.shapes.PointPolylineFill;
import com.aspose.nodejs.barcode.internal.shapes.PointPolylineOpen;
import com.aspose.nodejs.barcode.internal.shapes.PointPolygon;
import com.aspose.nodejs.barcode.internal.shapes.PointPolygonFill;
import com.aspose.nodejs.barcode.internal.shapes.PointPolygonOpen;
import com.aspose.nodejs.barcode.internal.shapes.Polygon;
import com.aspose.nodejs.barcode.internal.shapes.Polyline;
import com.aspose.nodejs.barcode.internal.shapes.RectangleShape;
import com.aspose.nodejs.barcode.internal.shapes.RoundRectangleShape;
import com.aspose.nodejs.barcode.internal.shapes.ShortPolyPolygonLines;
import com.aspose.nodejs.barcode.internal.shapes.ShortPolyPolygonOutline;
import com.aspose.nodejs.barcode.internal.shapes.StateBeginShape;
import com.aspose.nodejs.barcode.internal.shapes.StateEndShape;
import com.aspose.nodejs.barcode.internal.shapes.StateShape;
import com.aspose.nodejs.barcode.internal.shapes.StrokedShape;
import com.aspose.nodejs.barcode.internal.objects.ClipRecord;
import com.aspose.nodejs.barcode.internal.objects.DataRecord;
import com.aspose.nodejs.barcode.internal.objects.InfoRecord;
import com.aspose.nodejs.barcode.internal.objects.PayloadRecord;
import com.aspose.nodejs.barcode.internal.objects.ShapeRecordPlain;
import com.aspose.nodejs.barcode.internal.objects.ShapeRecordWithStyle;
import com.aspose.nodejs.barcode.internal.objects.StrokeRecord;
import com.aspose.nodejs.barcode.internal.serial.ColorTableRecord;
import com.aspose.nodejs.barcode.internal.serial.CountRecord;
import com.aspose.nodejs.barcode.internal.serial.FlagRecord;
import com.aspose.nodejs.barcode.internal.serial.IntPairRecord;
import com.aspose.nodejs.barcode.internal.serial.IntValueRecord;
import com.aspose.nodejs.barcode.internal.command.BeginPathCommand;
import com.aspose.nodejs.barcode.internal.command.CloseFigureCommand;
import com.aspose.nodejs.barcode.internal.command.EndPathCommand;
import com.aspose.nodejs.barcode.internal.command.FillPathCommand;
import com.aspose.nodejs.barcode.internal.command.NoOpCommand;
import com.aspose.nodejs.barcode.internal.command.StrokePathCommand;
import com.aspose.nodejs.barcode.internal.geometry.BrushIndexRecord;
import com.aspose.nodejs.barcode.internal.geometry.ColorRecord;
import com.aspose.nodejs.barcode.internal.geometry.ColorRecord25;
import com.aspose.nodejs.barcode.internal.geometry.CounterRecord;
import com.aspose.nodejs.barcode.internal.geometry.DimensionRecord;
import com.aspose.nodejs.barcode.internal.geometry.EncodingRecord;
import com.aspose.nodejs.barcode.internal.geometry.ExtRecord115;
import com.aspose.nodejs.barcode.internal.geometry.ExtRecord98;
import com.aspose.nodejs.barcode.internal.geometry.FontIndexRecord;
import com.aspose.nodejs.barcode.internal.geometry.IdRecord;
import com.aspose.nodejs.barcode.internal.geometry.LineWidthRecord;
import com.aspose.nodejs.barcode.internal.geometry.NestedRecord;
import com.aspose.nodejs.barcode.internal.geometry.NullRecord;
import com.aspose.nodejs.barcode.internal.geometry.OriginRecord;
import com.aspose.nodejs.barcode.internal.geometry.PenIndexRecord;
import com.aspose.nodejs.barcode.internal.geometry.PointArrayRecord;
import com.aspose.nodejs.barcode.internal.geometry.PointCoordRecord;
import com.aspose.nodejs.barcode.internal.geometry.PointRecord;
import com.aspose.nodejs.barcode.internal.geometry.RectangleRecord31;
import com.aspose.nodejs.barcode.internal.geometry.RectangleRecord32;
import com.aspose.nodejs.barcode.internal.geometry.ResetCommand;
import com.aspose.nodejs.barcode.internal.geometry.RestoreCommand;
import com.aspose.nodejs.barcode.internal.geometry.ScalarRecord;
import com.aspose.nodejs.barcode.internal.geometry.ScaleRecord;
import com.aspose.nodejs.barcode.internal.geometry.SingleRecord;
import com.aspose.nodejs.barcode.internal.geometry.SizeRecord;
import com.aspose.nodejs.barcode.internal.geometry.SpecialCommand;
import com.aspose.nodejs.barcode.internal.transform4.TransformRecord;
import com.aspose.nodejs.barcode.internal.transform4.TransformWithTagRecord;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current stream and the reading limits between calls, so one instance reads one stream
 * in order; records cannot be re-read or skipped except by reading them.
 */
public class EmfReader
{

    /**
     * Source of all record bytes; it stays null until setStream is called, and every read advances
     * it, so the header and payload reads must happen in exactly the order readRecord performs
     * them.
     */
    private InputStream stream;
    /**
     * Records queued to be returned by later readRecord calls before any new bytes are taken from
     * the stream; entries come out in insertion order because index 0 is always taken first.
     */
    private List<Block> pendingRecords = new ArrayList<Block>();
    private int pendingCount;
    /**
     * Upper bound in bytes on one record's payload, not counting the 8-byte header; it is
     * package-visible and also settable through setMaxRecordSize.
     */
    int maxRecordSize;

    public EmfReader()
    {
        stream = null;
        pendingCount = 0;
        // The default of 0x10000 lets a payload of up to 65536 bytes through, so a record whose
        // stored size is 0x10008 is the largest accepted.
        maxRecordSize = 0x10000;
    }

    /**
     * Replaces the source stream without touching pendingRecords, so records already queued are
     * still returned before anything is read from the new stream.
     */
    public void setStream(InputStream content) throws RenderException
    {
        if(content == null)
        {
            // This is an unchecked exception from java.security, so it reaches the caller directly
            // rather than as a RenderException.
            throw new InvalidParameterException("stream cannot be null");
        }
        stream = content;
    }

    /**
     * Returns the next record as a Block: a queued one if any exist, otherwise one decoded from
     * the stream. Every exception raised while doing so, including the size check's own
     * RenderException, is rewrapped with the message "Error reading Emf metafile" and the original
     * as its cause.
     */
    public Block readRecord() throws RenderException
    {
        // Queued records take priority over the stream, so the stream position is unchanged on
        // calls that return a queued record.
        if(!pendingRecords.isEmpty())
        {
            Block record = pendingRecords.get(0);
            pendingRecords.remove(0);
            return record;
        }
        try
        {
            // The header is two little-endian 32-bit words, the type first and then the total
            // size; if the stream ends inside either word, readDword throws and the call fails.
            int recordType = readDword();
            int recordSize = readDword();
            // The stored size includes the 8-byte type/size header.
            recordSize -= 8;
            // The sizes are signed ints. A stored size below 8 gives a negative payload length and
            // is rejected. A stored size of 0x80000007 reads as a negative value, and subtracting
            // 8 wraps it to Integer.MAX_VALUE, which is also rejected unless maxRecordSize has
            // been raised that far. The check also keeps the array allocated below from growing
            // past the configured limit.
            if(recordSize < 0 || recordSize > maxRecordSize)
            {
                throw new RenderException("Error reading file.");
            }
            // A stored size of exactly 8 gives a zero-length array, and the record is still built
            // and handed an empty payload.
            byte data[] = new byte[recordSize];
            // The whole payload is read before the type is examined, so even an unrecognised
            // record consumes its bytes and the next call starts at the following header. A short
            // read means the stream ended mid-record.
            if(readFully(data) < recordSize)
                throw new IOException("Error reading record");
            Object obj = null;
            // Maps each known type number to a fresh, empty Block subclass; the instance is filled
            // only after the switch, so every case stays a bare constructor call.
            switch(recordType)
            {
                case 1:
                    obj = new EmfHeaderRecord();
                    break;

                case 2:
                    obj = new Polygon();
                    break;

                case 3:
                    obj = new PointPolygon();
                    break;

                case 4:
                    obj = new PointPolygonOpen();
                    break;

                case 5:
                    obj = new BoundedPointList();
                    break;

                case 6:
                    obj = new PointPolygonFill();
                    break;

                case 7:
                    obj = new ShortPolyPolygonLines();
                    break;

                case 8:
                    obj = new ShortPolyPolygonOutline();
                    break;

                case 9:
                    obj = new DimensionRecord();
                    break;

                case 10:
                    obj = new OriginRecord();
                    break;

                case 11:
                    obj = new SizeRecord();
                    break;

                case 12:
                    obj = new PointRecord();
                    break;

                case 13:
                    obj = new PointArrayRecord();
                    break;

                case 14:
                    obj = new PaletteRecord();
                    break;

                case 15:
                    obj = new ColoredPoint();
                    break;

                case 16:
                    obj = new CounterRecord();
                    break;

                case 17:
                    obj = new SingleRecord();
                    break;

                case 18:
                    obj = new ScalarRecord();
                    break;

                case 19:
                    obj = new BrushIndexRecord();
                    break;

                case 20:
                    obj = new PenIndexRecord();
                    break;

                case 21:
                    obj = new NullRecord();
                    break;

                case 22:
                    obj = new FontIndexRecord();
                    break;

                case 23:
                    obj = new NestedRecord();
                    break;

                case 24:
                    obj = new ColorRecord();
                    break;

                case 25:
                    obj = new ColorRecord25();
                    break;

                case 26:
                    obj = new MoveToRecord();
                    break;

                case 27:
                    obj = new PointCoordRecord();
                    break;

                case 28:
                    obj = new SetWindowOriginRecord();
                    break;

                case 29:
                    obj = new SetBkModeRecord();
                    break;

                case 30:
                    obj = new NormalizedRectRecord();
                    break;

                case 31:
                    obj = new RectangleRecord31();
                    break;

                case 32:
                    obj = new RectangleRecord32();
                    break;

                case 33:
                    obj = new ResetCommand();
                    break;

                case 34:
                    obj = new LineWidthRecord();
                    break;

                case 35:
                    obj = new TransformRecord();
                    break;

                case 36:
                    obj = new TransformWithTagRecord();
                    break;

                case 37:
                    obj = new CountRecord();
                    break;

                case 38:
                    obj = new StrokeRecord();
                    break;

                case 39:
                    obj = new DataRecord();
                    break;

                case 40:
                    obj = new IntValueRecord();
                    break;

                case 41:
                    obj = new ArcShape();
                    break;

                case 42:
                    obj = new EllipseShape();
                    break;

                case 43:
                    obj = new RectangleShape();
                    break;

                case 44:
                    obj = new RoundRectangleShape();
                    break;

                case 45:
                    obj = new OpenArcOutline();
                    break;

                case 46:
                    obj = new ChordArcShape();
                    break;

                case 47:
                    obj = new PieArcShape();
                    break;

                case 48:
                    obj = new FlagRecord();
                    break;

                case 49:
                    obj = new InfoRecord();
                    break;

                case 50:
                    obj = new ColorTableRecord();
                    break;

                case 51:
                    obj = new IntPairRecord();
                    break;

                case 52:
                    obj = new RestoreCommand();
                    break;

                case 53:
                    obj = new ColorPointShape();
                    break;

                case 54:
                    obj = new MoveToShape();
                    break;

                case 55:
                    obj = new OpenArcFill();
                    break;

                case 56:
                    obj = new PathShapeCompact();
                    break;

                case 57:
                    obj = new IdRecord();
                    break;

                case 58:
                    obj = new ScaleRecord();
                    break;

                case 59:
                    obj = new BeginPathCommand();
                    break;

                case 60:
                    obj = new StrokePathCommand();
                    break;

                case 61:
                    obj = new CloseFigureCommand();
                    break;

                case 62:
                    obj = new BeginPathShape();
                    break;

                case 63:
                    obj = new StateBeginShape();
                    break;

                case 64:
                    obj = new StateEndShape();
                    break;

                case 65:
                    obj = new FillPathCommand();
                    break;

                case 66:
                    obj = new NoOpCommand();
                    break;

                case 67:
                    obj = new SelectObjectRecord();
                    break;

                case 68:
                    obj = new EndPathCommand();
                    break;

                case 70:
                    obj = new GdiCommentRecord();
                    break;

                case 71:
                    obj = new ClippedShape();
                    break;

                case 72:
                    obj = new StrokedShape();
                    break;

                case 73:
                    obj = new SpecialCommand();
                    break;

                case 74:
                    obj = new StateShape();
                    break;

                case 75:
                    obj = new ObjectRecord();
                    break;

                case 76:
                    obj = new ImageRecord();
                    break;

                case 77:
                    obj = new BitBltRecord();
                    break;

                case 78:
                    obj = new DualImageRecord();
                    break;

                case 79:
                    obj = new DualImageRecord2();
                    break;

                case 80:
                    obj = new ImageRecord2();
                    break;

                case 81:
                    obj = new StretchBltRecord();
                    break;

                case 82:
                    obj = new PayloadRecord();
                    break;

                case 83:
                    obj = new PlainRectShape();
                    break;

                case 84:
                    obj = new FilledRectShape();
                    break;

                case 85:
                    obj = new Polyline();
                    break;

                case 86:
                    obj = new PointPolyline();
                    break;

                case 87:
                    obj = new PointPolylineOpen();
                    break;

                case 88:
                    obj = new PointList();
                    break;

                case 89:
                    obj = new PointPolylineFill();
                    break;

                case 90:
                    obj = new IntPolyPolygonLines();
                    break;

                case 91:
                    obj = new FilledIntPolyPolygon();
                    break;

                case 92:
                    obj = new PathShapeWide();
                    break;

                case 93:
                    obj = new ShapeRecordPlain();
                    break;

                case 94:
                    obj = new ShapeRecordWithStyle();
                    break;

                case 95:
                    obj = new ClipRecord();
                    break;

                case 96:
                    obj = new ElementGroupVariantA();
                    break;

                case 97:
                    obj = new ElementGroupVariantB();
                    break;

                case 98:
                    obj = new ExtRecord98();
                    break;

                case 104:
                    obj = new EncodingRecord();
                    break;

                case 114:
                    obj = new TransformedImageRecord();
                    break;

                case 115:
                    obj = new ExtRecord115();
                    break;

                case 118:
                    obj = new GradientShape();
                    break;

                // Type numbers with no case, such as 69 or the range 99 to 103, still yield a
                // record: a RawBlock built with the type number, so callers can see which type it
                // was.
                default:
                    obj = new RawBlock(recordType);
                    break;
            }
            ((Block)obj).readData(data, 0, data.length);
            // A palette record goes through the pending queue instead of being returned directly.
            if(obj instanceof PaletteRecord)
            {
                pendingRecords.add(((Block) (obj)));
                // The queue was empty when this call began, since otherwise the method would have
                // returned early, and nothing else was added. So the element taken back out here
                // is the palette record itself, and the queue is empty again on return.
                obj = pendingRecords.get(0);
                pendingRecords.remove(0);
            }
            return ((Block) (obj));
        }
        catch(Exception exception)
        {
            // The cause keeps the specific failure, such as an end of stream in the header, a
            // short payload, or the size check's RenderException. If setStream was never called,
            // the NullPointerException from the null stream also arrives here.
            throw new RenderException("Error reading Emf metafile", exception);
        }
    }

    // Reads a little-endian 32-bit value; each new byte enters at the top.
    private int readDword()
        throws IOException
    {
        // Worked example: the bytes 01 00 00 00 give 0x01000000 after the first pass, then
        // 0x00010000, then 0x00000100, and finally 0x00000001, so the first byte read ends up as
        // the least significant.
        int value = 0;
        for(int i = 0; i < 4; i++)
        {
            // The unsigned shift makes room at the top without copying a high bit down, so a last
            // byte of 0xFF still produces a negative int such as 0xFF000000 rather than corrupting
            // lower bytes.
            value >>>= 8;
            int b = stream.read();
            // read returns -1 at end of stream; without this check, -1 shifted left by 24 would
            // set the whole top byte.
            if(b < 0)
                throw new IOException("Error reading DWORD");
            // b is 0 to 255 here, so b << 24 sets only the top byte, which the next three shifts
            // move down into place.
            value |= b << 24;
        }

        return value;
    }

    /**
     * Fills the whole buffer from the current stream position and returns how many bytes arrived;
     * the caller compares that count with the buffer length to detect a truncated record.
     */
    private int readFully(byte buffer[])
        throws IOException
    {
        return readBytes(buffer, 0, buffer.length);
    }

    /**
     * Keeps calling stream.read until length bytes have been stored from offset onward or the
     * stream reports no more data. It returns the number actually stored, which is less than the
     * requested length only when the data ran out.
     */
    private int readBytes(byte buffer[], int offset, int length)
        throws IOException
    {
        int total = 0;
        int count = 1;
        // Each pass subtracts the bytes just read from length. A zero length skips the loop
        // entirely and returns 0, which matches an empty payload.
        for(; length > 0 && count > 0; length -= count)
        {
            count = stream.read(buffer, offset, length);
            // A result of -1 means end of stream. Mapping it to 0 ends the loop through the count
            // > 0 condition and leaves total and offset unchanged, so the partial total is
            // returned instead of an exception being thrown.
            if(count < 0)
                count = 0;
            total += count;
            offset += count;
        }

        // Example: for a 10-byte request on a stream holding only 6 bytes, reads of 6 and then -1
        // give a return value of 6, and readRecord then reports the record as incomplete.
        return total;
    }

    /**
     * Takes effect from the next record read from the stream. The value is not checked: with 0
     * only empty payloads pass, and with a negative value every record fails the size check in
     * readRecord.
     */
    public void setMaxRecordSize(int newSize)
    {
        maxRecordSize = newSize;
    }
}
