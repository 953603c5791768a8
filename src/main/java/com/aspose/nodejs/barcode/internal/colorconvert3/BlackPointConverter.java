/*
 * Derives a black point from an ICC profile and the pipeline stage it is used with, then turns it
 * into a per-channel scale and offset. getBlackPoint rejects intent 3 and link or abstract device
 * classes. It then picks a path by the stage's direction: forward runs fixed device values through
 * the profile and back, while the other direction samples the lightness response of a round-trip
 * pipeline and may fit a quadratic to it. convert calls getBlackPoint every time and uses only its
 * second component. The profile and stage are fixed at construction, and every pipeline is built
 * anew on each call.
 */
package com.aspose.nodejs.barcode.internal.colorconvert3;

import com.aspose.nodejs.barcode.internal.colorpipeline.ColorPipelineStage;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.icc.IccProfile;
import com.aspose.nodejs.barcode.internal.icc.ColorSpace;
import com.aspose.nodejs.barcode.internal.icc.ProfileClass;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math2.ColorPipeline;
import com.aspose.nodejs.barcode.internal.math2.LabConverter;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;

public class BlackPointConverter implements ColorConverter
{
	/**
	 * White reference components; convert multiplies each by one minus the channel scale to get
	 * that channel's offset.
	 */
	private static final float WHITE_X = 0.9642f;

	private static final float WHITE_Y = 1f;

	private static final float WHITE_Z = 0.8249f;

	private static final float CURVE_COEFF_1 = 0.0033600f;

	private static final float CURVE_COEFF_2 = 0.0034731f;

	private static final float CURVE_COEFF_3 = 0.0028700f;

	private final IccProfile profile;

	private final ColorPipelineStage pipeline;

	/**
	 * Throws ArgumentNullException naming the null argument. The stage supplies the direction,
	 * rendering intent and isMatrixBased flag that every later computation reads.
	 */
	public BlackPointConverter(IccProfile profile, ColorPipelineStage form)
	{
		this.profile = profile;
		this.pipeline = form;
		if (profile == null)
		{
			throw new ArgumentNullException("profile");
		}
		if (form == null)
		{
			throw new ArgumentNullException("form");
		}
	}

	/**
	 * Fills low with one scale for all three channels and high with (1 - scale) times the white
	 * components, then encodes high with encodeV2; both arrays need at least three entries. Only
	 * the black point's second component counts: for blackPoint[1] = 0.5 in forward mode, scale =
	 * 0.9965268999803811 / 0.5 ≈ 1.993 and high[1] = (1 - 1.993) * 1 ≈ -0.993 before encoding. The
	 * other direction uses the reciprocal ratio, and in forward mode a second component of 1
	 * divides by zero.
	 */
	@Override
	public final void convert(float[] low, float[] high)
	{
		double scale;
		float[] blackPoint = getBlackPoint();
		if (pipeline.isForward())
		{
			scale = 0.9965268999803811 / (1.0 - blackPoint[1]);
			low[0] = (float)scale;
		}
		else
		{
			scale = (1.0 - blackPoint[1]) / 0.9965268999803811;
			low[0] = (float)scale;
		}
		low[1] = low[0];
		low[2] = low[0];
		high[0] = (float)((1.0 - low[0]) * WHITE_X);
		high[1] = (float)((1.0 - low[1]) * WHITE_Y);
		high[2] = (float)((1.0 - low[2]) * WHITE_Z);
		LabConverter.encodeV2(high);
	}

	/**
	 * Both checks run before any computation. The result is a fresh three-element array,
	 * recomputed on every call with no caching.
	 */
	@Override
	public final float[] getBlackPoint()
	{
		if (pipeline.getIntent() == 3)
		{
			throw new NotSupportedException("Black point compensation not supported for absolute colorimetric");
		}
		if (profile.getHeader().deviceClass == ProfileClass.LINK_CLASS
		|| profile.getHeader().deviceClass == ProfileClass.ABSTRACT_CLASS)
		{
			throw new NotSupportedException("The LinkClass and AbstractClass profile classes are not supported");
		}
		float[] result = new float[3];
		computeFromMode(result);
		return result;
	}

