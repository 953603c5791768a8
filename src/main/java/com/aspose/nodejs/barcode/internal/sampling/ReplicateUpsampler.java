package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

/**
 * Doubles a component's width by writing each sample twice. The number of rows is unchanged.
 */
public class ReplicateUpsampler implements ComponentFilter {
    private final ScanComponent s;
    private final int componentIndex;
    
    public ReplicateUpsampler(final ScanComponent s, final int componentIndex) {
        this.s = s;
        this.componentIndex = componentIndex;
    }

    @Override
    public void apply(final byte[][][] data) {
        // Create a new array to hold the filtered data
        int w = s.width * 8 * 2;
        // Only whole rows of w bytes are kept; any trailing partial row is dropped.
        byte[] output = new byte[w * (data[0][componentIndex].length / w)];

        // Perform the upsampling
        for (int y = 0, y2 = 0; y2 < output.length / w; y += 1, y2 += 1) {
            for (int x = 0, x2 = 0; x2 < s.width * 8; x += 2, x2 += 1) {
                // Replicate the pixel value to the corresponding
                // location in the upsampled image
                int value = data[0][componentIndex][y * w + x2];
                output[y2 * w + x] = (byte)value;
                output[y2 * w + x + 1] = (byte)value;
            }
        }

        // Store the filtered data back in the input array
        data[0][componentIndex] = output;
    }
}
