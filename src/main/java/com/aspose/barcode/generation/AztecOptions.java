package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.BooleanHelper;
import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.text.ValueFormatter;

//
//	Aztec options for encode.
//
public class AztecOptions {
	// <summary>
	// Gets or sets an mode of encodation data.
	// </summary>
	public AztecEncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(AztecEncodeMode value) {
		encodeMode = value;
	}

	// <summary>
	// Number of layers.
	// </summary>
	public int getLayers() {
		return layers;
	}

	public void setLayers(int value) {
		layers = value;
	}

	// <summary>
	// Number of data codewords.
	// </summary>
	public int getDataCodewords() {
		return dataCodewords;
	}

	public void setDataCodewords(int value) {
		dataCodewords = value;
	}

	// <summary>
	// Number of data bits.
	// </summary>
	public int getDataBits() {
		return dataBits;
	}

	public void setDataBits(int value) {
		dataBits = value;
	}

	// <summary>
	// String from which the Aztec symbol will be generated.
	// </summary>
	public String getText() {
		return text;
	}

	public void setText(String value) {
		text = value;
	}

	// <summary>
	// Percentage of error correction. Range: [5, 95].
	// </summary>
	public int getErrorCorrection() {
		return errorCorrection;
	}

	/**
	 * Out-of-range values are clamped, never rejected: 3 becomes 5, 100 becomes 95, and 40 stays
	 * 40. This setter never throws.
	 */
	public void setErrorCorrection(int value) {
		if (value <= 5)
			errorCorrection = 5;
		else if (value >= 95)
			errorCorrection = 95;
		else
			errorCorrection = value;
	}

	private int errorCorrection;

	// <summary>
	// Gets or sets the symbol mode (compact or full mode).
	// </summary>
	public AztecSymbolMode getSymbolMode() {
		return symbolMode;
	}

	public void setSymbolMode(AztecSymbolMode value) {
		symbolMode = value;
	}

	// <summary>
	// Gets or sets the margin of Aztec code.
	// </summary>
	public int getMargin() {
		return margin;
	}

	public void setMargin(int value) {
		margin = value;
	}

	// <summary>
	// Aztec reader initialization/programming mode.
	// </summary>
	public boolean isReaderInit() {
		return readerInit;
	}

	public void setReaderInit(boolean value) {
		readerInit = value;
	}

	// <summary>
	// Gets the aspect ratio.
	// </summary>
	public float getAspectRatio() {
		return aspectRatio;
	}

	// <summary>
	// Sets the aspect ratio. The value should be a positive number.
	// </summary>
	public void setAspectRatio(float value) {
		// Zero and negative values throw and leave the previous ratio in place.
		if (value <= 0)
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		aspectRatio = value;
	}

	private float aspectRatio;

	// <summary>
	// Returns a string that represents the current aztec encoder options.
	// </summary>
	public String toString() {
		// Text is inserted as is, without ValueFormatter, so null text appears in whatever form
		// StringUtil.format gives it.
		return StringUtil.format("{0}; {1}; {2}; {3}; {4}; {5}; {6}; {7}; {8}; {9}",
				ValueFormatter.format(getSymbolMode()), ValueFormatter.formatInt(getMargin()),
				ValueFormatter.formatInt(getErrorCorrection()), ValueFormatter.format(getEncodeMode()),
				ValueFormatter.formatInt(getLayers()), ValueFormatter.formatInt(getDataCodewords()),
				ValueFormatter.formatInt(getDataBits()), getText(), ValueFormatter.format(isReaderInit()),
				ValueFormatter.format(getAspectRatio()));
	}

	/**
	 * Fields are folded in a fixed order with wrapping int arithmetic. Symbol mode, encode mode
	 * and text are dereferenced, so they must be non-null before this runs.
	 */
	int computeHash() {
		final int factor = -1521134295;
		int hash = -2013660515;
		hash = hash * factor + IntFormatter.getHashCode(getErrorCorrection());
		hash = hash * factor + IntFormatter.getHashCode(getSymbolMode().getValue());
		hash = hash * factor + FloatComparer.getHashCode(getAspectRatio());
		hash = hash * factor + IntFormatter.getHashCode(getEncodeMode().getValue());
		hash = hash * factor + IntFormatter.getHashCode(getLayers());
		hash = hash * factor + IntFormatter.getHashCode(getDataCodewords());
		hash = hash * factor + IntFormatter.getHashCode(getDataBits());
		hash = hash * factor + getText().hashCode();
		hash = hash * factor + IntFormatter.getHashCode(getMargin());
		hash = hash * factor + BooleanHelper.toInt(isReaderInit());
		return hash;
	}

	/**
	 * Error correction starts at 23 percent. Every other field keeps Java's default: null, zero or
	 * false.
	 */
	AztecOptions() {
		errorCorrection = 23;
	}

	private AztecEncodeMode encodeMode;
	private int layers;
	private int dataCodewords;
	private int dataBits;

	private String text;

	private AztecSymbolMode symbolMode;

	private int margin;

	private boolean readerInit;
}
