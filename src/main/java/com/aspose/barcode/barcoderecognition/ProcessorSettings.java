package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.math.Environment;

/**
* Processor settings.
*/
public class ProcessorSettings {

    /**
     * Initializes a new instance of the {@link ProcessorSettings} class.
     *
     * @param useAllCores if set to <c>true</c> [use all cores].
     */
    ProcessorSettings(boolean useAllCores) {
        // The constructor is package-private, so instances come only from this package.
        this.setUseAllCores(useAllCores);
        // Both the core count and the extra-thread limit start from the same processor count, whatever
        // useAllCores is set to.
        this.setUseOnlyThisCoresCount(Environment.getProcessorCount());
        this.setMaxAdditionalAllowedThreads(Environment.getProcessorCount());
    }

    private boolean useAllCores;

    /**
     * Gets a value indicating whether [use all cores].
     */
    public boolean getUseAllCores() {
        return useAllCores;
    }

    /**
     * Sets a value indicating whether [use all cores].
     */
    public void setUseAllCores(boolean value) {
        useAllCores = value;
    }

    private int useOnlyThisCoresCount;

    /**
     * Gets the use only this cores count.
     */
    public int getUseOnlyThisCoresCount() {
        return useOnlyThisCoresCount;
    }

    /**
     * Sets the use only this cores count.
     */
    public void setUseOnlyThisCoresCount(int value) {
        // No range check: zero, negative or oversized values are stored as given.
        useOnlyThisCoresCount = value;
    }

    private int maxAdditionalAllowedThreads;

    /**
     * Gets the maximum additional allowed threads.
     */
    public int getMaxAdditionalAllowedThreads() {
        return maxAdditionalAllowedThreads;
    }

    /**
     * Sets the maximum additional allowed threads.
     */
    public void setMaxAdditionalAllowedThreads(int value) {
        maxAdditionalAllowedThreads = value;
    }
}
