/*
 * Holds the secondary fields and converts them both ways: toString writes the codetext, and
 * parseCodetext resets the fields and fills them from one. Both directions share flag and pattern,
 * which map a date format to its leading digit and its date pattern, so a date written in one
 * format parses back in the same one. equals and hashCode cover all six fields, so a
 * write-then-parse round trip can be checked by comparing objects.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

/**
 * The secondary data of a HIBC LIC codetext: quantity, expiry date, lot number, serial number and
 * date of manufacture. It is written as "$$" with an optional quantity ("8" and two digits or "9"
 * and five), an expiry date led by its format flag, and the lot number ("$" and the lot alone
 * when there is neither); the serial number follows as "/S", an eight-digit expiry date as "/14D"
 * and the date of manufacture as "/16D".
 */
public class HibcSecondaryData
{
    /**
     * This format has no effect while expiryDate is null.
     */
    private ExpirationDateFormat expiryDateFormat = ExpirationDateFormat.YYMMDD;
    private LocalDateTime expiryDate;
    /**
     * Lot and serial start empty, not null, so toString appends nothing for them.
     */
    private String lotNumber = "";
    private String serialNumber = "";
    private LocalDateTime dateOfManufacture;
    private int quantity = -1;

    public ExpirationDateFormat getExpiryDateFormat()
    {
        return expiryDateFormat;
    }

    public void setExpiryDateFormat(ExpirationDateFormat value)
    {
        expiryDateFormat = value;
    }

    public LocalDateTime getExpiryDate()
    {
        return expiryDate;
    }

    public void setExpiryDate(LocalDateTime value)
    {
        expiryDate = value;
    }

    public String getLotNumber()
    {
        return lotNumber;
    }

    public void setLotNumber(String value)
    {
        lotNumber = value;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String value)
    {
        serialNumber = value;
    }

    public LocalDateTime getDateOfManufacture()
    {
        return dateOfManufacture;
    }

    public void setDateOfManufacture(LocalDateTime value)
    {
        dateOfManufacture = value;
    }

    /**
     * A negative quantity means none.
     */
    public int getQuantity()
    {
        return quantity;
    }

    public void setQuantity(int value)
    {
        // Only the upper bound is checked: any negative value is accepted and means no quantity,
        // while 100000 throws.
        if (value > 99999)
            throw new BarCodeException("Quantity must be less than 100000.");
        quantity = value;
    }

    private static String flag(ExpirationDateFormat format)
    {
        switch (format)
        {
            // MMYY has no flag digit; a parse recognises it by a leading month digit of 0 or 1
            // instead.
            case MMYY: return "";
            case MMDDYY: return "2";
            case YYMMDD: return "3";
            case YYMMDDHH: return "4";
            case YYJJJ: return "5";
            case YYJJJHH: return "6";
            // Every other format gets 7, which parseCodetext reads back as NONE.
            default: return "7";
        }
    }

    private static String pattern(ExpirationDateFormat format)
    {
        switch (format)
        {
            case MMYY: return "MMyy";
            case MMDDYY: return "MMddyy";
            case YYMMDD: return "yyMMdd";
            case YYMMDDHH: return "yyMMddHH";
            case YYJJJ: return "yyDDD";
            case YYJJJHH: return "yyDDDHH";
            default: return "yyyyMMdd";
        }
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // A date counts only when both the date and a format other than NONE are set.
        boolean dated = expiryDate != null && expiryDateFormat != ExpirationDateFormat.NONE;
        if (quantity >= 0 || dated)
        {
            sb.append("$$");
            // Quantities up to 99 take flag 8 and two digits, larger ones flag 9 and five: 5 gives
            // "805", 1234 gives "901234".
            if (quantity >= 0)
                sb.append(quantity < 100 ? String.format("8%02d", quantity) : String.format("9%05d", quantity));
            // Without a date, or with a YYYYMMDD date that goes to the /14D part below, the header
            // ends in 7; for example quantity 5, lot "L1" and serial "9" give "$$8057L1/S9".
            if (dated && expiryDateFormat != ExpirationDateFormat.YYYYMMDD)
                sb.append(flag(expiryDateFormat)).append(expiryDate.format(DateTimeFormatter.ofPattern(pattern(expiryDateFormat))));
            else
                sb.append('7');
        }
        else
        {
            // With neither quantity nor date the lot follows a single '$', as in "$L1".
            sb.append('$');
        }
        sb.append(lotNumber == null ? "" : lotNumber);
        if (serialNumber != null && !serialNumber.isEmpty())
            sb.append("/S").append(serialNumber);
        if (dated && expiryDateFormat == ExpirationDateFormat.YYYYMMDD)
            sb.append("/14D").append(expiryDate.format(DateTimeFormatter.BASIC_ISO_DATE));
        if (dateOfManufacture != null)
            sb.append("/16D").append(dateOfManufacture.format(DateTimeFormatter.BASIC_ISO_DATE));
        return sb.toString();
    }

