/*
 * Presents several StreamContainer instances as one logical stream by keeping an ordered list of
 * segments, each mapping a span of logical positions to a byte range of one underlying stream.
 * While only the starting segment exists, every override hands off to the base StreamContainer.
 * Once insert has split the list, reads, writes, seeks, length changes and capability checks walk
 * the segments instead, using a separate position field. findSegment maps a logical position to
 * its segment and is shared by getValue, insert, setLength, readInto and writeRange. Streams
 * passed with ownership are collected in ownedStreams and closed on disposal.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/// A class that performs concatenation of streams.
public class MultiStream extends StreamContainer {

    /**
     * Maps the logical span from start to end of the combined stream onto a byte range of one
     * underlying stream; insert and setLength change both by the same amounts, so the span length
     * matches the range's right minus left.
     */
    static class Segment {
        private final StreamRange range;

        /**
         * Inclusive start stream position.
         *
         * @return The start.
         */
        private int start;

        /**
         * Exclusive end stream position.
         *
         * @return The end;
         */
        private int end;

        public Segment(int start, int end, StreamRange range)
        {
            this.range = range;
            this.start = start;
            this.end = end;
        }

        public final StreamRange getRange()
        {
            return this.range;
        }

        public final int getStart()
        {
            return this.start;
        }

        public final void setStart(int value)
        {
            this.start = value;
        }

        public final int getEnd()
        {
            return this.end;
        }

        public final void setEnd(int value)
        {
            // Pulling start down keeps start no greater than end, so a segment can shrink to empty
            // but never invert.
            if (value < this.start) {
                this.start = value;
            }

            this.end = value;
        }
    }

    /**
     * A byte window from left to right inside one underlying stream; both setters reject values
     * outside zero through that stream's current length.
     */
    static class StreamRange {
        private final StreamContainer stream;

        private int left;

        private int right;

        public StreamRange(StreamContainer stream, int left, int right)
        {
            this.stream = stream;
            this.left = left;
            this.right = right;
        }

        public final StreamContainer getStream()
        {
            return this.stream;
        }

        public final int getLeft()
        {
            return this.left;
        }

        public final void setLeft(int value)
        {
            if (value >= 0 && value <= stream.getLength()) {
                this.left = value;
            } else {
                throw new XmpException(StringUtil.format("Can't set left position with {0} because of this value exceeds stream range", new Object[]{value}));
            }
        }

        public final int getRight()
        {
            return this.right;
        }

        public final void setRight(int value)
        {
            if (value >= 0 && value <= stream.getLength()) {
                // Moving right below left drags left along, so the window never gets a negative
                // size.
                if (value < this.left) {
                    this.left = value;
                }

                this.right = value;
            } else {
                throw new XmpException(StringUtil.format("Can't set left position with {0} because of this value exceeds stream range", new Object[]{value}));
            }
        }
    }

    /**
     * Segments are ordered by start, and each begins where the previous one ends; getLength and
     * findSegment depend on this.
     */
    private ObjectList<Segment> segments = new ObjectList<Segment>();

    /**
     * Holds only the streams handed over with ownership; disposeResources closes them and then
     * drops the list.
     */
    private ObjectList<StreamContainer> ownedStreams = new ObjectList<StreamContainer>();

    /**
     * This logical position is used once there is more than one segment; with a single segment the
     * base class position applies.
     */
    private int position = 0;

    /// <summary>Initializes a new instance of the <see cref="MultiStream"/> class.</summary> 
    /// <param name="stream">The stream.</param>
    public MultiStream(ColorProfile stream) { this(stream, false); }
    /// <summary>Initializes a new instance of the <see cref="MultiStream"/> class.</summary> 
    /// <param name="stream">The stream.</param>
    /// <param name="ownsStream">if set to <c>true</c> [owns stream].</param>
    public MultiStream(ColorProfile stream, boolean ownsStream)
    {
        // The base class wraps the same stream, and a second container over it backs the first
        // segment, so while there is one segment the base handles all I/O.
        super(stream, ownsStream);

        // First segment of new combine stream based on first specified stream.
        StreamContainer container = new StreamContainer(stream, ownsStream);
        if (ownsStream) {
            this.ownedStreams.addItem(container);
        }

        // The first segment spans the whole stream: logical 0 to length over bytes 0 to length.
        Segment segment = new Segment(0, (int)stream.getLength(), new StreamRange(container, 0, (int)container.getLength()));

        segments.addItem(segment);
    }

    public MultiStream(StreamContainer container, boolean ownsStream)
    {
        // ownsStream is not forwarded to the base constructor here; ownership is recorded only
        // through ownedStreams.
        super(container.getInnerStream());

        if (ownsStream) {
            this.ownedStreams.addItem(container);
        }

        // First segment of new combine stream based on first specified stream.
        Segment segment = new Segment(0, (int)container.getLength(), new StreamRange(container, 0, (int)container.getLength()));

        segments.addItem(segment);
    }

    @Override
    public final java.lang.Object getValue()
    {
        // Returns the value of the underlying stream whose segment contains the current position;
        // a position outside every segment raises XmpException.
        checkDisposed();

        Segment[] segmentRef = new Segment[]{null};
        int switchStart = findSegment((int)getPosition(), segmentRef);
        Segment segment = segmentRef[0];
        if (switchStart != -1 && segment != null)
        {
            StreamRange range = segment.getRange();
            return range.getStream().getValue();
        } else {
            throw new XmpException(StringUtil.format("Failed to get range for specified position={0}", new Object[]{getPosition()}));
        }

    }

    private int segmentCount()
    {
        return segments.size();
    }

    @Override
    public long getPosition()
    {
        if (segmentCount() == 1) {
            return super.getPosition();
        } else {
            return this.position;
        }
    }

    @Override
    public void setPosition(long value)
    {
        if (segmentCount() == 1) {
            super.setPosition(value);
        } else {
            this.position = (int)value;
        }
    }

    @Override
    public ColorProfile getInnerStream()
    {
        return super.getInnerStream();
    }

    @Override
    public long getLength()
    {
        if (segmentCount() == 1) {
            return super.getLength();
        } else {
            // The length is the last segment's end, which relies on the segments being ordered and
            // contiguous.
            return segments.getItem(segmentCount() - 1).getEnd();
        }
    }

    @Override
    public void setLength(long value)
    {
        if (segmentCount() == 1) {
            super.setLength(value);
        } else {
            Segment last = segments.getItem(segments.size() - 1);
            int lastEnd = last.getEnd();
            // Growing extends only the last segment and its stream; for example, a last segment
            // ending at 20 with range right 15 and setLength(25) gives delta 5, end 25, right 20,
            // and its stream grows by 5.
            if (lastEnd <= value) {
                int delta = (int)value - lastEnd;
                last.setEnd((int)value);
                last.getRange().getStream().setLength(last.getRange().getStream().getLength() + delta);
                last.getRange().setRight(last.getRange().getRight() + delta);
            } else {
                Segment[] segmentRef = new Segment[]{null};
                int position1 = (int)value;
                // Shrinking finds the segment holding the new end, trims the segments after it
                // with removeRange, then cuts that segment's end, its stream length and its range
                // right by the same delta.
                int switchStart = findSegment(position1, segmentRef);
                Segment segment = segmentRef[0];
                if (switchStart != -1 && segment != null)
                {
                    if (switchStart < segmentCount() - 1) {
                        segments.removeRange(switchStart + 1, segments.size() - 1);
                    }

                    int delta = segment.getEnd() - position1;
                    segment.setEnd(position1);
                    segment.getRange().getStream().setLength(segment.getRange().getStream().getLength() - delta);
                    segment.getRange().setRight(segment.getRange().getRight() - delta);
                } else {
                    throw new XmpException(StringUtil.format("Failed to get range for specified position={0}", new Object[]{position1}));
                }

            }

        }
    }

    @Override
    public boolean canRead()
    {
        // With several segments the combined stream is readable only when every segment's stream
        // is; the iterator is closed when it is Disposable2.
        if (segmentCount() == 1) {
            return super.canRead();
        } else {
                    Iterator<Segment> iterator = segments.getIterator();
                        try {
                            while (iterator.hasNext()) {
                                Segment item1 = iterator.next();
                                StreamRange range = item1.getRange();
                                StreamContainer stream = range.getStream();

                                if (!stream.canRead()) {
                                    return false;
                                }

                            }

                            return true;
                        } finally {
                            if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                                ((Disposable2)iterator).close();
                            }

                        }

        }
    }

    @Override
    public boolean canSeek()
    {
        // Seeking is allowed only when every segment's stream can seek.
        if (segmentCount() == 1) {
            return super.canSeek();
        } else
        {
            Iterator<Segment> iterator = segments.getIterator();
            try {
                while (iterator.hasNext()) {
                    Segment item1 = iterator.next();
                    StreamRange range = item1.getRange();
                    StreamContainer stream = range.getStream();

                    if (!stream.canSeek()) {
                        return false;
                    }

                }

                return true;
            } finally {
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2)iterator).close();
                }

            }

        }
    }

    @Override
    public boolean canWrite()
    {
        // Writing is allowed only when every segment's stream can write.
        if (segmentCount() == 1) {
            return super.canWrite();
        } else {

            Iterator<Segment> iterator = segments.getIterator();
            try {
                while (iterator.hasNext()) {
                    Segment item1 = iterator.next();
                    StreamRange range = item1.getRange();
                    StreamContainer stream = range.getStream();

                    if (!stream.canWrite()) {
                        return false;
                    }

                }

                return true;
            } finally {
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2)iterator).close();
                }

            }

        }
    }

    /**
     * Splits the segment containing position, places the new stream's whole content there and puts
     * the split segment's tail after it.
     */
    public final void insert(int position, StreamContainer stream, boolean ownsStream)
    {
        Segment[] segmentRef = new Segment[]{null};
        int switchStart = findSegment(position, segmentRef);
        Segment segment = segmentRef[0];
        // findSegment treats ends as inclusive, so a position on a boundary picks the earlier
        // segment and leaves an empty tail segment; a position outside every segment throws, and
        // ownership is not recorded.
        if (switchStart != -1 && segment != null)
        {
            if (ownsStream) {
                this.ownedStreams.addItem(stream);
            }

            // Example: one segment 0 to 10 over A bytes 0 to 10, with B of length 4 inserted at 6,
            // gives parts 6 and 4; the segment becomes 0 to 6 over A 0 to 6, B takes 6 to 10, and
            // A bytes 6 to 10 follow at 10 to 14.
            int segmentPartlen1 = position - segment.getStart();
            int segmentPartlen2 = segment.getEnd() - position;
            int streamLen = (int)stream.getLength();
            segment.setEnd(segment.getStart() + segmentPartlen1);
            segment.getRange().setRight(segment.getRange().getLeft() + segmentPartlen1);

            //Create new segments
            Segment insertedSegment = new Segment(position, position + (int)stream.getLength(), new StreamRange(stream, 0, (int)stream.getLength()));

            // The tail segment reads the same stream from the shortened range's right, so one
            // stream can back two segments.
            Segment moveSegment = new Segment(insertedSegment.getEnd(), insertedSegment.getEnd() + segmentPartlen2, new StreamRange(segment.getRange().getStream(), segment.getRange().getRight(), segment.getRange().getRight() + segmentPartlen2));

            ObjectList<Segment> combine = new ObjectList<Segment>();
            combine.addItem(insertedSegment);
            combine.addItem(moveSegment);

            //Switching future segment positions
            for (int i = switchStart + 1; i < segments.size(); i++) {
                segments.getItem(i).setStart(segments.getItem(i).getStart() + streamLen);
                segments.getItem(i).setEnd(segments.getItem(i).getEnd() + streamLen);
            }

            segments.insertRange(switchStart + 1, combine);
        } else {
            throw new XmpException(StringUtil.format("Can't insert stream into specified position {0} because of  it's out of range", new Object[]{position}));
        }

    }

    /**
     * A linear scan returns the index of the first segment with start <= position <= end and
     * stores that segment in refParam_0[0]; if none matches it returns -1 and stores null, and a
     * position shared by two segments resolves to the earlier one.
     */
    private int findSegment(int position, Segment[] refParam_0)
    {
        refParam_0[0] = null;

        int switchStart = -1;
        for (int i = 0; i < segments.size(); i++) {
            Segment s = segments.getItem(i);
            if (position >= s.getStart() && position <= s.getEnd()) {
                refParam_0[0] = s;
                switchStart = i;
                break;
            }
        }

        return switchStart;
    }

    @Override
    public void flushBuffer()
    {
        // A stream that backs several segments is flushed once per segment.
        if (segmentCount() == 1) {
            super.flushBuffer();
        } else {

            Iterator<Segment> iterator = segments.getIterator();
            try {
                while (iterator.hasNext()) {
                    Segment item1 = iterator.next();
                    item1.getRange().getStream().flushBuffer();
                }
            } finally {
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2)iterator).close();
                }

            }

        }
    }

    @Override
    public void writeBytes(byte[] bytes)
    {
        if (segmentCount() == 1) {
            super.writeBytes(bytes);
        } else {
            writeRange(bytes, 0, bytes.length);
        }
    }

    @Override
    public void writeByte(byte value)
    {
        if (segmentCount() == 1) {
            super.writeByte(value);
        } else {
            // A single byte is written through the multi-segment writeBytes path as a one-element
            // array.
            checkDisposed();
            writeBytes(new byte[]{value});
        }
    }

    @Override
    public int readBytes(byte[] buffer)
    {
        if (segmentCount() == 1) {
            return super.readBytes(buffer);
        } else {
            return readInto(buffer, 0, buffer.length);
        }
    }

    @Override
    public byte[] toByteArray()
    {
        if (segmentCount() == 1) {
            return super.toByteArray();
        } else {
            checkDisposed();
            // Reads from position 0 through the length, leaving the position at the end of what
            // was read.
            return readBytesAt(0, getLength());
        }
    }

    @Override
    public byte[] readBytesAt(long position, long bytesCount)
    {
        if (segmentCount() == 1) {
            return super.readBytesAt(position, bytesCount);
        } else {
            checkDisposed();
            // The position must lie in 0 to length minus 1, and position plus count may not pass
            // the end when count is positive.
            if (position >= getLength() || position < 0) {
                throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
            }

            if (bytesCount > getLength()) {
                throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
            }

            if (bytesCount + position > getLength() && bytesCount > 0) {
                throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
            }

            // A seekable stream jumps to position; otherwise the current position must already
            // equal it.
            if (canSeek()) {
                setPosition(position);
            } else if (getPosition() != position) {
                throw new XmpException("Cannot seek to the desired position. The stream does not support seeking.");
            }

            byte[] result = new byte[(int)bytesCount];
            readBytes(result);
            return result;
        }
    }

    @Override
    public int readInto(byte[] targetBytes, int offset, int length)
    {
        if (segmentCount() == 1) {
            return super.readInto(targetBytes, offset, length);
        } else {
            //Detect readable segments
            Segment segment = null;
            // Segments are found for the start and end positions; an end past every segment falls
            // back to the last segment.
            int streamPosition = (int)getPosition();
            int effectivePosEnd = streamPosition + length;
            Segment[] segmentRef = new Segment[]{segment};
            int first = findSegment(streamPosition, segmentRef);
            segment = segmentRef[0];
            int last = findSegment(effectivePosEnd, segmentRef);
            segment = segmentRef[0];
            if (last == -1) {
                last = segmentCount() - 1;
            }

            // localPosn is the offset into the first segment, and ln is the matching byte position
            // in its underlying stream.
            int localPosn = streamPosition - segments.getItem(first).getStart();
            int ln = segments.getItem(first).getRange().getLeft() + localPosn;
            int count = effectivePosEnd - streamPosition;

            int totalRead = 0;
            for (int i = first; i <= last; i++) {
                Segment s = segments.getItem(i);
                StreamContainer segmentStream = s.getRange().getStream();

                // Segments after the first are read from their range's left, capped by what
                // remains in the segment and in the request; for example, with 0-6 over A, 6-10
                // over B and 10-14 over A, position 4 and length 5 read 2 bytes of A from 4 and
                // then 3 of B from 0.
                segmentStream.setPosition(i == first ? ln : s.getRange().getLeft());
                streamPosition = i == first ? streamPosition : s.getStart();
                int read = segmentStream.readInto(targetBytes, offset + totalRead, MathHelper.min(s.getEnd() - streamPosition, count));
                totalRead += read;
                count -= read;
            }

            // The logical position advances by the bytes actually read, which may be fewer than
            // requested.
            setPosition(getPosition() + totalRead);
            return totalRead;
        }

    }

    @Override
    public int readByte()
    {
        if (segmentCount() == 1) {
            return super.readByte();
        } else {
            checkDisposed();
            byte[] buffer = new byte[1];

            // Reads one byte and masks it to 0 to 255; if nothing is read, the zero-filled buffer
            // yields 0.
            readBytes(buffer);
            return buffer[0] & 255;

        }
    }

    @Override
    public long seek(long offset, int origin)
    {
        if (segmentCount() == 1) {
            return super.seek(offset, origin);
        } else {
            checkDisposed();
            // Origin 0 counts from the start, 1 from the current position and 2 from the length;
            // any other origin leaves the position unchanged, and the new position is returned.
            switch (origin)
            {
                case 0:
                    setPosition(offset);
                    break;
                case 1:
                    setPosition(getPosition() + offset);
                    break;
                case 2:
                    setPosition(getLength() + offset);
                    break;
            }

            return getPosition();
        }
    }

    @Override
    public void rewind()
    {
        if (segmentCount() == 1) {
            super.rewind();
        } else
        {
            this.seek(0, 0);
        }
    }

    @Override
    public void writeRange(byte[] targetBytes, int offset, int length)
    {
        if (segmentCount() == 1) {
            super.writeRange(targetBytes, offset, length);
        } else //Detect writable segments
        {
            Segment segment = null;
            int streamPosition = (int)getPosition();
            int effectivePosEnd = streamPosition + length;
            // Extending the length first puts the end position inside the segment list, so
            // findSegment finds a last segment and the loop has room for every byte.
            if (effectivePosEnd > getLength()) {
                setLength(effectivePosEnd);
            }
            Segment[] segmentRef = new Segment[]{segment};
            int first = findSegment(streamPosition, segmentRef);
            segment = segmentRef[0];
            int last = findSegment(effectivePosEnd, segmentRef);
            segment = segmentRef[0];

            int localPosn = streamPosition - segments.getItem(first).getStart();
            int ln = segments.getItem(first).getRange().getLeft() + localPosn;
            int count = effectivePosEnd - streamPosition;

            int totalRead = 0;
            for (int i = first; i <= last; i++) {
                Segment s = segments.getItem(i);
                StreamContainer segmentStream = s.getRange().getStream();

                segmentStream.setPosition(i == first ? ln : s.getRange().getLeft());
                streamPosition = i == first ? streamPosition : s.getStart();

                // This follows the same walk as readInto, but each segment takes exactly the
                // smaller of its remaining space and the remaining count.
                int writeLen = MathHelper.min(s.getEnd() - streamPosition, count);
                segmentStream.writeRange(targetBytes, offset + totalRead, writeLen);
                totalRead += writeLen;
                count -= writeLen;
            }

            // The position advances by the full length written.
            setPosition(getPosition() + totalRead);
        }

    }

    @Override
    public void copyToRange(ColorProfile destinationStream, int bufferSize, long copyLength)
    {
        if (segmentCount() == 1) {
            super.copyToRange(destinationStream, bufferSize, copyLength);
        } else {
            checkDisposed();
            if (destinationStream == null) {
                throw new ArgumentNullException("destinationStream");
            }

            Iterator<Segment> iterator = segments.getIterator();
            try {
                while (iterator.hasNext()) {
                    Segment s = iterator.next();

                    // Copying into a stream that backs any segment is refused.
                    if (destinationStream == s.getRange().getStream().getInnerStream()) {
                        throw new XmpException("Saving to the same stream is not allowed.");
                    }

                }

            } finally {
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                    ((Disposable2)iterator).close();
                }

            }

            if (bufferSize <= 0) {
                throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
            }

            this.beforeCopy(destinationStream);
            // The buffer is no larger than copyLength; copying starts at the current position in
            // chunks, for example 4096, 4096 and 1808 bytes for bufferSize 4096 and copyLength
            // 10000, and it stops early when a read returns nothing.
            byte[] buffer = new byte[(int)MathHelper.min(bufferSize, copyLength)];
            long remainingBytes = copyLength;
            int bytesRead;
            while (remainingBytes > 0)
            {
                bytesRead = this.readInto(buffer, 0, (int)MathHelper.min(buffer.length, remainingBytes));
                if (bytesRead <= 0) {
                    break;
                }

                destinationStream.write(buffer, 0, bytesRead);
                remainingBytes -= bytesRead;
            }
        }
    }

    @Override
    protected void releaseResources()
    {
        // Owned streams are disposed first, and the base release runs even if that throws.
        try
        {
            disposeResources();
        }
        finally
        {
            super.releaseResources();
        }
    }

    @Override
    protected void disposeResources()
    {
        this.beforeDispose();
        try
        {
            // Each owned stream that is not already disposed is closed; setting the list to null
            // makes a second call skip this, and afterDispose runs in every case.
            if (this.ownedStreams != null) {
                Iterator<StreamContainer> iterator = this.ownedStreams.getIterator();
                try {
                    while (iterator.hasNext()) {
                        StreamContainer k = iterator.next();
                        if (!k.isDisposed()) {
                            k.close();
                        }
                    }
                } finally {
                    if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                        ((Disposable2)iterator).close();
                    }

                }

            }

            this.ownedStreams = null;
        }
        finally
        {
            this.afterDispose();
        }
    }
}