	/**
	 * Prepares a three-value colour for the profile's PCS side. For the first PCS signature it
	 * calls labToXyz and then encodeV2, for the second it calls toV2Encoding, and any other
	 * signature leaves the array unchanged.
	 */
	private void applyTrcForward(float[] pcsColor)
	{
		switch ((int)profile.getHeader().pcs)
		{
			case 0x58_59_5A_20:
				LabConverter.labToXyz(pcsColor, pipeline.isMatrixBased());
				LabConverter.encodeV2(pcsColor);
				break;
			case 0x4C_61_62_20:
				LabConverter.toV2Encoding(pcsColor);
				break;
			default:
				break;
		}
	}

	private void applyTrcInverse(float[] pcsColor)
	{
		switch ((int)profile.getHeader().pcs)
		{
			// Reverses applyTrcForward: decodeV2 runs first, then the conversion.
			case 0x58_59_5A_20:
				LabConverter.decodeV2(pcsColor);
				LabConverter.xyzToLab(pcsColor, pipeline.isMatrixBased());
				break;
			case 0x4C_61_62_20:
				LabConverter.toLabRange(pcsColor);
				break;
			default:
				break;
		}
	}

	/**
	 * Sums x^px * y^py over the first count entries, dropping any factor whose exponent is zero;
	 * with both exponents zero the result is count. Example: x = {1, 2}, y = {3, 4}, px = py = 1
	 * gives 1*3 + 2*4 = 11.
	 */
	private float sumPowers(float[] x, float[] y, int count, int px, int py)
	{
		float result = 0f;
		if (px != 0 && py != 0)
		{
			for (int i = 0; i < count; i++)
			{
				result += (float)(MathHelper.pow(x[i], px) * MathHelper.pow(y[i], py));
			}
		}
		else
		{
			if (px != 0)
			{
				for (int i = 0; i < count; i++)
				{
					result += (float) MathHelper.pow(x[i], px);
				}
			}
			else if (py != 0)
			{
				for (int i = 0; i < count; i++)
				{
					result += (float) MathHelper.pow(y[i], py);
				}
			}
			else
			{
				result = count;
			}
		}
		return result;
	}

	/**
	 * Least-squares fits y = a + b*x + c*x^2 through the normal equations. These are stored
	 * 1-based in rows and columns 1 to 3 of s, and t holds the sums of y, x*y and x^2*y. Returns 0
	 * for three or fewer points or for a negative discriminant.
	 */
	private float solveGamma(float[] x, float[] y, int count)
	{
		float result = 0f;
		if (count > 3)
		{
			double[][] s = new double[4][4];
			double[] t = new double[3];

			s[1][1] = count;
			s[1][2] = sumPowers(x, y, count, 1, 0);
			s[1][3] = sumPowers(x, y, count, 2, 0);
			s[2][1] = sumPowers(x, y, count, 1, 0);
			s[2][2] = sumPowers(x, y, count, 2, 0);
			s[2][3] = sumPowers(x, y, count, 3, 0);
			s[3][1] = sumPowers(x, y, count, 2, 0);
			s[3][2] = sumPowers(x, y, count, 3, 0);
			s[3][3] = sumPowers(x, y, count, 4, 0);

			double[][] si = NumericUtil.invert(s);

			t[0] = sumPowers(x, y, count, 0, 1);
			t[1] = sumPowers(x, y, count, 1, 1);
			t[2] = sumPowers(x, y, count, 2, 1);

			double a = si[1][1] * t[0] + si[1][2] * t[1] + si[1][3] * t[2];
			double b = si[2][1] * t[0] + si[2][2] * t[1] + si[2][3] * t[2];
			double c = si[3][1] * t[0] + si[3][2] * t[1] + si[3][3] * t[2];

			// root of c*x^2 + b*x + a = 0
			double dis = b * b - 4 * c * a;
			// Only the +sqrt root is taken. Example: a = -4, b = 0, c = 1 gives dis = 16 and root1
			// = (0 + 4) / 2 = 2.
			float root1 = dis < 0 ? 0f : (float)((-1 * b + MathHelper.sqrt(dis)) / (2 * c));

			result = root1;
		}
		return result;
	}

