/*
 * Keeps the decoder in End without consuming any codewords, which stops the decodeCodewords loop.
 */
package com.aspose.nodejs.barcode.internal.decoder;

class EndHandler implements StateHandler
{
	@Override
	public EncodingMode Handle(int[] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
	{
		return EncodingMode.End;
	}
}
