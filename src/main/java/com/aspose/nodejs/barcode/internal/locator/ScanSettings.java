/*
 * Supplies the fixed pattern tables and thresholds that LinearScanner reads: ratio bounds 0.7 and
 * 0.8, offset 0 and step 1. The constructor sets the mode to HAN_XIN and builds a left table and a
 * right table. Each table holds one five-value sequence, and the right sequence is the left one
 * reversed.
 */
package com.aspose.nodejs.barcode.internal.locator;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.scan3.ChecksumBuffer;
import com.aspose.nodejs.barcode.internal.scan3.ZebraTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan settings.
 */
class ScanSettings {

	/**
	 * The NONE default is replaced with HAN_XIN by the constructor before the tables are built.
	 */
	public SymbologyIdentifier mode = BarcodeTypes.NONE;
	public ZebraTable leftPatterns, rightPatterns;

	public float getRatioLow() {
		return 0.7f;
	}
	public float getRatioHigh() {
		return 0.8f;
	}
	public float getOffset() {
		return 0.0f;
	}
	public int getStep() {
		return 1;
	}

	/**
	 * One shared instance, created when the class is initialized, is what LinearScanner reads by
	 * default.
	 */
	public static final ScanSettings DEFAULT = new ScanSettings();

	public ScanSettings() {
		mode = BarcodeTypes.HAN_XIN;
		List<ChecksumBuffer> l1 = new ArrayList<ChecksumBuffer>();
		List<ChecksumBuffer> l2 = new ArrayList<ChecksumBuffer>();
		l1.add(new ChecksumBuffer(new byte[] { 1, 1, 1, 1, 3 }, 1));
		// The right table holds the left sequence in reverse order, with 2 as the second argument
		// instead of 1.
		l2.add(new ChecksumBuffer(new byte[] { 3, 1, 1, 1, 1 }, 2));
		leftPatterns = new ZebraTable(l1, mode);
		rightPatterns = new ZebraTable(l2, mode);
	}

}