	/**
	 * Builds a one-profile ColorPipeline from profileSpace to ColorSpace.UNKNOWN_DATA with the
	 * given direction and intent, and writes the transformed input into output. The local pipeline
	 * shadows the field.
	 */
	private void computeCurve(float[] output, float[] input, boolean forwardMode, int renderIntent, long profileSpace)
	{
		ColorPipeline pipeline = new ColorPipeline(forwardMode, profileSpace, ColorSpace.UNKNOWN_DATA);
		pipeline.addProfile(profile, renderIntent, false, false);
		pipeline.transform(input, output);
	}

	/**
	 * Finds the PCS value the profile gives its darkest device colour, leaving the three-value
	 * result in xyz.
	 */
	private void computeRelativeXyz(float[] xyz)
	{
		float[] deviceValues = new float[16];
		// For an output-class profile in the CMYK_DATA space, the device values come from mapping
		// a zero PCS value through the profile with intent 0, and are then mapped back below.
		// Otherwise fixed device values are chosen by colour-space signature.
		if (profile.getHeader().colorSpace == ColorSpace.CMYK_DATA && profile.getHeader().deviceClass
				== ProfileClass.OUTPUT_CLASS)
		{
			boolean forwardMode = !NumericUtil.isDeviceSpace(profile.getHeader().pcs);
			deviceValues = new float[4];
			xyz[2] = 0;
			xyz[1] = 0;
			xyz[0] = 0;
			applyTrcForward(xyz);
			computeCurve(deviceValues, xyz, forwardMode, 0, profile.getHeader().pcs);
		}
		else
		{
			switch ((int)profile.getHeader().colorSpace)
			{
				// The first signature sets every channel to 1, with the count taken from
				// NumericUtil.channelCount masked to a byte. The next two signatures get one or
				// three zero channels, and any other signature keeps the 16 zeroed values.
				case 0x43_4D_59_4B:
				{
					deviceValues = new float[4];
					int total = NumericUtil.channelCount(0x43_4D_59_4BL) & 0xFF;
					for (int i = 0; i < total; i++)
					{
						deviceValues[i] = 1;
					}
					break;
				}
				case 0x47_52_41_59:
					deviceValues = new float[1];
					deviceValues[0] = 0;
					break;
				case 0x52_47_42_20:
					deviceValues = new float[3];
					deviceValues[0] = 0;
					deviceValues[1] = 0;
					deviceValues[2] = 0;
					break;
				default:
					break;
			}
		}
		// Maps the device values to the PCS using the stage's own intent, then applies
		// applyTrcInverse.
		computeCurve(xyz, deviceValues, !NumericUtil.isDeviceSpace(profile.getHeader().colorSpace),
			pipeline.getIntent(), profile.getHeader().colorSpace);
		applyTrcInverse(xyz);
		// For the first switch case's signature, indices 1 and 2 are zeroed.
		if (profile.getHeader().colorSpace == 0x43_4D_59_4B)
		{
			xyz[1] = 0;
			xyz[2] = 0;
		}
		// Caps the first component at 50 before labToXyz produces the final value: 62 becomes 50,
		// while 12 stays 12.
		xyz[0] = MathHelper.min(50f, xyz[0]);
		LabConverter.labToXyz(xyz, pipeline.isMatrixBased());
	}

