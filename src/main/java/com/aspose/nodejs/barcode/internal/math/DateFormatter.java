/*
 * Builds date and time text from custom pattern strings, and maps one-letter standard format codes
 * to the full patterns held by a DateTimeFormatInfo. format walks the pattern left to right: each
 * pass reads one character, measures its run with countRepeated, appends the matching field and
 * advances by that token length. Zero-padded numbers go through appendPadded and quoted literals
 * through appendQuoted, and both write into the same StringBuilder. getDatePart and getDatePartAlt
 * return a standard pattern and report two flags through one-element boolean arrays supplied by
 * the caller.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.calendar.DateTimeFormatInfo;

public class DateFormatter {

	/**
	 * Returns the length of the run of chr that begins at start, counting the character at start
	 * without checking it; for "yyyy-MM" with start 0 and chr 'y' the loop stops at index 4, so
	 * the result is 4.
	 */
	public static int countRepeated(String s, int start, char chr) {
		
		int length = s.length();
		
		int i = start;
		
		while (++i < length && s.charAt(i) == chr) {
		}
		
		return i - start;
	}

	/**
	 * Digits are written right to left into a 16-character buffer, then zeros are prepended until
	 * at least places digits exist; longer numbers are not cut, so val 7 with places 2 gives "07"
	 * and val 123 with places 2 gives "123".
	 */
	public static void appendPadded(StringBuilder b, int val, int places) {
		char[] buf = new char[16];
		int count = 16;
		do {
			buf[--count] = (char) ('0' + val % 10);
			val /= 10;
			--places;
		} while (val > 0);
		while (places-- > 0)
			buf[--count] = '0';
		b.append(new String(buf, count, 16 - count));
	}

	/**
	 * The character at start is taken as the quote. Text up to the matching quote is appended,
	 * with each backslash escaping the next character, and the return value counts both quotes, so
	 * "'ab'" appends ab and returns 4. A missing closing quote, or a backslash as the last
	 * character, throws InvalidFormatException.
	 */
	public static int appendQuoted(String s, int start, StringBuilder b) {
		
		int length = s.length();
		
		int i = start;
		
		char quote = s.charAt(start++);
		
		while (start < length) {
			char chr = s.charAt(start++);
			
			if (chr == quote)
				return start - i;
			
			if (chr == '\\') {
				if (start >= length)
					throw new  com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("Un-ended quote");
				b.append(s.charAt(start++));
			
			}else {
				b.append(chr);
			}
			
		}
		
		throw new  com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("Un-ended quote");
	}

	public static String getDatePart(char ch, DateTimeFormatInfo dfi, boolean[] useYear, boolean[] secondaryNotBlank) {
		return getDatePart(ch, dfi, useYear, secondaryNotBlank, false);
	}

	/**
	 * Both flags are cleared first and are set only for the codes that need them; an unknown code
	 * yields null, and so does 'U' when isHebrewOrFarsi is true.
	 */
	public static String getDatePart(char ch, DateTimeFormatInfo dfi, boolean[] useYear, boolean[] secondaryNotBlank, boolean isHebrewOrFarsi) {
		
		useYear[0] = false;
		
		secondaryNotBlank[0] = false;
		
		String part = null;
		
		switch (ch) {
		case 'm':;
		case 'M':
			part = dfi.getMonthDayPattern();
			break;
			
		case 'd':
			part = dfi.getShortDatePattern();
			break;
		case 'y':;
		case 'Y':
			part = dfi.getYearMonthPattern();
			break;
		case 't':
			part = dfi.getShortTimePattern();
			break;
		case 's':
			secondaryNotBlank[0] = true;
			part = dfi.getSortableDateTimePattern();
			break;
		case 'o':;
		case 'O':
			part = dfi.getRoundtripPattern();
			secondaryNotBlank[0] = true;
			break;
		case 'u':
			if (isHebrewOrFarsi) {
				useYear[0] = true;
			}
			
			secondaryNotBlank[0] = true;
			part = dfi.getUniversalSortablePattern();
			break;
		case 'f':
			part = StringUtil.concatAll(new String[] {
							dfi.getLongDatePattern(),
							" ",
							dfi.getShortTimePattern()});
			
			break;
		case 'g':
			part = StringUtil.concatAll(new String[] {
							dfi.getShortDatePattern(),
							" ",
							dfi.getShortTimePattern()});
			
			break;
		case 'F':
			part = dfi.getFullDateTimePattern();
			break;
		case 'G':
			part = StringUtil.concatAll(new String[] {
							dfi.getShortDatePattern(),
							" ",
							dfi.getLongTimePattern()});
			
			break;
		case 'U':
			if (!isHebrewOrFarsi) {
				part = dfi.getFullDateTimePattern();
				
				useYear[0] = true;
			}
			
			break;
		case 'R':;
		case 'r':
			if (isHebrewOrFarsi) {
				useYear[0] = true;
			}
			
			secondaryNotBlank[0] = true;
			part = dfi.getRfc1123Pattern();
			break;
		case 'T':
			part = dfi.getLongTimePattern();
			break;
		case 'D':
			part = dfi.getLongDatePattern();
			break;
		default:
			break;
		}
		
		return part;
	}

	/**
	 * Differs from getDatePart only for 'F' and 'U', which are built from the long date and long
	 * time patterns joined by a space instead of coming from the full date-time pattern.
	 */
	public static String getDatePartAlt(char ch, DateTimeFormatInfo dfi, boolean[] useYear, boolean[] secondaryNotBlank,
			boolean isHebrewOrFarsi) {
		
		useYear[0] = false;
		
		secondaryNotBlank[0] = false;
		
		String part = null;
		
		switch (ch) {
		case 'm':;
		case 'M':
			part = dfi.getMonthDayPattern();
			break;
			
		case 'd':
			part = dfi.getShortDatePattern();
			break;
		case 'y':;
		case 'Y':
			part = dfi.getYearMonthPattern();
			break;
		case 't':
			part = dfi.getShortTimePattern();
			break;
		case 's':
			secondaryNotBlank[0] = true;
			part = dfi.getSortableDateTimePattern();
			break;
		case 'o':;
		case 'O':
			part = dfi.getRoundtripPattern();
			secondaryNotBlank[0] = true;
			break;
		case 'u':
			secondaryNotBlank[0] = true;
			part = dfi.getUniversalSortablePattern();
			if (isHebrewOrFarsi) {
				useYear[0] = true;
			}
			
			break;
		case 'f':
			part = StringUtil.concatAll(new String[] {
							dfi.getLongDatePattern(),
							" ",
							dfi.getShortTimePattern()});
			
			break;
		case 'g':
			part = StringUtil.concatAll(new String[] {
							dfi.getShortDatePattern(),
							" ",
							dfi.getShortTimePattern()});
			
			break;
		case 'F':
			part = StringUtil.concatAll(new String[] {
							dfi.getLongDatePattern(),
							" ",
							dfi.getLongTimePattern()});
			
			break;
		case 'G':
			part = StringUtil.concatAll(new String[] {
							dfi.getShortDatePattern(),
							" ",
							dfi.getLongTimePattern()});
			
			break;
		case 'U':
			if (!isHebrewOrFarsi) {
				part = StringUtil.concatAll(new String[] {
								dfi.getLongDatePattern(),
								" ",
								dfi.getLongTimePattern()});
				
				useYear[0] = true;
			}
			
			break;
		case 'R':;
		case 'r':
			part = dfi.getRfc1123Pattern();
			if (isHebrewOrFarsi) {
				useYear[0] = true;
			}
			
			secondaryNotBlank[0] = true;
			break;
		case 'T':
			part = dfi.getLongTimePattern();
			break;
		case 'D':
			part = dfi.getLongDatePattern();
			break;
		default:
			break;
		}
		
		return part;
	}

	public static String format(DateTime dt, String format, DateTimeFormatInfo dfi, boolean staticFormat) {
		return format(dt, null, format, dfi, staticFormat);
	}

	/**
	 * Each case sets tokLen to the number of format characters it consumed; a zero would stop i
	 * from advancing.
	 */
	public static String format(DateTime X, TimeZoneInfo tzi,  String format, DateTimeFormatInfo dfi, boolean staticFormat) {
		
		StringBuilder b = new StringBuilder(format.length() + 10);
		int i = 0;
		while (i < format.length()) {
			char c = format.charAt(i);
			int tokLen = 0;
			boolean leftCutOffZeros = false;
			switch (c) {
			case '\\':
				// A backslash emits the following character literally and consumes both
				// characters; a trailing backslash has nothing to escape, so it throws.
				if (i < format.length() - 1) {
					b.append(format.charAt(i + 1));
					tokLen = 2;
				} else
					throw new  com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("\\ at end of date time string");
				break;
			case '/':
				// With staticFormat the slash is kept as is; otherwise the culture's date
				// separator replaces it. The colon case below does the same with the time
				// separator.
				b.append(staticFormat ? c : dfi.getDateSeparator());
				tokLen = 1;
				break;
			case '\'': // fall through
			case '\"':
				tokLen = appendQuoted(format, i, b);
				break;
			case '%':
				// The percent sign emits nothing and consumes only itself, so the next character
				// is read as a one-letter token; it must be followed by a character other than
				// another percent sign.
				if (i >= format.length() - 1)
					throw new  com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("% at end of date time string");
				if (format.charAt(i + 1) == '%')
					throw new  com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("%% in date string");
				tokLen = 1;
				break;
			case ':':
				b.append(staticFormat ? c : dfi.getTimeSeparator());
				tokLen = 1;
				break;
			case 'K':
				tokLen = 1;
					
				// An explicit zone or a local DateTime produces a signed hh:mm offset, a UTC value
				// produces Z, and an unspecified value produces nothing. A zero offset gets a plus
				// sign because the test is ticks >= 0.
				if (tzi != null || X.getKind() == DateTimeKind.LOCAL) {
					TimeZoneInfo tz = (tzi != null) ? tzi : TimeZoneResolver.resolve(java.util.TimeZone.getDefault(), X);
					if (tz.getTicks() >= 0)
						b.append('+');
					else
						b.append('-');
					b.append(IntFormatter.format(Math.abs(tz.getHours()), "D2"));
					b.append(':');
					b.append(IntFormatter.format(Math.abs(tz.getMinutes()), "D2"));
				} else if (X.getKind() == DateTimeKind.UTC)
					b.append('Z');
				break;
			case 'H':
				tokLen = countRepeated(format, i, c);
				appendPadded(b, X.getHour(), tokLen == 1 ? 1 : 2);
				break;
			case 's':
				tokLen = countRepeated(format, i, c);
				appendPadded(b, X.getSecond(), tokLen == 1 ? 1 : 2);
				break;
			case 'm':
				tokLen = countRepeated(format, i, c);
				appendPadded(b, X.getMinute(), tokLen == 1 ? 1 : 2);
				break;
			case 'h':
				tokLen = countRepeated(format, i, c);
				// Maps 0..23 onto a 12-hour clock on which both 0 and 12 show as 12; hour 15
				// becomes 3.
				int hour = X.getHour() % 12;
				if (hour == 0)
					hour = 12;
				appendPadded(b, hour, tokLen == 1 ? 1 : 2);
				break;
			case 't':
				tokLen = countRepeated(format, i, c);
				String half = X.getHour() < 12 ? dfi.getAmDesignator() : dfi.getPmDesignator();
				// A single t emits only the first character of the designator, or nothing if the
				// designator is empty; two or more emit the whole designator.
				if (tokLen == 1) {
					if (half.length() >= 1)
						b.append(half.charAt(0));
				} else
					b.append(half);
				break;
			case 'a':
				tokLen = countRepeated(format, i, c);
				if (X.getHour() < 12)
					b.append(dfi.getAmDesignator());
				else
					b.append(dfi.getPmDesignator());
				break;
			case 'E':
				tokLen = countRepeated(format, i, c);
				// Only a run of exactly four E emits the full day name; runs of any other length
				// consume the letters and emit nothing.
				if (tokLen == 4) {
					b.append(dfi.getDayName(dfi.getCalendar().getDayOfWeek(X.getDate())));
				}
				break;
			case 'M':
				tokLen = countRepeated(format, i, c);
				int month = dfi.getCalendar().getMonth(X.getDate());
				// One or two M give the month number padded to that width, three give the
				// abbreviated name, and four or more give the genitive name when the format
				// contains a d and genitive names exist; otherwise they give the plain month name.
				if (tokLen <= 2)
					appendPadded(b, month, tokLen);
				else if (tokLen == 3)
					b.append(dfi.getAbbreviatedMonthName(month));
				else {
					if (hasDayToken(format) && dfi.getMonthGenitiveNamesCopy() != null && dfi.getMonthGenitiveNamesCopy().length > 0)
						b.append(dfi.getMonthGenitiveNamesCopy()[month - 1]);
					else
						b.append(dfi.getMonthName(month));
				}
				break;
			case 'd':
				tokLen = countRepeated(format, i, c);
				if (tokLen <= 2)
					appendPadded(b, dfi.getCalendar().getDayOfMonth(X.getDate()), tokLen == 1 ? 1 : 2);
				else if (tokLen == 3)
					b.append(dfi.getAbbreviatedDayName(dfi.getCalendar().getDayOfWeek(X.getDate())));
				else {
					b.append(dfi.getDayName(dfi.getCalendar().getDayOfWeek(X.getDate())));
				}
				break;
			case 'z':
				tokLen = countRepeated(format, i, c);
				// Unlike K, z always resolves a zone whatever the value's kind, falling back to
				// the JVM default zone. One z gives unpadded hours, two give two-digit hours,
				// three or more give hh:mm.
				TimeZoneInfo tz = tzi != null ? tzi : TimeZoneResolver.resolve(java.util.TimeZone.getDefault(), X);
				if (tz.getTicks() >= 0)
					b.append('+');
				else
					b.append('-');
				switch (tokLen) {
				case 1:
					b.append(Math.abs(tz.getHours()));
					break;
				case 2:
					b.append(IntFormatter.format(Math.abs(tz.getHours()), "D2"));
					break;
				default:
					b.append(IntFormatter.format(Math.abs(tz.getHours()), "D2"));
					b.append(':');
					b.append(IntFormatter.format(Math.abs(tz.getMinutes()), "D2"));
					break;
				}
				break;
			case 'y':
				tokLen = countRepeated(format, i, c);
				// One or two y print the year modulo 100 padded to the run length, and longer runs
				// pad the full year; for 2009, y gives 9, yy gives 09 and yyyyy gives 02009.
				if (tokLen <= 2)
					appendPadded(b, dfi.getCalendar().getYear(X.getDate()) % 100, tokLen);
				else
					appendPadded(b, dfi.getCalendar().getYear(X.getDate()), tokLen);
				break;
			case 'g':
				tokLen = countRepeated(format, i, c);
				int era = dfi.getCalendar().getEra(X.getDate());
				b.append(dfi.getEraName(era));
				break;
			case 'F':
			case 'f':
				if (c == 'F')
					leftCutOffZeros = true;
				tokLen = countRepeated(format, i, c);
				if (tokLen > 7)
					throw new  com.aspose.nodejs.barcode.internal.exception.InvalidFormatException("Invalid Format String");
				// Treats the ticks past the whole second as a seven-digit fraction and keeps its
				// leading tokLen digits: with 1234567 such ticks, fff divides by 10^4 and yields
				// 123.
				int num = (int) (X.getTicks() % DateTime.TICKS_PER_SECOND / (long) Math.pow(10, 7 - tokLen));
				int pos = b.length();
				appendPadded(b, num, tokLen);
				// For F, trailing zeros of the appended digits are removed, so 1200000 ticks with
				// FFF gives 12. If the value was zero and a dot directly precedes the digits, the
				// dot is dropped as well.
				if (leftCutOffZeros) { // fracsec
					while (b.length() > pos && b.charAt(b.length() - 1) == '0')
						b.setLength(b.length() - 1);
					if (num == 0 && pos > 0)
						if (b.charAt(pos - 1) == '.')
							b.setLength(b.length() - 1);
				}
				break;
			// Any other character is copied to the output literally.
			default:
				b.append(c);
				tokLen = 1;
				break;
			}
			i += tokLen;
		}
		return b.toString();
	}

	/**
	 * Returns true as soon as any 'd' character is seen in the format.
	 */
	private static boolean hasDayToken(String format) {
		
		boolean insideString = false;
		
		for (char c:  StringUtil.toCharArray(format)) {
			
			if (c == '\'') {
				insideString = !insideString;
			}
			
			if (c != 'd') {
				continue;
			}
			
			return true;
		}
		
		return false;
	}
}
