package com.aspose.nodejs.barcode.internal.ms.System.Text;

/*
* Encoder fallback that throws an exception when a character cannot be encoded.
*/
public final class EncoderExceptionFallback extends EncoderFallback
{
	/*
	* Provides a buffer to recover character sequences when an encoding operation fails using the current fallback object.
	*/
	@Override
	public EncoderFallbackBuffer createFallbackBuffer()
	{
		// Each call returns a new buffer, and that buffer throws instead of substituting.
		return new EncoderExceptionFallbackBuffer();
	}
	
	/*
	* Gets the maximum number of characters this EncoderExceptionFallback returns.
	*/
	@Override
	public int getMaxCharCount()
	{
		// Zero because this fallback never produces characters.
		return 0;
	}
	
	/*
	* Determines whether the specified Object is equal to this EncoderExceptionFallback.
	*/
	@Override
	public boolean equals(Object value)
	{
		// Only the type is checked because the class holds no state, so any two instances are
		// equal.
		EncoderExceptionFallback that = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(value, EncoderExceptionFallback.class);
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
		// Constant, so that equal instances share one hash code.
		return 654;
	}
}
