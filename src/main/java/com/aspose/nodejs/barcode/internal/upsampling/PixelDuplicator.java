/*
 * Doubles one component plane in both directions by copying each source sample into a 2x2 block,
 * then replaces the plane in data with the enlarged array.
 */
package com.aspose.nodejs.barcode.internal.upsampling;

import com.aspose.nodejs.barcode.internal.sampling.ComponentFilter;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

public class PixelDuplicator implements ComponentFilter {
    private final ScanComponent component;
    private final int planeIndex;

    public PixelDuplicator(ScanComponent component, int planeIndex) {
        this.component = component;
        this.planeIndex = planeIndex;
    }

    @Override
    public void apply(byte[][][] data) {
        // stride is the length of an output row; source rows use the same stride, but only their
        // first half is read. Example: width 1 gives a stride of 16, so a 128-byte plane holds 8
        // rows, and source rows 0 to 3 fill output rows 0 to 7.
        final int stride = this.component.width * 8 * 2;
        final int rowWidth = data[0][planeIndex].length / stride;
        final byte[] newPlane = new byte[stride * rowWidth];

        int sourceRow = 0, y = 0;
        while (y < rowWidth) {
            boolean odd = true;
            int targetColumn = 0;
            final int sourceColumnCount = stride / 2; // equals component.width * 8 (the blocks per line times 8)
            for (int sourceColumn = 0; sourceColumn < sourceColumnCount; sourceColumn++) {
                final byte pixel = data[0][planeIndex][stride * sourceRow + sourceColumn];
                newPlane[stride * y + targetColumn] = pixel;
                newPlane[stride * y + targetColumn + 1] = pixel;
                newPlane[stride * (y + 1) + targetColumn] = pixel;
                newPlane[stride * (y + 1) + targetColumn + 1] = pixel;
                targetColumn += 2;
                odd = !odd;
            }
            y += 2;
            sourceRow++;
        }
        data[0][planeIndex] = newPlane;
    }
}
