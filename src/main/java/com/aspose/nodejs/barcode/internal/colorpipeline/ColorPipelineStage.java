/*
 * Builds and runs one direction of an ICC profile transform between the device color space and the
 * profile connection space (PCS). create picks the table tag for the intent, has StageFactory
 * build a stage, then calls init; the caller must call prepare, which fills the scale/offset pair,
 * before apply. Subclasses wrap their math in apply with preProcess and postProcess, so the
 * scale/offset always acts on the PCS side: before the work for reverse stages, after it for
 * forward ones. adaptColor separately undoes the profile's chromatic adaptation matrix and
 * re-adapts the color from the profile white to the header illuminant.
 */
package com.aspose.nodejs.barcode.internal.colorpipeline;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math2.LabConverter;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;
import com.aspose.nodejs.barcode.internal.ou.MissingTagException;
import com.aspose.nodejs.barcode.internal.ou.NullStageException;
import com.aspose.nodejs.barcode.internal.ou.UnsupportedStageException;
import com.aspose.nodejs.barcode.internal.icctag.CurveTag;
import com.aspose.nodejs.barcode.internal.icctag.Fixed16ArrayTag;
import com.aspose.nodejs.barcode.internal.icctag.Tag;
import com.aspose.nodejs.barcode.internal.icctag.ToneCurve;
import com.aspose.nodejs.barcode.internal.icctag.XyzTag;
import com.aspose.nodejs.barcode.internal.icc.ColorSpace;
import com.aspose.nodejs.barcode.internal.icc.IccProfile;
import com.aspose.nodejs.barcode.internal.icc.ProfileClass;
import com.aspose.nodejs.barcode.internal.icc.TagSignature;
import com.aspose.nodejs.barcode.internal.icc.XyzValue;
import com.aspose.nodejs.barcode.internal.colorconvert3.BlackPointConverter;
import com.aspose.nodejs.barcode.internal.colorconvert3.ColorConverter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class ColorPipelineStage {
    // XYZ components of the reference white
    protected static final float WHITE_X = 0.9642F;
    protected static final float WHITE_Y = 1.0F;
    protected static final float WHITE_Z = 0.8249F;

    protected static final float CURVE_COEFF_1 = 0.00336F;
    protected static final float CURVE_COEFF_2 = 0.0034731F;
    protected static final float CURVE_COEFF_3 = 0.00287F;

    /**
     * Set by init; every getter and step below reads its header and tags, so it stays null until
     * create has run init.
     */
    private IccProfile profile;

    /**
     * True for device-to-PCS (AToB tags, header colorSpace as source), false for PCS-to-device.
     */
    private boolean forward;
    private int intent;
    /**
     * Set by prepare when a scale/offset was chosen; preProcess and postProcess do nothing while
     * it is false.
     */
    private boolean prepared = false;
    /**
     * Copied from the useScale argument by init.
     */
    protected boolean adaptEnabled = true;
    /**
     * Per-channel multiplier used by applyScaleOffset, indexed 0..2 like the components.
     */
    private final float[] scale = new float[3];
    /**
     * Per-channel addend applied after the scale; zeros unless prepare or the converter writes it.
     */
    private final float[] offset = new float[3];
    /**
     * Reference white for the Lab conversions, set by init to the fixed triple from
     * defaultWhitePoint.
     */
    private float[] whitePoint = null;
    /**
     * Black-point converter created by init only when useScale is true; prepare runs it once and
     * then clears it.
     */
    private ColorConverter converter;
    /**
     * Three-element scratch array, handed out by getBuffer without copying.
     */
    protected float[] buffer = new float[3];

    public ColorPipelineStage() {
    }

    // Create workflow for specific transformation
    public static ColorPipelineStage create(IccProfile profile, boolean forward, int intent, boolean useScale, boolean useGamutTag) {
        Tag tag = null;
        ColorPipelineStage result = null;
        int tableIntent = intent;

        // Example: intent 3 reads the same AToB1/BToA1 tag as intent 1, but the original intent 3
        // is still passed to init, so prepare takes its intent-3 branch.
        if (tableIntent == 3) {
            // Intent 3 uses the tables of intent 1
            tableIntent = 1;
        }

        // The gamut tag is looked up only when requested and is passed unchanged to the factory;
        // otherwise it is null.
        Tag gamutTag = useGamutTag ? profile.getTag(TagSignature.GamutTag) : null;

        // Look for the AToB/BToA tag of the intent, falling back to the tag of intent 0
        if (forward) {
            // The signature is AtoB0Tag plus the table intent added as unsigned, e.g. intent 2
            // gives AtoB0Tag + 2.
            tag = profile.getTag((int) (TagSignature.AtoB0Tag + (tableIntent & 0xFFFFFFFFL)));
            if (tag == null) {
                tag = profile.getTag(TagSignature.AtoB0Tag);
            }

            if (tag != null) {
                // Forward stages are chosen by the header colorSpace: the first group of values
                // builds type 1, the second type 2, and StageFactory makes a PipelineStage for
                // both; any other space throws NotSupportedException.
                switch ((int) profile.getHeader().colorSpace) {
                    case 860048466:
                    case 1129142560:
                    case 1212961568:
                    case 1213421088:
                    case 1281450528:
                    case 1282766368:
                    case 1380401696:
                    case 1482250784:
                    case 1497588338:
                    case 1501067552:
                        result = StageFactory.create(1, tag, gamutTag);
                        break;
                    case 876825682:
                    case 1129142603:
                        result = StageFactory.create(2, tag, gamutTag);
                        break;
                    default:
                        throw new NotSupportedException(StringUtil.format(
                            "Not supported ColorSpace: {0}",
                            new Object[] { EnumFormatter.toName(ColorSpace.class, profile.getHeader().colorSpace) }));
                }
            }
        } else {

            tag = profile.getTag((int) (TagSignature.BtoA0Tag + (tableIntent & 0xFFFFFFFFL)));
            if (tag == null) {
                tag = profile.getTag(TagSignature.BtoA0Tag);
            }

            if (tag != null) {
                // Reverse stages are chosen by the header PCS; only the two listed values are
                // accepted, and both build a type 1 stage.
                switch ((int) profile.getHeader().pcs) {
                    case 1281450528:
                    case 1482250784:
                        result = StageFactory.create(1, tag, gamutTag);
                        break;
                    default:
                        throw new NotSupportedException(StringUtil.format(
                            "Wrong ColorSpace: {0}",
                            new Object[] { EnumFormatter.toName(ColorSpace.class, profile.getHeader().pcs) }));
                }
            }
        }

        // Without a lookup table only gray and matrix-based profiles are supported
        if (tag == null) {
            // Reached when neither the intent tag nor the intent-0 tag exists in the chosen
            // direction; 1196573017 builds a type 6 GrayStage and 1380401696 a type 0 MatrixStage,
            // both without a main tag.
            switch ((int) profile.getHeader().colorSpace) {
                case 1196573017:
                    result = StageFactory.create(6, null, gamutTag);
                    break;
                case 1380401696:
                    result = StageFactory.create(0, null, gamutTag);
                    break;
                default:
                    throw new UnsupportedStageException();
            }
        }

        if (result == null) {
            throw new NullStageException();
        }

        // init must run before prepare or apply, since both read the profile, direction and intent
        // it stores.
        result.init(profile, forward, intent, useScale);

        return result;
    }

    // Prepare the scale and offset applied around the transformation
    public void prepare() {
        // Only intents 0 and 3 set a scale/offset here; other intents leave prepared false unless
        // the converter runs. Call once, after create and before apply.
        switch (intent) {
            case 0:
                // Fixed pre/post values
                if ((profile.getHeader().version & 0xFFFFFFFFL) < 67108864L
                        && NumericUtil.isPcsSpace(profile.getHeader().pcs)
                        && profile.getHeader().deviceClass != ProfileClass.ABSTRACT_CLASS) {
                    // Taken only for profiles whose header version, read as unsigned, is below
                    // 67108864, whose PCS passes isPcsSpace and whose class is not abstract.
                    prepared = true;

                    // Example, forward: X = 0.5 becomes 0.5 * 0.9965153 + 0.0016800256 ≈ 0.49994
                    // in applyScaleOffset.
                    scale[0] = 0.9965153F;
                    scale[1] = 0.9965269F;
                    scale[2] = 0.9965208F;

                    offset[0] = 0.0016800256F;
                    offset[1] = 0.0017365766F;
                    offset[2] = 0.0014350219F;

                    // Reverse inverts y = s*x + o into x = y/s - o/s, so scale becomes 1/s and
                    // offset -o/s; e.g. 1/0.9965153 ≈ 1.003497 and offset[0] ≈ -0.0016859.
                    if (!forward) {
                        scale[0] = 1.0F / scale[0];
                        scale[1] = 1.0F / scale[1];
                        scale[2] = 1.0F / scale[2];

                        // The offsets must be computed after the scales are inverted, because they
                        // multiply by the new scale.
                        offset[0] = -offset[0] * scale[0];
                        offset[1] = -offset[1] * scale[1];
                        offset[2] = -offset[2] * scale[2];
                    }
                }
                break;
            case 3:
                // Intent 3 requires an XYZ media white point; a missing tag or one of another type
                // throws MissingTagException, even when no scaling would follow.
                Tag tag = profile.getTag(TagSignature.MediaWhitePointTag);
                if (tag == null || !TypeUtil.isInstanceOf(tag, XyzTag.class)) {
                    throw new MissingTagException();
                }

                XyzTag xyzTag = (XyzTag) tag;
                // Scaling is set only when the media white differs from the header illuminant and
                // the PCS passes isPcsSpace.
                if (XyzValue.areNotEqual(xyzTag.getXyz(), profile.getHeader().illuminant)
                        && NumericUtil.isPcsSpace(profile.getHeader().pcs)) {
                    prepared = true;

                    // Each channel is scaled by media white over illuminant; e.g. a media X of 0.9
                    // against an illuminant X of 0.9642 gives 0.9334. Reverse uses the reciprocal,
                    // and the offsets stay zero.
                    scale[0] = xyzTag.getXyz().xComponent / profile.getHeader().illuminant.xComponent;
                    scale[1] = xyzTag.getXyz().yComponent / profile.getHeader().illuminant.yComponent;
                    scale[2] = xyzTag.getXyz().zComponent / profile.getHeader().illuminant.zComponent;

                    if (!forward) {
                        scale[0] = 1.0F / scale[0];
                        scale[1] = 1.0F / scale[1];
                        scale[2] = 1.0F / scale[2];
                    }

                    offset[0] = 0.0F;
                    offset[1] = 0.0F;
                    offset[2] = 0.0F;
                }
                break;
            default:
                break;
        }

        // The converter gets the arrays after the intent-specific values are written. It is
        // cleared so that a repeated prepare skips it, and it always marks the stage prepared.
        if (converter != null) {
            converter.convert(scale, offset);
            converter = null;
            prepared = true;
        }
    }

    // Apply specific color transformation
    public abstract void apply(float[] components);

    /**
     * Runs adaptColor only for forward stages; applyIfReverse is the mirror for reverse stages.
     */
    public final void applyIfForward(float[] components) {
        if (forward) {
            adaptColor(components);
        }
    }

    public final void applyIfReverse(float[] components) {
        if (!forward) {
            adaptColor(components);
        }
    }

    /**
     * Returns early when there is no chromatic adaptation tag. Otherwise the tag is cast to
     * Fixed16ArrayTag and values 0..8 are read row by row.
     */
    public final void adaptColor(float[] components) {
        Tag tag = profile.getTag(TagSignature.ChromaticAdaptationTag);
        if (tag == null) {
            return;
        }

        // Matrices here are 4x4 with only indices 1..3 filled, the layout that NumericUtil.invert
        // and multiply receive; row and column 0 stay zero.
        float[][] tforms = new float[4][4];
        Fixed16ArrayTag matrix = (Fixed16ArrayTag) tag;

        float[] values = matrix.getValues();

        tforms[1][1] = values[0];
        tforms[1][2] = values[1];
        tforms[1][3] = values[2];

        tforms[2][1] = values[3];
        tforms[2][2] = values[4];
        tforms[2][3] = values[5];

        tforms[3][1] = values[6];
        tforms[3][2] = values[7];
        tforms[3][3] = values[8];

        // ic0 is the inverse of the profile's adaptation matrix. It undoes that adaptation on the
        // color and, when no media white exists, recovers the source white.
        float[][] ic0 = NumericUtil.invert(tforms);

        // Transform profile white point
        float[] cn0 = transformWhite(ic0);
        float[] cn1 = new float[] { profile.getHeader().illuminant.xComponent,
            profile.getHeader().illuminant.yComponent, profile.getHeader().illuminant.zComponent };

        // PCS
        if (profile.getHeader().pcs == ColorSpace.LAB_DATA) {
            // A Lab PCS is turned into XYZ first, because the matrices work on XYZ; matrix-based
            // stages use the encoded variant.
            if (isMatrixBased()) {
                LabConverter.encodedLabToXyzWithWhite(components, false, getWhitePoint());
            } else {
                LabConverter.labToXyzWithWhite(components, false, getWhitePoint());
            }
        }

        float x0 = components[0];
        float y0 = components[1];
        float z0 = components[2];

        // Undoes the profile's adaptation: components = ic0 * xyz.
        components[0] = ic0[1][1] * x0 + ic0[1][2] * y0 + ic0[1][3] * z0;
        components[1] = ic0[2][1] * x0 + ic0[2][2] * y0 + ic0[2][3] * z0;
        components[2] = ic0[3][1] * x0 + ic0[3][2] * y0 + ic0[3][3] * z0;

        // Chromatic transfer matrix
        float[][] tfrom = getAdaptationMatrix();
        float[][] ic1 = NumericUtil.invert(tfrom);
        float[][] tmat = new float[4][4];

        // Both whites are carried through tfrom, and the diagonal ratios dst/src scale each
        // channel. mat = ic1 * diag * tfrom then maps the color from white cn0 to the header
        // illuminant cn1.
        float srcX = tfrom[1][1] * cn0[0] + tfrom[1][2] * cn0[1] + tfrom[1][3] * cn0[2];
        float srcY = tfrom[2][1] * cn0[0] + tfrom[2][2] * cn0[1] + tfrom[2][3] * cn0[2];
        float srcZ = tfrom[3][1] * cn0[0] + tfrom[3][2] * cn0[1] + tfrom[3][3] * cn0[2];

        float dstX = tfrom[1][1] * cn1[0] + tfrom[1][2] * cn1[1] + tfrom[1][3] * cn1[2];
        float dstY = tfrom[2][1] * cn1[0] + tfrom[2][2] * cn1[1] + tfrom[2][3] * cn1[2];
        float dstZ = tfrom[3][1] * cn1[0] + tfrom[3][2] * cn1[1] + tfrom[3][3] * cn1[2];

        // A zero source channel gives an infinite or NaN ratio, since float division does not
        // throw.
        tmat[1][1] = dstX / srcX;
        tmat[2][2] = dstY / srcY;
        tmat[3][3] = dstZ / srcZ;

        float[][] mat = NumericUtil.multiply(NumericUtil.multiply(ic1, tmat), tfrom);

        x0 = components[0];
        y0 = components[1];
        z0 = components[2];

        components[0] = mat[1][1] * x0 + mat[1][2] * y0 + mat[1][3] * z0;
        components[1] = mat[2][1] * x0 + mat[2][2] * y0 + mat[2][3] * z0;
        components[2] = mat[3][1] * x0 + mat[3][2] * y0 + mat[3][3] * z0;

        // PCS
        if (profile.getHeader().pcs == ColorSpace.LAB_DATA) {
            // The result goes back to Lab with the same white and the same encoded or plain choice
            // used on the way in.
            if (isMatrixBased()) {
                LabConverter.encodedXyzToLabWithWhite(components, false, getWhitePoint());
            } else {
                LabConverter.xyzToLabWithWhite(components, false, getWhitePoint());
            }
        }
    }

    /**
     * Forward stages read from the device colorSpace and write the PCS; reverse stages swap the
     * two, as getTargetSpace mirrors.
     */
    public final long getSourceSpace() {
        return forward ? profile.getHeader().colorSpace : profile.getHeader().pcs;
    }

    public final long getTargetSpace() {
        return forward ? profile.getHeader().pcs : profile.getHeader().colorSpace;
    }

    public final ToneCurve getCurve(int tagSignature) {
        // Throws MissingTagException both when the tag is absent and when it is not a ToneCurve.
        Tag tag = profile.getTag(tagSignature);
        if (tag == null || !TypeUtil.isInstanceOf(tag, ToneCurve.class)) {
            throw new MissingTagException();
        }

        return (ToneCurve) tag;
    }

    // Get inverted and sampled tone curve
    public final ToneCurve sampleCurve(int tagSignature) {
        // The source curve is reset before its inverse is sampled.
        ToneCurve source = getCurve(tagSignature);
        source.reset();

        CurveTag result = new CurveTag();
        result.setPoints(new float[2048]);

        // Samples are evenly spaced on 0..1: i = 0 gives inverse(0), i = 2047 gives inverse(1),
        // and i = 1023 gives inverse(0.49976).
        for (int i = 0; i < 2048; i++) {
            result.getPoints()[i] = source.inverse(i / 2047.0F);
        }

        return result;
    }

    /**
     * Stores what create passes in; whitePoint is always the fixed default, and the black-point
     * converter exists only when useScale is true.
     */
    private void init(IccProfile profile, boolean forward, int intent, boolean useScale) {
        this.profile = profile;
        this.forward = forward;
        this.intent = intent;
        adaptEnabled = useScale;

        whitePoint = defaultWhitePoint(profile);

        if (useScale) {
            // The converter receives this stage only after its profile, direction and intent are
            // set.
            converter = new BlackPointConverter(this.profile, this);
        }
    }

    // Transform white point of profile for preadaptation
    private float[] transformWhite(float[][] ic0) {
        // Transformed white
        float[] cn0 = new float[] { profile.getHeader().illuminant.xComponent,
            profile.getHeader().illuminant.yComponent, profile.getHeader().illuminant.zComponent };

        // Look for media white point
        Tag tag = profile.getTag(TagSignature.MediaWhitePointTag);
        // Either branch yields the source white cn0 that adaptColor adapts from; a media white tag
        // of a type other than XyzTag counts as missing.
        if (tag == null || !TypeUtil.isInstanceOf(tag, XyzTag.class)) {
            // No media white point: transform the illuminant
            float x0 = cn0[0];
            float y0 = cn0[1];
            float z0 = cn0[2];
            cn0[0] = ic0[1][1] * x0 + ic0[1][2] * y0 + ic0[1][3] * z0;
            cn0[1] = ic0[2][1] * x0 + ic0[2][2] * y0 + ic0[2][3] * z0;
            cn0[2] = ic0[3][1] * x0 + ic0[3][2] * y0 + ic0[3][3] * z0;
        } else {
            // Use the media white point
            XyzTag xyzTag = (XyzTag) tag;
            cn0[0] = xyzTag.getXyz().xComponent;
            cn0[1] = xyzTag.getXyz().yComponent;
            cn0[2] = xyzTag.getXyz().zComponent;
        }

        return cn0;
    }

    /**
     * Works in XYZ: a Lab PCS is decoded with the flag true, scaled and offset per channel,
     * clamped by NumericUtil.clamp, and then re-encoded with the same flag.
     */
    private void applyScaleOffset(float[] components) {
        // PCS
        if (profile.getHeader().pcs == ColorSpace.LAB_DATA) {
            if (isMatrixBased()) {
                LabConverter.encodedLabToXyzWithWhite(components, true, getWhitePoint());
            } else {
                LabConverter.labToXyzWithWhite(components, true, getWhitePoint());
            }
        }

        components[0] = NumericUtil.clamp(components[0] * scale[0] + offset[0]);
        components[1] = NumericUtil.clamp(components[1] * scale[1] + offset[1]);
        components[2] = NumericUtil.clamp(components[2] * scale[2] + offset[2]);

        // PCS
        if (profile.getHeader().pcs == ColorSpace.LAB_DATA) {
            if (isMatrixBased()) {
                LabConverter.encodedXyzToLabWithWhite(components, true, getWhitePoint());
            } else {
                LabConverter.xyzToLabWithWhite(components, true, getWhitePoint());
            }
        }
    }

    // White point used for Lab conversions; the same for every profile
    private float[] defaultWhitePoint(IccProfile profile) {
        // Returns a new array on each call, so each stage owns its own white.
        return new float[] { WHITE_X, WHITE_Y, WHITE_Z };
    }

    /**
     * Reverse stages apply the scale/offset to incoming PCS values; postProcess does so for the
     * outgoing PCS values of forward stages, so it never runs twice for one stage.
     */
    protected final void preProcess(float[] components) {
        if (prepared && !forward) {
            applyScaleOffset(components);
        }
    }

    protected final void postProcess(float[] components) {
        if (prepared && forward) {
            applyScaleOffset(components);
        }
    }

    public final IccProfile getProfile() {
        return profile;
    }

    public final boolean isForward() {
        return forward;
    }

    public final int getIntent() {
        return intent;
    }

    /**
     * Returns the stored array itself, which the Lab conversions read.
     */
    public final float[] getWhitePoint() {
        return whitePoint;
    }

    /**
     * The base class reports false, which selects the plain Lab conversions in adaptColor and
     * applyScaleOffset instead of the encoded ones.
     */
    public boolean isMatrixBased() {
        return false;
    }

    /**
     * Returns the live buffer field, so callers share one array.
     */
    public float[] getBuffer() {
        return buffer;
    }

    /**
     * Fixed matrix, stored in indices 1..3, that adaptColor uses to carry whites and colors into
     * the space where per-channel scaling happens; a new array is built on each call.
     */
    private float[][] getAdaptationMatrix() {
        float[][] tmat = new float[4][4];

        tmat[1][1] = 0.8951F;
        tmat[1][2] = 0.2664F;
        tmat[1][3] = -0.1614F;

        tmat[2][1] = -0.7502F;
        tmat[2][2] = 1.7135F;
        tmat[2][3] = 0.0367F;

        tmat[3][1] = 0.0389F;
        tmat[3][2] = -0.0685F;
        tmat[3][3] = 1.0296F;

        return tmat;
    }
}
