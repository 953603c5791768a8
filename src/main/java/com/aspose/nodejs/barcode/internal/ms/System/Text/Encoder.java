package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/*
* Converts a set of characters into a sequence of bytes.
*/
public abstract class Encoder
{
	/**
	 * Both fields are public, and the buffer is created lazily by getFallbackBuffer.
	 */
	public EncoderFallback encoderFallback = null;
	
	public EncoderFallbackBuffer fallbackBuffer = null;
	
	protected Encoder()
	{
	}
	
	/*
	* Gets the EncoderFallback object for the current Encoder object.
	* @return The value of the property is an object derived from the EncoderFallback class.
	*/
	public final EncoderFallback getEncoderFallback2()
	{
		return encoderFallback;
	}
	
	/*
	* Sets the EncoderFallback object for the current Encoder object.
	* @param value An object derived from the EncoderFallback class.
	*/
	public final void setEncoderFallback2(EncoderFallback value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// Changing the fallback while characters wait in the buffer is refused, since they would
		// otherwise be left behind.
		if (fallbackBuffer != null && fallbackBuffer.getRemaining() > 0)
		{
			throw new ArgumentException(
					"Cannot change fallback when buffer is not empty. Previous Convert() call left data in the fallback buffer.",
					"value");
		}
		this.encoderFallback = value;
		// Dropping the buffer makes the next getFallbackBuffer build one from the new fallback.
		this.fallbackBuffer = null;
	}
	
	/*
	* Gets the fallback buffer associated with this Encoder.
	*/
	public final EncoderFallbackBuffer getFallbackBuffer()
	{
		if (fallbackBuffer == null)
		{
			if (encoderFallback != null)
			{
				fallbackBuffer = encoderFallback.createFallbackBuffer();
			}
			else
			{
				// With no fallback set, the shared replacement fallback is used.
				fallbackBuffer = EncoderFallback.getReplacementFallback().createFallbackBuffer();
			}
		}
		return fallbackBuffer;
	}
	
	/*
	* Returns whether the Encoder has been associated with a fallback buffer.
	*/
	public final boolean hasFallbackBuffer()
	{
		return fallbackBuffer != null;
	}
	
	/*
	* Sets the Encoder to its initial state.
	*/
	public void reset()
	{
		// Flush the encoder by encoding an empty input.
		char[] input = new char[0];
		// Encoding an empty input with flush true emits whatever state is pending. The output
		// array is sized by getByteCount2 for the same empty input, and this must happen before
		// the buffer is cleared below.
		getBytes5(input, 0, 0, new byte[getByteCount2(input, 0, 0, true)], 0, true);
		
		// Clear our internal fallback buffer.
		if (this.fallbackBuffer != null)
		{
			// Clearing after the flush discards any fallback characters left over.
			this.fallbackBuffer.clear();
		}
	}
	
	/*
	* When overridden in a derived class, calculates the number of bytes produced by encoding a set of characters from a specified character array and any characters in the internal buffer.
	* @param chars A character array containing the set of characters to encode.
	* @param index The index of the first character in char to encode.
	* @param count The number of characters to encode.
	* @param flush true to simulate clearing the internal state of the encoder after the calculation and to take into account any characters in the convert buffer; otherwise, false.
	* @return The number of bytes produced by encoding the specified characters and any characters in the internal buffer.
	*/
	public abstract int getByteCount2(char[] chars, int index, int count, boolean flush);
	
	public int getByteCount3(char[] chars, boolean flush)
	{
		// Covers the whole array, so chars must not be null.
		return getByteCount2(chars, 0, chars.length, flush);
	}
	
	/*
	* When overridden in a derived class, encodes a set of characters from the specified character array and any characters in the internal buffer into the specified byte array.
	* @param chars The character array containing the set of characters to encode.
	* @param charIndex The index of the first character to encode.
	* @param charCount The number of characters to encode.
	* @param bytes The byte array to contain the resulting sequence of bytes.
	* @param byteIndex The index at which to start writing the resulting sequence of bytes.
	* @param flush true to simulate clearing the internal state of the encoder after the calculation; otherwise, false.
	* @return The actual number of bytes written into bytes.
	*/
	public abstract int getBytes5(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush);
	
