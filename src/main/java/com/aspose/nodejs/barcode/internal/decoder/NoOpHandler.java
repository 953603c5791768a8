/*
 * Consumes nothing and resumes text mode. It serves the flag modes, whose latch parseMode has
 * already consumed.
 */
package com.aspose.nodejs.barcode.internal.decoder;

public class NoOpHandler implements StateHandler
{
	@Override
	public EncodingMode Handle(int[] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
	{
		return EncodingMode.TextLatchMode;
	}
}
