/*
 * Copies the single codeword after a byte shift into the byte buffer as one char and always
 * resumes text mode.
 */
package com.aspose.nodejs.barcode.internal.decoder;

public class ByteShiftHandler implements StateHandler
{

	@Override
	public EncodingMode Handle(int [] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
	{
		// Shift one codeword to byte mode.
		state.byteBuffer.append((char)cwSpan[_cwCount[0]++]);
		count[0]--;		
		return EncodingMode.TextLatchMode;
	}
}