	/*
	* Encodes the characters in the specified range, along with any characters in the internal buffer, into the specified byte array.
	* @param chars A character array containing the set of characters to encode.
	* @param charIndex The index of the first character to encode.
	* @param charCount The number of characters to encode.
	* @param bytes A byte array to contain the resulting sequence of bytes.
	* @param byteIndex The index at which to start writing the resulting sequence of bytes.
	* @param byteCount The maximum number of bytes to write.
	* @param flush true to simulate clearing the internal state of the encoder after the calculation; otherwise, false.
	* @return The actual number of bytes written into bytes.
	*/
	public int getBytes4(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush)
	{
		// Validate parameters
		if (chars == null || bytes == null)
		{
			throw new ArgumentNullException((bytes == null ? "bytes" : "chars"), "Array cannot be null.");
		}
		if (charCount < 0 || byteCount < 0)
		{
			throw new ArgumentOutOfRangeException(charCount < 0 ? "charCount" : "byteCount", "Non-negative number required.");
		}
		
		// Copy the requested characters into a new array
		char[] newChars = new char[charCount];
		
		// Copies the requested range into a zero-based array. charIndex + charCount must lie
		// within chars, or the copy throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < charCount; i++)
		{
			newChars[i] = chars[i + charIndex];
		}
		
		// Use the other version
		byte[] newBytes = new byte[byteCount];
		
		int byteTot = getBytes5(newChars, 0, charCount, newBytes, 0, flush);
		// Copy no more than the bytes actually produced.
		if (byteTot < byteCount)
		{
			byteCount = byteTot;
		}
		for (int i = 0; i < byteCount; i++)
		{
			bytes[i + byteIndex] = newBytes[i];
		}
		
		// Returns the number of bytes copied, which is at most byteCount.
		return byteCount;
	}
	
	/*
	* Encodes all the characters in the specified character array into the specified byte array.
	* @param chars A character array containing the set of characters to encode.
	* @param bytes A byte array to contain the resulting sequence of bytes.
	* @param flush true to simulate clearing the internal state of the encoder after the calculation; otherwise, false.
	* @return The actual number of bytes written into bytes.
	*/
	public int getBytes6(char[] chars, byte[] bytes, boolean flush)
	{
		// Covers the whole of both arrays.
		return getBytes4(chars, 0, chars.length, bytes, 0, bytes.length, flush);
	}
	
	/*
	* Converts a range of characters in a character array into a range of bytes in a byte array, halving the input until the output fits.
	* @param chars A character array containing the sequence of characters to convert.
	* @param charIndex The index of the first character to encode.
	* @param charCount The number of characters to encode.
	* @param bytes A byte array to contain the resulting sequence of bytes.
	* @param byteIndex The index at which to start writing the resulting sequence of bytes.
	* @param byteCount The maximum number of bytes to use in the operation.
	* @param flush true to clear the internal state of the encoder after the conversion; otherwise, false.
	* @param charsUsed When the method returns, contains the number of characters that were converted.
	* @param bytesUsed When the method returns, contains the number of bytes produced by the conversion.
	* @param completed When the method returns, true if all the characters passed for conversion have been converted; otherwise, false.
	*/
	public void convert2(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount, boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
	{
		if (bytes == null || chars == null)
		{
			throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
		}
		if (charCount < 0 || byteCount < 0)
		{
			throw new ArgumentOutOfRangeException((charCount < 0 ? "charCount" : "byteCount"), "Non-negative number required.");
		}
		
		// Validate input parameters
		if (chars == null || bytes == null)
		{
			throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");
		}
		if (charIndex < 0 || charCount < 0)
		{
			throw new ArgumentOutOfRangeException(charIndex < 0 ? "charIndex" : "charCount", "Non-negative number required.");
		}
		if (byteIndex < 0 || byteCount < 0)
		{
			throw new ArgumentOutOfRangeException(byteIndex < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");
		}
		// Written as subtractions, so a large index plus count cannot overflow int.
		if (chars.length - charIndex < charCount)
		{
			throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
		}
		if (bytes.length - byteIndex < byteCount)
		{
			throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
		}
		
		// Tries the whole range first and halves on each failure, for example 10, 5, 2, 1. A size
		// between the tried ones, such as 7, is never attempted.
		charsUsed[0] = charCount;
		
		// Do conversion
		while (charsUsed[0] > 0)
		{
			if (getByteCount2(chars, charIndex, charsUsed[0], flush) <= byteCount)
			{
				bytesUsed[0] = getBytes5(chars, charIndex, charsUsed[0], bytes, byteIndex, flush);
				// Complete only when every requested character was converted and the fallback
				// buffer holds nothing.
				completed[0] = (charsUsed[0] == charCount) && (this.fallbackBuffer == null || this.fallbackBuffer.getRemaining() == 0);
				return;
			}
			
			// ran out of room, try again with less
			flush = false;
			// flush is turned off for retries because some input is left unconverted by this call.
			charsUsed[0] /= 2;
		}
		
		// Reached when charsUsed falls to 0, that is, when no tried prefix fits in byteCount.
		throw new ArgumentException("Conversion buffer overflow.");
	}
	
	/*
	* Converts all characters of chars into bytes; see convert2.
	*/
	public void convert3(char[] chars, byte[] bytes, boolean flush, int[] charsUsed, int[] bytesUsed, boolean[] completed)
	{
		// Covers the whole of both arrays.
		convert2(chars, 0, chars.length, bytes, 0, bytes.length, flush, charsUsed, bytesUsed, completed);
	}
}
