/*
 * Picks a short-array scaler for each listed component by comparing the component's sampling
 * factors with the table's reference factors. An unsupported ratio makes construction fail.
 * getScaler then returns the scaler at a given list position.
 */
package com.aspose.nodejs.barcode.internal.resample;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exceptions3.BarcodeException;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegComponent;
import com.aspose.nodejs.barcode.internal.jpeg4.SymbolTable;

/// Holds a half scaler for each of the given JPEG components, chosen by the
/// component's sampling factors.
public class ComponentScalers {
    private final HalfScaler[] scalers;

    public ComponentScalers(int[] indexes, SymbolTable symbolTable) {
        // The table's width value acts as the horizontal reference factor and its x offset as the
        // vertical one.
        int max_h_sampling = symbolTable.getWidth();
        int v_sampling = symbolTable.getXOffset();

        this.scalers = new HalfScaler[indexes.length];

        for (int i = 0; i < indexes.length; i++) {
            JpegComponent jpegComponent = symbolTable.getSegments()[indexes[i]];

            // E.g. with reference 2x2, a 2x2 component gets the no-op, 1x2 gets the pair averager
            // and 1x1 gets BlockReducer, while 2x1 matches no branch and throws.
            if ((jpegComponent.getHorizontalSampling() & 255) == max_h_sampling && (jpegComponent.getVerticalSampling() & 255) == v_sampling) {
                this.scalers[i] = new NoOpHalfScaler();
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 == max_h_sampling && (jpegComponent.getVerticalSampling() & 255) == v_sampling) {
                this.scalers[i] = new PairAverageScaler();
            } else if ((jpegComponent.getHorizontalSampling() & 255) * 2 == max_h_sampling && (jpegComponent.getVerticalSampling() & 255) * 2 == v_sampling) {
                this.scalers[i] = new BlockReducer();
            } else {
                throw new BarcodeException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     * index is a position in the constructor's indexes array, not a component number.
     */
    public final HalfScaler getScaler(int index) {
        return this.scalers[index];
    }
}
