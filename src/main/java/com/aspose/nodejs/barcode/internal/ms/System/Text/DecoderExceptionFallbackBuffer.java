/*
 * Makes any undecodable byte sequence raise an ArgumentBufferException instead of yielding
 * substitute characters. The buffer never holds characters, so its accessors report an empty
 * state.
 */
package com.aspose.nodejs.barcode.internal.ms.System.Text;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.ArgumentBufferException;

/*
* Exception fallback buffer for decoder.
*/
public final class DecoderExceptionFallbackBuffer extends DecoderFallbackBuffer
{
	/*
	* Throws an exception.
	* @param bytesUnknown The unknown bytes.
	* @param index The index.
	* @return true.
	*/
	@Override
	public boolean fallback(byte[] bytesUnknown, int index)
	{
		// throwUnknownBytes always throws, so callers such as fallbackInto never reach their
		// character-copying loop.
		throwUnknownBytes(bytesUnknown, index);
		return true;
	}
	
	/*
	* @return U+0000.
	*/
	@Override
	public char getNextChar()
	{
		// Returning 0 makes the base clear() loop stop on its first call.
		return 0;
	}
	
	/*
	* @return false.
	*/
	@Override
	public boolean movePrevious()
	{
		return false;
	}
	
	/*
	* @return 0.
	*/
	@Override
	public int getRemaining()
	{
		return 0;
	}
	
	private void throwUnknownBytes(byte[] bytesUnknown, int index) {
		MutableStringBuilder byteCodes = new MutableStringBuilder(bytesUnknown.length * 3);
		int i;
		for (i = 0; i < bytesUnknown.length && i < 20; i++) {
			byteCodes.append('[');
			
			byteCodes.append(com.aspose.nodejs.barcode.internal.math.Bytes.toByteString(bytesUnknown[i], "X2", CultureInfo.getCurrentCulture()));
			
			byteCodes.append(']');
		}
		// i is 20 whenever the loop hit its limit, including for exactly 20 bytes, so " ..." marks
		// a list that may be cut.
		if (i == 20) {
			byteCodes.append(" ...");
		}
		throw new ArgumentBufferException(
				ResourceFormatter.format("Unable to translate bytes {0} at index {1} from specified code page to Unicode.",
						byteCodes, index),
				bytesUnknown, index);
	}
}
