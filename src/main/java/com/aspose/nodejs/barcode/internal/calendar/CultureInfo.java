/*
 * Represents a culture by its name, a numeric id and a java.util.Locale, and hands out its number
 * formats, date formats, calendar, comparison helper and case helper. The constructor checks the
 * name and normalizes it to a BCP 47 tag, and takes the id from a fixed table of eleven names,
 * with 4096 for any other name. Shared instances live in a concurrent map keyed by the name as
 * passed, and the invariant culture is one static object. Number format, date format and calendar
 * are built lazily under the object's lock and then reused.
 */
package com.aspose.nodejs.barcode.internal.calendar;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.CultureNotFoundException;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;
import com.aspose.nodejs.barcode.internal.math.LocaleContext;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

/**
 * A culture: its name ("" for the invariant culture, else a tag such as "en-US"), its number and
 * date formats, its comparison and case rules and its calendar. The current culture follows
 * LocaleContext's locale.
 */
public class CultureInfo implements FormatProvider {

    private static final int INVARIANT_LCID = 127;
    private static final int CUSTOM_LCID = 4096;
    /**
     * LCIDS and NAMES are parallel arrays: the id at index i belongs to the name at index i, so
     * they must change together.
     */
    private static final int[] LCIDS = {127, 1033, 2057, 16393, 1102, 5129, 1031, 1036, 1041, 2052, 1049};
    private static final String[] NAMES = {"", "en-US", "en-GB", "en-IN", "mr-IN", "en-NZ", "de-DE", "fr-FR", "ja-JP", "zh-CN", "ru-RU"};

    private static final CultureInfo INVARIANT = new CultureInfo("");
    /**
     * Keys are the names callers pass, not normalized tags, so "en-us" and "en-US" give two
     * instances that are still equal under equals.
     */
    private static final ConcurrentHashMap<String, CultureInfo> CULTURES = new ConcurrentHashMap<String, CultureInfo>();

    private final String name;
    private final int lcid;
    private final Locale locale;
    private NumberFormatInfo numberFormat;
    private DateTimeFormatInfo dateTimeFormat;
    private Calendar calendar;

    public CultureInfo(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        // An unparsable tag can come back from forLanguageTag with an empty language, and the next
        // check turns that into CultureNotFoundException.
        Locale l = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
        if (name.length() > 0 && l.getLanguage().length() == 0) {
            throw new CultureNotFoundException("Culture is not supported. Parameter name: name " + name);
        }
        this.locale = l;
        // The name is stored as toLanguageTag gives it, so case is normalized, for example "EN-us"
        // becomes "en-US". equals, hashCode and the id lookup all use this form.
        this.name = name.length() == 0 ? "" : l.toLanguageTag();
        int id = CUSTOM_LCID;
        // There is no break, but the names differ even ignoring case, so at most one entry
        // matches.
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(this.name)) {
                id = LCIDS[i];
            }
        }
        this.lcid = id;
    }

    public CultureInfo(int lcid) {
        // An id that is not in LCIDS throws before any Locale is built. 127 maps to "" and so to
        // the root locale, but gives a new instance, not INVARIANT.
        this(nameOf(lcid));
    }

    private static String nameOf(int lcid) {
        for (int i = 0; i < LCIDS.length; i++) {
            if (LCIDS[i] == lcid) {
                return NAMES[i];
            }
        }
        throw new CultureNotFoundException("Culture ID " + lcid + " is not a supported culture.");
    }

    // ---- the shared cultures

    public static CultureInfo getInvariantCulture() {
        return INVARIANT;
    }

    public static CultureInfo getInvariant() {
        return INVARIANT;
    }

    public static CultureInfo getCurrentCulture() {
        // LocaleContext is read on every call, so a change of its locale shows at the next call. A
        // root or language-less locale gives the invariant culture.
        return fromLocale(LocaleContext.getLocale());
    }

    public static CultureInfo current() {
        return getCurrentCulture();
    }

    public static CultureInfo getCurrent() {
        return getCurrentCulture();
    }

    public static CultureInfo getDefault() {
        return getCurrentCulture();
    }

    public static CultureInfo getDefaultCulture() {
        return getCurrentCulture();
    }

    /**
     * The shared culture of that name.
     */
    public static CultureInfo getCulture(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (name.length() == 0) {
            return INVARIANT;
        }
        // The code does get, then putIfAbsent, then get again: two threads may each build a
        // CultureInfo, but both return the one the map kept. A bad name throws from the
        // constructor and nothing is stored.
        CultureInfo culture = CULTURES.get(name);
        if (culture == null) {
            CULTURES.putIfAbsent(name, new CultureInfo(name));
            culture = CULTURES.get(name);
        }
        return culture;
    }

    public static CultureInfo fromLocale(Locale locale) {
        if (locale == null || locale.equals(Locale.ROOT) || locale.getLanguage().length() == 0) {
            return INVARIANT;
        }
        // The tag becomes the map key, so a Locale and the same tag passed as a string share one
        // instance.
        return getCulture(locale.toLanguageTag());
    }

    public static Locale toLocale(CultureInfo culture) {
        return culture == null ? Locale.ROOT : culture.locale;
    }

    // ---- parts

    public String getName() {
        return name;
    }

    public int getLcid() {
        return lcid;
    }

    public int getCultureId() {
        return lcid;
    }

    public synchronized NumberFormatInfo getNumberFormat() {
        if (numberFormat == null) {
            // The test is on the id, so a culture built with new CultureInfo(127) also takes the
            // invariant branch.
            numberFormat = lcid == INVARIANT_LCID ? new NumberFormatInfo("", INVARIANT_LCID, true) : new NumberFormatInfo(this);
        }
        return numberFormat;
    }

    public NumberFormatInfo numberFormat() {
        return getNumberFormat();
    }

    /**
     * The date and time patterns, names and calendar; every culture uses the invariant ones.
     */
    public synchronized DateTimeFormatInfo getDateTimeFormat() {
        if (dateTimeFormat == null) {
            dateTimeFormat = DateTimeFormatInfo.getInvariantInstance();
        }
        return dateTimeFormat;
    }

    public DateTimeFormatInfo dateTimeFormat() {
        return getDateTimeFormat();
    }

    public synchronized Calendar getCalendar() {
        if (calendar == null) {
            calendar = new GregorianCalendar();
        }
        return calendar;
    }

    public CompareInfo getCompareInfo() {
        return new CompareInfo(lcid, locale);
    }

    public TextInfo getTextInfo() {
        return new TextInfo(locale);
    }

    @Override
    public Object getFormat(TypeBase formatType) {
        // A null formatType, or any type other than the two format classes, gives null.
        Class<?> type = formatType == null ? null : formatType.getNativeType();
        if (type == NumberFormatInfo.class) {
            return getNumberFormat();
        }
        if (type == DateTimeFormatInfo.class) {
            return getDateTimeFormat();
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use only the normalized name, so two cultures built separately from
        // the same tag are equal.
        return obj instanceof CultureInfo && ((CultureInfo) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