    public void parseCodetext(String codetext)
    {
        // The limit -1 keeps trailing empty parts; parts[0] is the main block and each later part
        // is one slash field.
        String[] parts = codetext.split("/", -1);
        String main = parts[0];
        // Quantity, dates and serial are reset so a reused object keeps nothing from an earlier
        // parse; lot number and format are assigned by each accepted branch below.
        quantity = -1;
        expiryDate = null;
        dateOfManufacture = null;
        serialNumber = "";
        try
        {
            if (main.startsWith("$$"))
            {
                int pos = 2;
                if (main.length() > pos && (main.charAt(pos) == '8' || main.charAt(pos) == '9'))
                {
                    int digits = main.charAt(pos) == '8' ? 2 : 5;
                    // For "$$901234..." the flag 9 takes five digits, quantity becomes 1234 and
                    // pos moves to 8.
                    quantity = Integer.parseInt(main.substring(pos + 1, pos + 1 + digits));
                    pos += 1 + digits;
                }
                // A header that ends right after the quantity, like "$$805", makes charAt throw,
                // which the catch turns into a BarCodeException.
                char first = main.charAt(pos);
                if (first == '7')
                {
                    expiryDateFormat = ExpirationDateFormat.NONE;
                    pos++;
                }
                else
                {
                    // Flag digits from 2 up index the enum by ordinal counted from MMDDYY, so the
                    // constants must follow flag order there: 3 gives the constant after MMDDYY.
                    expiryDateFormat = first == '0' || first == '1' ? ExpirationDateFormat.MMYY
                            : ExpirationDateFormat.values()[first - '2' + ExpirationDateFormat.MMDDYY.ordinal()];
                    // MMYY has no flag, so pos stays on its first month digit.
                    if (expiryDateFormat != ExpirationDateFormat.MMYY)
                        pos++;
                    String p = pattern(expiryDateFormat);
                    expiryDate = parseDate(main.substring(pos, pos + p.length()), p);
                    pos += p.length();
                }
                lotNumber = main.substring(pos);
            }
            else if (main.startsWith("$"))
            {
                expiryDateFormat = ExpirationDateFormat.NONE;
                lotNumber = main.substring(1);
            }
            else
            {
                throw new BarCodeException("Secondary data must start with '$'.");
            }
            // Slash fields are matched by prefix and unknown ones are ignored; a /14D field
            // switches the format to YYYYMMDD after the main block was read.
            for (int i = 1; i < parts.length; i++)
            {
                if (parts[i].startsWith("S"))
                    serialNumber = parts[i].substring(1);
                else if (parts[i].startsWith("14D"))
                {
                    expiryDateFormat = ExpirationDateFormat.YYYYMMDD;
                    expiryDate = parseDate(parts[i].substring(3), "yyyyMMdd");
                }
                else if (parts[i].startsWith("16D"))
                    dateOfManufacture = parseDate(parts[i].substring(3), "yyyyMMdd");
            }
        }
        catch (RuntimeException ex)
        {
            // A BarCodeException keeps its own message; any other runtime error, such as a bad
            // number or date, is wrapped together with the whole codetext.
            if (ex instanceof BarCodeException)
                throw ex;
            throw new BarCodeException("Incorrectly encoded secondary data: " + codetext, ex);
        }
    }

    /**
     * Patterns without a day of month or an hour start the date at the first day, at midnight.
     */
    private static LocalDateTime parseDate(String text, String pattern)
    {
        // MMyy has no day, so day 01 is prefixed and the text is parsed as ddMMyy.
        if (pattern.equals("MMyy"))
            return LocalDate.parse("01" + text, DateTimeFormatter.ofPattern("ddMMyy")).atStartOfDay();
        // Patterns with an hour parse to a full date-time; two-digit years parse into 2000 to 2099
        // under java.time.
        if (pattern.contains("HH"))
            return LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern));
        return LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern)).atStartOfDay();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof HibcSecondaryData))
            return false;
        HibcSecondaryData other = (HibcSecondaryData) obj;
        return expiryDateFormat == other.expiryDateFormat && quantity == other.quantity
                && Objects.equals(expiryDate, other.expiryDate) && Objects.equals(lotNumber, other.lotNumber)
                && Objects.equals(serialNumber, other.serialNumber) && Objects.equals(dateOfManufacture, other.dateOfManufacture);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(expiryDateFormat, expiryDate, lotNumber, serialNumber, dateOfManufacture, quantity);
    }
}
