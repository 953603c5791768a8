/*
 * Commits the last field and marks the segment final. It then skips one codeword beyond the
 * terminator that parseMode already consumed and resumes text mode.
 */
package com.aspose.nodejs.barcode.internal.decoder;

public class MacroTerminatorHandler implements StateHandler
{

	@Override
	public EncodingMode Handle(int[] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
	{
		Pdf417Decoder.commitField(state);
		state.macroEnded = true;
		_cwCount[0]++;
		count[0]--;
		return EncodingMode.TextLatchMode;
	}
}
