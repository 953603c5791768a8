/*
 * Builds a CalendarInfo for a culture name from the Java runtime's DecimalFormatSymbols, Currency,
 * DateFormatSymbols and DateFormat for that locale, and caches it by the lower-cased name. find
 * rejects null or empty names, names with no language, and locales the runtime does not list as
 * available. create then fills the number fields, a Gregorian calendar and the date and time
 * patterns. Two threads may build the same entry: the map keeps the first one stored, and each
 * caller still gets back the one it built.
 */
package com.aspose.nodejs.barcode.internal.calendar2;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import com.aspose.nodejs.barcode.internal.calendar.GregorianCalendar;

/**
 * A culture's number and calendar data, read from the Java runtime's locale data by culture
 * name ("en-US", "de"); null for a name the runtime has no locale for.
 */
public final class CalendarInfoTable
{
    private static final ConcurrentHashMap<String, CalendarInfo> CACHE = new ConcurrentHashMap<String, CalendarInfo>();

    private CalendarInfoTable()
    {
    }

    public static CalendarInfo find(String name)
    {
        if (name == null || name.length() == 0)
        {
            return null;
        }
        // Lower-casing the key lets "en-US" and "en-us" share an entry, whose stored name is the
        // spelling that was first looked up.
        CalendarInfo cached = CACHE.get(name.toLowerCase(Locale.ROOT));
        if (cached != null)
        {
            return cached;
        }
        Locale locale = Locale.forLanguageTag(name);
        // Locale.getAvailableLocales is scanned on every cache miss. A parsed tag that the runtime
        // does not list gives null, and nothing is cached for it.
        if (locale.getLanguage().length() == 0 || !Arrays.asList(Locale.getAvailableLocales()).contains(locale))
        {
            return null;
        }
        CalendarInfo info = create(name, locale);
        CACHE.putIfAbsent(name.toLowerCase(Locale.ROOT), info);
        return info;
    }

    private static CalendarInfo create(String name, Locale locale)
    {
        CalendarInfo info = new CalendarInfo();
        info.name = name;
        info.isDefault = true;
        info.calendar = new GregorianCalendar();

        CalendarData d = info.calendarData;
        DecimalFormatSymbols s = DecimalFormatSymbols.getInstance(locale);
        String decimal = String.valueOf(s.getDecimalSeparator());
        String group = String.valueOf(s.getGroupingSeparator());
        // Group sizes are always {3}, whatever the locale uses, and this one array is shared by
        // the currency, number and percent fields.
        int[] sizes = new int[]{3};
        int digits = 2;
        try
        {
            Currency currency = Currency.getInstance(locale);
            // Currency.getInstance throws IllegalArgumentException for a locale with no country,
            // which leaves 2 digits. Math.max turns the -1 that pseudo-currencies report into 0.
            digits = Math.max(0, currency.getDefaultFractionDigits());
        }
        catch (IllegalArgumentException e)
        {
            // no currency for a language-only locale: two digits
        }
        d.name = name;
        d.englishName = locale.getDisplayName(Locale.ENGLISH);
        d.nativeName = locale.getDisplayName(locale);
        d.currencyDecimalDigits = digits;
        d.currencyDecimalSeparator = String.valueOf(s.getMonetaryDecimalSeparator());
        d.currencyGroupSeparator = group;
        d.currencyGroupSizes = sizes;
        d.currencySymbol = s.getCurrencySymbol();
        d.numberDecimalDigits = 2;
        d.numberDecimalSeparator = decimal;
        d.numberGroupSeparator = group;
        d.numberGroupSizes = sizes;
        d.numberNegativePattern = 1;
        d.percentDecimalDigits = 2;
        d.percentDecimalSeparator = decimal;
        d.percentGroupSeparator = group;
        d.percentGroupSizes = sizes;
        d.percentSymbol = String.valueOf(s.getPercent());
        d.perMilleSymbol = String.valueOf(s.getPerMill());
        d.nanSymbol = s.getNaN();
        d.positiveInfinitySymbol = s.getInfinity();
        // The minus sign goes in front of the infinity string, giving the negative-infinity text.
        d.negativeInfinitySymbol = s.getMinusSign() + s.getInfinity();
        d.negativeSign = String.valueOf(s.getMinusSign());
        d.positiveSign = "+";
        d.nativeDigits = new String[10];
        for (int i = 0; i < 10; i++)
        {
            // The digits are the ten consecutive chars that start at the locale's zero digit.
            d.nativeDigits[i] = String.valueOf((char) (s.getZeroDigit() + i));
        }

        DateFormatSymbols ds = DateFormatSymbols.getInstance(locale);
        d.amDesignator = ds.getAmPmStrings()[0];
        d.pmDesignator = ds.getAmPmStrings()[1];
        // getMonths has a thirteenth slot, and copyOf keeps only the first 12.
        d.monthNames = Arrays.copyOf(ds.getMonths(), 12);
        d.shortDatePattern = pattern(DateFormat.getDateInstance(DateFormat.SHORT, locale));
        d.longDatePattern = pattern(DateFormat.getDateInstance(DateFormat.LONG, locale));
        d.timePattern = pattern(DateFormat.getTimeInstance(DateFormat.MEDIUM, locale));
        // This matches the default window end that GregorianCalendar.getYear gives.
        d.twoDigitYearMax = 2029;
        info.formatData.shortDatePattern = d.shortDatePattern;
        info.formatData.longDatePattern = d.longDatePattern;
        info.formatData.shortTimePattern = pattern(DateFormat.getTimeInstance(DateFormat.SHORT, locale));
        info.formatData.longTimePattern = d.timePattern;
        return info;
    }

    private static String pattern(DateFormat format)
    {
        // Only SimpleDateFormat exposes a pattern, so any other DateFormat leaves the pattern
        // null.
        return format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : null;
    }
}
