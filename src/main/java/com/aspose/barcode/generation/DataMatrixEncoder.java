/*
 * Builds an encoded DataMatrix code-text string from a list of segments inherited from
 * SegmentBuilder. The append methods add ECI-text and extended-text segments, merging each into
 * the last segment when that one has the same kind, ECI and mode. build then walks the list in
 * order and lets each segment's type choose a formatter. It passes flags that insert a mode-change
 * escape after an ECI and an explicit auto-mode prefix when the previous segment left another mode
 * active. Every formatter doubles backslashes in the text so they cannot be read as escapes.
 */
package com.aspose.barcode.generation;

public class DataMatrixEncoder extends SegmentBuilder
{
	String formatEci(Segment segment)
	{
		EciSegment eci = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(segment, EciSegment.class);
		
		// Writes a backslash, the ECI number in D6 format, then the data with each backslash
		// doubled, so the data "a\b" comes out as "a\\b".
		return com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{ "\\", com.aspose.nodejs.barcode.internal.math.IntFormatter.format(eci.eciNumber, "D6") }), com.aspose.nodejs.barcode.internal.math.StringUtil.replaceText(eci.data, "\\", "\\\\"));
	}
	
	String formatExtended(Segment segment, boolean forceModeChange)
	{
		ExtendedTextSegment ctext = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(segment, ExtendedTextSegment.class);
		
		String result = "";
		// With forceModeChange set, "\000003" goes first. For example, mode C40 and text "AB" give
		// "\000003\c40:AB".
		if (forceModeChange)
		{
			result = com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(result, "\\000003");
		}
		result = com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(result, com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{ "\\", modePrefix(ctext.mode) }));
		return com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(result, com.aspose.nodejs.barcode.internal.math.StringUtil.replaceText(ctext.text, "\\", "\\\\"));
	}
	
	String formatEciText(Segment segment)
	{
		EciTextSegment ctext = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(segment, EciTextSegment.class);
		
		// Always writes its own ECI number and mode prefix, so it ignores the after-ECI and
		// auto-mode flags that build computes.
		String result = com.aspose.nodejs.barcode.internal.math.StringUtil.concatAll(new String[]{ "\\", com.aspose.nodejs.barcode.internal.math.IntFormatter.format(ctext.eci, "D6"), "\\", modePrefix(ctext.mode) });
		
		return com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(result, com.aspose.nodejs.barcode.internal.math.StringUtil.replaceText(ctext.text, "\\", "\\\\"));
	}
	
	/**
	 * Both flags can be set at once: after an ECI with a non-auto mode still active, the text "12"
	 * becomes "\000003\auto:12".
	 */
	String formatPlainText(Segment segment, boolean forceModeChange, boolean forceAutoMode)
	{
		TextSegment text = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(segment, TextSegment.class);
		String res = "";
		
		if (forceModeChange)
		{
			res = com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(res, "\\000003");
		}
		
		if (forceAutoMode)
		{
			res = com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(res, "\\" + modePrefix(DataMatrixEncodeMode.AUTO));
		}
		
		res = com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(res, text.text.replace("\\", "\\\\"));
		
		return res;
	}
	
	public void appendEciText(int eci, DataMatrixEncodeMode mode, String text)
	{
		// Empty text adds nothing. null is not equal to "", so a null text still gets stored.
		if ("".equals(text))
		{
			return;
		}
		
		if (segments.size() <= 0)
		{
			segments.add(new EciTextSegment(eci, text, mode));
		}
		else
		{
			Segment last = segments.get(segments.size() - 1);
			
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(last, EciTextSegment.class))
			{
				EciTextSegment t = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(last, EciTextSegment.class);
				
				// Merges only when both ECI and mode match. Appending (26, C40, "AB") and then
				// (26, C40, "CD") leaves one segment holding "ABCD", while a later (26, TEXT, "x")
				// starts a new one.
				if (t.eci == eci && t.mode == mode)
				{
					t.text = com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(t.text, text);
				}
				else
				{
					segments.add(new EciTextSegment(eci, text, mode));
				}
			}
			else
			{
				segments.add(new EciTextSegment(eci, text, mode));
			}
		}
	}
	
	public void appendExtendedText(DataMatrixEncodeMode mode, String text)
	{
		if ("".equals(text))
		{
			return;
		}
		
		// An extended segment cannot itself use EXTENDED_CODETEXT mode, so the call throws before
		// it changes the list.
		if (mode == DataMatrixEncodeMode.EXTENDED_CODETEXT)
		{
			throw new com.aspose.barcode.BarCodeException("ExtendedCodetext mode cannot be used inside ExtentedCodetext mode.");
		}
		
		if (segments.size() <= 0)
		{
			segments.add(new ExtendedTextSegment(text, mode));
		}
		else
		{
			Segment last = segments.get(segments.size() - 1);
			
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(last, ExtendedTextSegment.class))
			{
				ExtendedTextSegment t = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(last, ExtendedTextSegment.class);
				
				// Only the mode is compared here, because extended segments carry no ECI number.
				if (t.mode == mode)
				{
					t.text = com.aspose.nodejs.barcode.internal.math.StringUtil.concat2(t.text, text);
				}
				else
				{
					segments.add(new ExtendedTextSegment(text, mode));
				}
			}
			else
			{
				segments.add(new ExtendedTextSegment(text, mode));
			}
		}
	}
	
	@Override
	public String build()
	{
		com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder builder = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
		
		// The output follows the list order. Each segment's flags depend on the segment before it,
		// so reordering or merging segments changes which escapes get written.
		for (int i = 0;i < segments.size();i++)
		{
			boolean afterEci = isAfterEci(i);
			boolean autoModeNeeded = needsAutoMode(i);
			
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i), TextSegment.class))
			{
				builder.append(formatPlainText(segments.get(i), afterEci, autoModeNeeded));
			}
			
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i), ExtendedTextSegment.class))
			{
				builder.append(formatExtended(segments.get(i), afterEci));
			}
			
			// An ECI segment is written with no flags, because it only sets the ECI and carries no
			// mode prefix.
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i), EciSegment.class))
			{
				builder.append(formatEci(segments.get(i)));
			}
			
			if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i), EciTextSegment.class))
			{
				builder.append(formatEciText(segments.get(i)));
			}
		}
		
		return builder.toString();
	}
	
	// A plain text segment needs an explicit auto mode prefix when the segment before it left a non-auto mode active.
	private boolean needsAutoMode(int i)
	{
		// The first segment starts in the default auto mode, so it never needs the prefix.
		if (i <= 0)
		{
			return false;
		}
		
		if (segments.size() <= i)
		{
			return false;
		}
		
		// Only plain text segments take the auto prefix; the other kinds write their own mode
		// prefix.
		if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i), EciSegment.class) || com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i), EciTextSegment.class) || com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i), ExtendedTextSegment.class))
		{
			return false;
		}
		
		// An ECI segment or another plain text segment leaves auto mode active, so no prefix is
		// needed.
		if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i - 1), EciSegment.class) || com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i - 1), TextSegment.class))
		{
			return false;
		}
		else if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i - 1), ExtendedTextSegment.class))
		{
			// For example, [Extended(C40, "AB"), Text("12")] gives true here, so "\auto:" goes in
			// front of "12".
			return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(segments.get(i - 1), ExtendedTextSegment.class).mode != DataMatrixEncodeMode.AUTO;
		}
		else if (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.isInstance(segments.get(i - 1), EciTextSegment.class))
		{
			return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.cast(segments.get(i - 1), EciTextSegment.class).mode != DataMatrixEncodeMode.AUTO;
		}
		else
		{
			// Any other segment type leaves the mode unknown, so the prefix is added to be sure.
			return true;
		}
	}
	
	/**
	 * Maps each listed mode to a lowercase tag ending in a colon. Modes not listed here, such as
	 * EXTENDED_CODETEXT, fall back to "auto:", and a null mode throws NullPointerException.
	 */
	private String modePrefix(DataMatrixEncodeMode type)
	{
		switch (type)
		{
			case AUTO:
			
				return "auto:";
			case ASCII:
			
				return "ascii:";
			case C40:
			
				return "c40:";
			case TEXT:
			
				return "text:";
			case ANSIX12:
			
				return "ansix12:";
			case EDIFACT:
			
				return "edifact:";
			case BASE_256:
			
				return "base256:";
		}
		return "auto:";
	}
	
	static class EciTextSegment
		extends Segment
	{
		public int eci = 0;
		/**
		 * The text is a public mutable field because appendEciText extends it in place when it
		 * merges.
		 */
		public String text;
		public DataMatrixEncodeMode mode;
		
		public EciTextSegment(int eci, String text, DataMatrixEncodeMode mode)
		{
			this.eci = eci;
			this.text = text;
			this.mode = mode;
		}
	}
	
	static class ExtendedTextSegment
		extends Segment
	{
		/**
		 * appendExtendedText also rewrites this field in place when it merges segments with the
		 * same mode.
		 */
		public String text;
		public DataMatrixEncodeMode mode;
		
		public ExtendedTextSegment(String text, DataMatrixEncodeMode mode)
		{
			this.text = text;
			this.mode = mode;
		}
	}
}
