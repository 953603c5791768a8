package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/*
* Derives from <see cref="StatefulDecoder" />  and implements the behavior of the encoding.
*/
public class EncodingDecoder extends DecoderState
{
	private TextEncoding encoding;
	private boolean flush;
	public int bytesUsed;
	
	/*
	* Creates a decoder bound to the given encoding and its decoder fallback.
	*/
	public EncodingDecoder(TextEncoding encoding)
	{
		this.encoding = encoding;
		// The decoder fallback is taken from the encoding at construction, so encoding must not be
		// null here.
		fallback = this.encoding.getDecoderFallback();
		reset();
	}
	
	public EncodingDecoder()
	{
		encoding = null;
		reset();
	}
	
	/*
	* Sets the decoder back to its original state by clearing the fallback buffer.
	*/
	@Override
	public void reset()
	{
		// Only clears a buffer that already exists; none is created here.
		if (this.fallbackBuffer != null)
		{
			this.fallbackBuffer.clear();
		}
	}
	
	@Override
	public int getCharCount(byte[] bytes, int index, int count)
	{
		// Treats the bytes as not being the final block.
		return getCharCount(bytes, index, count, false);
	}
	
	/*
	* Calculates the number of characters produced by decoding a sequence of bytes from the specified byte array.
	* @param bytes The byte array containing the sequence of bytes to decode
	* @param index The index of the first byte to decode.
	* @param count The number of bytes to decode.
	* @param flush True if this is the last block of data.
	* @return The number of characters produced by decoding the specified sequence of bytes.
	*/
	@Override
	public int getCharCount(byte[] bytes, int index, int count, boolean flush)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes", "Array cannot be null.");
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		}
		if (index < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
		}
		// Written as a subtraction, so a large index plus count cannot overflow int, since index
		// is already known to be non-negative.
		if (bytes.length - index < count)
		{
			throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
		}
		
		// flush and converting are stored on this decoder, which is passed to the encoding, so the
		// encoding can read them during the call.
		this.flush = flush;
		this.converting = true;
		return encoding.getCharCount(bytes, index, count, this);
	}
	
	@Override
	public int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex)
	{
		return getChars(bytes, index, count, chars, charIndex, false);
	}
	
	/*
	* Decodes a sequence of bytes from the specified byte array into the specified character array.
	* @param bytes The byte array containing the sequence of bytes to decode.
	* @param byteIndex The index of the first byte to decode.
	* @param byteCount The number of bytes to decode.
	* @param chars The character array to contain the resulting set of characters.
	* @param charIndex The index at which to start writing the resulting set of characters.
	* @param flush True if this is the last block of data.
	* @return The actual number of characters written into chars.
	*/
	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush)
	{
		if (bytes == null || chars == null)
		{
			throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
		}
		if (byteIndex < 0 || byteCount < 0)
		{
			throw new ArgumentOutOfRangeException(byteIndex < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");
		}
		if (bytes.length - byteIndex < byteCount)
		{
			throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
		}
		// charIndex equal to chars.length is accepted. There is then no room, and the charCount
		// passed below is 0.
		if (charIndex < 0 || charIndex > chars.length)
		{
			throw new ArgumentOutOfRangeException("charIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		// The room is everything after charIndex. For example, 10 chars with charIndex 4 allow up
		// to 6 characters.
		return getChars(bytes, byteIndex, byteCount, chars, charIndex, chars.length - charIndex, flush);
	}
	
	/*
	* Decodes a sequence of bytes from the specified byte array into the specified character array.
	* @param bytes The byte array containing the sequence of bytes to decode
	* @param byteIndex The index of the first byte to decode.
	* @param byteCount The number of bytes to decode.
	* @param chars The character array to contain the resulting set of characters.
	* @param charIndex The index at which to start writing the resulting set of characters.
	* @param charCount The maximum number of characters to write.
	* @param flush True if this is the last block of data.
	* @return The actual number of characters written into chars.
	*/
	@Override
	public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush)
	{
		if (chars == null || bytes == null)
		{
			throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");
		}
		// This overload does not range-check byteIndex or charIndex.
		if (byteCount < 0 || charCount < 0)
		{
			throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");
		}
		
		this.flush = flush;
		// converting is true for plain getChars and getCharCount calls and false for convert.
		this.converting = true;
		return encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount, this);
	}
	
	/*
	* Converts a range of bytes into characters and reports how much was used.
	* @param bytes The byte array to convert.
	* @param byteIndex The position in bytes of the first byte to convert.
	* @param byteCount The number of bytes to convert.
	* @param chars The array to receive the converted characters.
	* @param charIndex The position in chars at which to start writing the converted characters.
	* @param charCount The maximum number of characters in chars to use for the converted characters.
	* @param flush true if the data to be converted represents the final block; otherwise, false.
	* @param bytesUsed When the method returns, contains the number of bytes that were used in the conversion.
	* @param charsUsed When the method returns, contains the number of characters that were produced in the conversion.
	* @param completed When the method returns, true if all input bytes were processed and no state is left; otherwise, false.
	*/
	@Override
	public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
	{
		if (bytes == null || chars == null)
		{
			throw new ArgumentNullException(bytes == null ? "bytes" : "chars", "Array cannot be null.");
		}
		if (byteIndex < 0 || byteCount < 0)
		{
			throw new ArgumentOutOfRangeException(byteIndex < 0 ? "byteIndex" : "byteCount", "Non-negative number required.");
		}
		if (charIndex < 0 || charCount < 0)
		{
			throw new ArgumentOutOfRangeException(charIndex < 0 ? "charIndex" : "charCount", "Non-negative number required.");
		}
		if (bytes.length - byteIndex < byteCount)
		{
			throw new ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
		}
		if (chars.length - charIndex < charCount)
		{
			throw new ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
		}
		
		if (chars == null || bytes == null)
		{
			throw new ArgumentNullException(chars == null ? "chars" : "bytes", "Array cannot be null.");
		}
		if (byteCount < 0 || charCount < 0)
		{
			throw new ArgumentOutOfRangeException(byteCount < 0 ? "byteCount" : "charCount", "Non-negative number required.");
		}
		
		this.flush = flush;
		// bytesUsed is zeroed before the call, so the value read back below is only what was
		// recorded during this getChars.
		this.converting = false;
		this.bytesUsed = 0;
		charsUsed[0] = encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex, charCount, this);
		bytesUsed[0] = this.bytesUsed;
		// Complete means all bytes were consumed, no decoder state is pending when flushing, and
		// no characters are left in the fallback buffer. Because hasState returns false here, the
		// flush term is always true.
		completed[0] = bytesUsed[0] == byteCount && (!flush || !hasState())
				&& (fallbackBuffer == null || fallbackBuffer.getRemaining() == 0);
	}
	
	/*
	* Gets a value indicating that the decoder needs more bytes to produce the next Unicode character.
	*/
	public boolean hasState()
	{
		// Always false in this class. The completed flag in convert depends on it.
		return false;
	}
	
	/*
	* Gets the flush flag passed to the last conversion call.
	*/
	public final boolean getFlush()
	{
		return flush;
	}
	
	/*
	* Clears the flush flag.
	*/
	public final void resetFlush()
	{
		flush = false;
	}
}
