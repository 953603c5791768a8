package com.aspose.nodejs.barcode.internal.ms.System.Text;

import java.util.concurrent.atomic.AtomicReference;

/*
* Provides a failure-handling mechanism, called a fallback, for a byte sequence that cannot be decoded.
*/
public abstract class DecoderFallback
{
	/**
	 * Shared instances, created on first request by the getters below.
	 */
	private static AtomicReference<DecoderFallback> replacementFallback = new AtomicReference<DecoderFallback>();
	private static AtomicReference<DecoderFallback> exceptionFallback = new AtomicReference<DecoderFallback>();
	
	/*
	* Provides a buffer that the current fallback object can use to return a substitute string when a byte sequence cannot be decoded.
	* @return DecoderFallbackBuffer Object that provides the fallback buffer to use when a byte sequence cannot be decoded.
	*/
	public abstract DecoderFallbackBuffer createFallbackBuffer();
	
	/*
	* Gets the maximum number of characters that the current fallback object can return.
	* @return Int32 Maximum number of characters in the fallback string.
	*/
	public abstract int getMaxCharCount();
	
	/*
	* Gets the replacement fallback object for this decoder fallback.
	* @return Object The replacement fallback object.
	*/
	public static DecoderFallback getReplacementFallback()
	{
		// Returns the stored instance if there is one. Otherwise it stores a new one and returns
		// whatever the reference holds after the set.
		DecoderFallback fb = replacementFallback.get();
		if (fb != null) { return fb; };
		// The default replacement is "?", set by the no-argument constructor of
		// DecoderReplacementFallback2.
		replacementFallback.set(new DecoderReplacementFallback2());
		fb = replacementFallback.get();
		if (fb != null) { return fb; };
		return replacementFallback.get();
	}
	
	/*
	* Gets the exception fallback object for this decoder fallback.
	* @return Object The exception fallback object.
	*/
	public static DecoderFallback getExceptionFallback()
	{
		DecoderFallback fb = exceptionFallback.get();
		if (fb != null) { return fb; };
		// The exception fallback is stateless, so one shared instance serves every caller.
		exceptionFallback.set(new DecoderExceptionFallback());
		fb = exceptionFallback.get();
		if (fb != null) { return fb; };
		return exceptionFallback.get();
	}
	
}
