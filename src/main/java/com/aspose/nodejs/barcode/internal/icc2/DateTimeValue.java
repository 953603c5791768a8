/*
 * Holds a date and time as six separate int fields, with all-field equality, a bracketed text form
 * and copy and clone methods. The copy and clone methods fill a new instance through copyTo.
 */
package com.aspose.nodejs.barcode.internal.icc2;

class DateTimeValue extends com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase

	{
		public DateTimeValue()

		{
		}

		public int year;
		public int month;
		public int day;
		public int hours;
		public int minutes;
		public int seconds;

		public String toString()
		{
			com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder builder = new com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder();
			builder.appendFormat("[Year={0};", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(year)});
			builder.appendFormat(" Month={0};", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(month)});
			builder.appendFormat(" Day={0};", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(day)});
			builder.appendFormat(" Hours={0};", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(hours)});
			builder.appendFormat(" Minutes={0}", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(minutes)});
			builder.appendFormat(" Seconds={0}]", new Object[]{com.aspose.nodejs.barcode.internal.reflection.TypeUtil.boxInt(seconds)});
			return builder.toString();
		}

		private boolean fieldsMatch(DateTimeValue other)

		{
			// All six fields must match as stored; no normalization is applied before comparing.
			return (((((other.year == this.year)
				&& (other.month == this.month))
				&& (other.day == this.day))
				&& (other.hours == this.hours))
				&& (other.minutes == this.minutes))
				&& (other.seconds == this.seconds);
		}

		public static boolean equalTo(DateTimeValue lhs, DateTimeValue rhs)

		{
			// Throws NullPointerException when lhs is null; a null rhs gives false.
			return lhs.equals(rhs);
		}

		public boolean equals(Object object)

		{
			// The checks run in order: null gives false, the same reference gives true, another
			// type gives false, and only then are the fields compared.
			if (com.aspose.nodejs.barcode.internal.math.TypeUtils.areSame(null, object))

			{
				return false;
			}
			if (com.aspose.nodejs.barcode.internal.math.TypeUtils.areSame(this, object))

			{
				return true;
			}
			if (!(object instanceof DateTimeValue))

			{
				return false;
			}
			return fieldsMatch((DateTimeValue)object);
		}

		public DateTimeValue copy()
		{
			DateTimeValue copy = new DateTimeValue();

			copyTo(copy);

			return copy;		
		}

		public void copyTo(DateTimeValue dest)
		{
			DateTimeValue tmpDest = (dest == null) ? (new DateTimeValue()) : (dest);

			tmpDest.year = year;
			tmpDest.month = month;
			tmpDest.day = day;
			tmpDest.hours = hours;
			tmpDest.minutes = minutes;
			tmpDest.seconds = seconds;
		}

		public Object clone()
		{
			return copy();
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object dest)
		{
			// The cast throws ClassCastException for any non-null argument that is not a
			// DateTimeValue.
			copyTo((DateTimeValue) dest);
		}

	}
