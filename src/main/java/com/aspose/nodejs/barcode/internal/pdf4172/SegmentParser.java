/*
 * Splits text into segments tagged with Mode constants, then merges them for encoding.
 * parseSegments cuts the input into maximal printable and non-printable runs. Printable runs
 * become Text segments, with any run of 13 or more digits split out as Numeric, and non-printable
 * runs become Bytes. optimizeSegments then folds short Text segments next to byte data into Bytes,
 * or relabels a lone one-character byte segment after a short Text as ByteShift. isSupportedChar
 * also accepts the FNC1 character defined by Pdf417Ucc128Encoder.
 */
package com.aspose.nodejs.barcode.internal.pdf4172;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

public class SegmentParser {
	
	final static class Mode extends EnumBase
	{
		private Mode() {}
	
		public final static int None = 0;
		public final static int Numeric = 1;
		public final static int Text = 2;
		public final static int Bytes = 3;
		public final static int ByteShift = 4;
	
		static
		{
			// Registers each constant's name with EnumBase, so the int values above can be mapped
			// back to names.
			register(new EnumBase.SimpleEnumInfo(Mode.class, Integer.class)
			{
				{
					addConstant("None", 0L);
					addConstant("Numeric", 1L);
					addConstant("Text", 2L);
					addConstant("Bytes", 3L);
					addConstant("ByteShift", 4L);
				}
			});
		}
	}

	static ObjectList<Pair<Integer, String>> optimizeSegments(ObjectList<Pair<Integer, String>> segments)
	{
		ObjectList<Pair<Integer, String>> optimizedSegmentList = new ObjectList<Pair<Integer, String>>();
		for (int i = 0; i < segments.size(); )
		{
			// A segment is kept as it is when it is the last one, or when it is not Bytes and is
			// not a Text shorter than 5 that comes right before Bytes. Otherwise the merge branch
			// runs.
			if (i == segments.size() - 1
					|| ((((((segments.get2(i).second).length() >= 5) || (Mode.Bytes != (segments.get2(i + 1)).first.intValue()))
							|| (Mode.Text != (segments.get2(i)).first.intValue())) && (Mode.Bytes != (segments.get2(i)).first.intValue()))))
			{
				optimizedSegmentList.add3(segments.get2(i));
				i++;
			}
			else
			{
				int j = i;
				// Extends j over segments that are not Numeric, not ByteShift, and not Text of
				// length 5 or more. Segment i always qualifies, so j ends at least at i + 1.
				for (; j < segments.size()
						&& (((Mode.Text != (segments.get2(j)).first.intValue()) || (5 > (segments.get2(j)).second.length()))
								&& (1 != (segments.get2(j)).first.intValue()) && (4 != (segments.get2(j)).first.intValue())); j++)
				{
					;
				}
				if ((Mode.Text == (segments.get2(i)).first.intValue()) && (1 == (j - 1) - i)
						&& ((Mode.Bytes == (segments.get2(j - 1)).first.intValue()) || (Mode.ByteShift == (segments.get2(j - 1)).first
								.intValue())) && (1 == (segments.get2(j - 1)).second.length()))
				{
					optimizedSegmentList.add3(segments.get2(i));
					optimizedSegmentList.add3(segments.get2(i + 1));
					(optimizedSegmentList.get2(optimizedSegmentList.size() - 1)).first = Mode.ByteShift;
					i += 2;
	
				}
				else
				{
					String textData = "";
					for (int i0 = i; i0 <= j - 1; i0++)
						textData = StringUtil.concat2(textData, (segments.get2(i0)).second);
					optimizedSegmentList.add3(new Pair<Integer, String>(Mode.Bytes, textData));
					i = j;
				}
			}
		}
		return optimizedSegmentList;
	}

	static ObjectList<Pair<Integer, String>> parseSegments(String text)
	{
		int i, j, digitNumber;
		ObjectList<Pair<Integer, String>> segmentList = new ObjectList<Pair<Integer, String>>();
		for (i = 0; i < text.length();)
		{
			// digitNumber is reused for the printable run, the digit run and the non-printable run
			// lengths.
			if (0 < (digitNumber = printableRunLength(text, i)))
			{
				String printablePart = StringUtil.substring(text, i, digitNumber);
				i += digitNumber;
				j = 0;
				MutableStringBuilder sb = new MutableStringBuilder();
				while (j < printablePart.length())
				{
					// Digit runs shorter than 13 go into the Text buffer one character at a time.
					// The buffered text is flushed before each Numeric segment, so order is kept:
					// "abc", 13 digits, then "x" gives Text, Numeric, Text.
					if (isDigit(printablePart.charAt(j))
							&& (13 <= (digitNumber = digitRunLength(printablePart, j))))
					{
						if (0 < sb.getLength())
						{
							segmentList.add3(new Pair<Integer, String>(Mode.Text, sb.toString()));
							sb = new MutableStringBuilder();
						}
						String digitSegment = StringUtil.substring(printablePart, j, digitNumber);
						j = j + digitNumber;
						segmentList.add3(new Pair<Integer, String>(Mode.Numeric, digitSegment));
					}
					else
					{
						sb.append(printablePart.charAt(j));
						j++;
					}
				}
				if (0 < sb.getLength())
					segmentList.add3(new Pair<Integer, String>(Mode.Text, sb.toString()));
			}
			else
			{
				// Every character is either printable or not, so one of the two runs is always at
				// least 1 long. The i++ branch only ensures the loop moves forward.
				if (0 < (digitNumber = nonPrintableRunLength(text, i)))
				{
					String nonPrintablePart = StringUtil.substring(text, i, digitNumber);
					i += digitNumber;
					segmentList.add3(new Pair<Integer, String>(Mode.Bytes, nonPrintablePart));
				} else
					i++;
			}
		}
		return segmentList;
	}

	static int digitRunLength(String data, int pos)
	{
		int dataLength = data.length();
		int length = 0;
		for (int i = pos; i < dataLength; i++)
		{
			if (isDigit(data.charAt(i)))
				length++;
			else
				break;
		}
		return length;
	}

	static int printableRunLength(String data, int pos)
	{
		int dataLength = data.length();
		int length = 0;
		for (int i = pos; i < dataLength; i++)
		{
			if (isPrintable(data.charAt(i)))
				length++;
			else
				break;
		}
		return length;
	}

	static int nonPrintableRunLength(String data, int pos)
	{
		int dataLength = data.length();
		int length = 0;
		for (int i = pos; i < dataLength; i++)
		{
			if (false == isPrintable(data.charAt(i)))
				length++;
			else
				break;
		}
		return length;
	}

	public static boolean isDigit(char ch)
	{
		return ch >= '0' && ch <= '9';
	}

	public static boolean isPrintable(char ch)
	{
		// Printable means the ASCII range 0x20 to 0x7E plus tab, line feed and carriage return.
		return (ch >= 0x20 && ch <= 0x7E) || ch == 9 || ch == 10 || ch == 13;
	}

	// GS1 data: printable ASCII and the FNC1 separator the GS1 parser takes.
	public static boolean isSupportedChar(char ch)
	{
		return isPrintable(ch) || ch == Pdf417Ucc128Encoder.FNC1_CHAR;
	}

}
