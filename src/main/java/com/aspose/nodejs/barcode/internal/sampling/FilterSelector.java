/*
 * Picks an upsampling filter for each component, keyed by the low 8 bits of its id, by comparing
 * the component's sampling factors with the target factors.
 */
package com.aspose.nodejs.barcode.internal.sampling;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.jpeg.ScanComponent;

public class FilterSelector {
    private final ActiveSet<Integer, ComponentFilter> filters = new ActiveSet<>();

    public FilterSelector(final ScanComponent[] components, final int horizontalFactor, final int verticalFactor) {
        for (int i = 0; i < components.length; i++) {
            ScanComponent val = components[i];
            // The checks run in order, and the first that matches wins. With targets 2,2, a 1,1
            // component gets TriangleUpsampler, even though the later divisibility test would also
            // match. A 2,1 component fails the first three checks and passes 2 % 2 == 0 and 2 % 1
            // == 0, so it gets BlockUpsampler. A component that matches no check gets no entry.
            if ((val.getSamplingHigh() & 255) == horizontalFactor && (val.getSamplingLow() & 255) == verticalFactor) {
                filters.set(val.getComponentId() & 255, new NoOpFilter());
            } else if ((val.getSamplingHigh() & 255) * 2 == horizontalFactor && (val.getSamplingLow() & 255) == verticalFactor) {
                filters.set(val.getComponentId() & 255, new ReplicateUpsampler(val, i));
            } else if ((val.getSamplingHigh() & 255) * 2 == horizontalFactor && (val.getSamplingLow() & 255) * 2 == verticalFactor) {
                filters.set(val.getComponentId() & 255, new TriangleUpsampler(val, i));
            } else if (horizontalFactor % (val.getSamplingHigh() & 255) == 0 && verticalFactor % (val.getSamplingLow() & 255) == 0) {
                filters.set(val.getComponentId() & 255, new BlockUpsampler(val, i, horizontalFactor, verticalFactor));
            }
        }
    }

    public ComponentFilter filterFor(final ScanComponent component) {
        return filters.get(component.getComponentId() & 255);
    }
}
