/*
 * Holds a start and end DateTime plus a TimeZoneInfo; the constructor rejects each null argument
 * with a NullPointerException, so getStart and getEnd never return null.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;

public class DateRange {
	private DateTime start;
	private DateTime end;
	/**
	 * Package-visible and not final, so code in this package can reassign it after the
	 * constructor's null check.
	 */
	TimeZoneInfo delta;

	public DateRange(DateTime start, DateTime end, TimeZoneInfo delta) {
		if (start == null)
			throw new NullPointerException("'start' was null.");
		if (end == null)
			throw new NullPointerException("'end' was null.");
		if (delta == null)
			throw new NullPointerException("'delta' was null.");

		this.start = start;
		this.end = end;
		this.delta = delta;
	}

	public DateTime getStart() {
		return start;
	}

	public DateTime getEnd() {
		return end;
	}

	public TimeZoneInfo getDelta() {
		return delta;
	}
}
