package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

/**
 Filter that upsamples a component by a factor of 2 using 3:1 weighted (triangle) interpolation.
*/
public class TriangleUpsampler implements ComponentFilter {
    /**
     * Doubles a component in both directions. Each source row produces two output rows.
     */
    private final ScanComponent s;
    private final int componentIndex;
    
    /**
     Constructor for TriangleUpsampler.
     @param s Scanning component to read image data from.
     @param componentIndex Index of the component to upsample.
    */
    public TriangleUpsampler(final ScanComponent s, final int componentIndex) {
        this.s = s;
        this.componentIndex = componentIndex;
    }

    @Override
    public void apply(final byte[][][] data) {
        // Create a new array to hold the filtered data
        int w = s.width * 8 * 2;
        byte[] output = new byte[w * (data[0][componentIndex].length / w)];

        // Perform the upsampling
        int y = 0;
        int y2 = 0;
        // upsampleRow writes through a one-element holder, and the array is read back from it
        // after every call.
        byte[][] holder = new byte[][] { output };
        // The first row has no row above it, so it is its own reference row.
        upsampleRow(data[0], y, y, w, holder, y2);
        output = holder[0];
        y++;
        y2 += 2;
        // Each later source row y uses row y-1 as its neighbour. Output advances two rows per
        // source row until all whole rows of w are filled.
        for (; y2 < output.length / w; y++, y2 += 2) {
            holder[0] = output;
            upsampleRow(data[0], y, y - 1, w, holder, y2);
            output = holder[0];
        }

        // Store the filtered data back in the input array
        data[0][componentIndex] = output;
    }

    /**
     Upsamples a single source row into two output rows.
     @param input Input array to perform upsampling on.
     @param row Row to upsample.
     @param referenceRow Neighbouring row used for interpolation.
     @param stride Row stride of the arrays.
     @param output Holder of the output array.
     @param outputRow Index of the first output row.
    */
    private void upsampleRow(final byte[][] input, final int row, final int referenceRow, final int stride, final byte[][] output, int outputRow) {
        // Each pass writes output rows outputRow and outputRow+1 from the same pair of source
        // rows.
        for (int pass = 0; pass < 2; pass++) {
            // Initialize variables for this row
            int x = 0;
            int x2 = 0;
            // A weights the current row 3:1 against the reference row, so it is 16 times a pixel
            // value after the final >> 4. For example, 100 and 100 give A=400.
            int A = 3 * (input[componentIndex][row * stride + x2] & 255) + (input[componentIndex][referenceRow * stride + x2] & 255);
            x2++;
            int B = 3 * (input[componentIndex][row * stride + x2] & 255) + (input[componentIndex][referenceRow * stride + x2] & 255);
            x2++;

            // Upsample the first pixel of the row
            output[0][outputRow * stride + x] = (byte)(A * 4 + 8 >> 4);
            x++;
            output[0][outputRow * stride + x] = (byte)(A * 3 + B + 7 >> 4);
            x++;
            int C = A, D = B;

            // Upsample the rest of the row
            for (int z = 1; z < s.width * 8 - 1; z++) {
                int E = 3 * (input[componentIndex][row * stride + x2] & 255) + (input[componentIndex][referenceRow * stride + x2] & 255);
                x2++;
                output[0][outputRow * stride + x] = (byte)(D * 3 + C + 8 >> 4);
                x++;
                output[0][outputRow * stride + x] = (byte)(D * 3 + E + 7 >> 4);
                x++;
                C = D;
                D = E;
            }

            // Upsample the last pixel of the row
            output[0][outputRow * stride + x] = (byte)(D * 3 + C + 8 >> 4);
            x++;
            output[0][outputRow * stride + x] = (byte)(D * 4 + 7 >> 4);
            outputRow++;
        }
    }
}
