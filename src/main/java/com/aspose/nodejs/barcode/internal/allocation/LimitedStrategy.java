/*
 * Caps every allocation at effectiveLimit(), measured in the units TypeSizes.sizeOf returns.
 * capacityFor trims an item count to what fits. allocateBlock and allocateRegion shrink a
 * requested rectangle first to whole rows, then to the leading part of one row. allocateRegion
 * returns a RegionIterator that walks the full rectangle in pieces of that size.
 */
package com.aspose.nodejs.barcode.internal.allocation;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.BufferUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class LimitedStrategy implements AllocationStrategy {

    private static final int LIMIT = 84000;

    @Override
    public final <T> long capacityFor(Class<T> cls, long requestedCount) {
        // E.g. with the default limit 84000 and an item size of 4, at most 21000 items are
        // granted; a request for 500 stays 500.
        return MathHelper.min(effectiveLimit() / TypeSizes.sizeOf(TypeUtil.typeOf(cls)), requestedCount);
    }

    @Override
    public byte[] allocateBytes(int size) {
        return new byte[size];
    }

    @Override
    public final <T> ArrayBlock<T> allocateBlock(Class<T> cls, int width, int height) {
        long requestedSize = width * height;
        long itemSize = TypeSizes.sizeOf(TypeUtil.typeOf(cls));
        long requiredSize = requestedSize * itemSize;
        int limit = effectiveLimit();
        // The whole block fits, e.g. 100x50 items of size 4 need 20000, which is within 84000, so
        // the array holds all 5000 items.
        if (requiredSize <= limit) {
            T[] buffer = TypeUtil.newArray(cls, (int) requestedSize);
            return new ArrayBlock<T>(width, height, buffer);
        }

        // Otherwise keep as many whole rows as the limit allows, e.g. width 1000 and size 4 give
        // 21000 items, so 21 rows; the array keeps all 21000 slots.
        long availableCount = limit / TypeSizes.sizeOf(TypeUtil.typeOf(cls));
        int fullRows = (int) (availableCount / width);
        if (fullRows > 0) {
            T[] buffer = TypeUtil.newArray(cls, (int) availableCount);
            return new ArrayBlock<T>(width, fullRows, buffer);
        }

        // Not even one row fits, so availableCount is below width and the remainder equals
        // availableCount, e.g. width 30000 and size 4 give a block 21000 wide and 1 high.
        T[] buffer = TypeUtil.newArray(cls, (int) availableCount);
        int extraColumns = (int) (availableCount % width);
        return new ArrayBlock<T>(extraColumns, 1, buffer);
    }

    @Override
    public final boolean canAllocate(long count) {
        // Answers from the configured limit alone, without allocating anything.
        return (count <= TypeUtil.clamp(effectiveLimit(), 9));
    }

    @Override
    public final <T> RegionIterator allocateRegion(Class<T> cls, Rect rect) {
        // Same sizing as allocateBlock, but only the chosen block dimensions are kept, wrapped in
        // an iterator over the rectangle's bounds; no array is created.
        long requiredSize = (long) (rect.getWidth() * rect.getHeight()) * TypeSizes.sizeOf(TypeUtil.typeOf(cls));
        int limit = effectiveLimit();
        if (requiredSize <= limit) {
            return new RegionIterator(rect.getBounds(), rect.getWidth(), rect.getHeight());
        }

        long availableCount = limit / TypeSizes.sizeOf(TypeUtil.typeOf(cls));
        int fullRows = (int) (availableCount / rect.getWidth());
        if (fullRows > 0) {
            return new RegionIterator(rect.getBounds(), rect.getWidth(), fullRows);
        }

        int extraColumns = (int) (availableCount % rect.getWidth());
        return new RegionIterator(rect.getBounds(), extraColumns, 1);
    }

    /**
     * The BufferUtils limit is used only when it is positive and below LIMIT, e.g. 50000 gives
     * 50000, while 0 or 100000 gives 84000.
     */
    private int effectiveLimit() {
        if (BufferUtils.getLimit() > 0 && BufferUtils.getLimit() < LIMIT) {
            return BufferUtils.getLimit();
        }

        return LIMIT;
    }

}
