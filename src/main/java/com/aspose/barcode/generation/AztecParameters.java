/*
 * Holds Aztec barcode settings: an error level kept within 5 to 95 percent, a symbol mode, an
 * aspect ratio that must be positive, and the charset of the code text. toString and
 * computeHashCode read every value through its getter, and the charset enters only the hash.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dv.bs;
import com.aspose.nodejs.barcode.internal.dv.cn;
import com.aspose.nodejs.barcode.internal.dv.cr;

import java.nio.charset.Charset;

/**
 Aztec barcode specific attributes

*/
public class AztecParameters {
	private int errorLevel = 23;
	/**
	 * Stays 0 until setAspectRatio stores a positive value.
	 */
	private float aspectRatio; 
	private AztecSymbolMode symbolMode = AztecSymbolMode.AUTO;
	private Charset codeTextEncoding = Charset.defaultCharset(); 

	AztecParameters()
	{
	}

	/**
	 Gets Error Level (percent of error capacity)

	*/
	public int getAztecErrorLevel()
	{
		return errorLevel;
	}
	public void setAztecErrorLevel(int value)
	{
		// Out-of-range values are clamped rather than rejected: 3 becomes 5, 120 becomes 95, and
		// 40 is kept as given.
		if (value <= 5)
		{
			errorLevel = 5;
		}
		else if (value >= 95)
		{
			errorLevel = 95;
		}
		else
		{
			errorLevel = value;
		}
	}

	/**
	 Gets Aztec Mode

	*/
	public AztecSymbolMode getAztecSymbolMode()
	{
		return symbolMode;
	}
	public void setAztecSymbolMode(AztecSymbolMode value)
	{
		symbolMode = value;
	}

	/**
	 Gets Aztec Aspect Ratio

	*/
	public float getAspectRatio()
	{
		return aspectRatio;
	}
	public void setAspectRatio(float value)
	{
		// Zero and negative ratios throw, and the stored value is left unchanged.
		if (value <= 0f)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
		aspectRatio = value;
	}

	/**
	 Gets and sets the character encoding of the code text.
	*/
	public Charset getCodeTextEncoding()
	{
		return codeTextEncoding;
	}
	public void setCodeTextEncoding(Charset value)
	{
		codeTextEncoding = value;
	}

	@Override
	public String toString()
	{
		return cr.a("{0}; {1}; {2}", new Object[]{com.aspose.nodejs.barcode.internal.mv.e.a(getAztecSymbolMode()), com.aspose.nodejs.barcode.internal.mv.e.a(Integer.valueOf(getAztecErrorLevel())),
			com.aspose.nodejs.barcode.internal.mv.e.a(Float.valueOf(getAspectRatio()))});
	}

	final int computeHashCode()
	{
		// A null charset contributes 0 to the hash.
		return ((((int)-2013660515 * -1521134295 + bs.a(getAztecErrorLevel())) * -1521134295 + getAztecSymbolMode().hashCode()) * -1521134295 + cn.a(getAspectRatio())) * -1521134295 + (getCodeTextEncoding() == null ? 0 : getCodeTextEncoding().hashCode());
	}
}
