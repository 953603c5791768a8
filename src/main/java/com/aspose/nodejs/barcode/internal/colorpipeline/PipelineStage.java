/*
 * Applies one LUT-type profile tag to a colour in place, as a ColorPipelineStage. The constructor
 * casts the tag and creates an AdaptationStage only when a chromatic adaptation tag is passed.
 * prepare must run before apply: it calls the superclass prepare, throws if the cast gave null,
 * stores the reset curve arrays and builds CLUT offsets. apply wraps the tag stages in preProcess
 * and postProcess, and picks a stage order from the tag's direction, its type and which parts are
 * present.
 */
package com.aspose.nodejs.barcode.internal.colorpipeline;

import com.aspose.nodejs.barcode.internal.icctag.Lut16Tag;
import com.aspose.nodejs.barcode.internal.icctag.Lut8Tag;
import com.aspose.nodejs.barcode.internal.icctag.LutTag;
import com.aspose.nodejs.barcode.internal.icctag.Tag;
import com.aspose.nodejs.barcode.internal.icctag.ToneCurve;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.transform2.Clut;
import com.aspose.nodejs.barcode.internal.transform2.MatrixTransform;

class PipelineStage extends ColorPipelineStage
{
	/**
	 * If this is null, prepare throws ColorProfileException.
	 */
	private LutTag profile;

	private AdaptationStage chromaticAdapter = null;

	/**
	 * The curve arrays stay null until prepare takes them from the tag, and apply treats a null
	 * array as a skipped step.
	 */
	private ToneCurve[] aCurves;

	private ToneCurve[] bCurves;

	private ToneCurve[] midCurves;

	private Clut clut;

	public PipelineStage(Tag profileTag, Tag chromaticAdaptationTag)
	{
		this.profile = TypeUtil.<LutTag>cast(profileTag, LutTag.class);
		this.aCurves = null;
		this.bCurves = null;
		this.midCurves = null;
		this.clut = null;
		if (chromaticAdaptationTag != null)
		{
			this.chromaticAdapter = new AdaptationStage();
		}
	}

	@Override
	public void prepare()
	{
		super.prepare();
		if (profile == null)
		{
			throw new ColorProfileException();
		}
		aCurves = prepareCurves(profile.getACurves());
		bCurves = prepareCurves(profile.getBCurves());
		midCurves = prepareCurves(profile.getMidCurves());
		if (profile.getClut() != null)
		{
			profile.getClut().buildOffsets();
		}
	}

