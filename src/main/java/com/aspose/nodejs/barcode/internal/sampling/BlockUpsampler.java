package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.jpeg.ByteArrayUtil;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

/**
 Upsamples an input image component to match the resolution of another component.
*/
public class BlockUpsampler implements ComponentFilter {
    /**
     * Nearest-neighbour upsampling for integer ratios that the 2:1 filters in FilterSelector do
     * not cover.
     */
    private final ScanComponent s;
    private final int componentIndex;
    private final int width;
    private final int height;

    /**
     Creates a BlockUpsampler object.
     @param s The input scan component.
     @param componentIndex The index of the input component to be upsampled.
     @param width The horizontal sampling factor to upsample to.
     @param height The vertical sampling factor to upsample to.
    */
    public BlockUpsampler(final ScanComponent s, final int componentIndex, final int width, final int height) {
        this.s = s;
        this.componentIndex = componentIndex;
        this.width = width;
        this.height = height;
    }

    @Override
    public void apply(final byte[][][] data) {
        // Calculate the amount of replication needed in each dimension
        int horizontalRatio = width / (s.getSamplingHigh() & 255);
        int verticalRatio = height / (s.getSamplingLow() & 255);

        // Calculate the width and size of the new array to hold the upsampled data
        int w = s.width * horizontalRatio * 8;
        int rowSize = s.width * horizontalRatio * 8;
        byte[] output = new byte[rowSize * (data[0][componentIndex].length / rowSize)];

        // Perform the upsampling using nearest-neighbor interpolation
        for (int y = 0, y2 = 0; y2 < output.length / rowSize; y += 1, y2 += 1) {
            int x = 0;
            for (int x2 = 0; x2 < s.width * 8; x2 += 1) {
                // Get the value of the current pixel
                int pixel = data[0][componentIndex][y * w + x2];

                // Spread the value out to the corresponding pixels in the new array
                for (int replication = horizontalRatio; replication > 0; replication--) {
                    output[y2 * rowSize + x] = (byte)pixel;
                    x++;
                }
            }

            // If the image needs to be replicated in the vertical direction, duplicate the current row
            if (verticalRatio > 1) {
                // Copies each row into the next one verticalRatio-1 times, so every copy is taken from
                // the row just written. y2 moves past the copies, and the loop header then
                // advances it once more.
                for (int replication = 1; replication < verticalRatio; replication++) {
                    ByteArrayUtil.copyBytes(output, y2 * rowSize, output, (y2 + 1) * rowSize, rowSize);
                    y2++;
                }
            }
        }

        // Update the image data with the upsampled data
        data[0][componentIndex] = output;
    }
}
