/*
 * Receives an action together with its argument array for writing.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

import com.aspose.nodejs.barcode.internal.math.AsyncAction2;

public interface EventSink {
    void write(AsyncAction2 action, Object[] args);
}
