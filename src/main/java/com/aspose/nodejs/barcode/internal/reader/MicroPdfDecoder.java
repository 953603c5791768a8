/*
 * Finds and decodes MicroPDF417 symbols in a bitmap. decodeBarcodes scans lines, groups the found
 * patterns into clusters and rows, lays the rows out and turns each row into a result; a second
 * pass by the composite standard runs when hints are enabled. Rows whose codewords cannot be
 * recovered become placeholder results only in inverted mode, and removeSupersededResults drops
 * such placeholders where a decoded result overlaps them.
 */
package com.aspose.nodejs.barcode.internal.reader;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.cluster.ClusterStrategy;
import com.aspose.nodejs.barcode.internal.cluster.CrossClusterDecoder;
import com.aspose.nodejs.barcode.internal.cluster.DefaultClusterDecoder;
import com.aspose.nodejs.barcode.internal.cluster.ErasureDecoder;
import com.aspose.nodejs.barcode.internal.cluster.SymbolLayout;
import com.aspose.nodejs.barcode.internal.cluster2.Clusterer;
import com.aspose.nodejs.barcode.internal.cluster2.Element2;
import com.aspose.nodejs.barcode.internal.cluster2.RowBuilder;
import com.aspose.nodejs.barcode.internal.cluster2.RowCandidate;
import com.aspose.nodejs.barcode.internal.cluster2.RowRecovery;
import com.aspose.nodejs.barcode.internal.cluster2.Standard;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.encoding.BitText;
import com.aspose.nodejs.barcode.internal.encoding.Pdf417Decoder;
import com.aspose.nodejs.barcode.internal.filters.ScanOptions;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.ItemIndex;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.micropdf417.MicroPdfData;
import com.aspose.nodejs.barcode.internal.micropdf417.MicroPdfDataParser;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;
import com.aspose.nodejs.barcode.internal.results.MetadataResult;
import com.aspose.nodejs.barcode.internal.linescan.LinearScanner;
import com.aspose.nodejs.barcode.internal.linescan.ScanHelper;
import com.aspose.nodejs.barcode.internal.linescan.ScanPipeline;
import com.aspose.nodejs.barcode.internal.linescan.ScanStrategy;
import com.aspose.nodejs.barcode.internal.linescan.SimpleScanner;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class MicroPdfDecoder {

	public static List<BarcodeResult> decodeBarcodes(ByteBitmap bitmap, ScanOptions options) {
		List<BarcodeResult> result = new ArrayList<BarcodeResult>();

		ScanStrategy scanner = new SimpleScanner();
		ClusterStrategy estimator = new DefaultClusterDecoder();
		// Deconvolution swaps both the line scanner and the cluster strategy, so the four-pass
		// CrossClusterDecoder is used only together with LinearScanner.
		if (options.deconvolve) {
			scanner = new LinearScanner();
			estimator = new CrossClusterDecoder();
		}

		// Both passes reuse these segments and candidates; only the clustering standard and the
		// final conversion differ.
		List segments = ScanHelper.scanAll(bitmap, scanner, true, options.stopCheck);
		List candidates = ScanPipeline.scan(bitmap, segments, scanner, options.stopCheck);

		List symbols = Element2.fromSymbols(candidates);
		List clusters = Clusterer.clusterByStandard(symbols, Standard.ISO_24728_Main, options.stopCheck);
		List<RowCandidate> rows = RowBuilder.findRows(clusters, options.stopCheck);
		RowRecovery.recoverRows(rows, options.stopCheck);
		SymbolLayout.layoutAll(rows, bitmap, estimator, options.stopCheck);
		result.addAll(convertDecodedResults(rows, options));

		if (options.useHints) {
			// the composite pass works on freshly built symbols
			symbols = Element2.fromSymbols(candidates);
			clusters = Clusterer.clusterByStandard(symbols, Standard.ISO_24723_Composite, options.stopCheck);
			rows = RowBuilder.findRows(clusters, options.stopCheck);
			RowRecovery.recoverRows(rows, options.stopCheck);
			SymbolLayout.layoutAll(rows, bitmap, estimator, options.stopCheck);
			result.addAll(convertDetections(rows, options));
		}

		// Placeholders are filtered only after both passes, so a decode from either pass can
		// supersede a placeholder from the other.
		return removeSupersededResults(result);
	}

	/**
	 * Keeps every result not flagged reversed; a reversed one is dropped when ItemIndex finds any
	 * non-reversed result at its points, and order is kept. The reversed result itself never
	 * counts, since only non-reversed matches stop it.
	 */
	protected static List<BarcodeResult> removeSupersededResults(List<BarcodeResult> result) {
		List<BarcodeResult> newResult = new ArrayList<BarcodeResult>();

		ItemIndex<BarcodeResult> interpolator = new ItemIndex<BarcodeResult>(result);
		for (int i = 0; i < result.size(); i++) {
			BarcodeResult barcode = result.get(i);

			if (barcode.reversed) {
				List<BarcodeResult> items = interpolator.findItems(barcode.points);
				boolean foundResultForDocument = false;
				for (int jj = 0; jj < items.size(); jj++) {
					BarcodeResult overlapping = items.get(jj);
					if (!overlapping.reversed) {
						foundResultForDocument = true;
						break;
					}
				}

				if (foundResultForDocument)
					continue;
			}

			newResult.add(barcode);
		}

		result = newResult;
		return result;
	}

	/**
	 * Composite-pass conversion: the recovered codewords go straight to Pdf417Decoder with no
	 * MicroPDF417 data parsing, and each result is marked full quality, visible and read-only.
	 */
	protected static List<BarcodeResult> convertDetections(List<RowCandidate> rows, ScanOptions options) {
		List<BarcodeResult> result = new ArrayList<BarcodeResult>();

		for (int iRow = 0; iRow < rows.size(); iRow++) {
			options.stopCheck.check(true);
			String decoded = null;
			RowCandidate row = rows.get(iRow);

			IntList codewords = ErasureDecoder.extractErasures(row);
			if (null == codewords) {
				addUnreadableResult(row, options, result);
				continue;
			}

			decoded = Pdf417Decoder.decodeSegments(BitText.fromIntegerList(codewords));

			MetadataResult res = new MetadataResult(BarcodeTypes.MICRO_PDF417, decoded);

			res.quality = 100;
			res.reversed = false;
			res.visible = true;
			res.readOnly = true;

			res.level = row.rapNumber;
			res.points = new IntQuad(row.bounds);
			// The angle is derived from the quad, so the points must be set first.
			res.skewAngle = GeometryUtil.computeAngle(res.points);
			result.add(res);
		}

		return result;
	}

	/**
	 * Main-pass conversion: codewords are parsed as MicroPDF417 data, and a row falls back to
	 * addUnreadableResult when either erasure correction or parsing returns null.
	 */
	protected static List<BarcodeResult> convertDecodedResults(List<RowCandidate> rows, ScanOptions options) {
		List<BarcodeResult> result = new ArrayList<BarcodeResult>();

		for (int iRow = 0; iRow < rows.size(); iRow++) {
			options.stopCheck.check(true);
			String decoded = null;
			RowCandidate row = rows.get(iRow);

			IntList codewords = ErasureDecoder.extractErasures(row);
			if (null == codewords) {
				addUnreadableResult(row, options, result);
				continue;
			}

			MicroPdfDataParser decoder = new MicroPdfDataParser();
			MicroPdfData data = decoder.parse(codewords);
			if (null == data) {
				addUnreadableResult(row, options, result);
				continue;
			}
			decoded = data.text;

			// The text is chosen by two flags: encoded text is expanded through Pdf417Decoder
			// whatever gs1 says, GS1 text that is not encoded is reduced to its payload, and
			// otherwise the parsed text is used as is.
			if (data.gs1 && !data.encoded)
				decoded = extractPayload(data.text);

			if (data.encoded)
				decoded = Pdf417Decoder.decodeSegments(BitText.toBitString(data.text));

			MetadataResult res = new MetadataResult(BarcodeTypes.MICRO_PDF417, decoded);

			res.quality = 100;
			res.reversed = false;

			res.locked = data.locked;
			res.readOnly = data.readOnly;
			// visible mirrors whether the data was encoded, unlike the composite pass, which
			// always sets it.
			res.visible = data.encoded;
			res.enabledFlag = data.enabled;

			res.level = row.rapNumber;

			if (data.gs1)
				res.type = BarcodeTypes.GS1_MICRO_PDF417;

			// Macro control data, when present, is spread over the result's page, column, row,
			// note and sequence fields; the timestamp is rebuilt as a LocalDateTime from its date
			// and time parts.
			if (null != data.macro) {
				res.pageName = IntFormatter.format(data.macro.getFileId());
				res.pageNumber = data.macro.getSegmentIndex();
				res.columnIndex = data.macro.getSegmentCount();
				res.columnName = data.macro.getFileName();
				res.rowIndex = data.macro.getFileSize();
				res.rowName = data.macro.getSender();
				res.note = data.macro.getAddressee();
				res.timestamp = LocalDateTime.of(data.macro.getTimeStamp().toLocalDate(), data.macro.getTimeStamp().toLocalTime());
				res.sequence = data.macro.getChecksum();
				res.hidden = data.macro.isLastSegment();
			}

			res.points = new IntQuad(row.bounds);
			res.skewAngle = GeometryUtil.computeAngle(res.points);
			result.add(res);
		}

		return result;
	}

	/**
	 * Parses with the GS1 group separator (0x1D) and returns the parsed payload only when it is
	 * non-empty and the parser's second value is true; otherwise the input comes back unchanged.
	 */
	protected static String extractPayload(String text) {
		String result = text;

		// extract payload from serialized GS1 data
		Pair codes = Gs1Parser.parse(text, new char[] { (char) 0x1D });
		if (!StringUtil.isNullOrEmpty((String) codes.first) && (Boolean) codes.second) {
			result = (String) codes.first;
		}

		return result;
	}

	/**
	 * Adds nothing unless options.inverted is set; the placeholder carries quality 0 and the
	 * reversed flag, which removeSupersededResults uses to drop it when a decoded result overlaps.
	 */
	protected static void addUnreadableResult(RowCandidate row, ScanOptions options, List<BarcodeResult> result) {
		if (!options.inverted)
			return;

		MetadataResult res = new MetadataResult(BarcodeTypes.MICRO_PDF417, "MicroPdf417 was found but cannot be recognized");

		res.quality = 0;
		res.reversed = true;

		res.level = row.rapNumber;
		res.points = new IntQuad(row.bounds);
		res.skewAngle = GeometryUtil.computeAngle(res.points);

		result.add(res);
	}

}
