/*
 * Builds a chain of ICC profile stages and runs single pixels through it. Each added profile runs
 * in the opposite direction to the one before it, starting from the forward flag. Its input space
 * must be compatible with the space the previous stage ended in, and the first stage fixes the
 * input space and the input buffer length. transform copies a pixel into a shared working buffer,
 * lets LabConverter adjust the Lab/XYZ encoding before each stage, applies the stage in place,
 * then converts the result to the output space. Direction and intent must be set before the first
 * profile is added.
 */
package com.aspose.nodejs.barcode.internal.math2;

import com.aspose.nodejs.barcode.internal.colorpipeline.ColorPipelineStage;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.icc.IccProfile;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.icc2.ProfileMismatchException;
import com.aspose.nodejs.barcode.internal.icc2.ArrayLengthException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

// Chains ICC profiles and converts pixels through them.
public class ColorPipeline
{
	/**
	 * Prepared stages, in the order pixels pass through them; the first one decides which
	 * direction the Lab handling starts in.
	 */
	private final ObjectList<ColorPipelineStage> profiles = new ObjectList<ColorPipelineStage>();

    /**
     * Space that pixels enter in. If it is still unset when the first profile arrives, it takes
     * that profile's source space; otherwise the first profile is checked against it.
     */
    private long initialSpace;
    /**
     * Space that transform finally converts into: the requested space when one was given,
     * otherwise the destination of the last added stage.
     */
    private long outputSpace;
    /**
     * Destination space of the last stage added; the next profile's source space must be
     * compatible with it.
     */
    private long currentSpace;

    private long requestedSpace;

    /**
     * Intent resolved for the last added stage, or unset before any stage exists; a reverse stage
     * added without an intent of its own reuses it.
     */
    private int intent;
    /**
     * Direction for the next profile added; addProfile flips it after each stage, so stages
     * alternate.
     */
    private boolean forward;

    /**
     * Working buffer that transform converts in place. It only grows, so it stays at least as long
     * as the input and every stage destination seen so far.
     */
    private float[] pixelBuffer;
    /**
     * Sized to the first stage's source channels; both transforms require srcPixel to have exactly
     * this length once stages exist.
     */
    private float[] inputBuffer;
    /**
     * Resized to each added stage's destination channels, so it ends up matching the last stage;
     * dstPixel must have this length.
     */
    private float[] outputBuffer;
    private float[] scratch = new float[3];

    private boolean blackPointCompensation;
    private boolean useGamutCheck;

    /**
     * Carries Lab/XYZ encoding state from one stage to the next within a single transform call; it
     * is reset at the start of each call.
     */
    private LabConverter labConverter = new LabConverter();

    // 1061109567 (0x3F3F3F3F) marks an unset intent or color space
    public ColorPipeline()
    {
        // Uses forward direction, an unset intent, no black point compensation and no gamut check,
        // and leaves both spaces unset, so the first profile picks the input space and the last
        // profile the output space.
        this(true, 1061109567, false,
                        false, 1061109567L, 1061109567L);
    }

    public ColorPipeline(boolean forward)
    {
        this(forward, 1061109567, false,
                        false, 1061109567L, 1061109567L);
    }

    /**
     * A given requestedSpace pins the output, so profiles added later no longer move outputSpace.
     */
    public ColorPipeline(boolean forward, long initialSpace, long requestedSpace)
    {
        this(forward, 1061109567, false,
                        false, initialSpace, requestedSpace);
    }

    public ColorPipeline(boolean forward, int intent)
    {
        this(forward, intent, false, false,
                        1061109567L, 1061109567L);
    }

    public ColorPipeline(boolean forward, boolean blackPointCompensation, boolean useGamutCheck)
    {
        this(forward, 1061109567, blackPointCompensation,
                        useGamutCheck, 1061109567L, 1061109567L);
    }

    public ColorPipeline(boolean forward, boolean blackPointCompensation, boolean useGamutCheck,
            long initialSpace, long requestedSpace)
    {
        this(forward, 1061109567, blackPointCompensation,
                        useGamutCheck, initialSpace, requestedSpace);
    }

    /**
     * All public constructors end here; outputSpace starts at requestedSpace and currentSpace at
     * initialSpace, so both stay unset until a profile arrives unless they were given.
     */
    private ColorPipeline(
            boolean forward, int intent, boolean blackPointCompensation, boolean useGamutCheck, long initialSpace, long requestedSpace)
    {
        this.forward = forward;
        pixelBuffer = new float[3];
        inputBuffer = new float[3];
        outputBuffer = new float[3];

        this.intent = intent;

        this.blackPointCompensation = blackPointCompensation;
        this.useGamutCheck = useGamutCheck;

        this.initialSpace = initialSpace;
        this.requestedSpace = requestedSpace;
        this.outputSpace = requestedSpace;
        this.currentSpace = initialSpace;
    }

