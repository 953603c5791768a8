/*
 * Holds the MicroPDF417 pattern tables used for matching, one per cluster, plus the fixed matching
 * parameters that ClusterSelector reads. The constructor turns each entry of three PatternTables
 * tables into a ChecksumBuffer and wraps each list in a ZebraPatternTable.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.patterns.PatternEntry;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;
import com.aspose.nodejs.barcode.internal.scan3.ChecksumBuffer;
import com.aspose.nodejs.barcode.internal.scan3.ZebraPatternTable;

import java.util.List;

class ClusterConfig {
	/**
	 * The constructor replaces this with BarcodeTypes.MICRO_PDF417 before the tables are built. The tables take the
	 * mode, so that assignment must come first.
	 */
	public SymbologyIdentifier mode = BarcodeTypes.NONE;

	public ZebraPatternTable cluster0Table = null;

	public ZebraPatternTable cluster3Table = null;

	public ZebraPatternTable cluster6Table = null;

	/**
	 * Lower bound of the ratio window passed to PatternUtils.matchMultiPatterns; it pairs with
	 * getMaxRatio.
	 */
	public float getMinRatio() {
		return 0.7f;
	}

	public float getMaxRatio() {
		return 0.8f;
	}

	public float getOffset() {
		return 0.0f;
	}

	public int getStep() {
		return 1;
	}

	/**
	 * Built once when the class loads and shared by ClusterSelector through getCluster, so the
	 * tables are not rebuilt for each scan.
	 */
	public static final ClusterConfig DEFAULT = new ClusterConfig();

	public ClusterConfig() {
		mode = BarcodeTypes.MICRO_PDF417;
		cluster0Table = new ZebraPatternTable(toDataVectors(PatternTables.getPatternTableA(), 0), mode);
		cluster3Table = new ZebraPatternTable(toDataVectors(PatternTables.getPatternTableB(), 0), mode);
		cluster6Table = new ZebraPatternTable(toDataVectors(PatternTables.getPatternTableC(), 0), mode);
	}

	/**
	 * Each pattern element is narrowed to a byte and the cluster is added to the entry's code;
	 * code 5 with cluster 3 gives 8, while the constructor passes 0, so codes stay as listed.
	 */
	protected ChecksumBuffer toDataVector(PatternEntry entry, int cluster) {
		byte[] data = new byte[entry.getPattern().length];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) entry.getPattern()[i];

		return new ChecksumBuffer(data, entry.getCode() + cluster);
	}

	protected ObjectList<ChecksumBuffer> toDataVectors(List<PatternEntry> entries, int cluster) {
		ObjectList<ChecksumBuffer> pl = new ObjectList<ChecksumBuffer>(entries.size());
		for (int i = 0; i < entries.size(); i++)
			pl.add(toDataVector(entries.get(i), cluster));
		return pl;
	}
}
