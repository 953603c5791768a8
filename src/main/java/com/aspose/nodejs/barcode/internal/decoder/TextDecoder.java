/*
 * Decodes PDF417 text-compaction codewords into characters and appends them to state.byteBuffer.
 * Each codeword is split into two table indices, which are looked up in one of the
 * Pdf417Decoder.textCharSets tables. Some looked-up values switch the active table, either for
 * good or for the next character only. Before each codeword, Pdf417Decoder.parseMode may report a
 * mode change, which ends the loop. On an ECI latch, the table stack is parked in
 * state.pendingCodewords, and the next call resumes from it.
 */
package com.aspose.nodejs.barcode.internal.decoder;

import com.aspose.nodejs.barcode.internal.collections.Stack2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class TextDecoder implements StateHandler
{
	@Override
	public EncodingMode Handle(int[] codeWords, int[] codeIndex, int[] codeNum, DecodeState state, EncodingMode mode)
	{	
		// Without saved state, decoding starts in table 3; with saved state, the top of the parked
		// stack is the table that was active when an ECI latch interrupted the previous call.
		int currentCharSet = 3;
		Stack2 storedCharSets = new Stack2();
		if (state.pendingCodewords != null)
		{
			storedCharSets = state.pendingCodewords;
			currentCharSet = (Integer) storedCharSets.pop();
		}

		// codeIndex and codeNum are one-element arrays, so the caller sees how far this call
		// advanced; codeNum holds the number of codewords left.
		while (codeNum[0] >= 0)
		{
			EncodingMode[] newMode = new EncodingMode[] { null };
			boolean modeChanged = Pdf417Decoder.parseMode(codeWords, codeIndex, codeNum, state, newMode);
            EncodingMode newModeValue = newMode[0];
			if (modeChanged)
			{
				if (newModeValue == EncodingMode.ECILatchMode)
				{
					// The active table is pushed and kept in state so the next call can resume
					// with it; any other mode change drops the saved stack.
					storedCharSets.push(Integer.valueOf(currentCharSet));
					state.pendingCodewords = storedCharSets;
				}
				else
				{
					state.pendingCodewords = null;
				}
				mode = newModeValue;
				break;
			}

			// A codeword holds two indices, e.g. 95 gives 3 first and then 5.
			int t = codeWords[codeIndex[0]];
			int c2 = t % 30;
			int c1 = t / 30;
			char[] currentCharSetChars = Pdf417Decoder.textCharSets[currentCharSet];
			int[] charCodes = new int[] { c1, c2 };
			for (int i = 0; i < 2; ++i)
			{
				char ch = currentCharSetChars[charCodes[i]];
				// When the previous codeword is 913, the whole codeword value is emitted as one
				// char, and ++i skips its second half.
				if (codeIndex[0] > 0 && codeWords[codeIndex[0] - 1] == 913)
				{
					ch = (char) t;
					++i;
				}

				// A shifted table applies to one character only: that character was just looked up
				// in it, and the pushed table is restored here before the character is handled.
				if (storedCharSets.size() > 0)
				{
					currentCharSet = TypeUtil.castTo(storedCharSets.pop(), int.class).intValue();
					currentCharSetChars = Pdf417Decoder.textCharSets[currentCharSet];
				}
				// Control characters switch the active character set; all others are appended
				if (ch == 65520)
				{
					currentCharSet = 0;
					currentCharSetChars = Pdf417Decoder.textCharSets[currentCharSet];
				}
				else if (ch == 65524)
				{
					currentCharSet = 3;
					currentCharSetChars = Pdf417Decoder.textCharSets[currentCharSet];
				}
				else if (ch == 65521)
				{
					currentCharSet = 1;
					currentCharSetChars = Pdf417Decoder.textCharSets[currentCharSet];
				}
				else if (ch == 65523)
				{
					storedCharSets.push(TypeUtil.box(currentCharSet));
					currentCharSet = 3;
					currentCharSetChars = Pdf417Decoder.textCharSets[currentCharSet];
				}
				else if (ch == 65525)
				{
					currentCharSet = 2;
					currentCharSetChars = Pdf417Decoder.textCharSets[currentCharSet];
				}
				else if (ch == 65522)
				{
					// When the second half of a codeword has this value and the next codeword is
					// 913, nothing is pushed and the table stays the same; otherwise it acts as a
					// one-character shift to table 2, like 65523 does for table 3.
					if (1 < codeNum[0] && codeWords[codeIndex[0] + 1] == 913 && 1 == i)
					{
						//AL loop
					}
					else
					{
						storedCharSets.push(Integer.valueOf(currentCharSet));
						currentCharSet = 2;
						currentCharSetChars = Pdf417Decoder.textCharSets[currentCharSet];
					}
					
				}
				else
				{
					state.byteBuffer.append(ch);
				}
			}
			
			++codeIndex[0];
			--codeNum[0];
			
		}
		
		return mode;
	}
}
