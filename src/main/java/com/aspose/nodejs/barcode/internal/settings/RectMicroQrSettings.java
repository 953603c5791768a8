/*
 * Holds the rectangular MicroQR options beside the inherited fields: the same encode mode, error
 * level and ECI starting values as the QR settings (AUTO, LEVEL_L, UTF8), but no encode type or
 * structured append, and a version of its own type.
 */
package com.aspose.nodejs.barcode.internal.settings;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;

/**
 * Settings of the rectangular MicroQR encoder.
 */
public class RectMicroQrSettings extends BarcodeSettings
{
	private QREncodeMode encodeMode = QREncodeMode.AUTO;
	private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
	private int eciEncoding = ECIEncodings.UTF8;
	/**
	 * Starts at RectMicroQRVersion.AUTO; it is a different type from the QRVersion field of
	 * QrSettings and nothing is shared between them.
	 */
	private RectMicroQRVersion rectVersion = RectMicroQRVersion.AUTO;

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

	// ECI encoding of the text
	public int getEciEncoding()
	{
		return eciEncoding;
	}

	public void setEciEncoding(int value)
	{
		eciEncoding = value;
	}

	public RectMicroQRVersion getRectVersion()
	{
		return rectVersion;
	}

	public void setRectVersion(RectMicroQRVersion value)
	{
		rectVersion = value;
	}
}
