/*
 * Wraps a DateTime together with the format string it was read with, so toXmpString can write it
 * back in that shape. A value built from a DateTime always carries the date-only pattern. A value
 * built from text goes through tryParse, which tries the fixed format list in order and then a
 * general parse; if that fails, the constructor retries with the text split at 'T' into a date and
 * a time before throwing ArgumentException. The dateTime field is only read and written through
 * copy().
 */
package com.aspose.nodejs.barcode.internal.xmpvalue2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.DateTime;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TimeZoneInfo;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

import java.util.Date;

/**
  Represents DateTime value acceptable for XMP properties.
*/
public final class XmpDateValue extends XmpValueBase
{
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final char DATE_TIME_SEPARATOR = 'T';

    private static final char DATE_SEPARATOR = '-';

    /**
        Represents the empty string. This field is read-only.
    */
    public static final String EMPTY = "";

    /**
     * tryParse tries these exact patterns in this order, and the first match becomes the stored
     * format; for example "2020-05" fails "yyyy", matches "yyyy-MM", and is later written back as
     * "2020-05".
     */
    private final String[] formats = new String[]
            {
                    "yyyy",
                    "yyyy" + XmpDateValue.DATE_SEPARATOR + "MM",
                    XmpDateValue.DATE_PATTERN,
                    XmpDateValue.DATE_PATTERN + " HH:mm",
                    XmpDateValue.DATE_PATTERN + " HH:mm:ss",
                    "",
                    "",
                    "",
                    "",
            };

    /**
     * Pattern that toXmpString writes with; it stays null unless a parse records one.
     */
    private String format;

    private DateTime dateTime;

    /**
        Sets value of this instance.
    */
    public XmpDateValue(DateTime value)
    {
        this.dateTime = new DateTime();
        setDateTime(value.copy());
        // Fixed to the date-only pattern, so toXmpString writes a value that has a time of day as
        // just year, month and day.
        this.format = XmpDateValue.DATE_PATTERN;
    }

    /**
        Initializes a new instance of the XmpDateValue class with a date/time value extracted 
        from the string containing date/time representation.
    */
    public XmpDateValue(String dateString)
    {
        this.dateTime = new DateTime();
        if (StringUtil.isNullOrEmpty(dateString))
        {
            throw new ArgumentNullException("dateString");
        }

        boolean success = false;
        DateTime dateTime = new DateTime();
        // One-element arrays serve as out parameters for tryParse, and the finally block copies
        // them back into the local value and the format field even if tryParse throws.
        DateTime[] dateRef = new DateTime[] { dateTime };
        String[] formatRef = new String[] { this.format };

        try
        {
            success = this.tryParse(dateString, dateRef, formatRef);
        }
        finally
        {
            dateRef[0].copyTo(dateTime);
            this.format = formatRef[0];
        }

        // A direct match stores the parsed value; the format was already taken from formatRef in
        // the finally block.
        if (success)
        {
            this.setDateTime(dateTime.copy());
        }
        else if (StringUtil.containsString(dateString, StringUtil.repeat(XmpDateValue.DATE_TIME_SEPARATOR, 1)))
        {
            String[] splited = StringUtil.splitChars(dateString, new char[] { });
            // Only a split into exactly two pieces is handled: the first piece is parsed with the
            // same format list, and the second is read as a time.
            if (splited.length == 2)
            {
                DateTime dateTime2 = new DateTime();
                String s = null;
                DateTime[] datePartRef = new DateTime[] { dateTime2 };
                String[] datePartFormatRef = new String[] { s };
                boolean datePartParsed;

                try
                {
                    datePartParsed = this.tryParse(splited[0], datePartRef, datePartFormatRef);
                }
                finally
                {
                    datePartRef[0].copyTo(dateTime2);
                    s = datePartFormatRef[0];
                }

                if (datePartParsed)
                {
                    if (StringUtil.containsString(splited[1], StringUtil.repeat(XmpDateValue.DATE_SEPARATOR, 1)))
                    {
                        // Time part with an offset: only the format is taken, no value is assigned
                        this.format = "";
                        String[] splitedZoneInfo = StringUtil.splitChars(splited[1], new char[] { });
                        if (splitedZoneInfo.length == 2)
                        {
                            TimeZoneInfo zoneInfo = new TimeZoneInfo();
                            try
                            {
                                TimeZoneInfo.parse(splitedZoneInfo[1]).copyTo(zoneInfo);
                            }
                            catch (RuntimeException e)
                            {
                                success = false;
                            }
                        }
                    }
                    else
                    {
                        // Time part without an offset is added to the parsed date
                        this.setDateTime(dateTime2.add(TimeZoneInfo.parse(splited[1]).duration().duration()).copy());
                        // This is the only place after the 'T' split that marks success; the
                        // format field keeps the null left by the failed first parse.
                        success = true;
                    }
                }
            }
        }

        // Every path that did not set success ends here, with the original input in the message.
        if (!success)
        {
            throw new ArgumentException(StringUtil.format("Invalid date format: {0}", new Object[] { dateString }), "dateString");
        }
    }

    /**
        Provides access to an internal DateTime value.
    */
    public final DateTime getDateTime()
    {
        // Hands out copy() of the stored value, just as setDateTime stores copy() of what it
        // receives.
        return this.dateTime.copy();
    }

    /**
        Provides access to an internal DateTime value.
    */
    public final void setDateTime(Date value)
    {
        setDateTime(DateTime.fromDate(value));
    }
    
    void setDateTime(DateTime value)
    {
        this.dateTime = value.copy();
    }

    /**
        Get format used
    */
    public final String getFormat()
    {
        return this.format;
    }

    @Override
    public  String toXmpString()
    {
        // A null format, as left by the date-plus-time path, falls back to DateTime.toString();
        // any other format, including the EMPTY marker set by the fallback parse, is passed to
        // format().
        return this.format == null ? this.getDateTime().toString() : this.getDateTime().format(this.format, null);
    }

    private boolean tryParse(String s, DateTime[] result, String[] matchedFormat)
    {
        // Resets both outputs first, so a false return leaves MIN_VALUE and a null format in the
        // caller's arrays.
        DateTime.MIN_VALUE.copyTo(result[0]);
        matchedFormat[0] = null;
        DateTime value = DateTime.MIN_VALUE.copy();
        for (String format : this.formats)
        {
            DateTime[] parsedRef = new DateTime[] { value };
            boolean parsed = DateTime.tryParseExact(s, format, CultureInfo.getInvariantCulture(), 0, parsedRef);
            parsedRef[0].copyTo(value);
            if (parsed)
            {
                matchedFormat[0] = format;
                value.copyTo(result[0]);
                return true;
            }
        }

        try
        {
            // Fallback for text that fits no exact pattern, using the invariant culture and style
            // flag 128; any RuntimeException here counts as no match.
            DateTime.parse(s, CultureInfo.getInvariantCulture(), 128).copyTo(value);
        }
        catch (RuntimeException e)
        {
            return false;
        }

        // Records EMPTY as the matched format, which is distinct from the null left by a failed
        // parse.
        matchedFormat[0] = XmpDateValue.EMPTY;
        value.copyTo(result[0]);
        return true;
    }
}
