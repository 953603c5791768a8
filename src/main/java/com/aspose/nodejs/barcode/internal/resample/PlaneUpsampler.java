/*
 * Chooses an in-place operation over a 2x2 cell block for each component of the scan's current
 * header, based on how the component's sampling factors relate to the frame's reference factors.
 * Operations are stored under the component's precision value, and getOp fetches them by that key.
 * Each operation reads the row stride from the scan's output size when it is called, so that size
 * must fit the array it is given.
 */
package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exceptions3.BarcodeException;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegScanState;
import com.aspose.nodejs.barcode.internal.jpeg4.ScanHeader;

/// Holds a pixel operation for each component of the current JPEG scan,
/// chosen by the component's sampling factors.
public class PlaneUpsampler {
    private final ActiveSet<Integer, PixelOp> ops;

    public PlaneUpsampler(JpegScanState scan) {
        this.ops = new ActiveSet<Integer, PixelOp>();
        // Only the header at the scan's currentScan position is used, and its componentIds index
        // the frame's segments.
        ScanHeader m_scanHeader = (ScanHeader) scan.getScanHeaders().get(scan.currentScan);

        for (int j = 0; j < m_scanHeader.componentIds.length; j++) {
            JpegComponent jpegComponent = scan.getFrame().getSegments()[m_scanHeader.componentIds[j]];

            // The frame's width acts as the horizontal reference factor and its x offset as the
            // vertical one; each component must match one of the four full or half ratios.
            if ((jpegComponent.getHorizontalSampling() & 255) == scan.getFrame().getWidth() && (jpegComponent.getVerticalSampling() & 255) == scan.getFrame().getXOffset()) {
                this.ops.add(jpegComponent.getPrecision() & 255, new NoOp());
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 == scan.getFrame().getWidth() && (jpegComponent.getVerticalSampling() & 255) == scan.getFrame().getXOffset()) {
                this.ops.add(jpegComponent.getPrecision() & 255, new HorizontalAverage(scan));
            } else if ((jpegComponent.getHorizontalSampling() & 255) == scan.getFrame().getWidth() && (jpegComponent.getVerticalSampling() & 255) * 2 == scan.getFrame().getXOffset()) {
                this.ops.add(jpegComponent.getPrecision() & 255, new VerticalAverage(scan));
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 == scan.getFrame().getWidth() && (jpegComponent.getVerticalSampling() & 255) * 2 == scan.getFrame().getXOffset()) {
                this.ops.add(jpegComponent.getPrecision() & 255, new Average4(scan));
            } else {
                throw new BarcodeException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    public final PixelOp getOp(int j) {
        return this.ops.get(j);
    }

    static class Average4 implements PixelOp {
        private JpegScanState scan;

        public Average4(JpegScanState scan) {
            this.scan = scan;
        }

        @Override
        public final void apply(short[] samples, int xOffset, int yOffset) {
            int outputSize = this.scan.getOutputSize();

            // j is the top-left cell, k its right neighbour, l the cell below and m the cell
            // below-right; xOffset+1 and yOffset+1 must lie inside the array.
            int j = yOffset * outputSize + xOffset;
            int k = j + 1;
            int l = j + outputSize;
            int m = l + 1;

            // Short operands widen to int before the shift, so the sum cannot overflow; e.g. 10,
            // 20, 30 and 40 store 25 at top-left and leave the other three cells unchanged.
            samples[j] = (short)(samples[j] + samples[k] + samples[l] + samples[m] >> 2);
        }
    }

    static class VerticalAverage implements PixelOp {
        private JpegScanState scan;

        public VerticalAverage(JpegScanState scan) {
            this.scan = scan;
        }

        @Override
        public final void apply(short[] samples, int xOffset, int yOffset) {
            int outputSize = this.scan.getOutputSize();

            int j = yOffset * outputSize + xOffset;
            int k = j + 1;
            int l = j + outputSize;
            int m = l + 1;

            // Each top cell becomes the mean of itself and the cell below. Because >> floors, 10
            // and 31 give 20, and a sum of -3 gives -2.
            samples[j] = (short)(samples[j] + samples[l] >> 1);
            samples[k] = (short)(samples[k] + samples[m] >> 1);
        }
    }

    static class HorizontalAverage implements PixelOp {
        private JpegScanState scan;

        public HorizontalAverage(JpegScanState scan) {
            this.scan = scan;
        }

        @Override
        public final void apply(short[] samples, int xOffset, int yOffset) {
            int outputSize = this.scan.getOutputSize();
            int j = yOffset * outputSize + xOffset;
            int k = j + 1;
            int l = j + outputSize;
            int m = l + 1;

            // Each left cell becomes the mean of itself and its right neighbour, in both rows,
            // while the right column keeps its values.
            samples[j] = (short)(samples[j] + samples[k] >> 1);
            samples[l] = (short)(samples[l] + samples[m] >> 1);
        }
    }

    static class NoOp implements PixelOp {
        @Override
        public final void apply(short[] samples, int xOffset, int yOffset) {
            // no operation at all
        }
    }
}
