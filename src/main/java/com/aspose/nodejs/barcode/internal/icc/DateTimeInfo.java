/*
 * Holds the six date and time fields of a profile header as plain ints and gives them value
 * semantics: a field-by-field copy, equality over all six fields, and a bracketed text form.
 * IccHeader owns one instance and copies, compares and prints it through these methods.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;

class DateTimeInfo extends AnnotatedBase
{
	public int year;
	public int month;
	public int day;
	public int hours;
	public int minutes;
	public int seconds;

	public DateTimeInfo()
	{
	}

	@Override
	public String toString()
	{
		MutableStringBuilder result = new MutableStringBuilder();

		result.appendFormat("[Year={0};", this.year);
		result.appendFormat(" Month={0};", this.month);
		result.appendFormat(" Day={0};", this.day);
		result.appendFormat(" Hours={0};", this.hours);
		result.appendFormat(" Minutes={0}", this.minutes);
		result.appendFormat(" Seconds={0}]", this.seconds);

		return result.toString();
	}

	/**
	 * Copies all six fields into other. With a null argument the fields go into a new object that
	 * is not returned.
	 */
	public void copyTo(DateTimeInfo other)
	{
		DateTimeInfo target = other != null ? other : new DateTimeInfo();

		target.year = this.year;
		target.month = this.month;
		target.day = this.day;
		target.hours = this.hours;
		target.minutes = this.minutes;
		target.seconds = this.seconds;
	}

	public DateTimeInfo duplicate()
	{
		DateTimeInfo target = new DateTimeInfo();
		this.copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	/**
	 * Expects a non-null argument. Equals screens out null, the same reference and other types
	 * before calling it.
	 */
	private boolean matches(DateTimeInfo other)
	{
		return other.year == this.year
				&& other.month == this.month
				&& other.day == this.day
				&& other.hours == this.hours
				&& other.minutes == this.minutes
				&& other.seconds == this.seconds;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (TypeUtils.referenceEquals(null, obj))
		{
			return false;
		}
		else if (TypeUtils.referenceEquals(this, obj))
		{
			return true;
		}
		else if (!(obj instanceof DateTimeInfo))
		{
			return false;
		}

		return this.matches((DateTimeInfo)obj);
	}

	/**
	 * first must not be null, because equals is called on it. A null second gives false.
	 */
	public static boolean areEqual(DateTimeInfo first, DateTimeInfo second)
	{
		return first.equals(second);
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}
	@Override
	public void CloneTo(Object obj)
	{
		this.copyTo((DateTimeInfo)obj);
	}

}
