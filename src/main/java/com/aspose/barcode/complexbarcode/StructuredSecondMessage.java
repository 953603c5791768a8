/*
 * Builds the structured second message text: a fixed header, a group separator, the year formatted
 * with "00", then the segments joined by group separators, with nothing between the year and the
 * first segment. PostalMaxiCode splices its prefix in after the year and rebuilds this object from
 * the parsed parts.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;

import java.util.Objects;

/**
 * Second message implementation for structured messages: header, encoded year and message segments.
 */
public class StructuredSecondMessage extends SecondMessage
{
	private final static char GROUP_SEPARATOR = (char)0x1D;
	private final static char RECORD_SEPARATOR = (char)0x1E;

	private String header;
	private int year;
	private java.util.List<String> segments;

	/**
	 * The encoded two-digit year.
	 */
	public int getYear()
	{
		return year;
	}

	public void setYear(int value)
	{
		// Accepts 0 through 100 inclusive; anything else throws and keeps the previous year.
		if (value < 0 || value > 100)
		{
			throw new BarCodeException("Incorrect year. Year must be encoded in YY format");
		}
		year = value;
	}

	/**
	 * The message segments for the second message data.
	 */
	public java.util.List<String> getSegments()
	{
		// Returns the backing list itself, so changes made through it affect getText, equals and
		// computeHash.
		return segments;
	}
	public void addSegment(String value)
	{
		segments.add(value);
	}
	public void clearSegments()
	{
		segments.clear();
	}

	public StructuredSecondMessage()
	{
		segments = new java.util.ArrayList<String>();
		header = "[)>" + RECORD_SEPARATOR + "01";
	}

	@Override
	public String getText()
	{
		return header + GROUP_SEPARATOR + com.aspose.nodejs.barcode.internal.math.IntFormatter.formatInt(year, "00") + com.aspose.nodejs.barcode.internal.math.StringUtil.join(Character.toString(GROUP_SEPARATOR), segments.toArray(new String[0]));
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null)
		{
			return false;
		}
		if (!(other instanceof StructuredSecondMessage))
		{
			return false;
		}

		StructuredSecondMessage second = (StructuredSecondMessage)other;

		// Segments must match pairwise in order. The header is not compared, since the constructor
		// always sets the same one.
		if (segments.size() != second.getSegments().size())
		{
			return false;
		}
		for (int i = 0; i < segments.size(); ++i)
		{
			if (!Objects.equals(segments.get(i), second.getSegments().get(i)))
			{
				return false;
			}
		}

		return year == second.getYear();
	}

	public int computeHash()
	{
		// Folds the year and then each segment in order by multiply-and-add.
		int hash = 698018616;
		hash = hash * -1521134295 + com.aspose.nodejs.barcode.internal.math.IntFormatter.hashInt(year);
		for (int i = 0; i < segments.size(); ++i)
		{
			hash = hash * -1521134295 + segments.get(i).hashCode();
		}
		return hash;
	}
}
