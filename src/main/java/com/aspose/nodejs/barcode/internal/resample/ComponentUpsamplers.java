/*
 * Builds one Upsampler per component of the current scan, chosen by comparing the component's
 * sampling factors with the frame header's getWidth() and getXOffset() values, which these
 * comparisons treat as the maximum horizontal and vertical factors. Each upsampler expands one
 * stored sample into a 2x2 cell of a row-major buffer, using the row stride computed once here.
 * getUpsampler returns the upsampler registered under a scan component id.
 */
package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.mx.SchemaException;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exceptions3.BarcodeException;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoderState;
import com.aspose.nodejs.barcode.internal.jpegutil.JpegUtil;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class ComponentUpsamplers {
    private final ActiveSet<Integer, Upsampler> upsamplers = new ActiveSet<>();

    public ComponentUpsamplers(JpegDecoderState jpegDecoderState) {
        JpegComponent jpegComponent;
        // The samples per line (the frame header keeps them in yOffset) are masked to 16 bits. Every upsampler gets this stride as
        // its row length, so all of them address the same row-major layout.
        int rowStride = JpegUtil.getRowStride(jpegDecoderState.getFrameHeader().getYOffset() & 65535, jpegDecoderState.getFrameHeader().getWidth());
        // Each scan component id must match some frame segment's masked getPrecision(); a scan
        // that names an id with no such segment fails with an XmpException.
        for (int i = 0; i < jpegDecoderState.getScanHeader().componentIds.length; i++) {
            int componentId = jpegDecoderState.getScanHeader().componentIds[i];
            int index = 0;
            JpegComponent candidate = null;
            // Linear search that stops at the first matching segment. Because candidate only ever
            // receives back the value it gave, jpegComponent stays null unless a match breaks the
            // loop.
            while (true) {
                jpegComponent = candidate;
                if (index >= jpegDecoderState.getFrameHeader().getSegments().length) {
                    break;
                } else if ((jpegDecoderState.getFrameHeader().getSegments()[index].getPrecision() & 255) == componentId) {
                    jpegComponent = jpegDecoderState.getFrameHeader().getSegments()[index];
                    break;
                } else {
                    index++;
                    candidate = jpegComponent;
                }
            }
            if (jpegComponent == null) {
                throw new XmpException(StringUtil.EMPTY, new SchemaException("Corrupted Jpeg scan component id definition. Cannot load image."));
            } else if ((jpegComponent.getHorizontalSampling() & 255) == jpegDecoderState.getFrameHeader().getWidth() && (jpegComponent.getVerticalSampling() & 255) == jpegDecoderState.getFrameHeader().getXOffset()) {
                this.upsamplers.add(Integer.valueOf(componentId), new NoopUpsampler());
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 == jpegDecoderState.getFrameHeader().getWidth() && (jpegComponent.getVerticalSampling() & 255) == jpegDecoderState.getFrameHeader().getXOffset()) {
                this.upsamplers.add(Integer.valueOf(componentId), new HorizontalUpsampler(rowStride));
            } else if ((jpegComponent.getHorizontalSampling() & 255) == jpegDecoderState.getFrameHeader().getWidth() && (jpegComponent.getVerticalSampling() & 255) * 2 == jpegDecoderState.getFrameHeader().getXOffset()) {
                this.upsamplers.add(Integer.valueOf(componentId), new VerticalUpsampler(rowStride));
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 != jpegDecoderState.getFrameHeader().getWidth() || (jpegComponent.getVerticalSampling() & 255) * 2 != jpegDecoderState.getFrameHeader().getXOffset()) {
                throw new BarcodeException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            } else {
                this.upsamplers.add(Integer.valueOf(componentId), new ReplicatingUpsampler(rowStride));
            }
        }
    }

    public final Upsampler getUpsampler(int componentId) {
        return this.upsamplers.get(Integer.valueOf(componentId));
    }

    /**
     * Fills the whole 2x2 cell from its top-left sample, for components halved in both directions.
     */
    static class ReplicatingUpsampler implements Upsampler {
        /**
         * Used as the row stride: the cell for (x, y) starts at factor*y + x, and its other
         * samples sit at +1, +factor and +factor+1. For factor 8, x 2 and y 3, that gives 26, 27,
         * 34 and 35.
         */
        private final int factor;

        public ReplicatingUpsampler(int factor) {
            this.factor = factor;
        }

        @Override
        public final void upsample(short[] samples, int x, int y) {
            // Callers must keep x+1 inside the row and y+1 inside the buffer, because indices up
            // to factor*(y+1)+x+1 are written.
            int topLeft = (this.factor * y) + x;
            int topRight = topLeft + 1;
            int bottomLeft = topLeft + this.factor;
            int bottomRight = bottomLeft + 1;
            samples[topRight] = samples[topLeft];
            samples[bottomLeft] = samples[topLeft];
            samples[bottomRight] = samples[topLeft];
        }
    }

    /**
     * Copies the cell's top row into the row below, keeping its two horizontal samples distinct,
     * for components halved only vertically.
     */
    static class VerticalUpsampler implements Upsampler {
        private final int factor;

        public VerticalUpsampler(int factor) {
            this.factor = factor;
        }

        @Override
        public final void upsample(short[] samples, int x, int y) {
            int topLeft = (this.factor * y) + x;
            int topRight = topLeft + 1;
            int bottomLeft = topLeft + this.factor;
            int bottomRight = bottomLeft + 1;
            samples[bottomLeft] = samples[topLeft];
            samples[bottomRight] = samples[topRight];
        }
    }

    /**
     * Copies each left sample into its right neighbour in both rows of the cell, for components
     * halved only horizontally.
     */
    static class HorizontalUpsampler implements Upsampler {
        private final int factor;

        public HorizontalUpsampler(int factor) {
            this.factor = factor;
        }

        @Override
        public final void upsample(short[] samples, int x, int y) {
            int topLeft = (this.factor * y) + x;
            int topRight = topLeft + 1;
            int bottomLeft = topLeft + this.factor;
            int bottomRight = bottomLeft + 1;
            samples[topRight] = samples[topLeft];
            samples[bottomRight] = samples[bottomLeft];
        }
    }

    /**
     * Leaves the buffer untouched, for components already at full resolution.
     */
    static class NoopUpsampler implements Upsampler {
        NoopUpsampler() {
        }

        @Override
        public final void upsample(short[] samples, int x, int y) {
        }
    }
}
