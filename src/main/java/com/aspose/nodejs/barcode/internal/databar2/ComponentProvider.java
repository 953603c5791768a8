/*
 * Supplies, for a given index, a two-dimensional component type paired with its PDF417 table
 * dimensions.
 */
package com.aspose.nodejs.barcode.internal.databar2;

import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.nodejs.barcode.internal.composite.Pdf417Tables;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

public interface ComponentProvider {
    Pair<TwoDComponentType, Pdf417Tables.Dimensions> getComponent(int index);
}
