/*
 * Callback for affine matrix values; Transform calls only transformChanged.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.records.BoundsData;

public interface TransformListener {

	void transformChanged(BoundsData value);

	void transformChangedWithMode(BoundsData value, long mode);

}
