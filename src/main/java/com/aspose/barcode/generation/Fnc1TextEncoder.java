/*
 * Builds FNC1-aware code text from the inherited segment list and adds marker and data segment
 * types of its own. Callers add segments through addFnc1Marker, addFnc1Data, addGroupSeparator and
 * inherited methods, then call build, which writes each segment in list order according to its
 * type. Backslashes in text and ECI data are doubled, FNC1 items are written as <FNC1> tags, and
 * any non-ECI item that isAfterEci flags gets a backslash-code prefix.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Fnc1TextEncoder extends SegmentBuilder {

	String formatFnc1Marker(Segment s, boolean isAfterESC)
	{
		String text = "";
		if (isAfterESC)
		{
			text += "\\000000";
		}
		text += "<FNC1>";
		return text;
	}

	String formatFnc1Data(Segment segment, boolean isAfterESC)
	{
		Fnc1Data fnc1Data = TypeUtil.cast(segment, Fnc1Data.class);
		String text = "";
		if (isAfterESC)
		{
			text +="\\000000";
		}
		// Example: the value "10" is written as <FNC1>(10).
		text += StringUtil.concatAll(new String[]{"<FNC1>(", fnc1Data.value, ")"});
		return text;
	}

	String formatEscapeSegment(Segment segment)
	{
		EciSegment e = TypeUtil.cast(segment, EciSegment.class);
		// Inside ECI data, each "\" is doubled to "\\".
		return StringUtil.concat2(
				StringUtil.concatAll(new String[]{"\\", IntFormatter.format(e.eciNumber, "D6")}),
				StringUtil.replaceText(e.data, "\\", "\\\\")
		);
	}

	String formatDataSegment(Segment segment, boolean isAfterESC)
	{
		TextSegment t = TypeUtil.cast(segment, TextSegment.class);
		String text = "";
		if (isAfterESC)
		{
			text = StringUtil.concat2(text, "\\000000");
		}
		// Example: the text a\b<FNC1> becomes a\\b</FNC1>, so literal tag text is not written as
		// an FNC1 tag.
		text = StringUtil.concat2(text,
				StringUtil.replaceText(
						StringUtil.replaceText(t.text, "\\", "\\\\"),
						"<FNC1>", "</FNC1>"
				)
		);
		return text;
	}


	public void addFnc1Marker() {
		this.segments.addItem(new Fnc1Marker());
	}

	public void addFnc1Data(String value) {
		boolean isValid = false;
		try {
			// Integers from 0 to 99 pass.
			int number = ObjectConverter.toInt32(value);
			// Example: "42" parses and passes, while "100" parses but fails here without ever
			// reaching the letter check.
			if (0 <= number && 99 >= number) {
				isValid = true;
			}
		} catch (RuntimeException ex) {
			// not a number: a single latin letter is accepted
			if (1 == value.length()) {
				char first = value.charAt(0);
				if (first >= 'a' && first <= 'z' || first >= 'A' && first <= 'Z') {
					isValid = true;
				}
			}
		}
		// Anything else, such as "-1" or "ab", is rejected before a segment is added.
		if (!isValid) {
			throw new BarCodeException(StringUtil.concatAll(new String[]{"Incorrect value of FNC1 in second position:", value}));
		}
		this.segments.addItem(new Fnc1Data(value));
	}

	public void addGroupSeparator() {
		// U+001D is the ASCII group separator control character.
		appendText("\u001D");
	}


	@Override
	public String build()
	{
		MutableStringBuilder sb = new MutableStringBuilder();
		for (int i = 0; i < this.segments.size(); i++) {
			boolean isAfterESC = isAfterEci(i);
			if (TypeUtil.is(this.segments.getItem(i), TextSegment.class)) {
				sb.append(formatDataSegment(this.segments.getItem(i), isAfterESC));
			}
			if (TypeUtil.is(this.segments.getItem(i), EciSegment.class)) {
				sb.append(formatEscapeSegment(this.segments.getItem(i)));
			}
			if (TypeUtil.is(this.segments.getItem(i), Fnc1Marker.class)) {
				sb.append(formatFnc1Marker(this.segments.getItem(i), isAfterESC));
			}
			if (TypeUtil.is(this.segments.getItem(i), Fnc1Data.class)) {
				sb.append(formatFnc1Data(this.segments.getItem(i), isAfterESC));
			}
		}
		return sb.toString();
	}

	/**
	 * Holds an accepted addFnc1Data value; build writes it inside the FNC1 tag's parentheses.
	 */
	static class Fnc1Data extends Segment {
		public String value;

		public Fnc1Data(String value) {
			this.value = value;
		}
	}

	/**
	 * Carries no data; build writes it as a bare FNC1 tag.
	 */
	static class Fnc1Marker extends Segment {

	}
}
