/*
 * Common stroker type; it adds no members to PathSink.
 */
package com.aspose.nodejs.barcode.internal.stroke2;

import com.aspose.nodejs.barcode.internal.stroke3.PathSink;

public interface StrokeContract extends PathSink {
}
