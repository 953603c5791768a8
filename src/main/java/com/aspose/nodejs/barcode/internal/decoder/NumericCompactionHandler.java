package com.aspose.nodejs.barcode.internal.decoder;

import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.math.BigInteger;

class NumericCompactionHandler implements StateHandler
{
	@Override
	public EncodingMode Handle(int[] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
	{
		// Numeric digits are represented by codewords of base 900, and not
		// converted directly to ASCII.  Use a 'big number' to decode the
		// codewords.  The mode is ended by any non-numeric value.

		BigInteger number = BigInteger.ZERO;
		int i = 0;
		EncodingMode proposedMode = previousMode;
		while (count[0] >= 0)
		{
			EncodingMode[] modeResult = {null};
            if(Pdf417Decoder.parseMode(cwSpan, _cwCount, count, state, modeResult)){
				proposedMode = modeResult[0];
                break;
            }

			// Digits go to the byte buffer, so they reach the text through the ECI flush.
			number = number.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(cwSpan[_cwCount[0]]));
			i++;


			// Flush the digits after every 15 input codewords.
			if (i == 15)
			{
				MutableStringBuilder sb = new MutableStringBuilder();
				
				boolean sign = number.compareTo(BigInteger.ZERO) > 0;
				
				while (sign)
				{
					    sb.appendInt(number.mod(BigInteger.valueOf(10)).intValue());
					    number = number.divide(BigInteger.valueOf(10));
					sign = number.compareTo(BigInteger.ZERO) > 0;
				}

				String temp = sb.toString();

				// The most significant decimal digit is not output: codewords 1,0 give 900 and the
				// digits "00".
				for (int k = temp.length() - 2; k > -1; k--)
				{
					state.byteBuffer.append(temp.charAt(k));
				}

				i = 0;
				number = BigInteger.ZERO;
			}

			_cwCount[0]++;
			count[0]--;
		}

		// Flush and reset when numeric compaction mode ends.
		if (i > 0)
		{
			MutableStringBuilder sb = new MutableStringBuilder();

			boolean sign = number.compareTo(BigInteger.ZERO) > 0;
			
			while (sign)
			{
				sb.appendInt(number.mod(BigInteger.valueOf(10)).intValue());
				number = number.divide(BigInteger.valueOf(10));
				sign = number.compareTo(BigInteger.ZERO) > 0;
			}

			String temp = sb.toString();

			for (int k = temp.length() - 2; k > -1; k--)
			{
				state.byteBuffer.append(temp.charAt(k));
			}
		}

		// The mode codeword that ended the run, or End once the codewords run out.
		return proposedMode;
	}
}
