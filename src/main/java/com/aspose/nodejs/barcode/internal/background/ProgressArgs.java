package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.math.Sentinel2;

/**
 * Provides data for the ProgressChanged event.
 */
public class ProgressArgs extends Sentinel2 {
    private int percent;
    private Object userState;

    /**
     * Initializes a new instance of the ProgressArgs class.
     *
     * @param p Progress percentage.
     * @param u User state.
     */
    public ProgressArgs(int p, Object u) {
        // The percentage is stored without a range check, so values outside 0 to 100 reach
        // handlers unchanged.
        percent = p;
        userState = u;
    }

    /**
     * Gets the percentage of completion of an asynchronous operation.
     */
    public int getPercent() {
        return percent;
    }

    /**
     * Gets the unique identifier for the asynchronous task.
     */
    public Object getUserState() {
        return userState;
    }
}
