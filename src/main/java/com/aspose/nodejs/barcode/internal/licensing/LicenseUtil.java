/*
 * Static helpers for the licence code that open a file as a stream and turn a LocalDate into text
 * and back by a java.time pattern. The locale is fixed, so month and day names do not depend on
 * the machine's default locale.
 */
package com.aspose.nodejs.barcode.internal.licensing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * File and date helpers of the licence code. Dates use English month names.
 */
public final class LicenseUtil
{
    private LicenseUtil()
    {
    }

    public static InputStream toStream(File file) throws FileNotFoundException
    {
        // The caller owns the returned stream and must close it; a missing file fails with
        // FileNotFoundException.
        return new FileInputStream(file);
    }

    public static LocalDate parseDate(String text, String pattern)
    {
        // Throws DateTimeParseException when the text does not match the whole pattern.
        return LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }

    public static String formatDate(LocalDate date, String pattern)
    {
        return date.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }
}