	/**
	 * Estimates the black point when the profile has the checked tag and one of three colour-space
	 * signatures; otherwise it falls back to computeRelativeXyz. It reads the first output
	 * component of a round-trip pipeline at inputs 0 and 100, keeping the second and third
	 * components from primaries.
	 */
	private void computeEstimate(float[] xyz)
	{
		int renderIntent = pipeline.getIntent();
		float[] y = new float[3];
		float[] lab = new float[3];
		if (profile.getTag(0x42_32_41_30) != null && (profile.getHeader().colorSpace == 0x47_52_41_59 || profile.getHeader().colorSpace == 0x52_47_42_20 || profile.getHeader().colorSpace == 0x43_4D_59_4B))
		{
			ColorPipeline absolutePipeline = createAdaptation(renderIntent);
			float[] primaries = new float[]{0, 0, 0};
			// With intent 1, primaries holds the relative black point from computeRelativeXyz;
			// with any other intent it stays zero.
			if (renderIntent == 1)
			{
				computeRelativeXyz(primaries);
				LabConverter.xyzToLab(primaries, pipeline.isMatrixBased());
			}
			lab[0] = 0;
			lab[1] = primaries[1];
			lab[2] = primaries[2];
			applyTrcForward(lab);
			absolutePipeline.transform(lab, y);
			applyTrcInverse(y);
			float black = y[0];
			lab[0] = 100;
			lab[1] = primaries[1];
			lab[2] = primaries[2];
			applyTrcForward(lab);
			absolutePipeline.transform(lab, y);
			applyTrcInverse(y);
			float white = y[0];
			boolean doPerceptualPath = false;
			if (renderIntent == 1)
			{
				computeRelativeXyz(primaries);
				LabConverter.xyzToLab(primaries, pipeline.isMatrixBased());
				doPerceptualPath = true;
				float v = 0;
				// Walks inputs 0 to 100 in steps of 1. Above black plus 20% of the range, any
				// output more than 4 away from its input cancels the shortcut. Example: black 2
				// and white 98 put the threshold at 21.2, so an output of 30 at input 25 cancels
				// it.
				while (v < 100.1)
				{
					lab[0] = v;
					lab[1] = primaries[1];
					lab[2] = primaries[2];
					applyTrcForward(lab);
					absolutePipeline.transform(lab, y);
					applyTrcInverse(y);
					float vp = y[0];
					if (vp > (black + 0.2 * (white - black)))
					{
						if (MathHelper.abs(vp - v) > 4)
						{
							doPerceptualPath = false;
							break;
						}
					}
					v += 1f;
				}
			}
			// The shortcut returns the relative black point unchanged, converted with labToXyz.
			if (doPerceptualPath)
			{
				xyz[0] = primaries[0];
				xyz[1] = primaries[1];
				xyz[2] = primaries[2];
				LabConverter.labToXyz(xyz, pipeline.isMatrixBased());
				return;
			}
			// Samples 101 inputs and normalizes each output against black and white. If white
			// equals black, the division gives NaN or infinity, which fails the range test below.
			float[] inputValues = new float[101];
			float[] fitValues = new float[101];
			float inPoint = 0.03f;
			float outPoint = 0.25f;
			if (renderIntent == 1)
			{
				inPoint = .1f;
				outPoint = .5f;
			}
			for (int k = 0; k < inputValues.length; k++)
			{
				inputValues[k] = k;
				lab[0] = inputValues[k];
				lab[1] = primaries[1];
				lab[2] = primaries[2];
				applyTrcForward(lab);
				absolutePipeline.transform(lab, y);
				applyTrcInverse(y);
				fitValues[k] = (y[0] - black) / (white - black);
			}
			int count = 0;
			// Keeps points in [inPoint, outPoint) and compacts them to the front of both arrays.
			// For black 2 and white 98, an output of 26 normalizes to 0.25 and is dropped from the
			// default range.
			for (int j = 0; j < fitValues.length; j++)
			{
				if (fitValues[j] >= inPoint && fitValues[j] < outPoint)
				{
					inputValues[count] = inputValues[j];
					fitValues[count] = fitValues[j];
					count++;
				}
			}
			if (count == 0)
			{
				throw new ColorProfileException("There should be at least one point in range.");
			}
			// The fitted curve's root becomes the first component, clamped to 0 when negative.
			xyz[0] = solveGamma(inputValues, fitValues, count);
			if (xyz[0] < 0e0)
			{
				xyz[0] = 0;
			}
			xyz[1] = primaries[1];
			xyz[2] = primaries[2];
			LabConverter.labToXyz(xyz, pipeline.isMatrixBased());
		}
		else
		{
			computeRelativeXyz(xyz);
		}
	}

	private void computeFromMode(float[] xyz)
	{
		if (pipeline.isForward())
		{
			computeRelativeXyz(xyz);
		}
		else
		{
			computeEstimate(xyz);
		}
	}

	/**
	 * Builds a round trip starting from the profile's PCS with forward mode off. The profile is
	 * added first with the requested intent, then again with intent 1.
	 */
	private ColorPipeline createAdaptation(int renderIntent)
	{
		ColorPipeline absolutePipeline = new ColorPipeline(false, profile.getHeader().pcs, ColorSpace.UNKNOWN_DATA);
		absolutePipeline.addProfile(profile, renderIntent, false, false);
		absolutePipeline.addProfile(profile, 1, false, false);
		return absolutePipeline;
	}
}
