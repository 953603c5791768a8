package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * <p> Provides culture-specific information about the format of date and time
 * values.</p>
 */
@ApiAnnotation
public final class DateTimeFormatInfo implements Disposable, FormatProvider,
	Cloneable
{
	/**
	 * Thrown by every setter that checks read-only state, always before any null or range check on
	 * the value.
	 */
	private static final String readOnlyMessage = "This instance is read only";

	private static final String[] defaultAbbreviatedDayNames = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	private static final String[] defaultDayNames = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
	/**
	 * Month arrays have thirteen slots so a thirteen-month calendar fits; the last one is empty
	 * here, so getAbbreviatedMonthName(13) returns "".
	 */
	private static final String[] defaultAbbreviatedMonthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "" };
	private static final String[] defaultMonthNames = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December", "" };
	static String[] defaultShortestDayNames = new String[] { "Su", "Mo", "Tu", "We", "Th", "Fr", "Sa" };

	private static DateTimeFormatInfo instance = null;

	private static final String sortablePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
	private static final String sortableMillisPattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";  // seven-digit fraction of a second

	private boolean readOnly = false;

	private String amDesignator;
	private String pmDesignator;
	private String dateSeparator;
	private String timeSeparator;
	private String shortDatePattern;
	private String longDatePattern;
	private String shortTimePattern;
	private String longTimePattern;
	private String monthDayPattern;
	private String yearMonthPattern;
	private String fullDateTimePattern;
	private String rfc1123Pattern;
	private String universalSortablePattern;
	private String sortableUtcPattern;

	private int firstDayOfWeek;
	private Calendar calendar = null;
	private int calendarWeekRule;

	private String[] abbreviatedDayNames;
	private String[] dayNames;
	private String[] monthNames;
	private String[] abbreviatedMonthNames;

	private String[] shortDatePatterns;
	private String[] longDatePatterns;
	private String[] shortTimePatterns;
	private String[] longTimePatterns;
	private String[] monthDayPatterns;
	private String[] yearMonthPatterns;


	private String[] shortestDayNames;
	
	private int hashSeed;
	private boolean cacheable;
	private boolean lenient;
	private int twoDigitYearMax;
	private String calendarName;
	private boolean overridden;
	private String calendarDisplayName;
	private String calendarShortName;

	private String[] abbreviatedEraNames;
	private String[] eraNames;

	private String[] alternateDayNames;
	private String[] alternateMonthNames;

	private int[] eras;
	private String[] alternateEraNames;

	private String[] monthGenitiveNames;
	private String[] abbreviatedMonthGenitiveNames;
	private String[] alternateShortNames;
	private String extraName;
	
	private static final char[] standardFormatSpecifiers = new char[]
	{
		'd',
		'D',
		'f',
		'F',
		'g',
		'G',
		'm',
		'M',
		'o',
		'O',
		'r',
		'R',
		's',
		't',
		'T',
		'u',
		'U',
		'y',
		'Y'
	};

	String[] additionalPatterns;
	HashMap<Character, String[]> formatSpecifiers;

	/**
	 * Fills in en-US values. The day and month name arrays, which the plain getters hand out, are
	 * copies of the shared static defaults; the other array fields point at the defaults without
	 * copying them. The store methods swap in a copy rather than writing into the array, so setters
	 * never change the defaults.
	 */
	DateTimeFormatInfo(boolean readOnly)
	{
		this.readOnly = readOnly;

		// hard-coded en-US patterns set
		amDesignator = "AM";
		pmDesignator = "PM";
		dateSeparator = "/";
		timeSeparator = ":";
		shortDatePattern = "MM/dd/yyyy";
		longDatePattern = "dddd, dd MMMM yyyy";
		shortTimePattern = "HH:mm";
		longTimePattern = "HH:mm:ss z";
		monthDayPattern = "MMMM dd";
		yearMonthPattern = "MMMM, yyyy";
		fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
		rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
		universalSortablePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
		sortableUtcPattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";

		firstDayOfWeek = 0;

		// en-US array settings

		abbreviatedDayNames = cloneArray(defaultAbbreviatedDayNames);
		dayNames = cloneArray(defaultDayNames);

		abbreviatedMonthNames = cloneArray(defaultAbbreviatedMonthNames);
		monthNames = cloneArray(defaultMonthNames);

		// Genitive month names start out the same as the nominative ones.
		abbreviatedMonthGenitiveNames = defaultAbbreviatedMonthNames;
		monthGenitiveNames = defaultMonthNames;

		shortestDayNames = defaultShortestDayNames;

		// Era names start as the era setters' single defaults.
		setAbbreviatedEraNames(null);
		setEraNames(null);
	}

	/**
	 * Initializes a new writable instance of the DateTimeFormatInfo class.
	 */
	public DateTimeFormatInfo()
	{
		this(false);
	}

	/**
	 * Returns the DateTimeFormatInfo object supplied by the format provider,
	 * or the default instance if the provider is {@code null} or does not
	 * supply a DateTimeFormatInfo object.
	 */
	public static DateTimeFormatInfo getInstance(FormatProvider provider)
	{
		if (provider != null)
		{
			// The cast needs the provider's result to be null or a DateTimeFormatInfo. Any other
			// type throws ClassCastException.
			DateTimeFormatInfo info = (DateTimeFormatInfo) provider.getFormat(TypeUtil.typeOf(DateTimeFormatInfo.class));
			if (info != null)
			{
				return info;
			}
		}

		return getDefaultInstance();
	}

	/**
	 * Gets a value indicating whether the DateTimeFormatInfo object is
	 * read-only.
	 */
	public boolean isReadOnly()
	{
		return readOnly;
	}

	/**
	 * Creates a read-only copy of the specified DateTimeFormatInfo object.
	 */
	public static DateTimeFormatInfo createReadOnly(DateTimeFormatInfo info)
	{
		// The copy is writable until the flag is set last, so createCopy and setCalendar can still
		// use the checked setters on it.
		DateTimeFormatInfo copy = (DateTimeFormatInfo) info.deepClone();

		copy.readOnly = true;

		return copy;
	}

	/**
	 * Creates a copy of the current DateTimeFormatInfo object.
	 */
	public Object deepClone()
	{
		// createCopy copies neither the calendar nor the read-only flag; both are handled here.
		DateTimeFormatInfo copy = (DateTimeFormatInfo) createCopy();
		
	
		// getCalendar resolves the calendar lazily. This call can fill this instance's calendar
		// field as a side effect before handing the same object to the copy.
		copy.setCalendar(getCalendar());
		
		// allow all values to be get/set
		copy.readOnly = false;

		return copy;
	}

	/**
	 * Returns this object if the requested type is DateTimeFormatInfo;
	 * otherwise {@code null}.
	 */
	public Object getFormat(TypeBase type)
	{
		// Returns this exact instance, not a copy, so callers share its state.
		return (type.isSameType(TypeUtil.typeOf(DateTimeFormatInfo.class)) ? this : null);
	}

	/**
	 * Returns the full name of the specified era.
	 */
	public String getEraName(int era)
	{
		// the eras come from the calendar of this format info
		int[] eras = getCalendar().getEras();

		boolean found = false;
		int i;
		for (i = 0; i < eras.length; i++)
		{
			if (era == eras[i])
			{
				found = true;
				break;
			}
		}

		if (!found)
		{
			throw new ArgumentOutOfRangeException("era", Integer.toString(era));
		}

		return eraNames[i];
	}

	/**
	 * Returns the abbreviated name of the specified month.
	 */
	public String getAbbreviatedMonthName(int month)
	{
		// Months are 1-based and 13 is allowed. 1 maps to index 0 ("Jan" by default) and 13 maps
		// to the trailing slot.
		if (month < 1 || month > 13)
		{
			throw new ArgumentOutOfRangeException();
		}

		return abbreviatedMonthNames[month - 1];
	}

	/**
	 * Returns the era that matches the specified abbreviated or full era
	 * name, or -1 if there is none.
	 */
	public int getEraIndex(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException();
		}
		// Abbreviated names are tried before full names. On a match the result is the calendar's
		// era value at that position, not the position itself.
		String[] abbreviated = this.abbreviatedEraNames;

		for (int index = 0; index < abbreviated.length; index++)
		{
			if (CultureInfo.getDefault().getCompareInfo().compare(name, abbreviated[index], 1L) == 0)
			{
				return getCalendar().getEras()[index];
			}
		}

		String[] full = this.eraNames;
		for (int index = 0; index < full.length; index++)
		{
			if (CultureInfo.getDefault().getCompareInfo().compare(name, full[index], 1L) == 0)
			{
				return getCalendar().getEras()[index];
			}
		}

		return -1;
	}

	/**
	 * Returns the abbreviated name of the specified era.
	 */
	public String getAbbreviatedEraName(int era)
	{
		// the eras come from the calendar of this format info
		int[] eras = getCalendar().getEras();

		boolean found = false;
		int i;
		for (i = 0; i < eras.length; i++)
		{
			if (era == eras[i])
			{
				found = true;
				break;
			}
		}

		if (!found)
		{
			throw new ArgumentOutOfRangeException("era", Integer.toString(era));
		}

		return abbreviatedEraNames[i];
	}

	/**
	 * Returns the full name of the specified month.
	 */
	public String getMonthName(int month)
	{
		if (month < 1 || month > 13)
		{
			throw new ArgumentOutOfRangeException();
		}

		return monthNames[month - 1];
	}

	/**
	 * Gets a copy of, or sets, the abbreviated names of the days of the week.
	 */
	public String[] getAbbreviatedDayNamesCopy()
	{
		// The Copy getters return a fresh array. The plain getters return the stored array itself,
		// so writes to it change this instance.
		return cloneArray(getAbbreviatedDayNames());
	}

	public void setAbbreviatedDayNames(String[] names)
	{
		storeAbbreviatedDayNames(names);
	}

	public String[] getAbbreviatedDayNames()
	{
		return this.abbreviatedDayNames;
	}

	/**
	 * Checks read-only state, null, length 7 and null elements, then stores a copy so later
	 * changes by the caller do not show through.
	 */
	void storeAbbreviatedDayNames(String[] names)
	{
		validateDayNames(names);

		this.abbreviatedDayNames = cloneArray(names);
	}

	/**
	 * Gets a copy of, or sets, the abbreviated names of months.
	 */
	public String[] getAbbreviatedMonthNamesCopy()
	{
		return cloneArray(getAbbreviatedMonthNames());
	}

	public void setAbbreviatedMonthNames(String[] names)
	{
		storeAbbreviatedMonthNames(names);
	}

	public String[] getAbbreviatedMonthNames()
	{
		return this.abbreviatedMonthNames;
	}

	void storeAbbreviatedMonthNames(String[] names)
	{
		validateMonthNames(names);

		this.abbreviatedMonthNames = cloneArray(names);
	}

	/**
	 * Gets a copy of, or sets, the full names of the days of the week.
	 */
	public String[] getDayNamesCopy()
	{
		return cloneArray(getDayNames());
	}

	public void setDayNames(String[] names)
	{
		storeDayNames(names);
	}

	public String[] getDayNames()
	{
		return this.dayNames;
	}

	void storeDayNames(String[] names)
	{
		validateDayNames(names);

		this.dayNames = cloneArray(names);
	}

	/**
	 * Gets a copy of, or sets, the full names of months.
	 */
	public String[] getMonthNamesCopy()
	{
		return cloneArray(getMonthNames());
	}

	public void setMonthNames(String[] names)
	{
		storeMonthNames(names);
	}

	public String[] getMonthNames()
	{
		return this.monthNames;
	}

	void storeMonthNames(String[] names)
	{
		validateMonthNames(names);

		this.monthNames = cloneArray(names);
	}

	/**
	 * Gets a copy of, or sets, the abbreviated month names in genitive form.
	 */
	public String[] getAbbreviatedMonthGenitiveNamesCopy()
	{
		return cloneArray(this.abbreviatedMonthGenitiveNames);
	}

	public void setAbbreviatedMonthGenitiveNames(String[] names)
	{
		validateMonthNames(names);
		// Validated like the other month arrays but kept by reference rather than copied.
		this.abbreviatedMonthGenitiveNames = names;
	}

	/**
	 * Gets a copy of, or sets, the full month names in genitive form.
	 */
	public String[] getMonthGenitiveNamesCopy()
	{
		return cloneArray(this.monthGenitiveNames);
	}

	public void setMonthGenitiveNames(String[] names)
	{
		validateMonthNames(names);
		this.monthGenitiveNames = names;
	}

	/**
	 * Gets the native name of the calendar; always an empty string.
	 */
	public String getNativeCalendarName()
	{
		return "";
	}

	/**
	 * Gets or sets an array of the one- or two-character day-of-week strings.
	 */
	public String[] getShortestDayNames()
	{
		// Returns a copy; the setter below keeps the caller's array by reference.
		return cloneArray(shortestDayNames);
	}

	public void setShortestDayNames(String[] names)
	{
		validateDayNames(names);
		shortestDayNames = names;
	}

	/**
	 * Gets or sets the string designator for hours that are "ante meridiem"
	 * (before noon). The default is "AM".
	 */
	public String getAmDesignator()
	{
		return amDesignator;
	}

	/**
	 * The read-only check comes first, so a read-only instance throws InvalidOperationException
	 * even when the value is null.
	 */
	public void setAmDesignator(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		amDesignator = value;
	}

	/**
	 * Gets or sets the string designator for hours that are "post meridiem"
	 * (after noon). The default is "PM".
	 */
	public String getPmDesignator()
	{
		return pmDesignator;
	}

	public void setPmDesignator(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.pmDesignator = value;
	}

	/**
	 * Gets or sets the string that separates the components of a date, that
	 * is, the year, month, and day. The default is "/".
	 */
	public String getDateSeparator()
	{
		return dateSeparator;
	}

	public void setDateSeparator(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.dateSeparator = value;
	}

	/**
	 * Gets or sets the string that separates the components of time, that is,
	 * the hour, minutes, and seconds. The default is ":".
	 */
	public String getTimeSeparator()
	{
		return timeSeparator;
	}

	public void setTimeSeparator(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.timeSeparator = value;
	}

	/**
	 * Gets or sets the custom format string for a long date value.
	 */
	public String getLongDatePattern()
	{
		return longDatePattern;
	}

	public void setLongDatePattern(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.longDatePattern = value;
	}

	/**
	 * Gets or sets the custom format string for a short date value.
	 */
	public String getShortDatePattern()
	{
		return shortDatePattern;
	}

	public void setShortDatePattern(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.shortDatePattern = value;
	}

	/**
	 * Gets or sets the custom format string for a short time value.
	 */
	public String getShortTimePattern()
	{
		return shortTimePattern;
	}

	public void setShortTimePattern(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.shortTimePattern = value;
	}

	/**
	 * Gets or sets the custom format string for a long time value.
	 */
	public String getLongTimePattern()
	{
		return longTimePattern;
	}

	public void setLongTimePattern(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.longTimePattern = value;
	}

	/**
	 * Gets or sets the custom format string for a month and day pattern
	 * value.
	 */
	public String getMonthDayPattern()
	{
		return monthDayPattern;
	}

	public void setMonthDayPattern(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.monthDayPattern = value;
	}

	/**
	 * Gets or sets the custom format string for a year and month pattern
	 * value.
	 */
	public String getYearMonthPattern()
	{
		return yearMonthPattern;
	}

	public void setYearMonthPattern(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.yearMonthPattern = value;
	}

	/**
	 * Gets or sets the custom format string for a long date and long time
	 * value.
	 */
	public String getFullDateTimePattern()
	{
		return fullDateTimePattern;
	}

	public void setFullDateTimePattern(String value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.fullDateTimePattern = value;
	}

	/**
	 * Gets the DateTimeFormatInfo object of the current culture.
	 */
	public static DateTimeFormatInfo getDefaultInstance()
	{
		// Depends on the current culture at call time, so the result can differ between calls.
		return CultureInfo.getCurrent().getDateTimeFormat();
	}

	/**
	 * Gets the read-only DateTimeFormatInfo object that is culture-
	 * independent (invariant).
	 */
	public static DateTimeFormatInfo getInvariantInstance()
	{
		// Created once and cached. initDefaultPatterns assigns fields directly, bypassing the
		// setters' read-only check, so it can run after createReadOnly.
		if (instance == null)
		{
			instance = createReadOnly(new DateTimeFormatInfo());
			instance.initDefaultPatterns();
		}

		return instance;
	}

	/**
	 * Gets or sets the first day of the week (0 to 6).
	 */
	public int getFirstDayOfWeek()
	{
		return firstDayOfWeek;
	}

	public void setFirstDayOfWeek(int value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		// Accepts 0 to 6, the same indexes that getDayName takes; 0 is "Sunday" with the defaults.
		if (value < 0 || value > 6)
		{
			throw new ArgumentOutOfRangeException();
		}

		firstDayOfWeek = value;
	}

	/**
	 * Gets or sets the Calendar object used by the current
	 * DateTimeFormatInfo object.
	 */
	public Calendar getCalendar()
	{
		// Resolved on first use from calendarName, or from the current culture's name when that is
		// null. The result is cached until setCalendar replaces it.
		if (calendar == null)
		{
			String name = getCalendarName();
			if (name == null)
			{
				name = CultureInfo.getCurrent().getName();
			}

			calendar = CultureInfo.getCulture(name).getCalendar();
		}

		return calendar;
	}

	public void setCalendar(Calendar value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (value == null)
		{
			throw new ArgumentNullException();
		}

		this.calendar = value;
	}

	/**
	 * Gets or sets a value that specifies the rule for determining the first
	 * week of the year.
	 */
	public int getCalendarWeekRule()
	{
		return calendarWeekRule;
	}

	/**
	 * No range check is made on the rule value.
	 */
	public void setCalendarWeekRule(int value)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		this.calendarWeekRule = value;
	}

	/**
	 * Gets or sets the custom format string for an RFC 1123 date/time value.
	 */
	public void setRfc1123Pattern(String value)
	{
		// These pattern setters make no read-only or null check, unlike the other pattern setters.
		this.rfc1123Pattern = value;
	}

	public String getRfc1123Pattern()
	{
		return rfc1123Pattern;
	}

	/**
	 * Gets the custom format string for a sortable date/time value.
	 */
	public String getSortableDateTimePattern()
	{
		// Always the class-wide constant; it is not per-instance, and neither equals nor
		// createCopy touches it.
		return sortablePattern;
	}

	/**
	 * Gets the round-trip format string: the sortable pattern with seven fraction digits and the
	 * time zone.
	 */
	public String getRoundtripPattern()
	{
		return sortableMillisPattern;
	}

	/**
	 * Gets or sets the custom format string for a universal, sortable
	 * date/time string.
	 */
	public void setUniversalSortablePattern(String value)
	{
		universalSortablePattern = value;
	}

	public String getUniversalSortablePattern()
	{
		return universalSortablePattern;
	}

	public void setSortableUtcPattern(String value)
	{
		this.sortableUtcPattern = value;
	}

	public String getSortableUtcPattern()
	{
		return sortableUtcPattern;
	}

	public String[] getAdditionalPatterns()
	{
		// Null when nothing was set; otherwise a copy, so callers cannot change the stored array.
		if (this.additionalPatterns != null)
		{
			return cloneArray(this.additionalPatterns);
		}
		else
		{
			return null;
		}
	}

	public void setAdditionalPatterns(String[] value)
	{
		this.additionalPatterns = value;
	}

	public void setFormatSpecifiers(HashMap<Character, String[]> specifiers)
	{
		this.formatSpecifiers = specifiers;
	}

	public String[] getFormatSpecifierPatterns(char specifier)
	{
		// setFormatSpecifiers must have been called first, or this throws NullPointerException. An
		// unknown specifier yields null.
		return this.formatSpecifiers.get(specifier);
	}

	/**
	 * Returns the full name of the specified day of the week.
	 */
	public String getDayName(int dayOfWeek)
	{
		// Index 0 to 6 into dayNames, with 0 as "Sunday" by default.
		if (dayOfWeek < 0 || dayOfWeek > 6)
		{
			throw new ArgumentOutOfRangeException();
		}

		return dayNames[dayOfWeek];
	}

	/**
	 * Returns the abbreviated name of the specified day of the week.
	 */
	public String getAbbreviatedDayName(int dayOfWeek)
	{
		if (dayOfWeek < 0 || dayOfWeek > 6)
		{
			throw new ArgumentOutOfRangeException();
		}

		return abbreviatedDayNames[dayOfWeek];
	}

	private void initDefaultPatterns()
	{
		shortDatePatterns = new String[] { "MM/dd/yyyy" };
		longDatePatterns = new String[] { "dddd, dd MMMM yyyy" };
		longTimePatterns = new String[] { "HH:mm:ss" };
		shortTimePatterns = new String[] { "HH:mm", "hh:mm tt", "H:mm", "h:mm tt" };
		monthDayPatterns = new String[] { "MMMM dd" };
		yearMonthPatterns = new String[] { "yyyy MMMM" };
	}

	/**
	 * Builds every date pattern joined to every time pattern by a space, in date-major order.
	 * {"d1","d2"} with {"t1","t2"} gives {"d1 t1","d1 t2","d2 t1","d2 t2"}. Returns null if either
	 * input is null, and an empty array if either is empty.
	 */
	static String[] combinePatterns(String[] dateParts, String[] timeParts)
	{
		if (dateParts == null || timeParts == null)
		{
			return null;
		}

		String[] result = new String[dateParts.length * timeParts.length];

		int c = 0;

		for (String dp : dateParts)
		{
			for (String tp : timeParts)
			{
				result[c++] = StringUtil.concatAll(new String[] { dp, " ", tp });
			}
		}

		return result;
	}

	public String getShortestDayName(int dayOfWeek)
	{
		if (dayOfWeek < 0 || dayOfWeek > 6)
		{
			throw new ArgumentOutOfRangeException();
		}

		return shortestDayNames[dayOfWeek];
	}

	private void validateDayNames(String[] names)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (names == null)
		{
			throw new ArgumentNullException();
		}

		// Day arrays must have exactly seven entries, indexed 0 to 6.
		if (names.length != 7)
		{
			throw new ArgumentException("An array with exactly 7 elements is required");
		}

		// Reports the index of the first null element only.
		int nullIndex = SystemArray.indexOfValue(names, null, 0, names.length);
		if (nullIndex >= 0)
		{
			throw new ArgumentNullException(StringUtil.format("Element at index {0} is null", new Object[] { Integer.valueOf(nullIndex) }));
		}
	}

	private void validateMonthNames(String[] names)
	{
		if (isReadOnly())
		{
			throw new InvalidOperationException(readOnlyMessage);
		}

		if (names == null)
		{
			throw new ArgumentNullException();
		}

		// Thirteen entries are required, matching the 1-to-13 month range of the getters.
		if (names.length != 13)
		{
			throw new ArgumentException("An array with exactly 13 elements is required");
		}

		int nullIndex = SystemArray.indexOfValue(names, null, 0, names.length);
		if (nullIndex >= 0)
		{
			throw new ArgumentNullException(StringUtil.format("Element at index {0} is null", new Object[] { Integer.valueOf(nullIndex) }));
		}
	}

	protected Object createCopy()
	{
		// A fresh writable instance, so every checked setter below succeeds. Values still pass
		// through the setters' validation, so invalid source data throws here.
		DateTimeFormatInfo copy = new DateTimeFormatInfo(false);

		copy.setCalendarWeekRule(getCalendarWeekRule());
		copy.setFirstDayOfWeek(getFirstDayOfWeek());

		// Era names are copied only when set; a fresh instance has the era setters' defaults.
		if (abbreviatedEraNames != null)
		{
			copy.setAbbreviatedEraNames(abbreviatedEraNames);
		}

		if (eraNames != null)
		{
			copy.setEraNames(eraNames);
		}

		copy.setAbbreviatedDayNames(getAbbreviatedDayNamesCopy());
		copy.setAbbreviatedMonthGenitiveNames(getAbbreviatedMonthGenitiveNamesCopy());
		copy.setAbbreviatedMonthNames(getAbbreviatedMonthNamesCopy());
		copy.setDayNames(getDayNamesCopy());
		copy.setMonthGenitiveNames(getMonthGenitiveNamesCopy());
		copy.setMonthNames(getMonthNamesCopy());
		copy.setShortestDayNames(getShortestDayNames());

		copy.setAmDesignator(getAmDesignator());
		copy.setPmDesignator(getPmDesignator());
		copy.setDateSeparator(getDateSeparator());
		copy.setTimeSeparator(getTimeSeparator());

		copy.setFullDateTimePattern(getFullDateTimePattern());
		copy.setLongDatePattern(getLongDatePattern());
		copy.setLongTimePattern(getLongTimePattern());
		copy.setShortDatePattern(getShortDatePattern());
		copy.setShortTimePattern(getShortTimePattern());
		copy.setRfc1123Pattern(getRfc1123Pattern());
		copy.setSortableUtcPattern(getSortableUtcPattern());
		copy.setUniversalSortablePattern(getUniversalSortablePattern());
		copy.setMonthDayPattern(getMonthDayPattern());
		copy.setYearMonthPattern(getYearMonthPattern());

		copy.setAdditionalPatterns(getAdditionalPatterns());

		if (this.formatSpecifiers != null)
		{
			// A new map that still shares the same String[] values with this instance.
			copy.setFormatSpecifiers(new HashMap<Character, String[]>(this.formatSpecifiers));
		}

		copy.setTwoDigitYearMax(getTwoDigitYearMax());

		return copy;
	}

	public int getTwoDigitYearMax()
	{
		return twoDigitYearMax;
	}

	public void setTwoDigitYearMax(int value)
	{
		this.twoDigitYearMax = value;
	}

	String getCalendarName()
	{
		return calendarName;
	}

	void setCalendarName(String name)
	{
		String copy = name;
	}

	public void setAbbreviatedEraNames(String[] names)
	{
		// A null or empty argument is replaced by a single default era name, so after any call the
		// field is never empty.
		if (names != null && names.length > 0)
		{
			this.abbreviatedEraNames = cloneArray(names);
		}
		else
		{
			this.abbreviatedEraNames = new String[] { "A.D." };
		}
	}

	public void setEraNames(String[] names)
	{
		if (names != null && names.length > 0)
		{
			this.eraNames = cloneArray(names);
		}
		else
		{
			this.eraNames = new String[] { "AD" };
		}
	}

	/**
	 * Null stays null. An empty array is returned as is, since it has nothing to share; any other
	 * array is copied.
	 */
	private String[] cloneArray(String[] names)
	{
		if (names == null)
		{
			return null;
		}

		final int length = names.length;
		if (length == 0)
		{
			return names;
		}

		String[] copy = new String[length];
		System.arraycopy(names, 0, copy, 0, length);

		return copy;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Compares by content. The calendar, the read-only flag and the sortable pattern take no
		// part.
		if (obj == null || !(obj instanceof DateTimeFormatInfo))
		{
			return false;
		}

		DateTimeFormatInfo other = (DateTimeFormatInfo) obj;

		// Arrays.equals treats two null arrays as equal, so an unset field matches an unset field.
		return getTwoDigitYearMax() == other.getTwoDigitYearMax()
			&& getCalendarWeekRule() == other.getCalendarWeekRule()
			&& getFirstDayOfWeek() == other.getFirstDayOfWeek()

			&& Arrays.equals(this.abbreviatedEraNames, other.abbreviatedEraNames)
			&& Arrays.equals(this.eraNames, other.eraNames)
			&& Arrays.equals(getAbbreviatedDayNamesCopy(), other.getAbbreviatedDayNamesCopy())
			&& Arrays.equals(getAbbreviatedMonthGenitiveNamesCopy(), other.getAbbreviatedMonthGenitiveNamesCopy())
			&& Arrays.equals(getAbbreviatedMonthNamesCopy(), other.getAbbreviatedMonthNamesCopy())
			&& Arrays.equals(getDayNamesCopy(), other.getDayNamesCopy())
			&& Arrays.equals(getMonthGenitiveNamesCopy(), other.getMonthGenitiveNamesCopy())
			&& Arrays.equals(getMonthNamesCopy(), other.getMonthNamesCopy())
			&& Arrays.equals(getShortestDayNames(), other.getShortestDayNames())

			&& StringUtil.equalsOrdinal(getAmDesignator(), other.getAmDesignator())
			&& StringUtil.equalsOrdinal(getPmDesignator(), other.getPmDesignator())
			&& StringUtil.equalsOrdinal(getDateSeparator(), other.getDateSeparator())
			&& StringUtil.equalsOrdinal(getTimeSeparator(), other.getTimeSeparator())
			&& StringUtil.equalsOrdinal(getUniversalSortablePattern(), other.getUniversalSortablePattern())

			&& StringUtil.equalsOrdinal(getLongDatePattern(), other.getLongDatePattern())
			&& StringUtil.equalsOrdinal(getLongTimePattern(), other.getLongTimePattern())
			&& StringUtil.equalsOrdinal(getShortDatePattern(), other.getShortDatePattern())
			&& StringUtil.equalsOrdinal(getShortTimePattern(), other.getShortTimePattern())
			&& StringUtil.equalsOrdinal(getRfc1123Pattern(), other.getRfc1123Pattern())
			&& StringUtil.equalsOrdinal(getSortableUtcPattern(), other.getSortableUtcPattern())
			&& StringUtil.equalsOrdinal(getFullDateTimePattern(), other.getFullDateTimePattern())
			&& StringUtil.equalsOrdinal(getMonthDayPattern(), other.getMonthDayPattern())
			&& StringUtil.equalsOrdinal(getYearMonthPattern(), other.getYearMonthPattern())

			&& Arrays.equals(getAdditionalPatterns(), other.getAdditionalPatterns());
	}

	@Override
	public int hashCode()
	{
		// Combines the fields with the usual multiply-by-31 scheme; null fields count as 0. The
		// read-only flag, the calendar, the pattern lists and the format specifiers, which equals
		// does not compare, take no part.
		int result = 0;
		result = 31 * result + (amDesignator != null ? amDesignator.hashCode() : 0);
		result = 31 * result + (pmDesignator != null ? pmDesignator.hashCode() : 0);
		result = 31 * result + (dateSeparator != null ? dateSeparator.hashCode() : 0);
		result = 31 * result + (timeSeparator != null ? timeSeparator.hashCode() : 0);
		result = 31 * result + (shortDatePattern != null ? shortDatePattern.hashCode() : 0);
		result = 31 * result + (longDatePattern != null ? longDatePattern.hashCode() : 0);
		result = 31 * result + (shortTimePattern != null ? shortTimePattern.hashCode() : 0);
		result = 31 * result + (longTimePattern != null ? longTimePattern.hashCode() : 0);
		result = 31 * result + (monthDayPattern != null ? monthDayPattern.hashCode() : 0);
		result = 31 * result + (yearMonthPattern != null ? yearMonthPattern.hashCode() : 0);
		result = 31 * result + (fullDateTimePattern != null ? fullDateTimePattern.hashCode() : 0);
		result = 31 * result + (rfc1123Pattern != null ? rfc1123Pattern.hashCode() : 0);
		result = 31 * result + (universalSortablePattern != null ? universalSortablePattern.hashCode() : 0);
		result = 31 * result + (sortableUtcPattern != null ? sortableUtcPattern.hashCode() : 0);
		result = 31 * result + firstDayOfWeek;
		result = 31 * result + calendarWeekRule;
		result = 31 * result + (abbreviatedDayNames != null ? Arrays.hashCode(abbreviatedDayNames) : 0);
		result = 31 * result + (dayNames != null ? Arrays.hashCode(dayNames) : 0);
		result = 31 * result + (monthNames != null ? Arrays.hashCode(monthNames) : 0);
		result = 31 * result + (abbreviatedMonthNames != null ? Arrays.hashCode(abbreviatedMonthNames) : 0);
		result = 31 * result + (shortestDayNames != null ? Arrays.hashCode(shortestDayNames) : 0);
		result = 31 * result + hashSeed;
		result = 31 * result + (cacheable ? 1 : 0);
		result = 31 * result + (lenient ? 1 : 0);
		result = 31 * result + twoDigitYearMax;
		result = 31 * result + (overridden ? 1 : 0);
		result = 31 * result + (calendarDisplayName != null ? calendarDisplayName.hashCode() : 0);
		result = 31 * result + (calendarShortName != null ? calendarShortName.hashCode() : 0);
		result = 31 * result + (abbreviatedEraNames != null ? Arrays.hashCode(abbreviatedEraNames) : 0);
		result = 31 * result + (eraNames != null ? Arrays.hashCode(eraNames) : 0);
		result = 31 * result + (alternateDayNames != null ? Arrays.hashCode(alternateDayNames) : 0);
		result = 31 * result + (alternateMonthNames != null ? Arrays.hashCode(alternateMonthNames) : 0);
		result = 31 * result + (eras != null ? Arrays.hashCode(eras) : 0);
		result = 31 * result + (alternateEraNames != null ? Arrays.hashCode(alternateEraNames) : 0);
		result = 31 * result + (monthGenitiveNames != null ? Arrays.hashCode(monthGenitiveNames) : 0);
		result = 31 * result + (abbreviatedMonthGenitiveNames != null ? Arrays.hashCode(abbreviatedMonthGenitiveNames) : 0);
		result = 31 * result + (alternateShortNames != null ? Arrays.hashCode(alternateShortNames) : 0);
		result = 31 * result + (extraName != null ? extraName.hashCode() : 0);
		result = 31 * result + (additionalPatterns != null ? Arrays.hashCode(additionalPatterns) : 0);
		return result;
	}
}
