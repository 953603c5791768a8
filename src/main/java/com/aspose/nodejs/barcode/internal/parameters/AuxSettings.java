/*
 * Holds the Han Xin encoder's options as four mutable fields, each read and written through its
 * own getter and setter; the setters store what they are given without checks, null included.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.ECIEncodings;
import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;

/**
 * Settings of the Han Xin encoders: error level, encode mode, version and ECI.
 */
public class AuxSettings extends com.aspose.nodejs.barcode.internal.settings.BarcodeSettings
{
	/**
	 * Defaults: error level L1, with the encode mode and the version both left to automatic
	 * choice.
	 */
	private HanXinErrorLevel errorLevel = HanXinErrorLevel.L1;
	private HanXinEncodeMode encodeMode = HanXinEncodeMode.AUTO;
	private HanXinVersion version = HanXinVersion.AUTO;
	/**
	 * An int code taken from the ECIEncodings constants, not an enum; UTF-8 unless set.
	 */
	private int eciEncoding = ECIEncodings.UTF8;

	public HanXinErrorLevel getErrorLevel()
	{
		return errorLevel;
	}

	public void setErrorLevel(HanXinErrorLevel value)
	{
		errorLevel = value;
	}

	public HanXinEncodeMode getEncodeMode()
	{
		return encodeMode;
	}

	public void setEncodeMode(HanXinEncodeMode value)
	{
		encodeMode = value;
	}

	public HanXinVersion getVersion()
	{
		return version;
	}

	public void setVersion(HanXinVersion value)
	{
		version = value;
	}

	public int getEciEncoding()
	{
		return eciEncoding;
	}

	public void setEciEncoding(int value)
	{
		eciEncoding = value;
	}
}