    /**
     * The first profile becomes a forward source stage and the second runs in reverse into the
     * target; incompatible spaces make addProfile throw ProfileMismatchException.
     */
    public ColorPipeline(ColorProfile srcProfile, ColorProfile targetProfile)
    {
        this(true, 1061109567, false,
                        false, 1061109567L, 1061109567L);
        loadFromStream(srcProfile);
        loadFromStream(targetProfile);
    }

    public ColorPipeline(String path1, String path2)
    {
        this(true, 1061109567, false,
                        false, 1061109567L, 1061109567L);
        loadFromPath(path1);
        loadFromPath(path2);
    }

    public final void loadFromPath(String path)
    {
        // The stream is disposed in the finally block even when loading or adding the profile
        // throws.
        FileStream stream = FileOperations.openReadWriteShared(path);
        try
        {
            IccProfile profile = new IccProfile();
            profile.load(stream);
            addProfile(profile);
        }
        finally
        {
            if (stream != null)
            {
            	stream.dispose();
            }
        }
    }

    public final void loadFromStream(ColorProfile stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        IccProfile profile = new IccProfile();
        profile.load(stream);
        addProfile(profile);
    }

    /**
     * Narrows the doubles to float, runs the float overload and widens the result; with no stages
     * it copies srcPixel straight across without length checks.
     */
    public void transform(double[] srcPixel, double[] dstPixel)
    {
		if (srcPixel == null)
        {
            throw new ArgumentNullException("srcPixel");
        }
		if (dstPixel == null)
        {
            throw new ArgumentNullException("dstPixel");
        }

        // Pass-through when nothing is loaded; dstPixel must be at least as long as srcPixel here.
        if (profiles.size() == 0)
        {
            for (int i = 0; i < srcPixel.length; i++)
            {
                dstPixel[i] = srcPixel[i];
            }
            return;
        }

		if (srcPixel.length != inputBuffer.length)
        {
            throw new ArrayLengthException();
        }
		if (dstPixel.length != outputBuffer.length)
        {
            throw new ArrayLengthException();
        }

        for (int i = 0; i < srcPixel.length; i++)
        {
			inputBuffer[i] = (float) srcPixel[i];
        }

        transform(inputBuffer, outputBuffer);

        for (int i = 0; i < dstPixel.length; i++)
        {
			dstPixel[i] = outputBuffer[i];
        }
    }

    static ColorPipeline create(
            boolean forward, int intent, boolean blackPointCompensation, boolean useGamutCheck, long initialSpace, long requestedSpace)
    {
        return new ColorPipeline(forward, intent, blackPointCompensation, useGamutCheck, initialSpace, requestedSpace);
    }

    final void addProfile(IccProfile profile)
    {
        addProfile(profile, 1061109567, blackPointCompensation, useGamutCheck);
    }

    public final void addProfile(IccProfile profile, int intent, boolean blackPointCompensation, boolean useGamutCheck)
    {
        if (profile == null)
        {
            throw new ArgumentNullException("profile");
        }

        // only input ('scnr'), display ('mntr') and output ('prtr') profiles are accepted
        long profileClass = profile.getHeader().deviceClass;
        if (profileClass != 1935896178L
                && profileClass != 1835955314L
                && profileClass != 1886549106L)
        {
            throw new NotSupportedException(StringUtil.format("Type of profile {0} is not supported", new Object[]{NumericUtil.signatureToString(profileClass)}));
        }

        long sourceSpace;
        long destSpace;

        // Forward stages go from the profile's device space to its PCS, and reverse stages from
        // the PCS back to the device space.
        if (forward)
        {
            sourceSpace = profile.getHeader().colorSpace;
            destSpace = profile.getHeader().pcs;
        }
        else
        {
            sourceSpace = profile.getHeader().pcs;
            destSpace = profile.getHeader().colorSpace;
            // abstract ('abst') profiles always run forward
            if (profile.getHeader().deviceClass == 1633842036L)
            {
                // Because the toggle below flips this back to false, the next profile still runs
                // in reverse. The spaces taken above stay PCS to device.
                forward = true;
                intent = 0;
            }
        }

        // With an unset intent, a forward stage takes the profile header's rendering intent and a
        // reverse stage reuses the previous stage's intent; if that is still unset, 0 is used.
        // Example: a reverse first stage built with the default constructor finds this.intent
        // unset and gets 0.
        if (intent == 1061109567)
        {
            intent = forward ? profile.getHeader().renderingIntent : this.intent;

            if (intent == 1061109567)
            {
                intent = 0;
            }
        }

        // The first stage is checked against a caller-given initialSpace; later stages are checked
        // against the space where the previous stage ended.
        if (profiles.size() == 0)
        {
            if (initialSpace == 1061109567L)
            {
                currentSpace = sourceSpace;
                initialSpace = sourceSpace;
            }
            else
            {
                if (!NumericUtil.isCompatible(initialSpace, sourceSpace))
                {
                    throw new ProfileMismatchException();
                }
            }
        }
        else
        {
            if (!NumericUtil.isCompatible(currentSpace, sourceSpace))
            {
                throw new ProfileMismatchException();
            }
        }

        // Only the first stage sizes the input buffer, while the output buffer follows each
        // stage's destination.
        if (profiles.size() == 0
                && inputBuffer.length != (NumericUtil.getChannelCount(sourceSpace) & 255))
        {
			inputBuffer = new float[NumericUtil.getChannelCount(sourceSpace)];
        }
        if (outputBuffer.length != (NumericUtil.getChannelCount(destSpace) & 255))
        {
            outputBuffer = new float[NumericUtil.getChannelCount(destSpace)];
        }
        if (pixelBuffer.length < MathHelper.max(inputBuffer.length, outputBuffer.length))
        {
            pixelBuffer = new float[MathHelper.max(inputBuffer.length, outputBuffer.length)];
        }

        // Any exception from create or prepare is thrown before the stage is stored, so the stage
        // list stays unchanged.
        ColorPipelineStage stage = ColorPipelineStage.create(
                profile, forward, intent, blackPointCompensation, useGamutCheck);
        stage.prepare();

        profiles.add3(stage);
        forward = !forward;
        this.intent = intent;
        currentSpace = destSpace;

        // Without a requested space, the output follows the last stage's destination.
        if (requestedSpace == 1061109567L)
        {
            outputSpace = currentSpace;
        }
    }