	/**
	 * Transforms one colour in place in the source array. preProcess and postProcess always
	 * wrap whatever branch runs.
	 */
	@Override
	public void apply(float[] source)
	{
		preProcess(source);
		// Adaptation runs after preProcess and before every tag stage.
		if (chromaticAdapter != null)
		{
			chromaticAdapter.adapt(source);
		}
		// The forward order is B curves, optional matrix, mid curves, CLUT, A curves; the inverse
		// branch runs the same parts in reverse.
		if (profile.isForward())
		{
			// For 8- and 16-bit LUT tags the matrix runs first and every step is attempted; the
			// helpers skip a null matrix, CLUT or curve array.
			if (TypeUtil.isInstance(profile, Lut16Tag.class) || TypeUtil.isInstance(profile, Lut8Tag.class))
			{
				applyMatrix(source, profile.getMatrix());
				applyCurves(source, bCurves, (profile.getInputChannels() & 0xFF));
				applyClut(source, profile.getClut());
				applyCurves(source, aCurves, (profile.getOutputChannels() & 0xFF));
			}
			else if ((profile.getOutputChannels() & 0xFF) > 3)
			{
				// With more than three output channels, only the two CLUT configurations apply. If
				// neither matches, the colour gets only pre- and post-processing.
				if (bCurves != null && profile.getMatrix() != null && midCurves != null && profile.getClut() != null && aCurves != null)
				{
					applyCurves(source, bCurves, (profile.getInputChannels() & 0xFF));
					// The matrix runs only for three-channel output or three mid-curves. Otherwise
					// it is skipped and the mid-curves follow the B curves directly.
					if ((profile.getOutputChannels() & 0xFF) == 3 || midCurves.length == 3)
					{
						applyMatrix(source, profile.getMatrix());
					}
					applyCurves(source, midCurves, (profile.getInputChannels() & 0xFF));
					applyClut(source, profile.getClut());
					applyCurves(source, aCurves, (profile.getOutputChannels() & 0xFF));
				}
				else if (bCurves != null && profile.getClut() != null && aCurves != null)
				{
					applyCurves(source, bCurves, (profile.getInputChannels() & 0xFF));
					applyClut(source, profile.getClut());
					applyCurves(source, aCurves, (profile.getOutputChannels() & 0xFF));
				}
			}
			else
			{
				// Three or fewer outputs add two CLUT-free fallbacks, tried after the fuller
				// configurations so that the first match wins.
				if (bCurves != null && profile.getMatrix() != null && midCurves != null && profile.getClut() != null && aCurves != null)
				{
					applyCurves(source, bCurves, (profile.getInputChannels() & 0xFF));
					if ((profile.getOutputChannels() & 0xFF) == 3 || midCurves.length == 3)
					{
						applyMatrix(source, profile.getMatrix());
					}
					applyCurves(source, midCurves, (profile.getInputChannels() & 0xFF));
					applyClut(source, profile.getClut());
					applyCurves(source, aCurves, (profile.getOutputChannels() & 0xFF));
				}
				else if (bCurves != null && profile.getClut() != null && aCurves != null)
				{
					applyCurves(source, bCurves, (profile.getInputChannels() & 0xFF));
					applyClut(source, profile.getClut());
					applyCurves(source, aCurves, (profile.getOutputChannels() & 0xFF));
				}
				else if (bCurves != null && profile.getMatrix() != null && midCurves != null)
				{
					applyCurves(source, bCurves, (profile.getInputChannels() & 0xFF));
					if ((profile.getOutputChannels() & 0xFF) == 3 || midCurves.length == 3)
					{
						applyMatrix(source, profile.getMatrix());
					}
					// Without a CLUT, the mid curves cover the output channels instead of the
					// input channels.
					applyCurves(source, midCurves, (profile.getOutputChannels() & 0xFF));
				}
				else if (bCurves != null)
				{
					applyCurves(source, bCurves, (profile.getOutputChannels() & 0xFF));
				}
			}
		}
		else
		{
			// Inverse LUT path: matrix, then A curves on the input channels, then CLUT, then B
			// curves on the output channels.
			if (TypeUtil.isInstance(profile, Lut16Tag.class) || TypeUtil.isInstance(profile, Lut8Tag.class))
			{
				applyMatrix(source, profile.getMatrix());

				applyCurves(source, aCurves, (profile.getInputChannels() & 0xFF));

				applyClut(source, profile.getClut());
				applyCurves(source, bCurves, (profile.getOutputChannels() & 0xFF));
			}
			else if ((profile.getInputChannels() & 0xFF) > 3)
			{
				// With more than three input channels, the order is A curves, CLUT, mid curves,
				// optional matrix and B curves, or else the shorter CLUT path. If neither matches,
				// nothing runs beyond pre- and post-processing.
				if (bCurves != null && profile.getMatrix() != null && midCurves != null && profile.getClut() != null && aCurves != null)
				{
					applyCurves(source, aCurves, (profile.getInputChannels() & 0xFF));
					applyClut(source, profile.getClut());
					applyCurves(source, midCurves, (profile.getInputChannels() & 0xFF));
					if ((profile.getOutputChannels() & 0xFF) == 3 || midCurves.length == 3)
					{
						applyMatrix(source, profile.getMatrix());
					}
					applyCurves(source, bCurves, (profile.getOutputChannels() & 0xFF));
				}
				else if (bCurves != null && profile.getClut() != null && aCurves != null)
				{
					applyCurves(source, aCurves, (profile.getInputChannels() & 0xFF));
					applyClut(source, profile.getClut());
					applyCurves(source, bCurves, (profile.getOutputChannels() & 0xFF));
				}
			}
			else
			{
				if (bCurves != null && profile.getMatrix() != null && midCurves != null && profile.getClut() != null && aCurves != null)
				{
					applyCurves(source, aCurves, (profile.getInputChannels() & 0xFF));
					applyClut(source, profile.getClut());
					applyCurves(source, midCurves, (profile.getInputChannels() & 0xFF));
					if ((profile.getOutputChannels() & 0xFF) == 3 || midCurves.length == 3)
					{
						applyMatrix(source, profile.getMatrix());
					}
					applyCurves(source, bCurves, (profile.getOutputChannels() & 0xFF));
				}
				else if (bCurves != null && profile.getClut() != null && aCurves != null)
				{
					applyCurves(source, aCurves, (profile.getInputChannels() & 0xFF));
					applyClut(source, profile.getClut());
					applyCurves(source, bCurves, (profile.getOutputChannels() & 0xFF));
				}
				else if (bCurves != null && profile.getMatrix() != null && midCurves != null)
				{
					// The CLUT-free inverse path starts at the mid curves and never applies the A
					// curves.
					applyCurves(source, midCurves, (profile.getInputChannels() & 0xFF));
					if ((profile.getOutputChannels() & 0xFF) == 3 || midCurves.length == 3)
					{
						applyMatrix(source, profile.getMatrix());
					}
					applyCurves(source, bCurves, (profile.getOutputChannels() & 0xFF));
				}
				else if (bCurves != null)
				{
					applyCurves(source, bCurves, (profile.getOutputChannels() & 0xFF));
				}
			}
		}
		postProcess(source);
	}

	/**
	 * Resets each curve in place and returns the same array. A null array passes through, and a
	 * null element would throw.
	 */
	private static ToneCurve[] prepareCurves(ToneCurve[] toneCurves)
	{
		if (toneCurves != null)
		{
			for (int i = 0; i < toneCurves.length; i++)
			{
				toneCurves[i].reset();
			}
		}
		return toneCurves;
	}

	/**
	 * Replaces channel i with curve i's value, clamped by NumericUtil.clamp, for the first
	 * channelCount channels. Both arrays must have at least that many entries.
	 */
	private static void applyCurves(float[] colorants, ToneCurve[] toneCurves, int channelCount)
	{
		if (toneCurves != null)
		{
			for (int i = 0; i < channelCount; i++)
			{
				colorants[i] = NumericUtil.clamp(toneCurves[i].evaluate(colorants[i]));
			}
		}
	}

	/**
	 * Both helpers transform in place and do nothing when given null.
	 */
	private static void applyClut(float[] colorants, MatrixTransform clut)
	{
		if (clut != null)
		{
			clut.transform(colorants);
		}
	}

	private static void applyMatrix(float[] colorants, Clut matrix)
	{
		if (matrix != null)
		{
			matrix.transform(colorants);
		}
	}

	/**
	 * Reports the tag's isSixteenBit flag as this stage's isMatrixBased value.
	 */
	@Override
	public boolean isMatrixBased()
	{
		return profile.isSixteenBit();
	}

}
