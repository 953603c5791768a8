/*
 * Holds the Codabar checksum mode and the start and stop widths. Only the package can construct
 * it, and toString and computeHash both read the three fields in the same order.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;

public class CodabarSettings
{
	public CodabarChecksumMode getChecksumMode()
	{
		return this.checksumMode;
	}
	
	public void setChecksumMode(CodabarChecksumMode value)
	{
		this.checksumMode = value;
	}
	
	/**
	 * Defaults to MOD_10 until replaced; a null set here later makes computeHash throw
	 * NullPointerException.
	 */
	private CodabarChecksumMode checksumMode = CodabarChecksumMode.MOD_10;
	
	public short getStartWidth()
	{
		return this.startWidth;
	}
	
	public void setStartWidth(short value)
	{
		this.startWidth = value;
	}
	
	/**
	 * Both widths are shorts with no range check, so any value from -32768 to 32767 is stored as
	 * given; they start at 0.
	 */
	private short startWidth;
	
	public short getStopWidth()
	{
		return this.stopWidth;
	}
	
	public void setStopWidth(short value)
	{
		this.stopWidth = value;
	}
	
	private short stopWidth;
	
	@Override
	public String toString()
	{
		return com.aspose.nodejs.barcode.internal.math.StringUtil.format("{0}; {1}; {2}", new Object[]{ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getChecksumMode()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getStartWidth()), com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getStopWidth()) });
	}
	
	CodabarSettings()
	{
	}
	
	/**
	 * The seed plus three multiply-and-add steps; the checksum mode adds its enum hashCode and the
	 * widths go through IntFormatter.hash.
	 */
	int computeHash()
	{
		int result = 1849084593;
		result = (result * -1521134295) + getChecksumMode().hashCode();
		result = (result * -1521134295) + IntFormatter.hash(getStartWidth());
		result = (result * -1521134295) + IntFormatter.hash(getStopWidth());
		return result;
	}
}
