/*
 * Reads the count codeword and then starts text mode. For example, codewords 4, a, b, c leave
 * position 1 and count 3.
 */
package com.aspose.nodejs.barcode.internal.decoder;

public class StartHandler implements StateHandler
{
	@Override
	public EncodingMode Handle(int[] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
	{
		count[0] = cwSpan[0];
		_cwCount[0] = 1;
		count[0]--;
		return EncodingMode.TextLatchMode;
	}
}
