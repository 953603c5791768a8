package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.exception.IOException2;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/**
 * Stream copier
 *
 */
class StreamCopier2 {
    /**
     * Copies data range from source to target.
     *
     * @param source The source.
     * @param sourceOffset The source offset.
     * @param sourceBytesCount The source bytes count.
     * @param target The target.
     * @param targetOffset The target offset.
     */
    public static void copyRange(StreamContainer source, long sourceOffset, long sourceBytesCount,
            StreamContainer target, long targetOffset)
    {
        // At most Integer.MAX_VALUE bytes are copied per call. Any rest of a longer range is left
        // uncopied.
        long bytesToCopy = sourceBytesCount;
        if (bytesToCopy > Integer.MAX_VALUE)
        {
            // read maximum
            bytesToCopy = Integer.MAX_VALUE;
        }

        // allocate buffer for read/write
        int bufSize = (int)bytesToCopy;
        byte[] buffer  = AllocationStrategyFactory.getStrategy(0).allocateBytes(bufSize);

        // setup streams, seeking from the beginning
        source.seek(sourceOffset, 0);
        target.seek(targetOffset, 0);

        // perform copy operation
        long end = sourceOffset + bytesToCopy;
        // sourceOffset is the parameter's own copy, so advancing it only tracks progress here.
        // Each chunk is the smaller of the bytes left and the buffer length.
        while (sourceOffset < end)
        {
            // read chunk from source stream
            int count = (int)MathHelper.min(end - sourceOffset, SystemArray.wrap(buffer).getLongLength());
            // A short read aborts the copy, and the message gives the count that was requested.
            if (source.readInto(buffer, 0, count) != count)
            {
                throw new IOException2(StringUtil.concatAll(new String[]{"Failed to read ", IntFormatter.toText(count), " bytes from stream."}));
            }

            // write chunk to target stream
            target.writeBytes(buffer);
            sourceOffset += count;
        }
    }

    /**
     * Copies data from the current stream position of source to target.
     *
     * @param source The source.
     * @param target The target.
     */
    public static void copyStream(StreamContainer source, StreamContainer target)
    {
        // Copies from the current source position, using the bytes remaining after it as the byte count.
        long sourceOffset = source.getPosition();
        long sourceBytesCount = source.getLength() - sourceOffset;
        long targetOffset = target.getPosition();
        copyRange(source, sourceOffset, sourceBytesCount, target, targetOffset);
    }
}
