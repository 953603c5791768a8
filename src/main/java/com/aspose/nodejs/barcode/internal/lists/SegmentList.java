package com.aspose.nodejs.barcode.internal.lists;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;

/**
 * A list of integer segments (runs of bar and space widths).
 */
public class SegmentList extends ObjectList<IntList> {
}
