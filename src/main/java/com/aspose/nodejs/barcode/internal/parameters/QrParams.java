/*
 * Holds the MicroQR encoder's options as three mutable fields with plain getters and setters that
 * store values without checks.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;

/**
 * Settings of the MicroQR encoder.
 */
public class QrParams extends com.aspose.nodejs.barcode.internal.settings.BarcodeSettings
{
	/**
	 * Defaults leave the encode mode and the version to automatic choice and ask for error level
	 * L.
	 */
	private QREncodeMode encodeMode = QREncodeMode.AUTO;
	private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
	private MicroQRVersion microVersion = MicroQRVersion.AUTO;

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

	public MicroQRVersion getMicroVersion()
	{
		return microVersion;
	}

	/**
	 * Accepts null as given; nothing here checks the version against the error level or the encode
	 * mode.
	 */
	public void setMicroVersion(MicroQRVersion value)
	{
		microVersion = value;
	}
}
