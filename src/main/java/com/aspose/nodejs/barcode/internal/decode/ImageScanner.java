/*
 * Finds Data Matrix symbols by running one sampling decoder over several preprocessed copies of
 * the image and over repeatedly downsampled copies, then turning each raw matrix hit into a typed
 * barcode result. decodeRow always decodes the gray variant. Depending on the recognition settings
 * it also decodes an inverted gray copy, a color-quantized copy and a blurred copy. Every hit goes
 * through toResult, and the row's results are merged where they overlap. gs1Enabled stays false
 * until accepts is called with a type that passes the stacked-variant check, and toResult reads it
 * to decide whether to try GS1 parsing.
 */
package com.aspose.nodejs.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.DecodeSettings;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.checksum.HibcCheckCharCalculator;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.results.MatrixResult;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class ImageScanner extends ScanResultMerger
{
	/**
	 * Written only by accepts. While it is false, toResult never parses GS1, so a hit keeps the
	 * Data Matrix type unless a HIBC check below changes it.
	 */
	protected boolean gs1Enabled = false;

	@Override
	protected List<BarcodeResult> decodeRow(int y)
	{
		// The stop checks sit between fetching, filtering and decoding, so a cancellation takes
		// effect before the next expensive stage starts.
		getStopCheck().check(true);

		List<BarcodeResult> rowResults = new ObjectList<BarcodeResult>();
		ObjectList<MatrixResult> matrixResults = new ObjectList<MatrixResult>();

		com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image = null;
		// One ScanSettings copy built from the context settings is shared by every variant decoded
		// in this row; the scaled passes build their own copy.
		ScanSettings settings = new ScanSettings(this.getRecognitionContext().settings);

		getStopCheck().check(true);
		image = this.getImageSource().scanVariant(y, FilterType.Gray, false);
		getStopCheck().check(true);
		matrixResults.addRange(decodeImage(image, settings, this.getStopCheck()));

		if (RecognitionRules.isInverseImageEnabled(getRecognitionContext().settings))
		{
			getStopCheck().check(true);
			// The gray variant is fetched again rather than reused, then inverted, so symbols with
			// the opposite polarity go through the same pipeline.
			image = this.getImageSource().scanVariant(y, FilterType.Gray, false);
			getStopCheck().check(true);
			image = BitmapOps.invert(image);
			getStopCheck().check(true);
			matrixResults.addRange(decodeImage(image, settings, this.getStopCheck()));
		}

		if (RecognitionRules.isComplexBackgroundEnabled(getRecognitionContext().settings))
		{
			getStopCheck().check(true);
			image = this.getImageSource().scanVariant(y, FilterType.ColorQuantization, false);
			getStopCheck().check(true);
			matrixResults.addRange(decodeImage(image, settings, this.getStopCheck()));
			getStopCheck().check(true);
		}

		if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings))
		{
			getStopCheck().check(true);
			image = this.getImageSource().scanVariant(y, FilterType.Blur, false);
			getStopCheck().check(true);
			matrixResults.addRange(decodeImage(image, settings, this.getStopCheck()));
		}

		// Hits from every variant are converted first, so the same symbol found in several
		// variants reaches mergeOverlaps in a single list.
		rowResults.addAll(toResults(matrixResults));
		getStopCheck().check(true);
		rowResults = this.mergeOverlaps(rowResults);
		getStopCheck().check(true);

		return rowResults;
	}

	/**
	 * Concatenates the full-resolution pass, which uses the row's settings, with the downsampled
	 * passes, which decodeScaled derives from the raw decode settings.
	 */
	private List<MatrixResult> decodeImage(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, ScanSettings settings, StopCheck stop)
	{
		List<MatrixResult> results = new ArrayList<MatrixResult>();
		results.addAll(Sampling.decodeAll(image, settings, this.getStopCheck()));
		results.addAll(decodeScaled(image, this.getRecognitionContext().settings, this.getStopCheck()));
		return results;
	}

	private List<MatrixResult> decodeScaled(com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap image, DecodeSettings settings, StopCheck stop)
	{
		List<MatrixResult> results = new ArrayList<MatrixResult>();

		ScanSettings scaledSettings = new ScanSettings(settings);

		// Outside minimal X-dimension mode every scaled level assumes a module size of 2.0. In
		// minimal mode it starts at the scale factor and is divided by 4 at each level, e.g. a
		// factor of 8 gives 2.0 at the first level and 0.5 at the second.
		if (settings.getXDimensionMode() != XDimensionMode.USE_MINIMAL_X_DIMENSION)
		{
			scaledSettings.moduleSize = 2.0;
		}
		else
		{
			scaledSettings.moduleSize = settings.getScaleFactor();
		}

		getStopCheck().check(true);

		int scaleFactor = 1;
		int scale = 4;
		// Downsamples by 4 while both sides stay at least 50 after division, e.g. 1000x800 is
		// decoded at 250x200 and then 62x50, and the loop stops because 62/4 is 15. An image under
		// 200 pixels on either side gets no scaled pass.
		while (image.width / scale >= 50 && image.height / scale >= 50)
		{
			// Cumulative factor (4, 16, 64, ...), used below to map points found at the current
			// level back to full-resolution coordinates.
			scaleFactor *= scale;

			if (settings.getXDimensionMode() == XDimensionMode.USE_MINIMAL_X_DIMENSION)
			{
				scaledSettings.moduleSize /= ((double)scale);
			}

			image = BitmapOps.downsampleNearest(image, scale);
			getStopCheck().check(true);

			List<MatrixResult> scaledResults = Sampling.decodeAll(image, scaledSettings, stop);

			getStopCheck().check(true);
			// Zero offset with the cumulative factor, so scaled hits line up with the
			// full-resolution hits before merging.
			scaledResults = Sampling.offsetPoints(scaledResults, 0, 0, scaleFactor);
			results.addAll(scaledResults);
		}

		return results;
	}

	protected List<BarcodeResult> toResults(List<MatrixResult> candidates)
	{
		List<BarcodeResult> results = new ArrayList<BarcodeResult>();
		for (int i = 0; i < candidates.size(); i++)
		{
			results.add(toResult(candidates.get(i)));
		}

		return results;
	}

	/**
	 * The candidate object itself becomes the result, so its fields are overwritten in place. The
	 * type starts as Data Matrix and may be changed to GS1 or HIBC by the checks below; a later
	 * matching check overrides an earlier one.
	 */
	protected BarcodeResult toResult(MatrixResult candidate)
	{
		BarcodeResult result = candidate;
		boolean invertCharacters = this.getRecognitionContext().options.isFastScan();
		SymbologyIdentifier symbology = BarcodeTypes.DATA_MATRIX;
		String value = candidate.text;
		// The GS1 type needs both a successful parse and a leading group separator; only then does
		// the parsed text replace the raw text.
		if (gs1Enabled)
		{
			Pair<String, Boolean> text = Sampling.parseGs1(value);
			// a GS1 Data Matrix starts with FNC1, which the decoder gives as the group separator
			if (text.second && StringUtil.startsWith(value, "\u001d"))
			{
				symbology = BarcodeTypes.GS1_DATA_MATRIX;
				value = text.first;
			}
		}

		if (this.getRecognitionContext().symbology.matches(new DecodeHint[]{BarcodeTypes.HIBC_DATA_MATRIX_LIC}))
		{
			// Recomputes the HIBC check character over all but the last character and compares it
			// with the last one. A null or empty value skips the check, and so does a null check
			// character.
			if (!StringUtil.isNullOrEmpty(value))
			{
				String checkDigit = new HibcCheckCharCalculator(StringUtil.substring(value, 0, value.length() - 1)).calculate();
				char last = value.charAt(value.length() - 1);
				if (checkDigit != null && (checkDigit.charAt(0)) == last)
				{
					if (StringUtil.startsWith(value, ""))
					{
						symbology = BarcodeTypes.HIBC_DATA_MATRIX_LIC;
					}
				}
			}
		}

		if (this.getRecognitionContext().symbology.matches(new DecodeHint[]{BarcodeTypes.HIBC_DATA_MATRIX_PAS}))
		{
			// Works like the LIC check, except that the checked range may be narrowed by 7
			// characters at the start and 9 at the end before the check character is computed.
			if (!StringUtil.isNullOrEmpty(value))
			{
				int startReduction = 0;
				int endReduction = value.length();
				if (StringUtil.startsWith(value, "") && StringUtil.endsWith(value, ""))
				{
					startReduction += 7;
					endReduction -= 9;
				}

				String checkDigit = new HibcCheckCharCalculator(StringUtil.substring(value, startReduction, endReduction - 1)).calculate();
				char last = value.charAt(startReduction + endReduction - 1);
				if (endReduction >= 4 && (checkDigit != null && (checkDigit.charAt(0)) == last))
				{
					String subString = StringUtil.substring(value, startReduction, 2);
					if ("".equals(subString))
					{
						symbology = BarcodeTypes.HIBC_DATA_MATRIX_PAS;
					}
				}
			}
		}

		if (invertCharacters && !StringUtil.isNullOrEmpty(value))
		{
			value = StringUtil.replaceText(value, "", "");
		}

		result.type = symbology;
		result.text = value;
		result.reversed = candidate.reversed;
		// A new quad is built from the candidate's points, and the skew angle is computed from
		// that quad.
		result.points = new IntQuad(candidate.points);
		result.skewAngle = GeometryUtil.computeAngle(result.points);
		// Quality is forced to 100 only for non-reversed results; reversed ones keep the quality
		// the candidate already carried.
		if (!result.reversed)
		{
			result.quality = 100.0f;
		}

		return result;
	}

	@Override
	public boolean accepts(DecodeHint type)
	{
		// Besides answering, this stores the stacked-variant match in gs1Enabled, so the last type
		// passed here decides whether toResult tries GS1 parsing.
		boolean accepted = com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.matchesGroupThree(type);
		boolean gs1 = com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.matchesStackedTypeVariant(type);
		this.gs1Enabled = gs1;
		return accepted | gs1;
	}

	@Override
	public List<BarcodeResult> scan()
	{
		List<BarcodeResult> results = null;

		getStopCheck().check(true);
		results = new ScanTask(this).collectResults();
		getStopCheck().check(true);

		return results;
	}

	@Override
	public List<FilterType> getSegments()
	{
		// Lists the image variants this scanner reads, matching decodeRow's gray,
		// color-quantization and blur branches. The inverted pass reuses the gray variant, so it
		// adds no entry.
		List<FilterType> filters = new ArrayList<FilterType>();

		filters.add(FilterType.Gray);

		if (RecognitionRules.isComplexBackgroundEnabled(getRecognitionContext().settings))
		{
			filters.add(FilterType.ColorQuantization);
		}

		if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings))
		{
			filters.add(FilterType.Blur);
		}

		return filters;
	}
}
