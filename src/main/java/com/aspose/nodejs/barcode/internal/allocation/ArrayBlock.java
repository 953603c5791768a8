/*
 * A width by height block of items in one flat array; in LimitedStrategy's fallbacks the array can
 * hold more slots than width times height.
 */
package com.aspose.nodejs.barcode.internal.allocation;

public class ArrayBlock<T> {
    private final int width;
    private final int height;
    private final T[] items;

    public ArrayBlock(int width, int height, T[] items) {
        this.width = width;
        this.height = height;
        this.items = items;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final T[] getItems() {
        return items;
    }
}
