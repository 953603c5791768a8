package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.FloatComparer;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.text.ValueFormatter;

//
//	Options for encode QR.
//
public class QrEncodeOptions {
	// <summary>
	// Gets the ECI encoding of the text.
	// </summary>
	public int getQuietZone() {
		return eciEncoding;
	}

	// <summary>
	// Sets the ECI encoding of the text.
	// </summary>
	public void setQuietZone(int value) {
		eciEncoding = value;
	}

	// <summary>
	// Gets or sets an mode of encodation data.
	// </summary>
	public QREncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(QREncodeMode value) {
		encodeMode = value;
	}

	// <summary>
	// Gets or sets an type of encoding characters.
	// </summary>
	@Deprecated
	public QREncodeType getEncodeType() {
		return encodeType;
	}

	public void setEncodeType(QREncodeType value) {
		encodeType = value;
	}

	// <summary>
	// Gets or sets error correction level.
	// </summary>
	public QRErrorLevel getErrorLevel() {
		return errorLevel;
	}

	public void setErrorLevel(QRErrorLevel value) {
		errorLevel = value;
	}

	// <summary>
	// Gets or sets QR code version.
	// </summary>
	public QRVersion getVersion() {
		return version;
	}

	public void setVersion(QRVersion value) {
		version = value;
	}

	// <summary>
	// Gets or sets Micro QR code version.
	// </summary>
	public MicroQRVersion getMicroVersion() {
		return microVersion;
	}

	public void setMicroVersion(MicroQRVersion value) {
		microVersion = value;
	}

	// <summary>
	// Gets or sets rectangular Micro QR code version.
	// </summary>
	public RectMicroQRVersion getRectMicroVersion() {
		return rectMicroVersion;
	}

	public void setRectMicroVersion(RectMicroQRVersion value) {
		rectMicroVersion = value;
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
		// Zero and negative values throw and leave the previous ratio in place, so a ratio set
		// here is always positive.
		if (value <= 0)
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		aspectRatio = value;
	}

	private float aspectRatio;

	// <summary>
	// Gets or sets options for encoding Structured Append QR code.
	// </summary>
	public StructuredAppendInfo getStructuredAppend() {
		return structuredAppend;
	}

	public void setStructuredAppend(StructuredAppendInfo value) {
		structuredAppend = value;
	}

	// <summary>
	// Returns a string that represents the current QR encoder options.
	// </summary>
	public String toString() {
		// ECI encoding and structured-append settings are not part of this text.
		return StringUtil.format("{0}; {1}; {2}; {3}; {4}, {5}, {6}", ValueFormatter.format(getVersion()),
				ValueFormatter.format(getMicroVersion()), ValueFormatter.format(getRectMicroVersion()),
				ValueFormatter.format(getEncodeType()), ValueFormatter.format(getEncodeMode()),
				ValueFormatter.format(getErrorLevel()), ValueFormatter.format(getAspectRatio()));
	}

	/**
	 * Each option is folded in a fixed order as hash * factor + part, and int overflow wraps
	 * silently. Reordering lines changes every result. Encode mode, encode type, error level,
	 * version, both micro versions and structured append must be non-null before this runs.
	 */
	int computeHash() {
		final int factor = -1521134295;
		int hash = 318634489;
		hash = hash * factor + IntFormatter.getHashCode(getQuietZone());
		hash = hash * factor + getEncodeMode().hashCode();
		hash = hash * factor + getEncodeType().hashCode();
		hash = hash * factor + getErrorLevel().hashCode();
		hash = hash * factor + getVersion().hashCode();
		hash = hash * factor + IntFormatter.getHashCode(getMicroVersion().getValue());
		hash = hash * factor + IntFormatter.getHashCode(getRectMicroVersion().getValue());
		hash = hash * factor + FloatComparer.getHashCode(getAspectRatio());
		hash = hash * factor + getStructuredAppend().computeHash();
		return hash;
	}

	/**
	 * Defaults are AUTO encode mode, type and version, level L and an empty structured-append
	 * block. ECI encoding and aspect ratio keep Java's zero default.
	 */
	QrEncodeOptions() {
		encodeMode = QREncodeMode.AUTO;
		encodeType = QREncodeType.AUTO;
		errorLevel = QRErrorLevel.LEVEL_L;
		version = QRVersion.AUTO;
		structuredAppend = new StructuredAppendInfo();
	}

	// <summary>
	// ECI encoding of the text.
	// </summary>
	private int eciEncoding;

	private QREncodeMode encodeMode;

	private QREncodeType encodeType;

	private QRErrorLevel errorLevel;

	private QRVersion version;

	private MicroQRVersion microVersion;

	private RectMicroQRVersion rectMicroVersion;

	private StructuredAppendInfo structuredAppend;
}
