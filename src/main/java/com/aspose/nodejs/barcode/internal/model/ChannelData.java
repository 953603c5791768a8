/*
 * Carries four separate byte planes, one for luma, one for each chroma channel and one for alpha.
 * The arrays are shared by reference, and their lengths are never checked against each other.
 */
package com.aspose.nodejs.barcode.internal.model;

public class ChannelData  extends Unit  {

	private byte[] luma;
	public final byte[] getLuma()
	{
		return luma;
	}
	public final void setLuma(byte[] value)
	{
		luma = value;
	}

	private byte[] cb;
	public final byte[] getCb()
	{
		return cb;
	}
	public final void setCb(byte[] value)
	{
		cb = value;
	}

	private byte[] cr;
	public final byte[] getCr()
	{
		return cr;
	}
	public final void setCr(byte[] value)
	{
		cr = value;
	}

	private byte[] alpha;
	public final byte[] getAlpha()
	{
		return alpha;
	}
	public final void setAlpha(byte[] value)
	{
		alpha = value;
	}
}