    /**
     * Empty pipeline copies through. Otherwise the pixel goes into pixelBuffer, each stage is
     * preceded by a Lab/XYZ encoding adjustment and applied in place, and the result is converted
     * to outputSpace before dstPixel.length values are copied out.
     */
    public void transform(float[] srcPixel, float[] dstPixel)
    {
		if (srcPixel == null)
        {
            throw new ArgumentNullException("srcPixel");
        }
		if (dstPixel == null)
        {
            throw new ArgumentNullException("dstPixel");
        }

        if (profiles.size() == 0)
        {
            for (int i = 0; i < srcPixel.length; i++)
            {
                dstPixel[i] = srcPixel[i];
            }
            return;
        }

		if (srcPixel.length != inputBuffer.length)
        {
            throw new ArrayLengthException();
        }
		if (dstPixel.length != outputBuffer.length)
        {
            throw new ArrayLengthException();
        }

        for (int i = 0; i < srcPixel.length; i++)
        {
            pixelBuffer[i] = srcPixel[i];
        }

        // Resets the converter for this call; Lab handling starts active only when the input space
        // is Lab and the first stage runs forward.
        labConverter.setSpace(initialSpace, profiles.get2(0).isForward());

		java.util.Iterator<ColorPipelineStage> iterator = profiles.getIterator();
        try {
            while (iterator.hasNext())
                {
                    ColorPipelineStage stage = iterator.next();
        
                    labConverter.transform(pixelBuffer, stage);
                    stage.apply(pixelBuffer);
                }
        }finally {
            // Iterators that are Disposable2 are released even if a stage throws.
            if (TypeUtil.isInstance(iterator, Disposable2.class)) {
                ((Disposable2)iterator).dispose();
            }
        }

        // Converts from the last stage's destination to outputSpace; only Lab and XYZ pairs are
        // changed.
        labConverter.transform(pixelBuffer, outputSpace);

        for (int i = 0; i < dstPixel.length; i++)
        {
            dstPixel[i] = pixelBuffer[i];
        }
    }

    /**
     * Only the stage list is emptied; initialSpace, currentSpace, forward, intent and the buffers
     * keep their values, so the next first profile is checked against the earlier initialSpace.
     */
    final void clear()
    {
        profiles.clear();
    }

    /**
     * The number of channels that transform writes: those of the output colour space.
     */
    public final int getOutputChannelCount()
    {
        return NumericUtil.getChannelCount(outputSpace);
    }

    /**
     * After profiles are added, this reflects the direction the next profile would run in, not the
     * constructor argument.
     */
    final boolean isForward()
    {
        return forward;
    }

    final void setForward(boolean value)
    {
        if (profiles.size() != 0)
        {
            throw new InvalidOperationException("Set this value before adding profiles.");
        }
        forward = value;
    }

    final int getIntent()
    {
        return intent;
    }

    final void setIntent(int value)
    {
        if (profiles.size() != 0)
        {
            throw new InvalidOperationException("Set this value before adding profiles.");
        }
        intent = value;
    }
}
