/*
 * Reads dot-pattern symbols from the grayscale variant of each row and rewrites their text into
 * bracketed GS1 application-identifier form when it parses. decodeRow runs ScanDecoder on the gray
 * bitmap. It adds passes on shrunken copies when low-quality recognition is on, and a pass on an
 * inverted copy when inverse images are enabled. finalizeResults then sets angle, quality and GS1
 * text, and mergeOverlaps collapses duplicates through OverlapMergerAdapter. The stop check is
 * polled between the expensive steps so a cancelled run exits early.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.scanning2.ScanResultMerger;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.results.IndexedResult;
import com.aspose.nodejs.barcode.internal.results.ResultFilter;
import com.aspose.nodejs.barcode.internal.recognition.RecognitionRules;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.gs1.AiSpec;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class Gs1Reader extends ScanResultMerger
{

	@Override
	protected List<BarcodeResult> decodeRow(int row)
	{
		getStopCheck().check(true);
		List<BarcodeResult> results = new ArrayList<>();
		List<IndexedResult> decoded = new ArrayList<>();
		DetectorSettings options = new DetectorSettings(getRecognitionContext(), getStopCheck());
		ByteBitmap image = null;
		ByteBitmap original = getImageSource().scanVariant(row, FilterType.Gray, false);
		getStopCheck().check(true);
		decoded.addAll(ScanDecoder.decode(original, options));
		if (RecognitionRules.isLowQualityRecognition(getRecognitionContext().settings))
		{
			decoded.addAll(decodeDownscaled(original, options));
		}

		if (RecognitionRules.isInverseImageEnabled(getRecognitionContext().settings))
		{
			// The inverted pass fetches the gray variant of the row again rather than reusing
			// original, and inverts that bitmap.
			ByteBitmap source = getImageSource().scanVariant(row, FilterType.Gray, false);
			getStopCheck().check(true);
			ByteBitmap inverted = BitmapOps.invert(source);
			getStopCheck().check(true);
			decoded.addAll(ScanDecoder.decode(inverted, options));
		}
		getStopCheck().check(true);
		results = mergeOverlaps(finalizeResults(decoded, options));
		getStopCheck().check(true);
		return results;
	}

	/**
	 * Repeatedly downsamples by 4 while both sides divided by 4 stay at least 20, decoding each
	 * level and scaling the found points back by the accumulated factor.
	 */
	private List<IndexedResult> decodeDownscaled(ByteBitmap image, DetectorSettings options)
	{
		List<IndexedResult> results = new ArrayList<>();

		ByteBitmap decoded = image;

		// The module size is changed on a copy, so the options used by the full-size and inverted
		// passes keep their value.
		DetectorSettings settings = new DetectorSettings(options);
		if (getRecognitionContext().settings.getXDimensionMode() == XDimensionMode.LARGE)
		{
			settings.moduleSize = 3.5f;
		}

		getStopCheck().check(true);
		// For a 400 by 320 image the first check gives 100 and 80, so one pass runs at offset 4;
		// the loop stops once either side over 4 drops below 20.
		int factor = 4, offset = 1;
		while (decoded.width / factor >= 20 && decoded.height / factor >= 20)
		{
			offset *= factor;
			if (getRecognitionContext().settings.getXDimensionMode() == XDimensionMode.USE_MINIMAL_X_DIMENSION)
			{
				// In minimal X-dimension mode the expected module size shrinks with the image, for
				// example 8 becomes 2 on the first pass and 0.5 on the second; in LARGE mode it
				// stays at 3.5 for every pass.
				settings.moduleSize = settings.moduleSize / (float)factor;
			}
			decoded = BitmapOps.downsampleNearest(decoded, factor);
			getStopCheck().check(true);
			List<IndexedResult> newResults = ScanDecoder.decode(decoded, settings);
			getStopCheck().check(true);
			// offset is the cumulative factor (4, then 16), so the points go back to full-size row
			// coordinates with no shift.
			results.addAll(scaleResults(newResults, 0, 0, offset));
		}
		return results;
	}

	/**
	 * Every non-null result is kept; only the GS1 rewrite is conditional, and a failed parse
	 * leaves type and text unchanged.
	 */
	private static List<BarcodeResult> finalizeResults(List<IndexedResult> results, DetectorSettings options)
	{

		List<BarcodeResult> finalResults = new ArrayList<>();
		for (int i = 0; i < results.size(); i++)
		{
			BarcodeResult result = results.get(i);
			if (null == result)
			{
				continue;
			}
			// The angle holds the value from GeometryUtil.computeAngle, and quality is fixed at
			// 100.
			result.skewAngle = GeometryUtil.computeAngle(result.points);
			result.quality = 100;
			// The GS1 conversion is tried only when the detector region matches the GS1 DotCode
			// hint.
			if (options.region.matches(new DecodeHint[]{BarcodeTypes.GS1_DOT_CODE}))
			{
				Pair<String, Boolean> gs1Data = parseElements(result.text);
				if (gs1Data.second)
				{
					result.type = BarcodeTypes.GS1_DOT_CODE;
					result.text = gs1Data.first;
				}
			}
			finalResults.add(result);
		}
		return finalResults;
	}

	/**
	 * Returns the bracketed text plus a success flag. If findSpec reports a two-character
	 * fixed-length identifier of 14 and a variable one after it, "01" + 14 digits + "<FNC1>10ABC"
	 * becomes "(01)" + the digits + "(10)ABC" with true.
	 */
	private static Pair<String, Boolean> parseElements(String text)
	{
		try
		{
			String remainingMsg = text;
			// Empty text, or text that opens with <FNC1>, comes back unchanged and flagged as not
			// GS1.
			if (StringUtil.isNullOrEmpty(remainingMsg) || StringUtil.startsWith(remainingMsg, "<FNC1>"))
			{
				return new Pair<>(remainingMsg, false);
			}

			MutableStringBuilder msgBuilder = new MutableStringBuilder();
			while (remainingMsg.length() > 0)
			{
				if (StringUtil.startsWith(remainingMsg, "<FNC1>"))
				{

					// 6 is the length of the literal "<FNC1>", which separates fields and is never
					// copied to the output.
					remainingMsg = StringUtil.removeRange(remainingMsg, 0, 6);
					continue;
				}

				AiSpec aiSpec = Gs1Parser.findSpec(remainingMsg);
				if (aiSpec == null)
				{

					// An unrecognised identifier stops parsing: the text built so far plus the
					// unparsed rest is returned with false.
					return new Pair<>(msgBuilder.append(remainingMsg).toString(), false);
				}

				String aiStr = StringUtil.format("({0})", new Object[]{StringUtil.substring(remainingMsg, 0, aiSpec.getEncodedLength())});
				String content = StringUtil.removeRange(remainingMsg, 0, aiSpec.getEncodedLength());
				msgBuilder.append(aiStr);
				if (aiSpec.isFixedLength())
				{
					// A fixed-length field takes minLength characters, or fewer if the text ends
					// early, so a short tail cannot index past the end.
					int length = MathHelper.min(content.length(), aiSpec.minLength);

					String fixedMsg = StringUtil.substring(content, 0, length);
					remainingMsg = StringUtil.removeRange(content, 0, length);
					msgBuilder.append(fixedMsg);
				}
				else
				{
					int fnc = StringUtil.indexOfString(content, "<FNC1>");
					if (fnc == -1)
					{
						// The last variable-length field needs no closing <FNC1>; it takes the
						// rest of the text and ends with success.
						return new Pair<>(msgBuilder.append(content).toString(), true);
					}
					String fncMsg = StringUtil.substring(content, 0, fnc);
					remainingMsg = StringUtil.removeRange(content, 0, fnc + 6);

					msgBuilder.append(fncMsg);
				}
			}


			return new Pair<>(msgBuilder.toString(), true);
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure during parsing falls back to the untouched input with a false
			// flag.
			return new Pair<>(text, false);
		}
	}

	/**
	 * Builds a new IndexedResult from each input and rewrites every point through offsetPoint with
	 * the given shift and factor, leaving the input list itself unchanged.
	 */
	public static List<IndexedResult> scaleResults(List<IndexedResult> results, int offX, int offY, int factor)
	{

		List<IndexedResult> prunedResults = new ArrayList<>();
		for (int i = 0; i < results.size(); i++)
		{

			IndexedResult result = new IndexedResult(results.get(i));
			prunedResults.add(result);
			for (int j = 0; j < result.points.count(); j++)
			{
				result.points.copyPoint(j, GeometryUtil.offsetPoint(result.points.getPoint(j), offX, offY, factor));
			}
		}
		return prunedResults;
	}

	@Override
	public boolean accepts(DecodeHint flags)
	{
		return com.aspose.nodejs.barcode.internal.filters.BarcodeTypes.matchesGroupSix(flags);
	}

	@Override
	protected List<BarcodeResult> mergeOverlaps(List<BarcodeResult> results)
	{
		return ResultFilter.filter(results, new OverlapMergerAdapter(this), getStopCheck());
	}

	@Override
	public List<BarcodeResult> scan()
	{
		getStopCheck().check(true);
		List<BarcodeResult> pot = new ScanResultMerger.ScanTask(this).collectResults();
		getStopCheck().check(true);
		return pot;
	}

	@Override
	public List<FilterType> getSegments()
	{
		List<FilterType> segments = new ArrayList<>();
		segments.add(FilterType.Gray);
		return segments;
	}

	protected static class OverlapMergerAdapter extends ScanResultMerger.OverlapMerger
	{

		public OverlapMergerAdapter(ScanResultMerger owner)
		{
			super(owner);
		}

		/**
		 * Works on a copy of the list and compares each item with all later ones; same-text
		 * overlaps collapse into the item at i.
		 */
		@Override
		protected List<BarcodeResult> mergeOverlapping(List<BarcodeResult> results)
		{
			List<BarcodeResult> items = new ArrayList<>();
			items.addAll(results);
			for (int i = 0; i < items.size(); i++)
			{
				owner.getStopCheck().check(true);
				for (int j = i + 1; j < items.size(); )
				{
					BarcodeResult otherItem = items.get(i);
					BarcodeResult secondItem = items.get(j);
					// Overlapping pairs whose texts differ are both kept, so two distinct symbols
					// that touch are not merged.
					if (GeometryUtils.quadsIntersect(otherItem.points, secondItem.points, 1.5) &&
								!StringUtil.equalsOrdinal(otherItem.text, secondItem.text))
					{
						j++;
						continue;
					}
					if (GeometryUtils.quadsIntersect(otherItem.points, secondItem.points, 1.5) && otherItem != secondItem)
					{
						// j is not advanced after a removal because the next item has shifted into
						// slot j, and that item is then compared with the merged winner.
						items.set(i, pickHeavier(otherItem, secondItem));

						items.remove(j);
					}
					else
					{
						j++;
					}
				}
			}

			return items;
		}
	}

}
