/*
 * Turns the inherited segment list into one string: build walks the segments in order, copying
 * text segments unchanged. Each ECI segment is written as a backslash, its ECI number zero-padded
 * to six digits by the D6 pattern, then its data.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CodeTextBuilder extends SegmentBuilder {
	
	String formatDataSegment(Segment segment, boolean afterEci) {
		TextSegment t = (TextSegment) segment;

		String text = "";
		if (afterEci) {
			// Text that isAfterEci flags for this index gets this backslash code in front.
			text += "\\000003";
		}
		text += t.text;
		return text;
	}

	String formatEscapeSegment(Segment segment) {
		EciSegment e = TypeUtil.cast(segment, EciSegment.class);
		return StringUtil.concat2("\\" + IntFormatter.format(e.eciNumber, "D6"), e.data);
	}


	@Override
	public String build()
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < segments.size(); i++) {
			boolean isAfterESC = isAfterEci(i);
			if (segments.get(i) instanceof TextSegment) {
				sb.append(formatDataSegment(segments.get(i), isAfterESC));
			}
			if (segments.get(i) instanceof EciSegment) {
				sb.append(formatEscapeSegment(segments.get(i)));
			}
		}

		return sb.toString();
	}
}
