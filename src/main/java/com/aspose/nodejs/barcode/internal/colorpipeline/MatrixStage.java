/*
 * Matrix-and-curve stage for profiles that have an XYZ PCS and no lookup table. prepare builds a
 * 3x3 matrix from the three colorant XYZ tags and loads one tone curve per channel. Forward
 * applies the curves, the matrix, then scaleDownV2; reverse applies scaleUpV2, the inverted
 * matrix, clampUnit and the sampled inverse curves.
 */
package com.aspose.nodejs.barcode.internal.colorpipeline;

import com.aspose.nodejs.barcode.internal.math2.LabConverter;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;
import com.aspose.nodejs.barcode.internal.ou.MissingTagException;
import com.aspose.nodejs.barcode.internal.ou.UnsupportedStageException;
import com.aspose.nodejs.barcode.internal.ou.WrongColorSpaceException;
import com.aspose.nodejs.barcode.internal.icctag.ToneCurve;
import com.aspose.nodejs.barcode.internal.icctag.XyzTag;
import com.aspose.nodejs.barcode.internal.icc.ColorSpace;
import com.aspose.nodejs.barcode.internal.icc.TagSignature;

class MatrixStage extends ColorPipelineStage {
    /**
     * Row-major 3x3; after a reverse prepare it holds the inverse.
     */
    private float[] matrix = new float[9];
    private final ToneCurve[] curves = new ToneCurve[3];

    @Override
    public void prepare() {
        // The PCS is checked before super.prepare, so a non-XYZ PCS throws
        // WrongColorSpaceException before any scale/offset is set.
        if (getProfile().getHeader().pcs != ColorSpace.XYZ_DATA) {
            throw new WrongColorSpaceException();
        }

        super.prepare();

        // Rows for MxM matrix node
        loadRow(TagSignature.RedMatrixColumnTag, (byte) 0, (byte) 3, (byte) 6);
        // Each tag fills one column of the row-major matrix: red's X, Y and Z go to indices 0, 3
        // and 6, so the matrix times RGB gives XYZ.
        loadRow(TagSignature.GreenMatrixColumnTag, (byte) 1, (byte) 4, (byte) 7);
        loadRow(TagSignature.BlueMatrixColumnTag, (byte) 2, (byte) 5, (byte) 8);

        if (isForward()) {
            curves[0] = getCurve(TagSignature.RedTrcTag);
            curves[1] = getCurve(TagSignature.GreenTrcTag);
            curves[2] = getCurve(TagSignature.BlueTrcTag);
        } else {
            // Reverse uses sampled inverse curves and inverts the matrix in place; a singular
            // matrix throws UnsupportedStageException.
            curves[0] = sampleCurve(TagSignature.RedTrcTag);
            curves[1] = sampleCurve(TagSignature.GreenTrcTag);
            curves[2] = sampleCurve(TagSignature.BlueTrcTag);

            // Inverse matrix for tristimulus components
            if (!NumericUtil.invert3x3(matrix)) {
                throw new UnsupportedStageException();
            }
        }

        // Curves are reset only after all three are loaded and, in reverse, after the inversion.
        curves[0].reset();
        curves[1].reset();
        curves[2].reset();
    }

    @Override
    public void apply(float[] components) {
        preProcess(components);

        float b0;
        float b1;
        float b2;

        if (isForward()) {
            // R tone curve
            b0 = curves[0].evaluate(components[0]);
            // G tone curve
            b1 = curves[1].evaluate(components[1]);
            // B tone curve
            b2 = curves[2].evaluate(components[2]);

            // Example: b = (1, 0, 0) yields the red column, i.e. matrix[0], matrix[3] and
            // matrix[6].
            components[0] = matrix[0] * b0 + matrix[1] * b1 + matrix[2] * b2;
            components[1] = matrix[3] * b0 + matrix[4] * b1 + matrix[5] * b2;
            components[2] = matrix[6] * b0 + matrix[7] * b1 + matrix[8] * b2;

            // Normalized
            components[0] = LabConverter.scaleDownV2(components[0]);
            components[1] = LabConverter.scaleDownV2(components[1]);
            components[2] = LabConverter.scaleDownV2(components[2]);
        } else {
            // Normalized
            b0 = LabConverter.scaleUpV2(components[0]);
            b1 = LabConverter.scaleUpV2(components[1]);
            b2 = LabConverter.scaleUpV2(components[2]);

            // Each channel is clamped with clampUnit before the inverse curve, which was sampled
            // on inputs 0..1.
            components[0] = curves[0].evaluate(NumericUtil.clampUnit(
                matrix[0] * b0 + matrix[1] * b1 + matrix[2] * b2));
            components[1] = curves[1].evaluate(NumericUtil.clampUnit(
                matrix[3] * b0 + matrix[4] * b1 + matrix[5] * b2));
            components[2] = curves[2].evaluate(NumericUtil.clampUnit(
                matrix[6] * b0 + matrix[7] * b1 + matrix[8] * b2));
        }

        postProcess(components);
    }

    private void loadRow(int signature, byte px, byte py, byte pz) {
        // The cast comes before the null check, so a tag of another type throws
        // ClassCastException, while a missing tag throws MissingTagException.
        XyzTag tag = (XyzTag) getProfile().getTag(signature);
        if (tag == null) {
            throw new MissingTagException();
        }

        // The byte indices are masked with 0xFF, giving 0..8 as passed.
        matrix[px & 0xFF] = tag.getXyz().xComponent;
        matrix[py & 0xFF] = tag.getXyz().yComponent;
        matrix[pz & 0xFF] = tag.getXyz().zComponent;
    }
}
