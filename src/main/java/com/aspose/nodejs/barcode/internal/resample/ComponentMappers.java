/*
 * Chooses a SegmentPair mapper for each JPEG component by comparing its sampling factors with the
 * given maxima, and stores it keyed by the component's getPrecision() masked to 0..255. getMapper
 * looks the mapper up with the same key. Equal factors get the full-resolution mapper. Half width
 * alone, or half in both directions, get a width or size variant, split by pixel offset below 2.
 * Other ratios get a scaled mapper only when both maxima divide evenly.
 */
package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;

public class ComponentMappers {
    private final ActiveSet<Integer, SegmentPair> mappers = new ActiveSet<>();

    public ComponentMappers(JpegComponent[] components, int maxHorizontal, int maxVertical) {
        for (int index = 0; index < components.length; index++) {
            JpegComponent jpegComponent = components[index];
            if ((jpegComponent.getHorizontalSampling() & 255) == maxHorizontal && (jpegComponent.getVerticalSampling() & 255) == maxVertical) {
                this.mappers.put(Integer.valueOf(jpegComponent.getPrecision() & 255), new FullResolutionMapper());
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 == maxHorizontal && (jpegComponent.getVerticalSampling() & 255) == maxVertical) {
                if (jpegComponent.getPixelOffset() < 2) {
                    this.mappers.put(Integer.valueOf(jpegComponent.getPrecision() & 255), new HalfWidthMapper(jpegComponent, index));
                } else {
                    this.mappers.put(Integer.valueOf(jpegComponent.getPrecision() & 255), new HalfWidthRowMapper(jpegComponent, index, maxVertical));
                }
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 != maxHorizontal || (jpegComponent.getVerticalSampling() & 255) * 2 != maxVertical) {
                boolean divisible = maxHorizontal % (jpegComponent.getHorizontalSampling() & 255) == 0 && maxVertical % (jpegComponent.getVerticalSampling() & 255) == 0;
                if (divisible) {
                    this.mappers.put(Integer.valueOf(jpegComponent.getPrecision() & 255), new ScaledMapper(jpegComponent, index, maxHorizontal, maxVertical));
                }
            } else if (jpegComponent.getPixelOffset() < 2) {
                this.mappers.put(Integer.valueOf(jpegComponent.getPrecision() & 255), new HalfSizeMapper(jpegComponent, index));
            } else {
                this.mappers.put(Integer.valueOf(jpegComponent.getPrecision() & 255), new HalfSizeRowMapper(jpegComponent, index, maxVertical));
            }
        }
    }

    public final SegmentPair getMapper(JpegComponent jpegComponent) {
        return this.mappers.get(Integer.valueOf(jpegComponent.getPrecision() & 255));
    }
}
