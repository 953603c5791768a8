/*
 * Reads the block after a macro start codeword. Two codewords give DecodeState.segmentIndex, and
 * the data codewords up to the next mode codeword give DecodeState.fileId; the mode of that
 * codeword is returned. The open field is committed first, and later text is tagged
 * CONTROL_HEADER, which commitField has no destination for.
 */
package com.aspose.nodejs.barcode.internal.decoder;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

import java.math.BigInteger;

class MacroFileIdHandler implements StateHandler
{

	@Override
	public EncodingMode Handle(int[] cwSpan, int[] _cwCount, int[] count, DecodeState state, EncodingMode previousMode)
	{
		Pdf417Decoder.commitField(state);
		state.fieldType = DecodeState.SegmentFieldType.CONTROL_HEADER;

		// Example: codewords 1 and 105 give 1*900 + 105 = 1005.
		BigInteger v = BigInteger.ZERO.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(cwSpan[_cwCount[0]++])).multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(cwSpan[_cwCount[0]++]));

		count[0] -= 2;
		MutableStringBuilder sb = new MutableStringBuilder();
		    
		IntList s = new IntList();
		boolean sign = v.compareTo(BigInteger.ZERO) > 0;
		while (sign)
		{
			    sb.appendInt(v.mod(BigInteger.valueOf(10)).intValue());
			    v = v.divide(BigInteger.valueOf(10));

			sign = v.compareTo(BigInteger.ZERO) > 0;
		}

		String temp = sb.toString();

		// The digits were stored least significant first. This loop starts at the second most
		// significant digit, so it drops the leading digit and restores the order: 1005 becomes
		// the text 005, parsed as 5.
		for (int i = temp.length() - 2; i > -1; i--)
		{
			s.add(Integer.valueOf(temp.charAt(i)));
		}
		
		String sT = "";

		for (int i = 0; i < s.getCount(); i++)
		{
			sT = StringUtil.concatChar(sT, (char)s.get(i));
		}

		state.segmentIndex = IntFormatter.parse(sT);

		sb = new MutableStringBuilder();

		IntList s1 = new IntList();

		EncodingMode next = previousMode;

		while (count[0] >= 0)
		{
			EncodingMode[] modeResult = {null};
			boolean isModeSwitch = Pdf417Decoder.parseMode(cwSpan, _cwCount, count, state, modeResult);
			next = modeResult[0];
			if(isModeSwitch){
				previousMode = next;
				break;
			}

			if (next != previousMode)
			{
				previousMode = next;
				break;
			}

			s1.add(Integer.valueOf(cwSpan[_cwCount[0]]));
			_cwCount[0]++;
			count[0]--;
		}

		// Codewords are weighted by powers of 900, least significant last.
		s1.reverse();
		BigInteger ss = BigInteger.ZERO;
		BigInteger rr = BigInteger.ONE;
		// Example: codewords 2 then 7 give 2*900 + 7 = 1807. With no codewords the id is 0.
		for (int i = 0; i < s1.getCount(); i++)
		{
			ss = ss.add(BigInteger.valueOf(s1.get(i)).multiply(rr));
			rr = rr.multiply(BigInteger.valueOf(900));
		}

		state.fileId = ss.toString();
		return previousMode;
	}
}
