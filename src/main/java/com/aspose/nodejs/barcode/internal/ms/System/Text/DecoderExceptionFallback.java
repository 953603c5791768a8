package com.aspose.nodejs.barcode.internal.ms.System.Text;

/*
* Decoder fallback that throws an exception when a byte sequence cannot be decoded.
*/
public final class DecoderExceptionFallback extends DecoderFallback
{
	/*
	* Provides a buffer to recover characters when a byte decoding operation fails using the current fallback object.
	*/
	@Override
	public DecoderFallbackBuffer createFallbackBuffer()
	{
		// Each call returns a new buffer, and that buffer throws on undecodable bytes instead of
		// supplying substitute characters.
		return new DecoderExceptionFallbackBuffer();
	}
	
	/*
	* Gets the maximum number of characters this DecoderExceptionFallback returns.
	*/
	@Override
	public int getMaxCharCount()
	{
		// Zero because this fallback never produces characters.
		return 0;
	}
	
	/*
	* Determines whether the specified Object is equal to this DecoderExceptionFallback.
	*/
	@Override
	public boolean equals(Object value)
	{
		// Only the type is checked because the class holds no state, so any two instances are
		// equal. Null or another type gives false.
		DecoderExceptionFallback that = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(value, DecoderExceptionFallback.class);
		if (that != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/*
	* Returns the hash code for this instance.
	*/
	@Override
	public int hashCode()
	{
		// Constant, so that instances which are equal under equals share one hash code.
		return 879;
	}
}
