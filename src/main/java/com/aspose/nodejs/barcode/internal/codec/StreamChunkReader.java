package com.aspose.nodejs.barcode.internal.codec;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.imaging2.DataBlock;
import com.aspose.nodejs.barcode.internal.streams.RandomAccessStream;

/**
 Helper class for reading large streams in "sequential-like" fashion.
 */
public class StreamChunkReader {
    private final RandomAccessStream stream;
    private final long endOffset;
    private final byte[] buffer;
    private long bytesRead;
    private long position;

    /**
     Reads data block from stream. Returns a block with no data read when no data remaining in file.

     @return The data block.
     */
    public final DataBlock readChunk() {
        // Results go in DataBlock fields. name holds the error text and length the status: 0 for
        // read, 1 for end of range, 2 for a failed read. offset holds the bytes read, and flags is
        // 1 when a failed read's range ends past the stream length.
        int resultFlags = 0;
        int exceptedMask = 0;
        String errorText = null;
        // Cleared first so that end and failure results report zero bytes.
        bytesRead = 0;

        // Start 100 and count 50 give endOffset 150. The first call asks for 50, and after a
        // 20-byte read the next call asks for 30.
        int bytesCount = (int) MathHelper.min(SystemArray.wrap(buffer).getLongLength(), endOffset - position);
        if (bytesCount > 0) {
            long newFragmentSize = stream.read(buffer, 0, position, bytesCount);
            if (newFragmentSize > 0) {
                position += newFragmentSize;
                bytesRead = newFragmentSize;
            } else if (endOffset > stream.getLength()) {
                exceptedMask = 1;
                resultFlags = 2;
                errorText = StringUtil.concatAll("Cannot read ", IntFormatter.toString(bytesCount), " bytes from stream.");
            } else {
                resultFlags = 2;
                errorText = StringUtil.concatAll("Cannot read ", IntFormatter.toString(bytesCount), " bytes from stream.");
            }
        } else if (0 == bytesCount) {
            resultFlags = 1;
            errorText = "There is no more data to read.";
        }

        {
            DataBlock result = new DataBlock();
            result.name = errorText;
            result.length = resultFlags;
            // The buffer is shared between calls, and the next read overwrites its contents.
            result.data = buffer;
            result.offset = (int) bytesRead;
            result.flags = exceptedMask;
            return result;
        }
    }

    /**
     Initializes a new instance of the class.

     @param stream      The input stream. Must not be {@code null}.
     @param startOffset The position in stream to start reading of.
     @param bytesCount  Count of bytes to read.
     */
    public StreamChunkReader(RandomAccessStream stream, long startOffset, long bytesCount) {
        // The buffer holds the whole range, so one read normally returns everything. A zero count
        // skips the allocator.
        if (stream == null)
            throw new ArgumentNullException("stream");
        if (bytesCount < 0)
            throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");

        this.stream = stream;
        position = startOffset;
        if (0 == bytesCount)
            buffer = new byte[0];
        else
            buffer = AllocationStrategyFactory.getStrategy(0).allocateBytes((int) bytesCount);

        endOffset = position + bytesCount;
    }
}
