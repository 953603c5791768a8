package com.aspose.nodejs.barcode.internal.ms.System.Text;

import java.util.concurrent.atomic.AtomicReference;

/*
* Provides a failure-handling mechanism, called a fallback, for an input character that cannot be converted to an encoded output byte sequence.
*/
public abstract class EncoderFallback
{
	/**
	 * Shared instances, created on first request by the getters below.
	 */
	private static AtomicReference<EncoderFallback> replacementFallback = new AtomicReference<EncoderFallback>();
	private static AtomicReference<EncoderFallback> exceptionFallback = new AtomicReference<EncoderFallback>();
	
	/*
	* Provides a buffer that the current fallback object can use to return a substitute string.
	* @return The object that provides the fallback buffer to use when the current character cannot be encoded.
	*/
	public abstract EncoderFallbackBuffer createFallbackBuffer();
	
	/*
	* Gets the maximum number of characters that the current fallback object can return.
	* @return The maximum number of characters in the fallback string.
	*/
	public abstract int getMaxCharCount();
	
	/*
	* Gets the replacement fallback object for this encoder fallback.
	* @return The replacement fallback object.
	*/
	public static EncoderFallback getReplacementFallback()
	{
		// Creates the default replacement fallback when none is stored yet, then returns what the
		// reference holds.
		if (replacementFallback.get() == null)
		{
			replacementFallback.set(new EncoderReplacementFallback());
		}
		return replacementFallback.get();
	}
	
	/*
	* Gets the exception fallback object for this encoder fallback.
	* @return The exception fallback object.
	*/
	public static EncoderFallback getExceptionFallback()
	{
		if (exceptionFallback.get() == null)
		{
			// The exception fallback is stateless, so one shared instance serves every caller.
			exceptionFallback.set(new EncoderExceptionFallback());
		}
		return exceptionFallback.get();
	}
}
