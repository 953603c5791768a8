/*
 * Holds one Code128 encode mode, set to AUTO when the package-private constructor runs.
 */
package com.aspose.barcode.generation;

public class Code128Settings
{
	public Code128EncodeMode getEncodeMode()
	{
		return this.encodeMode;
	}
	
	public void setEncodeMode(Code128EncodeMode value)
	{
		this.encodeMode = value;
	}
	
	private Code128EncodeMode encodeMode;
	
	@Override
	public String toString()
	{
		return com.aspose.nodejs.barcode.internal.math.StringUtil.format("{0}", new Object[]{ com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toText(getEncodeMode()) });
	}
	
	Code128Settings()
	{
		setEncodeMode(Code128EncodeMode.AUTO);
	}
	
	/**
	 * Uses a different multiplier from the other settings classes' computeHash methods, so equal
	 * field hashes still give different results across types.
	 */
	int computeHash()
	{
		int result = 144802367;
		result = (result * -1121134303) + getEncodeMode().hashCode();
		return result;
	}
}
