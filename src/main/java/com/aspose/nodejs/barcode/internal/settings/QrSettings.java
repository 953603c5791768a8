/*
 * Carries the options of the QR and MicroQR encoders beside the inherited fields, through
 * unchecked getters and setters. Encode mode, encode type and version start at AUTO, the error
 * level at LEVEL_L and the ECI value at ECIEncodings.UTF8.
 */
package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.StructuredAppendInfo;

/**
 * Settings of the QR and MicroQR encoders.
 */
public class QrSettings extends BarcodeSettings
{
	private QREncodeMode encodeMode = QREncodeMode.AUTO;
	/**
	 * LEVEL_L is the starting level both here and in the rectangular MicroQR settings.
	 */
	private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
	private QREncodeType encodeType = QREncodeType.AUTO;
	private int eciEncoding = ECIEncodings.UTF8;
	private QRVersion version = QRVersion.AUTO;
	/**
	 * Null until set; the setter keeps the given object itself rather than a copy, so later
	 * changes to it by the caller show through here.
	 */
	private StructuredAppendInfo structuredAppend;

	public QREncodeMode getEncodeMode()
	{
		return encodeMode;
	}

	public void setEncodeMode(QREncodeMode value)
	{
		encodeMode = value;
	}

	public QRErrorLevel getErrorLevel()
	{
		return errorLevel;
	}

	public void setErrorLevel(QRErrorLevel value)
	{
		errorLevel = value;
	}

	public QREncodeType getEncodeType()
	{
		return encodeType;
	}

	public void setEncodeType(QREncodeType value)
	{
		encodeType = value;
	}

	// ECI encoding of the text
	public int getEciEncoding()
	{
		return eciEncoding;
	}

	public void setEciEncoding(int value)
	{
		eciEncoding = value;
	}

	public QRVersion getVersion()
	{
		return version;
	}

	public void setVersion(QRVersion value)
	{
		version = value;
	}

	public StructuredAppendInfo getStructuredAppend()
	{
		return structuredAppend;
	}

	public void setStructuredAppend(StructuredAppendInfo value)
	{
		structuredAppend = value;
	}
}
