/*
 * Callbacks run when a ChainedReader starts its work and when it ends.
 */
package com.aspose.nodejs.barcode.internal.listeners;

import com.aspose.nodejs.barcode.internal.filters.ChainedReader;

public interface ScanListener {
    void onStart(ChainedReader reader);
    void onEnd(ChainedReader reader);
}
