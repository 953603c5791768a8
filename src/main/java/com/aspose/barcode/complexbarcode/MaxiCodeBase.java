package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;

/**
 * Base class for complex MaxiCode codetexts. For advanced settings created code text has to be implemented in derived class.
 */
public abstract class MaxiCodeBase implements ComplexBarcodeData
{
	private int eciEncoding;
	private MaxiCodeEncodeMode encodeMode;

	public MaxiCodeBase()
	{
		// The defaults are ECI encoding 3 and AUTO encode mode.
		eciEncoding = 3;
		encodeMode = MaxiCodeEncodeMode.AUTO;
	}

	/**
	 * Each subclass supplies its own MaxiCode mode number.
	 */
	public abstract int getMode();

	/**
	 * Gets the MaxiCode encoding type.
	 */
	public MaxiCodeEncodeMode getMaxiCodeEncodeMode()
	{
		return encodeMode;
	}

	public void setMaxiCodeEncodeMode(MaxiCodeEncodeMode value)
	{
		encodeMode = value;
	}


	/**
	 * Gets the ECI Encoding number as an integer. Default value: 3
	 */
	public int getECIEncoding()
	{
		return eciEncoding;
	}

	public void setECIEncoding(int value)
	{
		eciEncoding = value;
	}

	@Override
	public abstract String getConstructedCodetext();

	@Override
	public abstract void initFromString(String constructedCodetext);

	@Override
	public EncodeType getBarcodeType()
	{
		return BarcodeType.MAXICODE;
	}
}
