/*
 * Single-channel stage for gray profiles. Forward maps a gray value through the gray tone curve
 * and multiplies it by a white reference to give three PCS components. Reverse recovers the gray
 * value from one PCS component and applies the sampled inverse curve. prepare must run once before
 * apply, since it picks the curve and converts the white reference in place.
 */
package com.aspose.nodejs.barcode.internal.colorpipeline;

import com.aspose.nodejs.barcode.internal.math2.LabConverter;
import com.aspose.nodejs.barcode.internal.icctag.ToneCurve;
import com.aspose.nodejs.barcode.internal.icc.ColorSpace;
import com.aspose.nodejs.barcode.internal.icc.TagSignature;

class GrayStage extends ColorPipelineStage {
    private ToneCurve curve = null;
    /**
     * Starts as the fixed white; prepare encodes it in place, and turns it into Lab for a Lab PCS,
     * so a second prepare would convert it again.
     */
    private final float[] whiteReference = new float[] { WHITE_X, WHITE_Y, WHITE_Z };

    public GrayStage() {
    }

    @Override
    public void prepare() {
        super.prepare();

        if (isForward()) {
            curve = getCurve(TagSignature.GrayTrcTag);
        } else {
            curve = sampleCurve(TagSignature.GrayTrcTag);
        }
        curve.reset();

        // An identity curve is dropped, so apply skips evaluating it.
        if (curve.isIdentity()) {
            curve = null;
        }

        LabConverter.encodeV2(whiteReference);

        // PCS
        if (getProfile().getHeader().pcs == ColorSpace.LAB_DATA) {
            LabConverter.xyzToLabWithWhite(whiteReference, false, getWhitePoint());
        }
    }

    @Override
    public void apply(float[] components) {
        preProcess(components);

        if (isForward()) {
            float value = components[0];
            if (curve != null) {
                value = curve.evaluate(value);
            }

            components[0] = value * whiteReference[0];
            components[1] = value * whiteReference[1];
            components[2] = value * whiteReference[2];
        } else {
            // PCS
            if (getProfile().getHeader().pcs == ColorSpace.LAB_DATA) {
                // With a Lab PCS the first component is divided by the white's first entry; with
                // an XYZ PCS, Y (component 1) over the white's Y becomes the gray value.
                components[0] /= whiteReference[0];
            } else {
                components[0] = components[1] / whiteReference[1];
            }

            if (curve != null) {
                components[0] = curve.evaluate(components[0]);
            }
        }

        postProcess(components);
    }
}
