package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

/**
 * Picks one downsampling resampler per component, keyed by its color mode, by comparing the
 * component's sampling factors with the factors passed in.
 */
public class ResamplerSet {
    private final int horizontalFactor, verticalFactor;
    private final ActiveSet<Integer, Resampler> resamplers;
    
    /**
     Constructor for the chroma resampler.
     @param components An array of ScanComponent objects representing the components in the JPEG image.
     @param horizontal The horizontal scaling factor for the chroma components.
     @param vertical The vertical scaling factor for the chroma components.
    */
    public ResamplerSet(final ScanComponent[] components, final int horizontal, final int vertical) {
        horizontalFactor = horizontal;
        verticalFactor = vertical;
        this.resamplers = new ActiveSet<>();

        // Register a resampler for each component that
        // corresponds to the subsampling factors used in the JPEG image
        for (ScanComponent val : components) {
            // Sampling factors are bytes and are masked with 255 so they compare as unsigned.
            // Against 2x2, a 2x2 component gets identity, 1x2 gets horizontal averaging and 1x1
            // gets box averaging. Any other ratio, including half vertically only, throws, so a
            // constructed set covers every component.
            if ((val.getSamplingHigh() & 255) == horizontalFactor && (val.getSamplingLow() & 255) == verticalFactor) {
                // No subsampling, so use an identity resampler
                this.resamplers.add(val.getComponentId() & 255, new IdentityResampler());
            } else if ((val.getSamplingHigh() & 255) * 2 == horizontalFactor && (val.getSamplingLow() & 255) == verticalFactor) {
                // Horizontal subsampling, so use a horizontal averaging resampler
                this.resamplers.add(val.getComponentId() & 255, new HorizontalAverager());
            } else if ((val.getSamplingHigh() & 255) * 2 == horizontalFactor && (val.getSamplingLow() & 255) * 2 == verticalFactor) {
                // Horizontal and vertical subsampling, so use a box resampler
                this.resamplers.add(val.getComponentId() & 255, new BoxResampler());
            } else {
                // Unsupported subsampling factor
                throw new InvalidOperationException("JpegException: Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     Gets the resampler object registered for the specified component.
     @param componentId The component key.
     @return The resampler object.
    */
    public Resampler getResampler(final int componentId) {
        return this.resamplers.get(componentId);
    }
}
