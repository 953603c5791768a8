/*
 * Contract for allocation policies, each deciding how much of a requested item count, byte buffer,
 * two-dimensional block or rectangular region it will provide.
 */
package com.aspose.nodejs.barcode.internal.allocation;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface AllocationStrategy {

    <T> long capacityFor(Class<T> cls, long requestedCount);

    byte[] allocateBytes(int size);

    <T> ArrayBlock<T> allocateBlock(Class<T> cls, int width, int height);

    boolean canAllocate(long count);

    <T> RegionIterator allocateRegion(Class<T> cls, Rect rect);
}
