/*
 * Decodes byte-compaction codewords into DecodeState.byteBuffer, one char per byte value, until
 * parseMode reports a mode codeword or the end. Each full group of five codewords is read as one
 * base-900 number and written as six bytes. Up to four leftover codewords are written one char
 * each, and so is a final group of five values that are all at most 255, unless the mode was
 * opened by 924.
 */
package com.aspose.nodejs.barcode.internal.decoder;

import java.math.BigInteger;

public class ByteCompactionHandler implements StateHandler
{		
	@Override
	public EncodingMode Handle(int [] cwSpan, int [] _cwCount, int [] count, DecodeState state, EncodingMode previousMode)
	{
		int decodeMode = _cwCount[0];		
		int i = 0;
		int [] digits = new int[5];
		int [] bytes = new int[6];
		EncodingMode nextMode = previousMode;
		boolean endCccw = false;
		while (count[0] >= 0)
		{
			EncodingMode[] modeResult = {nextMode};
			boolean isModeSwitch = Pdf417Decoder.parseMode(cwSpan, _cwCount, count, state, modeResult);
			nextMode = modeResult[0];
			if(isModeSwitch){
				previousMode = nextMode;
				break;
			}
			digits[i++] = cwSpan[_cwCount[0]];

			// A trailing group of five byte-sized codewords is emitted as raw bytes.
			endCccw = (i == 5) && ((count[0] == 1) || ((cwSpan.length > _cwCount[0] + 1) && (cwSpan[_cwCount[0] + 1] >= 900))) && ((digits[0] <= 255) && (digits[1] <= 255) && (digits[2] <= 255) && (digits[3] <= 255) && (digits[4] <= 255));
			// The codeword just before the start position is the latch that opened this mode.
			// Under 924 a final group is still converted as base 900.
			if (cwSpan[decodeMode - 1] == Pdf417Decoder.LATCH_TO_BYTE)
			{
				endCccw = false;
			}

			if ((i == 5) && (!endCccw))
			{											

				BigInteger val = BigInteger.valueOf(digits[0]);

				for (int k = 1; k < 5; k++)
				{
					val = val.multiply(BigInteger.valueOf(900));

					val = val.add(BigInteger.valueOf(digits[k]));
				}

				// Example: digits 0,0,0,1,4 give 904, which is written as bytes 0,0,0,0,3,136
				// because 3*256+136 = 904.
				for (int k = 0; k <= 5; k++)
				{
					// Convert from base 900 value to byte.
						bytes[5 - k] = val.mod(BigInteger.valueOf(256)).intValue();
	
					// Move to next base 2^8 digit.
						val = val.divide(BigInteger.valueOf((long) 256));
				}

				for (int k = 0; k <= 5; k++)
				{
					state.byteBuffer.append((char)bytes[k]);
				}

				i = 0;
			}
                         _cwCount[0]++;
			count[0]--;
		}
		if (((i > 0) && (i < 5)) || endCccw)
		{
			for (int k = 0; k < i; k++)
			{
				state.byteBuffer.append((char)digits[k]);
			}

		}
		return previousMode;
	}
}
