/*
 * Maps the numeric stage type chosen by ColorPipelineStage.create to a new stage. Type 0 gives a
 * MatrixStage, 1 and 2 a PipelineStage built from the main and gamut tags, and 6 a GrayStage; the
 * matrix and gray stages receive neither tag. Any other type throws NotSupportedException, naming
 * the type through TransformType.
 */
package com.aspose.nodejs.barcode.internal.colorpipeline;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.icctag.Tag;

class StageFactory {
    public static ColorPipelineStage create(int type, Tag mainTag, Tag gamutTag) {
        switch (type) {
            case 0:
                return new MatrixStage();
            case 1:
            case 2:
                return new PipelineStage(mainTag, gamutTag);
            case 6:
                return new GrayStage();
            default:
                throw new NotSupportedException(StringUtil.format(
                    "Not supported transformation type: {0}",
                    new Object[] { EnumFormatter.toName(TransformType.class, type) }));
        }
    }
}
