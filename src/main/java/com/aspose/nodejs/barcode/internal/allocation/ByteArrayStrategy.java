/*
 * Exact-count policy that grants every request in full: capacityFor returns the requested count
 * unchanged and allocateBytes returns a new byte array of exactly the given size.
 */
package com.aspose.nodejs.barcode.internal.allocation;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

class ByteArrayStrategy implements AllocationStrategy {

    /**
     * No type or limit check applies, e.g. a request for 5000 items of any type yields 5000.
     */
    @Override
    public final <T> long capacityFor(Class<T> cls, long requestedCount) {
        return requestedCount;
    }

    @Override
    public byte[] allocateBytes(int size) {
        return new byte[size];
    }

    @Override
    public final <T> ArrayBlock<T> allocateBlock(Class<T> cls, int width, int height) {
        throw new NotImplementedException();
    }

    @Override
    public final boolean canAllocate(long count) {
        throw new NotImplementedException();
    }

    @Override
    public final <T> RegionIterator allocateRegion(Class<T> cls, Rect rect) {
        throw new NotImplementedException();
    }

}
