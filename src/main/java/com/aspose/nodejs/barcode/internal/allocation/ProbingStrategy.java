/*
 * Allocates by trial. allocateBlock asks for the full block and, on OutOfMemoryError, retries with
 * a smaller block, shrinking height first and then width, until an array is created or a 1x1
 * request fails. canAllocate answers by actually allocating the byte count in chunks and reporting
 * whether that worked. allocateBytes returns a plain byte array.
 */
package com.aspose.nodejs.barcode.internal.allocation;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.imaging2.PixelBufferAllocator;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ProbingStrategy implements AllocationStrategy {

    @Override
    public final <T> long capacityFor(Class<T> cls, long requestedCount) {
        throw new NotImplementedException();
    }

    @Override
    public byte[] allocateBytes(int size) {
        return new byte[size];
    }

    @Override
    public final <T> ArrayBlock<T> allocateBlock(Class<T> cls, int width, int height) {
        T[] buffer = null;

        // Divisor for the next shrink; it doubles after every failed attempt.
        int minimumCount = 2;
        int requestWidth = width;
        int requestHeight = height;

        while (buffer == null) {
            try {
                int requestSize = requestWidth * requestHeight;
                // When PixelBufferAllocator reports a positive limit, a request above it raises
                // OutOfMemoryException instead of creating the array.
                if (PixelBufferAllocator.getMemoryLimit() > 0 && requestSize > PixelBufferAllocator.getMemoryLimit()) {
                    throw new OutOfMemoryException();
                }

                buffer = TypeUtil.newArray(cls, requestSize);
            } catch (OutOfMemoryError error) {
                // Trace for 50x100: height goes 100 to 50 (divisor 2), then to 12 (divisor 4),
                // then to 1 (divisor 8). Width then goes 50 to 25 (divisor 2), then to 6 (divisor
                // 4), then to 1 (divisor 8). A further failure at 1x1 rethrows.
                if (requestHeight > 1) {
                    int nextHeight = requestHeight / minimumCount;
                    requestHeight = nextHeight > 1 ? nextHeight : 1;
                    // When height reaches 1, the divisor is reset to 1 so the shift below makes it
                    // 2 again, restarting the halving for width.
                    minimumCount = nextHeight > 1 ? minimumCount : 1;
                } else {
                    if (requestWidth > 1) {
                        int nextWidth = requestWidth / minimumCount;
                        requestWidth = nextWidth > 1 ? nextWidth : 1;
                    } else {
                        throw error;
                    }
                }

                minimumCount <<= 1;
            }
        }

        // The block reports the dimensions actually granted, which may be smaller than requested;
        // their product equals the array length.
        return new ArrayBlock<T>(requestWidth, requestHeight, buffer);
    }

    @Override
    public final boolean canAllocate(long count) {
        boolean canAllocate = false;
        IList<byte[]> buffers = new ObjectList<byte[]>();
        try {
            long remainingCount = count;
            // Splits count into chunks no larger than 2147483646; a count of zero or less
            // allocates nothing and reports true.
            while (remainingCount > 0) {
                long countToAllocate = remainingCount;
                if (countToAllocate > 2147483646L) {
                    countToAllocate = TypeUtil.clamp(2147483646, 9);
                }

                remainingCount -= countToAllocate;
                buffers.add3(new byte[(int) countToAllocate]);
            }

            // Reached only when every chunk was created.
            canAllocate = true;
        } catch (OutOfMemoryError error) {
            // not enough memory: report failure
        } finally {
            // Drops each chunk reference so the probe memory can be reclaimed, whether or not the
            // probe succeeded.
            for (int i = buffers.size() - 1; i >= 0; i--) {
                buffers.set2(i, null);
            }
        }

        return canAllocate;
    }

    @Override
    public final <T> RegionIterator allocateRegion(Class<T> cls, Rect rect) {
        throw new NotImplementedException();
    }

}
