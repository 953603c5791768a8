package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.collections.ListStorage;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * ICC color profile chain.
 * Initialize object supplying the list of profiles you need to traverse.
 * Setup rendering intent by property value before adding profiles
 * (see {@link #getRenderingIntent() } for details).
 * Then call {@link #transformPixels(float[], float[]) } or
 * {@link #transformDoublePixels(double[], double[]) } to transform pixel values.
 */
public class ColorTransform {
    /**
     * Direction for the next added stage. addProfile flips it after each stage, so starting from
     * true the stages run forward, reverse, forward, and so on.
     */
    private boolean forward;

    public boolean getForward() {
        return forward;
    }

    /**
     * Allowed only while no stage exists, because each addProfile call uses this value and then
     * flips it.
     */
    public void setForward(boolean value) {
        if (profiles.size() != 0)
            throw new ProfileStateException("Set this value before adding profiles.");
        forward = value;
    }

    private int renderingIntent;

    /**
     * Direction and rendering intent as they were when the first stage was added.
     */
    private boolean initialForward;
    private int initialRenderingIntent;

    /**
     * Rendering intent passed to each added profile stage.
     * Should be set before profiles are added.
     * The value 1061109567 means "undefined": the intent is then taken from the
     * header of the first profile added in forward direction, or 0 otherwise.
     */
    public int getRenderingIntent() {
        return renderingIntent;
    }

    /**
     * Locked once stages exist, because the first addProfile may replace the undefined value and
     * every stage is built with the same intent.
     */
    public void setRenderingIntent(int value) {
        if (profiles.size() != 0)
            throw new ProfileStateException("Set this value before adding profiles.");
        renderingIntent = value;
    }

    /**
     * Pipeline stages in the order pixels pass through them.
     */
    private ListStorage profiles;

    /**
     * Number of output channels of the transform.
     * Destination arrays passed to {@link #transformPixels(float[], float[]) } must have this length.
     */
    public int getOutputChannelCount() {
        // Before any stage is added this is 3, the initial buffer size.
        return outputBuffer.length;
    }

    /**
     * workBuffer carries values through every stage. inputBuffer is sized by the first stage and
     * outputBuffer by the latest one, and transformDoublePixels also uses both as scratch.
     */
    private float[] workBuffer;
    private float[] inputBuffer;
    private float[] outputBuffer;

    /**
     * Initializes color transform with forward direction and 1061109567 rendering intent.
     */
    public ColorTransform() {
        this(true, 1061109567);
    }

    /**
     * Initializes color transform with particular direction and 1061109567 rendering intent.
     * @param forward Indicates whether regular or reversed transform is performed
     */
    public ColorTransform(boolean forward) {
        this(forward, 1061109567);
    }

    /**
     * Initializes color transform with particular direction and rendering intent.
     * @param forward Indicates whether regular or reversed transform is performed
     * @param renderingIntent Value for {@link #renderingIntent} property
     */
    public ColorTransform(boolean forward, int renderingIntent) {
        this.forward = forward;
        this.renderingIntent = renderingIntent;
        profiles = new ListStorage();
        // Three channels until the first added profile sets other widths.
        workBuffer = new float[3];
        inputBuffer = new float[3];
        outputBuffer = new float[3];
    }

    /**
     * Creates two-stage color transform out of 2 profile streams.
     * Initialized object uses forward direction and undefined rendering intent.
     * @param sourceProfile Source color profile
     * @param destinationProfile Destination color profile
     */
    public ColorTransform(ColorProfile sourceProfile, ColorProfile destinationProfile) {
        this(true, 1061109567);
        addProfileFromStream(sourceProfile);
        addProfileFromStream(destinationProfile);
    }

    /**
     * Creates two-stage color transform out of 2 profile files.
     * Initialized object uses forward direction and undefined rendering intent.
     * @param sourcePath Path to source color profile
     * @param destinationPath Path to destination color profile
     */
    public ColorTransform(String sourcePath, String destinationPath) {
        this(true, 1061109567);
        addProfileFromPath(sourcePath);
        addProfileFromPath(destinationPath);
    }

    /**
     * Adds color profile to transform stages from file on disk.
     * @param path Path to the color profile file in file system
     */
    public void addProfileFromPath(String path) {
        FileStream stream = FileOperations.openReadWriteShared(path);
        try {
            IccProfile profile = new IccProfile();
            profile.load(stream);
            addProfile(profile);
            // close() drops the profile's reader, so tags not loaded by this point can no longer
            // be read from it.
            profile.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Adds color profile to transform stages.
     * @param stream Stream containing ICC profile data
     */
    public void addProfileFromStream(ColorProfile stream) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        IccProfile profile = new IccProfile();
        profile.load(stream);
        addProfile(profile);
        profile.close();
    }

    /**
     * Adds color profile to transform stages.
     * @param profile ICC profile object
     */
    public void addProfile(IccProfile profile)
    {
        int colorSpace, pcs;
        if (profile == null)
            throw new ArgumentNullException("profile");
        // Only three device classes are accepted; any other throws before any state of this object
        // changes.
        switch (profile.getHeader().deviceClass) {
            case 1935896178:
            case 1835955314:
            case 1886549106:
                break;
            default:
                throw new NotSupportedException(StringUtil.format("Type of profile {0} is not supported", new Object[]{ IccUtils.describeProfileClass(profile.getHeader().deviceClass)}));
        }
        if (profiles.size() == 0) {
            initialForward = forward;
            initialRenderingIntent = renderingIntent;
        }
        // In reverse direction the stage reads the connection space and writes the device space.
        if (forward) {
            colorSpace = profile.getHeader().colorSpace;
            pcs = profile.getHeader().pcs;
        } else {
            colorSpace = profile.getHeader().pcs;
            pcs = profile.getHeader().colorSpace;
        }
        // Resolved only once: afterwards the intent is no longer undefined, so later stages reuse
        // it. In reverse direction the header is ignored and 0 is used.
        if (renderingIntent == 1061109567) {
            if (forward) renderingIntent = profile.getHeader().renderingIntent;
            if (renderingIntent == 1061109567) renderingIntent = 0;
        }
        // The previous stage's output must match this stage's input. On a mismatch the list is
        // unchanged, but renderingIntent may already have been resolved above.
        if (profiles.size() > 0 && !IccUtils.isSameColorSpace(((PipelineStage)profiles.getItem(profiles.size() - 1)).getOutputColorSpace(), colorSpace))
            throw new ProfileMismatchException();
        // Only the first stage fixes the input width.
        if (profiles.size() == 0 && inputBuffer.length != TypeUtil.castToInt32(Byte.valueOf(IccUtils.channelCount(colorSpace)), 6)) inputBuffer = new float[IccUtils.channelCount(colorSpace)];
        // Follows the latest stage, so it ends up as the output width of the whole chain.
        if (outputBuffer.length != TypeUtil.castToInt32(Byte.valueOf(IccUtils.channelCount(pcs)), 6)) outputBuffer = new float[IccUtils.channelCount(pcs)];
        // Only grows, so it fits the input and every stage output added so far.
        if (workBuffer.length < MathHelper.max(inputBuffer.length, outputBuffer.length)) workBuffer = new float[MathHelper.max(inputBuffer.length, outputBuffer.length)];

        PipelineStage entry = PipelineStage.create(profile, forward, renderingIntent);
        entry.prepare();
        profiles.addItem(entry);
        // The next stage runs the opposite way.
        forward = !forward;
    }

    /**
     * Performs pixel value transform according to transform setup.
     * @param srcPixel Source pixel values
     * @param dstPixel Destination pixel values
     */
    public void transformPixels(float[] srcPixel, float[] dstPixel)
    {
        if (srcPixel == null)
            throw new ArgumentNullException("srcPixel");
        if (dstPixel == null)
            throw new ArgumentNullException("dstPixel");

        // With no stages the values are copied unchanged with no length checks, so dstPixel must
        // be at least as long as srcPixel.
        if (profiles.size() == 0) {
            for (int i = 0; i < srcPixel.length; i++) {
                dstPixel[i] = srcPixel[i];
            }
            return;
        }

        if (srcPixel.length != inputBuffer.length)
            throw new ArrayLengthException();

        if (dstPixel.length != outputBuffer.length)
            throw new ArrayLengthException();

        // Only the input width is written; any further slots keep values from earlier calls.
        for (int i = 0; i < srcPixel.length; i++) {
            workBuffer[i] = srcPixel[i];
        }

        // A null lastStage tells convertBetween that this is the first stage.
        PipelineStage lastStage = null;
        for (PipelineStage profileStage : (Iterable<PipelineStage>) profiles) {
            ColorSpaceConverter.convertBetween(workBuffer, lastStage, profileStage);
            profileStage.transform(workBuffer);
            lastStage = profileStage;
        }
        // Needs at least one stage, which the early return above guarantees.
        ColorSpaceConverter.finishConversion(workBuffer, lastStage);

        for (int i = 0; i < dstPixel.length; i++) {
            dstPixel[i] = workBuffer[i];
        }
    }

    /**
     * Performs pixel value transform according to transform setup.
     * @param srcPixel Source pixel values
     * @param dstPixel Destination pixel values
     */
    public void transformDoublePixels(double[] srcPixel, double[] dstPixel)
    {
        if (srcPixel == null)
            throw new ArgumentNullException("srcPixel");
        if (dstPixel == null)
            throw new ArgumentNullException("dstPixel");

        if (profiles.size() == 0) {
            for (int i = 0; i < srcPixel.length; i++) {
                dstPixel[i] = srcPixel[i];
            }
            return;
        }

        if (srcPixel.length != inputBuffer.length)
            throw new ArrayLengthException();

        if (dstPixel.length != outputBuffer.length)
            throw new ArrayLengthException();

        // Values are narrowed to float. inputBuffer and outputBuffer are shared scratch, so
        // concurrent calls on one instance interfere.
        for (int i = 0; i < srcPixel.length; i++) {
            inputBuffer[i] = (float)srcPixel[i];
        }
        // inputBuffer has exactly the expected length, so the checks in transformPixels pass.
        transformPixels(inputBuffer, outputBuffer);
        for (int i = 0; i < dstPixel.length; i++) {
            dstPixel[i] = outputBuffer[i];
        }
    }

    /**
     * Resets transform to initial state.
     */
    public void clear() {
        // The stage list is emptied and direction and intent return to their values before the
        // first stage was added. Buffer sizes keep their current values, and the setters work again.
        if (profiles.size() > 0) {
            forward = initialForward;
            renderingIntent = initialRenderingIntent;
        }
        profiles.clear();
    }
}
