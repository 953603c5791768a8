/*
 * Builds code text from the inherited segments: each ECI segment becomes a backslash, its
 * six-digit D6 number and its raw data, and each text segment is copied unchanged. A segment of
 * any other type adds nothing, since build checks only these two types and handles each
 * independently.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Gs1TextBuilder extends SegmentBuilder {
	String formatDataSegment(Segment segment, boolean afterEci) {
		TextSegment t = TypeUtil.cast(segment, TextSegment.class);

		String text = "";
		if (afterEci) {
			// Prefixed only when isAfterEci is true for this segment's index.
			text = StringUtil.concat2(text, "\\000003");
		}
		text = StringUtil.concat2(text, t.text);
		return text;
	}

	String formatEscapeSegment(Segment segment) {
		EciSegment e = TypeUtil.cast(segment, EciSegment.class);
		return StringUtil.concat2(StringUtil.concatAll(new String[]{"\\", IntFormatter.format(e.eciNumber, "D6")}), e.data);
	}

	@Override
	public String build() {
		MutableStringBuilder sb = new MutableStringBuilder();
		for (int i = 0; i < segments.size(); i++) {
			boolean isAfterESC = isAfterEci(i);
			if (TypeUtil.is(segments.getItem(i), TextSegment.class)) {
				sb.append(formatDataSegment(segments.getItem(i), isAfterESC));
			}
			if (TypeUtil.is(segments.getItem(i), EciSegment.class)) {
				sb.append(formatEscapeSegment(segments.getItem(i)));
			}
		}
		return sb.toString();
	}
}
