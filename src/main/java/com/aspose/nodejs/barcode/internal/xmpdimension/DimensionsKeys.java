/*
 * Holds the qualified element names that DimensionsMetadata writes for width, height and unit,
 * each built by joining the stDim prefix to a local name.
 */
package com.aspose.nodejs.barcode.internal.xmpdimension;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

class DimensionsKeys {
    public static final String HEIGHT = StringUtil.concatAll(new String[]{"stDim", ":h"});
    public static final String WIDTH = StringUtil.concatAll(new String[]{"stDim", ":w"});
    public static final String UNIT = StringUtil.concatAll(new String[]{"stDim", ":unit"});
}
