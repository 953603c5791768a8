package com.aspose.nodejs.barcode.internal.ms.System.Text;

/*
* Fallback buffer that returns the characters of a replacement string.
*/
public final class DecoderReplacementFallbackBuffer extends DecoderFallbackBuffer
{
	private String replacement;
	
	/**
	 * remaining and position start at -1, meaning no fallback is in progress.
	 */
	private int remaining;
	
	private int position;
	
	/*
	* Constructs a new instance of the DecoderReplacementFallbackBuffer object.
	* @param fallback The DecoderReplacementFallback2 object to use to construct the new instance of DecoderReplacementFallbackBuffer.
	*/
	public DecoderReplacementFallbackBuffer(DecoderReplacementFallback2 fallback)
	{
		remaining = -1;
		position = -1;
		this.replacement = fallback.getReplacement();
	}
	
	/*
	* Prepares the replacement string to be used in the output when an invalid byte sequence is encountered.
	* @param bytesUnknown Array of byte values that cannot be decoded.
	* @param index The starting position of the problem sequence within the bytes array.
	* @return true if the replacement sequence can be processed; false if the next byte should be processed.
	*/
	@Override
	public boolean fallback(byte[] bytesUnknown, int index)
	{
		// We expect no previous fallback in our buffer
		if (remaining >= 1)
		{
			// remaining >= 1 means characters from an earlier fallback are still unread, so
			// starting another fallback then throws.
			throwRecursiveFallback(bytesUnknown);
		}
		
		// If no replacement, then just forget it
		if (replacement.length() == 0)
		{
			// An empty replacement produces nothing, and false tells the caller not to read
			// characters.
			return false;
		}
		// Set it up
		remaining = replacement.length();
		position = -1;
		return true;
	}
	
	/*
	* Returns the next replacement character, or U+0000 when none remain.
	* @return The next valid character.
	*/
	@Override
	public char getNextChar()
	{
		// Decrements before the check. For "?", fallback sets remaining to 1, the first call
		// returns '?' with remaining 0, and the next returns U+0000 with remaining -1.
		remaining--;
		position++;
		
		// See if it made a character
		if (remaining < 0)
		{
			// Calls past the end keep lowering remaining below -1, after which movePrevious
			// refuses to step back.
			return 0;
		}
		
		// Check if the remaining count wrapped around
		if (remaining == Integer.MAX_VALUE)
		{
			// Gone too far
			remaining = -1;
			return 0;
		}
		
		// Return the replacement character
		return replacement.charAt(position);
	}
	
	/*
	* Returns whether it is possible to move to the character position in the replacement that precedes the current position.
	* @return true if it is possible to move to the character position in the replacement that precedes the current position; otherwise, false.
	*/
	@Override
	public boolean movePrevious()
	{
		// Stepping back is allowed from just past the end (remaining -1), but not before the first
		// character.
		if (remaining >= -1 && position >= 0)
		{
			position--;
			remaining++;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/*
	* Gets the number of characters between the position of the buffer and the end of the buffer.
	* @return The number of replacement characters not yet returned.
	*/
	@Override
	public int getRemaining()
	{
		// Clamps the idle -1 and anything lower to 0.
		return remaining < 0 ? 0 : remaining;
	}
	
	/*
	* Resets the replacement position to -1 and the remaining characters to -1.
	*/
	@Override
	public void clear()
	{
		remaining = -1;
		position = -1;
		// Also zeroes the inherited index offset.
		index = 0;
	}
	
	/*
	* Calculates the number of characters produced by a fallback operation.
	* @param bytesUnknown An array of bytes to get the character count of.
	* @param index The index of the byte array.
	* @return The length of the replacement string.
	*/
	@Override
	public int getCharCount(byte[] bytesUnknown, int index)
	{
		// Returns the length without calling fallback, so no state changes and no recursion check
		// is made.
		return replacement.length();
	}
}
