package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.CountedResult;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Class that contains information about MaxiCode barcode
 */
public class MaxiCodeInfo extends ReaderOptionsBase {
    /**
     * Defaults are mode 4, id 0 and count -1. A result that carries exactly these values is marked
     * enabled in the constructor.
     */
    private int maxiCodeMode = 4;
    private int barcodeId ;
    private int barcodesCount = -1;
    /**
     * Returns a code that specifies the MaxiCode type.
     */
    public int getMaxiCodeMode() {
        return maxiCodeMode;
    }

    void setMaxiCodeMode(int value) {
        maxiCodeMode = value;
    }

    /**
     * Returns a code used to indicate how a MaxiCode symbol has been partitioned.
     */
    public int getBarcodeId() {
        return barcodeId;
    }

    void setBarcodeId(int value) {
        barcodeId = value;
    }

    /**
     * Returns a code used to indicate how many associated MaxiCode barcodes were scanned.
     */
    public int getBarcodesCount() {
        return barcodesCount;
    }

    void setBarcodesCount(int value) {
        barcodesCount = value;
    }

    /**
     * Returns if the specified object is equal by value to the current instance.
     *
     * @param obj The object to compare with the current instance.
     */
    @Override
    public boolean equals(Object obj) {
        // Objects of other types are never equal. Comparison rules live in sameState.
        if (!(obj instanceof MaxiCodeInfo)) {
            return false;
        }
        return sameState(this, ((MaxiCodeInfo) obj));
    }

    /**
     * Returns the hash code consistent with equals.
     */
    @Override
    public int hashCode() {
        return computeHash();
    }

    /**
     * Gets the hash value of current instance.
     *
     * @return The current instance's hash.
     */
    public int computeHash() {
        // All enabled instances hash to 17, matching sameState, which treats any two enabled
        // instances as equal.
        if (enabled) {
            return 17;
        }
        return 17 ^
                IntFormatter.hash(maxiCodeMode) ^
                IntFormatter.hash(barcodeId) ^
                IntFormatter.hash(barcodesCount);
    }

    /**
     * Returns a string that represents the current instance.
     *
     * @return A string equal to the current instance.
     */
    @Override
    public String toString() {
        // Enabled instances print as an empty string.
        if (enabled) {
            return StringUtil.EMPTY;
        }
        return StringUtil.format("MaxiCodeMode = {0}, BarcodeId = {1}, BarcodesCount = {2}", new Object[]{maxiCodeMode, barcodeId, barcodesCount});
    }

    /**
     * Initializes a new instance of the class.
     */
    MaxiCodeInfo(BarcodeResult result) {
        // Only a CountedResult fills the fields. Any other result leaves the defaults and the
        // enabled value from the base class.
        if (result instanceof CountedResult) {
            final CountedResult countedResult = (CountedResult) result;
            this.enabled = false;
            maxiCodeMode = countedResult.maxiCodeMode;
            barcodeId = countedResult.barcodeId;
            barcodesCount = countedResult.barcodesCount;
            if (maxiCodeMode == 4 && barcodeId == 0 && barcodesCount == -1) {
                this.enabled = true;
            }
        }
    }

    /**
     * Copies properties of the specified object to the current one.
     *
     * @param recognitionResult Object to duplicate.
     */
    MaxiCodeInfo(MaxiCodeInfo recognitionResult) {
        super(recognitionResult);
        maxiCodeMode = recognitionResult.getMaxiCodeMode();
        barcodeId = recognitionResult.getBarcodeId();
        barcodesCount = recognitionResult.getBarcodesCount();
    }

    /**
     * Returns a value indicating whether the specified objects have the same state.
     */
    private static boolean sameState(final MaxiCodeInfo o1, final MaxiCodeInfo o2) {
        // Two nulls compare equal, and one null compares unequal.
        if (o1 == null && o2 == null) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        if (o1.enabled != o2.enabled) {
            return false;
        }
        if (o1.enabled) {
            return true;
        }
        return (o1.maxiCodeMode == o2.getMaxiCodeMode()) && (o1.barcodeId == o2.getBarcodeId()) && (o1.barcodesCount == o2.getBarcodesCount());
    }
}
