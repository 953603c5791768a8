/*
 * Builds one row transform for each JPEG component, chosen by comparing its sampling factors with
 * the given reference factors and stored under its precision value. getScaler returns the
 * transform stored under a key.
 */
package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exceptions3.BarcodeException;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;

/// Contains the per-component sample transforms for a JPEG image.
class ScalerTable {
    private final int horizontalSampling;
    private final int verticalSampling;
    private final ActiveSet<Integer, ShortTransform> scalers;

    public ScalerTable(JpegComponent[] components, int horizontalSampling, int verticalSampling) {
        this.horizontalSampling = horizontalSampling;
        this.verticalSampling = verticalSampling;
        this.scalers = new ActiveSet<Integer, ShortTransform>();

        for (JpegComponent jpegComponent : components) {
            // Matching factors keep full resolution, halving only horizontally selects
            // ShortHalvingTransform, and halving in both directions selects BoxHalfScaler.
            if ((jpegComponent.getHorizontalSampling() & 255) == this.horizontalSampling && (jpegComponent.getVerticalSampling() & 255) == this.verticalSampling) {
                this.scalers.add(jpegComponent.getPrecision() & 255, new IdentityHalfScaler());
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 == this.horizontalSampling && (jpegComponent.getVerticalSampling() & 255) == this.verticalSampling) {
                // ShortHalvingTransform returns new rows of half the length, averaging pairs with
                // rounding that alternates between down and up.
                this.scalers.add(jpegComponent.getPrecision() & 255, new ShortHalvingTransform());
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 == this.horizontalSampling && (jpegComponent.getVerticalSampling() & 255) * 2 == this.verticalSampling) {
                this.scalers.add(jpegComponent.getPrecision() & 255, new BoxHalfScaler());
            } else {
                // Any other ratio, including halving only vertically, makes construction fail.
                throw new BarcodeException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    public final ShortTransform getScaler(int index) {
        return this.scalers.get(index);
    }
}
