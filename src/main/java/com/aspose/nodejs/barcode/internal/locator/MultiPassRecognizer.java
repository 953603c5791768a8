/*
 * Decodes Han Xin candidates for one row by running QrDetector on several filtered versions of the
 * image. The gray pass always runs, while the color quantization, blur and inverted gray passes
 * each depend on a RecognitionRules check of the settings. Results from all passes are
 * deduplicated, converted to barcode results and merged where they overlap. The stop check is
 * polled between every step, and scan hands collection to a ScanTask built on this recognizer.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.results.PlainResult;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;

import java.util.ArrayList;
import java.util.List;

/**
 * A recognizer for multi-pass line scanning method.
 */
public class MultiPassRecognizer extends ScanResultMerger {

	@Override
	protected List<BarcodeResult> decodeRow(int row) {

		getStopCheck().check(true);

		List<DecodedCandidate> set = new ArrayList<DecodedCandidate>();

		RecognitionOptions options = new RecognitionOptions();
		// Decoding is enabled only when the requested symbology matches HAN_XIN or GS1_HAN_XIN.
		options.enabled = getRecognitionContext().symbology.matches(BarcodeTypes.HAN_XIN, BarcodeTypes.GS1_HAN_XIN);
		options.qualityMode = getRecognitionContext().settings.getQuality();
		// AUTO becomes NORMAL; every other X-dimension mode passes through unchanged.
		options.xDimension = (getRecognitionContext().settings.getXDimensionMode() == XDimensionMode.AUTO) ? XDimensionMode.NORMAL
				: getRecognitionContext().settings.getXDimensionMode();
		options.scaleFactor = getRecognitionContext().settings.getScaleFactor();
		// The detector receives the same stop check, so it can be interrupted along with this
		// method.
		options.stopCheck = getStopCheck();
		// One Gray

		getStopCheck().check(true);
		ByteBitmap gsm = getImageSource().scanVariant(row, FilterType.Gray, false);
		getStopCheck().check(true);
		List<DecodedCandidate> stp = QrDetector.detect(gsm, options);
		set.addAll(stp);

		// Two Quantization.
		if (RecognitionRules.isComplexBackgroundEnabled(getRecognitionContext().settings)) {
			getStopCheck().check(true);
			ByteBitmap cqm = getImageSource().scanVariant(row, FilterType.ColorQuantization, false);
			getStopCheck().check(true);
			stp = QrDetector.detect(cqm, options);
			set.addAll(stp);
		}

		// Three------------------------------------------------

		if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings)) {

			getStopCheck().check(true);
			ByteBitmap bur = getImageSource().scanVariant(row, FilterType.Blur, false);
			getStopCheck().check(true);
			List<DecodedCandidate> sl = QrDetector.detect(bur, options);
			set.addAll(sl);
		}

		// Fours--------------------------------------------------------
		if (RecognitionRules.isInverseImageEnabled(getRecognitionContext().settings)) {
			getStopCheck().check(true);
			// The inverted pass fetches the gray variant again and inverts it with
			// BitmapOps.invert before detection.
			ByteBitmap fgm = getImageSource().scanVariant(row, FilterType.Gray, false);
			getStopCheck().check(true);
			ByteBitmap inv = BitmapOps.invert(fgm);
			getStopCheck().check(true);
			List<DecodedCandidate> sl = QrDetector.detect(inv, options);
			set.addAll(sl);
		}

		getStopCheck().check(true);
		// Duplicates are removed once, across all passes, because the same symbol can be found in
		// several variants.
		List<DecodedCandidate> ecd = QrDetector.filterDuplicates(set, getStopCheck());
		List<BarcodeResult> fr = toBarcodes(ecd);

		getStopCheck().check(true);
		List<BarcodeResult> res = mergeOverlaps(fr);
		getStopCheck().check(true);
		return res;
	}

	/**
	 * Converts recognition results into barcodes.
	 *
	 * @param rv The input recognition results.
	 * @return The barcodes.
	 */
	protected List<BarcodeResult> toBarcodes(List<DecodedCandidate> rv) {
		// The gs1 flag picks the type; the corners go to IntQuad in the order left, top,
		// bottom, right.
		List<BarcodeResult> result = new ArrayList<BarcodeResult>();
		for (int i = 0; i < rv.size(); i++) {
			BarcodeResult br;
			if (rv.get(i).gs1) {
				br = new PlainResult(BarcodeTypes.GS1_HAN_XIN, rv.get(i).data);
			} else {
				br = new PlainResult(BarcodeTypes.HAN_XIN, rv.get(i).data);
			}

			br.points = new IntQuad(rv.get(i).leftPoint, rv.get(i).topPoint, rv.get(i).bottomPoint,
					rv.get(i).rightPoint);
			// The skew angle is computed from the quad after the corners are set.
			br.skewAngle = GeometryUtil.computeAngle(br.points);
			// The valid flag is stored as reversed, and only results where it is false get quality
			// 100.
			br.reversed = rv.get(i).valid;

			if (!br.reversed)
				br.quality = 100f;

			result.add(br);
		}

		return result;
	}

	@Override
	public boolean accepts(DecodeHint type) {
		// The fully qualified name selects the internal filters BarcodeTypes, which has the same
		// simple name as the imported class.
		return com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.matchesGroupSeven(type);
	}

	@Override
	public List<BarcodeResult> scan() {
		getStopCheck().check(true);
		List<BarcodeResult> res = new ScanTask(this).collectResults();
		getStopCheck().check(true);
		return res;
	}

	@Override
	public List<FilterType> getSegments() {
		// The segment list follows the order of the passes in decodeRow but has no entry for the
		// inverted pass.
		List<FilterType> result = new ArrayList<FilterType>();

		// One
		result.add(FilterType.Gray);

		// Two
		if (RecognitionRules.isComplexBackgroundEnabled(getRecognitionContext().settings))
			result.add(FilterType.ColorQuantization);

		// Three
		if (RecognitionRules.isDeconvolutionNotFast(getRecognitionContext().settings))
			result.add(FilterType.Blur);

		return result;
	}

}
