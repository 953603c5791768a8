package com.aspose.nodejs.barcode.internal.decoder;

import com.aspose.nodejs.barcode.internal.encoding3.EciDecoder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class EciHandler implements StateHandler
{

		@Override
		public EncodingMode Handle(int[] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
		{
			// ECI latch is followed by variable number of codewords that identify the
			// ECI number.  The actual text data is contained in the byte buffer.

			// Flush the contents of the byte buffer.
			flushBuffer(state);
	
			state.eciValue = readEciValue(cwSpan, _cwCount, count);
			// Resumes the mode that was active before the ECI latch, as recorded by parseMode.
			return state.previousMode;
		}

		/**
		 * Empty buffer: nothing happens. Values below 3 copy chars unchanged, others transcode
		 * through EciDecoder. The byte buffer is replaced either way.
		 */
		static void flushBuffer(DecodeState state)
		{

			// The byte buffer is transcoded with the current ECI number
			// only when that number is 3 or above.
			if (0 == state.byteBuffer.getLength())
			{
				return;
			}

			if (state.eciValue < 3)
			{
				state.textBuffer.append(state.byteBuffer.toString());

				state.byteBuffer = new MutableStringBuilder();
			}
			else
			{
	
				state.textBuffer.append(EciDecoder.decode(state.eciValue, state.byteBuffer.toString()));
	
				state.byteBuffer = new MutableStringBuilder();
			}

		}


		/**
		 * The position still points at the ECI latch, which parseMode leaves unconsumed. The latch
		 * and its value codewords are skipped here.
		 */
		int readEciValue(int[] cwSpan, int[] _cwCount, int[] count)
		{

			int eciCwCount;
			int eciValue = 0;
			int decodeMode = _cwCount[0];
			int latch = cwSpan[decodeMode];
			// Value codewords that would run past the end give 0 and move the position to the end.
			if ((latch == Pdf417Decoder.ECI_LATCH_1 || latch == Pdf417Decoder.ECI_LATCH_2 || latch == Pdf417Decoder.ECI_LATCH_3)
					&& decodeMode + (latch == Pdf417Decoder.ECI_LATCH_2 ? 2 : 1) >= cwSpan.length)
			{
				count[0] -= cwSpan.length - decodeMode;
				_cwCount[0] = cwSpan.length;
				return eciValue;
			}
			switch (latch)
			{
				case Pdf417Decoder.ECI_LATCH_1:

					eciCwCount = 1;
					eciValue = cwSpan[decodeMode + 1] + 810900;
					break;
				case Pdf417Decoder.ECI_LATCH_2:

					eciCwCount = 2;
					// Example: codewords 0,5 give (0+1)*900 + 5 = 905.
					eciValue = ((cwSpan[decodeMode + 1] + 1) * 900) + cwSpan[decodeMode + 2];
					break;
				case Pdf417Decoder.ECI_LATCH_3:

					eciCwCount = 1;
					eciValue = cwSpan[decodeMode + 1];
					break;
				// An unknown latch yields 0 and moves neither position nor count.
				default:
					// There is no valid ECI value in the following codewords.
					return eciValue;
			}

			// Adjust the position of the currently scanned codeword accordingly.
			_cwCount[0] += 1 + eciCwCount;
			count[0] -= 1 + eciCwCount;

			return eciValue;
		}
}
