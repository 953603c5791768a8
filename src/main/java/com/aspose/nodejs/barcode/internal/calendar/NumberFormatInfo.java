package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.calendar2.CalendarInfo;
import com.aspose.nodejs.barcode.internal.calendar2.CalendarInfoTable;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Disposable;
import com.aspose.nodejs.barcode.internal.math.FormatProvider;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

import java.util.Arrays;

/**
 * Defines how numeric values are formatted and displayed, depending on the culture.
 */
@ApiAnnotation
public final class NumberFormatInfo implements Disposable, FormatProvider, Cloneable {
    /**
     * Guards the setters that throw InvalidOperationException. No method in this class clears it
     * on an existing instance; the copy helpers set it only on the new object they return.
     */
    private boolean readOnly;

    private String[] nativeDigits = null;
    /**
     * Starts at 1 and changes only through setDigitSubstitution. Neither constructor path assigns
     * it; copyFields carries it over, so every copy keeps the value the source held.
     */
    private int digitSubstitution = 1;
    private int currencyDecimalDigits;
    private String currencyDecimalSeparator;
    private String currencyGroupSeparator;
    private int[] currencyGroupSizes;
    private int currencyNegativePattern;
    private int currencyPositivePattern;
    private String currencySymbol;
    private String nanSymbol;
    private String negativeInfinitySymbol;
    private String negativeSign;
    private int numberDecimalDigits;
    private String numberDecimalSeparator;
    private String numberGroupSeparator;
    private int[] numberGroupSizes;
    private int numberNegativePattern;
    private int percentDecimalDigits;
    private String percentDecimalSeparator;
    private String percentGroupSeparator;
    private int[] percentGroupSizes;
    private int percentNegativePattern;
    private int percentPositivePattern;
    private String percentSymbol;
    private String perMilleSymbol;
    private String positiveInfinitySymbol;
    private String positiveSign;
    /**
     * equals and hashCode both use cultureId; cultureName only drives the table lookup in the
     * constructor and is passed on by copyFields.
     */
    private final int cultureId;

    private final String cultureName;

    /**
     * The id selects the built-in defaults, the name selects the table entry otherwise, and read
     * becomes the initial read-only flag.
     */
    NumberFormatInfo(String name, int id, boolean read) {
        cultureName = name;
        cultureId = id;
        readOnly = read;

        // Id 127 skips the table and fills every field with fixed values, including the ten ASCII
        // digits. The boolean and no-argument constructors always take this path.
        if (id == 127) {
            currencyDecimalDigits = 2;
            currencyDecimalSeparator = ".";
            currencyGroupSeparator = ",";
            currencyGroupSizes = new int[]{3};
            currencyNegativePattern = 0;
            currencyPositivePattern = 0;
            currencySymbol = "¤";
            nanSymbol = "NaN";
            negativeInfinitySymbol = "-Infinity";
            negativeSign = "-";
            numberDecimalDigits = 2;
            numberDecimalSeparator = ".";
            numberGroupSeparator = ",";
            numberGroupSizes = new int[]{3};
            numberNegativePattern = 1;
            percentDecimalDigits = 2;
            percentDecimalSeparator = ".";
            percentGroupSeparator = ",";
            percentGroupSizes = new int[]{3};
            percentNegativePattern = 0;
            percentPositivePattern = 0;
            percentSymbol = "%";
            perMilleSymbol = "‰";
            positiveInfinitySymbol = "Infinity";
            positiveSign = "+";
            nativeDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        }
        else {
            // Lookup is by name only. When no entry matches, every field keeps its Java default:
            // null for strings and arrays, 0 for counts and patterns. The arrays assigned below
            // are the table's own objects, not copies; the public setters replace them with clones
            // rather than writing into them.
            CalendarInfo ci = CalendarInfoTable.find(name);

            if (ci != null) {
                currencyDecimalDigits = ci.calendarData.currencyDecimalDigits;
                currencyDecimalSeparator = ci.calendarData.currencyDecimalSeparator;
                currencyGroupSeparator = ci.calendarData.currencyGroupSeparator;
                currencyGroupSizes = ci.calendarData.currencyGroupSizes;
                currencyNegativePattern = ci.calendarData.currencyNegativePattern;
                currencyPositivePattern = ci.calendarData.currencyPositivePattern;
                currencySymbol = ci.calendarData.currencySymbol;
                nanSymbol = ci.calendarData.nanSymbol;
                negativeInfinitySymbol = ci.calendarData.negativeInfinitySymbol;
                negativeSign = ci.calendarData.negativeSign;
                numberDecimalDigits = ci.calendarData.numberDecimalDigits;
                numberDecimalSeparator = ci.calendarData.numberDecimalSeparator;
                numberGroupSeparator = ci.calendarData.numberGroupSeparator;
                numberGroupSizes = ci.calendarData.numberGroupSizes;
                numberNegativePattern = ci.calendarData.numberNegativePattern;
                percentDecimalDigits = ci.calendarData.percentDecimalDigits;
                percentDecimalSeparator = ci.calendarData.percentDecimalSeparator;
                percentGroupSeparator = ci.calendarData.percentGroupSeparator;
                percentGroupSizes = ci.calendarData.percentGroupSizes;
                percentNegativePattern = ci.calendarData.percentNegativePattern;
                percentPositivePattern = ci.calendarData.percentPositivePattern;
                percentSymbol = ci.calendarData.percentSymbol;
                perMilleSymbol = ci.calendarData.perMilleSymbol;
                positiveInfinitySymbol = ci.calendarData.positiveInfinitySymbol;
                positiveSign = ci.calendarData.positiveSign;
                nativeDigits = ci.calendarData.nativeDigits;
            }
        }
    }

    NumberFormatInfo(boolean read) {
        // Passes an empty name with id 127, so the fixed defaults are used and no table lookup
        // happens.
        this("", 127, read);
    }

    public NumberFormatInfo() {
        this(false);
    }

    /**
     * The culture's name drives the table lookup and its id is stored; the result is always
     * writable.
     */
    NumberFormatInfo(CultureInfo culture) {
        this(culture.getName(), culture.getCultureId(), false);
    }

    /**
     * Gets the culture ID of the current NumberFormatInfo.
     * 
     * @return The culture ID of the current NumberFormatInfo.
     */
    public int getCultureId() {
        return cultureId;
    }

    /**
     * Gets the number of decimal places to use in currency values.
     * 
     * @return The number of decimal places to use in currency values.
     */
    public int getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    /**
     * Sets the number of decimal places to use in currency values. Valid values are 0 through 99.
     * 
     * @param value
     */
    public void setCurrencyDecimalDigits(int value) {
        // Range is checked before the read-only flag, so an out-of-range value on a read-only
        // instance raises ArgumentOutOfRangeException, not InvalidOperationException. The other
        // bounded int setters keep the same order.
        if (value < 0 || value > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyDecimalDigits = value;
    }

    /**
     * Gets the decimal separator for currency values.
     * 
     * @return The decimal separator for currency values.
     */
    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    /**
     * Sets the decimal separator for currency values.
     * 
     * @param value
     */
    public void setCurrencyDecimalSeparator(String value) {
        // Null is checked before the read-only flag, so null on a read-only instance raises
        // ArgumentNullException. Every string setter follows this order, and an empty string is
        // accepted.
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyDecimalSeparator = value;
    }

    /**
     * Gets the string that separates groups of digits in currency values.
     * 
     * @return The string that separates groups of digits in currency values.
     */
    public String getCurrencyGroupSeparator() {
        return currencyGroupSeparator;
    }

    /**
     * Sets the string that separates groups of digits in currency values.
     * 
     * @param value
     */
    public void setCurrencyGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyGroupSeparator = value;
    }

    /**
     * Gets the number of digits in each group to the left of the decimal in currency values.
     * 
     * @return The number of digits in each group to the left of the decimal in currency values.
     */
    public int[] getCurrencyGroupSizes() {
        // Returns a copy so a caller cannot change the stored sizes by writing into the result.
        return getCurrencyGroupSizesInternal().clone();
    }

    /**
     * Sets the number of digits in each group to the left of the decimal in currency values.
     * 
     * @param value
     */
    public void setCurrencyGroupSizes(int[] value) {
        setCurrencyGroupSizesInternal(value);
    }

    /**
     * Returns the stored array itself. Package callers must treat it as read-only, since it may be
     * the same array held by the culture table entry.
     */
    int[] getCurrencyGroupSizesInternal() {
        return currencyGroupSizes;
    }

    /**
     * Sizes rule: every element except the last must be 1 to 9, and the last may be 0 to 9. For
     * example {3, 2, 0} is accepted, {3, 0, 2} fails at index 1, and {10} fails the last-element
     * check. The number and percent setters apply the same rule.
     */
    void setCurrencyGroupSizesInternal(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }

        // An empty array is accepted and stored as a fresh empty array, not as the caller's
        // instance.
        if (value.length == 0) {
            currencyGroupSizes = new int[0];
            return;
        }

        // The loop stops before the last index because the last element has the wider 0 to 9 range
        // checked next. A one-element array skips the loop entirely.
        for (int i = 0, last = value.length - 1; i < last; i++) {
            if (value[i] < 1 || value[i] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }

        if (value[value.length - 1] < 0 || value[value.length - 1] > 9) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
        }

        // Stores a copy, so later changes to the caller's array do not reach this instance.
        currencyGroupSizes = value.clone();
    }

    /**
     * Gets the format pattern for negative currency values.
     * Valid values are 0 through 15.
     * 
     * @return The format pattern for negative currency values.
     */
    public int getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    /**
     * Sets the format pattern for negative currency values.
     * Valid values are 0 through 15.
     * 
     * @param value
     */
    public void setCurrencyNegativePattern(int value) {
        if (value < 0 || value > 15) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyNegativePattern = value;
    }

    /**
     * Gets the format pattern for positive currency values.
     * Valid values are 0 through 3.
     * 
     * @return The format pattern for positive currency values.
     */
    public int getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

    /**
     * Sets the format pattern for positive currency values.
     * Valid values are 0 through 3.
     * 
     * @param value
     */
    public void setCurrencyPositivePattern(int value) {
        if (value < 0 || value > 3) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencyPositivePattern = value;
    }

    /**
     * Gets the currency symbol.
     * 
     * @return The currency symbol.
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Sets the currency symbol.
     * 
     * @param value
     */
    public void setCurrencySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        currencySymbol = value;
    }

    /**
     * Gets a read-only NumberFormatInfo that formats values based on the current culture.
     * 
     * @return A read-only NumberFormatInfo based on the current culture.
     */
    public static NumberFormatInfo getCurrentInfo() {
        // Copies the current culture's instance and marks the copy read-only; the culture's own
        // object is neither returned nor changed. Each call builds a new copy.
        NumberFormatInfo nfi = (NumberFormatInfo)CultureInfo.getCurrentCulture().getNumberFormat().copyFields();
        nfi.readOnly = true;
        return nfi;
    }

    /**
     * Creates a new writable NumberFormatInfo with the default settings.
     * 
     * @return A new writable NumberFormatInfo.
     */
    public static NumberFormatInfo createMutable() {
        // Same result as the public no-argument constructor: fixed defaults with id 127, writable.
        return new NumberFormatInfo(false);
    }

    /**
     * Gets a value indicating whether the NumberFormatInfo is read-only;
     * true if the NumberFormatInfo is read-only; otherwise false.
     * 
     * @return true if the NumberFormatInfo is read-only; otherwise false.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Gets the string that represents "not a number".
     * 
     * @return The string that represents "not a number".
     */
    public String getNanSymbol() {
        return nanSymbol;
    }

    /**
     * Sets the string that represents "not a number".
     * 
     * @param value
     */
    public void setNanSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        nanSymbol = value;
    }

    /**
     * Gets the string array of native digits equivalent to the number 0 through 9.
     * 
     * @return The string array of native digits equivalent to the number 0 through 9.
     */
    public String[] getNativeDigits() {
        // Returns a copy so the stored digits cannot be changed through the result.
        return nativeDigits.clone();
    }

    /**
     * Sets the string array of native digits equivalent to the number 0 through 9.
     * The array must contain exactly 10 non-empty strings.
     * 
     * @param value
     */
    public void setNativeDigits(String[] value) {
        // Requires exactly 10 entries, none null or empty; both of those cases raise the same
        // ArgumentException.
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }

        if (value.length != 10) {
            throw new ArgumentException("Argument array length must be 10");
        }

        for (String s : value) {
            if (StringUtil.isNullOrEmpty(s)) {
                throw new ArgumentException("Argument array contains one or more null strings");
            }
        }

        // Stores a copy so the caller can reuse or change its array afterwards.
        nativeDigits = value.clone();
    }

    /**
     * Gets a value that specifies how native digits are substituted. Defaults to 1.
     * 
     * @return A value that specifies how native digits are substituted.
     */
    public int getDigitSubstitution() {
        return digitSubstitution;
    }

    /**
     * Sets a value that specifies how native digits are substituted.
     * 
     * @param value
     */
    public void setDigitSubstitution(int value) {
        digitSubstitution = value;
    }

    /**
     * Gets the string that denotes that the associated number is negative infinity.
     * 
     * @return The string that denotes that the associated number is negative infinity.
     */
    public String getNegativeInfinitySymbol() {
        return negativeInfinitySymbol;
    }

    /**
     * Sets the string that denotes that the associated number is negative infinity.
     * 
     * @param value
     */
    public void setNegativeInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        negativeInfinitySymbol = value;
    }

    /**
     * Gets the string that denotes that the associated number is negative.
     * 
     * @return The string that denotes that the associated number is negative.
     */
    public String getNegativeSign() {
        return negativeSign;
    }

    /**
     * Sets the string that denotes that the associated number is negative.
     * 
     * @param value
     */
    public void setNegativeSign(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        negativeSign = value;
    }

    /**
     * Gets the number of decimal places to use in numeric values.
     * 
     * @return The number of decimal places to use in numeric values.
     */
    public int getNumberDecimalDigits() {
        return numberDecimalDigits;
    }

    /**
     * Sets the number of decimal places to use in numeric values. Valid values are 0 through 99.
     * 
     * @param value
     */
    public void setNumberDecimalDigits(int value) {
        if (value < 0 || value > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        numberDecimalDigits = value;
    }

    /**
     * Gets the decimal separator for numeric values.
     * 
     * @return The decimal separator for numeric values.
     */
    public String getNumberDecimalSeparator() {
        return numberDecimalSeparator;
    }

    /**
     * Sets the decimal separator for numeric values.
     * 
     * @param value
     */
    public void setNumberDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        numberDecimalSeparator = value;
    }

    /**
     * Gets the string that separates groups of digits in numeric values.
     * 
     * @return The string that separates groups of digits in numeric values.
     */
    public String getNumberGroupSeparator() {
        return numberGroupSeparator;
    }

    /**
     * Sets the string that separates groups of digits in numeric values.
     * 
     * @param value
     */
    public void setNumberGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        numberGroupSeparator = value;
    }

    /**
     * Gets the number of digits in each group to the left of the decimal in numeric values.
     * 
     * @return The number of digits in each group to the left of the decimal in numeric values.
     */
    public int[] getNumberGroupSizes() {
        return getNumberGroupSizesInternal().clone();
    }

    /**
     * Sets the number of digits in each group to the left of the decimal in numeric values.
     * 
     * @param value
     */
    public void setNumberGroupSizes(int[] value) {
        setNumberGroupSizesInternal(value);
    }

    int[] getNumberGroupSizesInternal() {
        return numberGroupSizes;
    }

    void setNumberGroupSizesInternal(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }

        if (value.length == 0) {
            numberGroupSizes = new int[0];
            return;
        }

        for (int i = 0, last = value.length - 1; i < last; i++) {
            if (value[i] < 1 || value[i] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }

        if (value[value.length - 1] < 0 || value[value.length - 1] > 9) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
        }
        numberGroupSizes = value.clone();
    }

    /**
     * Gets the format pattern for negative numeric values.
     * Valid values are 0 through 4.
     * 
     * @return The format pattern for negative numeric values.
     */
    public int getNumberNegativePattern() {
        return numberNegativePattern;
    }

    /**
     * Sets the format pattern for negative numeric values.
     * Valid values are 0 through 4.
     * 
     * @param value
     */
    public void setNumberNegativePattern(int value) {
        if (value < 0 || value > 4) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        numberNegativePattern = value;
    }

    /**
     * Gets the number of decimal places to use in percent values.
     * 
     * @return The number of decimal places to use in percent values.
     */
    public int getPercentDecimalDigits() {
        return percentDecimalDigits;
    }

    /**
     * Sets the number of decimal places to use in percent values. Valid values are 0 through 99.
     * 
     * @param value
     */
    public void setPercentDecimalDigits(int value) {
        if (value < 0 || value > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentDecimalDigits = value;
    }

    /**
     * Gets the decimal separator to use in percent values.
     * 
     * @return The decimal separator to use in percent values.
     */
    public String getPercentDecimalSeparator() {
        return percentDecimalSeparator;
    }

    /**
     * Sets the decimal separator to use in percent values.
     * 
     * @param value
     */
    public void setPercentDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentDecimalSeparator = value;
    }

    /**
     * Gets the string that separates groups of digits in percent values.
     * 
     * @return The string that separates groups of digits in percent values.
     */
    public String getPercentGroupSeparator() {
        return percentGroupSeparator;
    }

    /**
     * Sets the string that separates groups of digits in percent values.
     * 
     * @param value
     */
    public void setPercentGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentGroupSeparator = value;
    }

    /**
     * Gets the number of digits in each group to the left of the decimal in percent values.
     * 
     * @return The number of digits in each group to the left of the decimal in percent values.
     */
    public int[] getPercentGroupSizes() {
        return getPercentGroupSizesInternal().clone();
    }

    /**
     * Sets the number of digits in each group to the left of the decimal in percent values.
     * 
     * @param value
     */
    public void setPercentGroupSizes(int[] value) {
        setPercentGroupSizesInternal(value);
    }

    int[] getPercentGroupSizesInternal() {
        return percentGroupSizes;
    }

    void setPercentGroupSizesInternal(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }

        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }

        // The current culture's own instance must not be modified.
        if (this == CultureInfo.getCurrentCulture().getNumberFormat()) {
            // The test is by identity, so a copy of the current culture's instance, such as one
            // from deepClone, passes it. It runs after the null and read-only checks, so those
            // exceptions take precedence.
            throw new RuntimeException("HERE the value was modified");
        }

        if (value.length == 0) {
            percentGroupSizes = new int[0];
            return;
        }

        for (int i = 0, last = value.length - 1; i < last; i++) {
            if (value[i] < 1 || value[i] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }

        if (value[value.length - 1] < 0 || value[value.length - 1] > 9) {
            throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
        }
        percentGroupSizes = value.clone();
    }

    /**
     * Gets the format pattern for negative percent values.
     * Valid values are 0 through 2.
     * 
     * @return The format pattern for negative percent values.
     */
    public int getPercentNegativePattern() {
        return percentNegativePattern;
    }

    /**
     * Sets the format pattern for negative percent values.
     * Valid values are 0 through 2.
     * 
     * @param value
     */
    public void setPercentNegativePattern(int value) {
        if (value < 0 || value > 2) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentNegativePattern = value;
    }

    /**
     * Gets the format pattern for positive percent values.
     * Valid values are 0 through 2.
     * 
     * @return The format pattern for positive percent values.
     */
    public int getPercentPositivePattern() {
        return percentPositivePattern;
    }

    /**
     * Sets the format pattern for positive percent values.
     * Valid values are 0 through 2.
     * 
     * @param value
     */
    public void setPercentPositivePattern(int value) {
        if (value < 0 || value > 2) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentPositivePattern = value;
    }

    /**
     * Gets the percent symbol used in percent values.
     * 
     * @return The percent symbol used in percent values.
     */
    public String getPercentSymbol() {
        return percentSymbol;
    }

    /**
     * Sets the percent symbol used in percent values.
     * 
     * @param value
     */
    public void setPercentSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        percentSymbol = value;
    }

    /**
     * Gets the per mille symbol used in per mille values.
     * 
     * @return The per mille symbol used in per mille values.
     */
    public String getPerMilleSymbol() {
        return perMilleSymbol;
    }

    /**
     * Sets the per mille symbol used in per mille values.
     * 
     * @param value
     */
    public void setPerMilleSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        perMilleSymbol = value;
    }

    /**
     * Gets the string that denotes that the associated number is positive infinity.
     * 
     * @return The string that denotes that the associated number is positive infinity.
     */
    public String getPositiveInfinitySymbol() {
        return positiveInfinitySymbol;
    }

    /**
     * Sets the string that denotes that the associated number is positive infinity.
     * 
     * @param value
     */
    public void setPositiveInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        positiveInfinitySymbol = value;
    }

    /**
     * Gets the string that denotes that the associated number is positive.
     * 
     * @return The string that denotes that the associated number is positive.
     */
    public String getPositiveSign() {
        return positiveSign;
    }

    /**
     * Sets the string that denotes that the associated number is positive.
     * 
     * @param value
     */
    public void setPositiveSign(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        positiveSign = value;
    }

    /**
     * Gets the object of the specified type that provides a number formatting service.
     * 
     * @param formatType
     * @return The object of the specified
     * type that provides a number formatting service.
     */
    public Object getFormat(TypeBase formatType) {
        // Hands back this instance only when the requested native type is exactly
        // NumberFormatInfo; any other type yields null.
        return formatType.getNativeType().equals(NumberFormatInfo.class) ? this : null;
    }

    /**
     * Creates a copy of NumberFormatInfo.
     * 
     * @return A copy of NumberFormatInfo (not read-only).
     */
    public Object deepClone() {
        // Always writable, even when this instance is read-only. The group-size and native-digit
        // arrays are cloned, so changing the copy never affects this instance.
        NumberFormatInfo nfi = (NumberFormatInfo)this.copyFields();
        nfi.readOnly = false;
        return nfi;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // copyFields builds the new object through the writable constructor, so a clone is
        // writable regardless of this instance's flag.
        return copyFields();
    }

    /**
     * Creates a read-only copy of NumberFormatInfo.
     * 
     * @param source NumberFormatInfo to clone.
     * @return NumberFormatInfo (read-only).
     */
    public static NumberFormatInfo readOnlyCopy(NumberFormatInfo source) {
        // Goes through deepClone and then sets the flag, so the source keeps its own flag and the
        // returned copy shares no arrays with it.
        NumberFormatInfo copy = (NumberFormatInfo)source.deepClone();
        copy.readOnly = true;
        return copy;
    }

    /**
     * Retrieves instance of NumberFormatInfo.
     * 
     * @param provider FormatProvider object.
     * @return NumberFormatInfo.
     */
    public static NumberFormatInfo getInstance(FormatProvider provider) {
        // A CultureInfo yields its own instance, not a copy, and a NumberFormatInfo is returned as
        // given, so either result may be writable. Null or any other provider type falls back to a
        // fresh read-only copy of the current culture's format.
        if (provider != null) {
            if (provider instanceof CultureInfo) {
                return ((CultureInfo)provider).getNumberFormat();
            }

            if (provider instanceof NumberFormatInfo) {
                return (NumberFormatInfo)provider;
            }
        }

        return getCurrentInfo();
    }

    private Object copyFields() {
        // The constructor call repeats the table lookup, but every field it fills is overwritten
        // below. The new object starts writable; callers set the flag they need afterwards.
        NumberFormatInfo nfi = new NumberFormatInfo(cultureName, getCultureId(), false);

        nfi.currencyDecimalDigits = currencyDecimalDigits;
        nfi.currencyDecimalSeparator = currencyDecimalSeparator;
        nfi.currencyGroupSeparator = currencyGroupSeparator;
        // Arrays are cloned so the copy owns them; strings are immutable and can be shared.
        nfi.currencyGroupSizes = currencyGroupSizes.clone();
        nfi.currencyNegativePattern = currencyNegativePattern;
        nfi.currencyPositivePattern = currencyPositivePattern;
        nfi.currencySymbol = currencySymbol;
        nfi.nanSymbol = nanSymbol;
        nfi.negativeInfinitySymbol = negativeInfinitySymbol;
        nfi.negativeSign = negativeSign;
        nfi.numberDecimalDigits = numberDecimalDigits;
        nfi.numberDecimalSeparator = numberDecimalSeparator;
        nfi.numberGroupSeparator = numberGroupSeparator;
        nfi.numberGroupSizes = numberGroupSizes.clone();
        nfi.numberNegativePattern = numberNegativePattern;
        nfi.percentDecimalDigits = percentDecimalDigits;
        nfi.percentDecimalSeparator = percentDecimalSeparator;
        nfi.percentGroupSeparator = percentGroupSeparator;
        nfi.percentGroupSizes = percentGroupSizes.clone();
        nfi.percentNegativePattern = percentNegativePattern;
        nfi.percentPositivePattern = percentPositivePattern;
        nfi.percentSymbol = percentSymbol;
        nfi.perMilleSymbol = perMilleSymbol;
        nfi.positiveInfinitySymbol = positiveInfinitySymbol;
        nfi.positiveSign = positiveSign;
        nfi.nativeDigits = nativeDigits.clone();
        nfi.digitSubstitution = digitSubstitution;

        return nfi;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test alone already rejects null.
        if (obj == null || !(obj instanceof NumberFormatInfo)) {
            return false;
        }
        NumberFormatInfo nfi = (NumberFormatInfo)obj;

        // Compares every format field plus cultureId and digitSubstitution. readOnly and
        // cultureName are not compared, so a read-only copy equals its writable source when the
        // remaining fields match. Strings use ordinal comparison and arrays compare element by
        // element.
        if (nfi.cultureId != cultureId ||
                nfi.currencyDecimalDigits != currencyDecimalDigits ||
                !StringUtil.equalsOrdinal(nfi.currencyDecimalSeparator, currencyDecimalSeparator) ||
                !StringUtil.equalsOrdinal(nfi.currencyGroupSeparator, currencyGroupSeparator) ||
                !Arrays.equals(nfi.currencyGroupSizes, currencyGroupSizes) ||
                nfi.currencyNegativePattern != currencyNegativePattern ||
                nfi.currencyPositivePattern != currencyPositivePattern ||
                !StringUtil.equalsOrdinal(nfi.currencySymbol, currencySymbol) ||
                !StringUtil.equalsOrdinal(nfi.nanSymbol, nanSymbol) ||
                !StringUtil.equalsOrdinal(nfi.negativeInfinitySymbol, negativeInfinitySymbol) ||
                !StringUtil.equalsOrdinal(nfi.negativeSign, negativeSign) ||
                nfi.numberDecimalDigits != numberDecimalDigits ||
                !StringUtil.equalsOrdinal(nfi.numberDecimalSeparator, numberDecimalSeparator) ||
                !StringUtil.equalsOrdinal(nfi.numberGroupSeparator, numberGroupSeparator) ||
                !Arrays.equals(nfi.numberGroupSizes, numberGroupSizes) ||
                nfi.numberNegativePattern != numberNegativePattern ||
                nfi.percentDecimalDigits != percentDecimalDigits ||
                !StringUtil.equalsOrdinal(nfi.percentDecimalSeparator, percentDecimalSeparator) ||
                !StringUtil.equalsOrdinal(nfi.percentGroupSeparator, percentGroupSeparator) ||
                !Arrays.equals(nfi.percentGroupSizes, percentGroupSizes) ||
                nfi.percentNegativePattern != percentNegativePattern ||
                nfi.percentPositivePattern != percentPositivePattern ||
                !StringUtil.equalsOrdinal(nfi.percentSymbol, percentSymbol) ||
                !StringUtil.equalsOrdinal(nfi.perMilleSymbol, perMilleSymbol) ||
                !StringUtil.equalsOrdinal(nfi.positiveInfinitySymbol, positiveInfinitySymbol) ||
                !StringUtil.equalsOrdinal(nfi.positiveSign, positiveSign) ||
                !Arrays.deepEquals(nfi.nativeDigits, nativeDigits) ||
                nfi.digitSubstitution != digitSubstitution) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;

        // A 31-multiplier fold starting from 0: after two fields a and b the value is 31 * a + b.
        // Null strings and arrays contribute 0, and arrays hash by their contents through
        // Arrays.hashCode.
        hashCode = 31 * hashCode + currencyDecimalDigits;
        hashCode = 31 * hashCode + (currencyDecimalSeparator != null ? currencyDecimalSeparator.hashCode() : 0);
        hashCode = 31 * hashCode + (currencyGroupSeparator != null ? currencyGroupSeparator.hashCode() : 0);
        hashCode = 31 * hashCode + (currencyGroupSizes != null ? Arrays.hashCode(currencyGroupSizes) : 0);
        hashCode = 31 * hashCode + currencyNegativePattern;
        hashCode = 31 * hashCode + currencyPositivePattern;
        hashCode = 31 * hashCode + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        hashCode = 31 * hashCode + (nanSymbol != null ? nanSymbol.hashCode() : 0);
        hashCode = 31 * hashCode + (negativeInfinitySymbol != null ? negativeInfinitySymbol.hashCode() : 0);
        hashCode = 31 * hashCode + (negativeSign != null ? negativeSign.hashCode() : 0);
        hashCode = 31 * hashCode + numberDecimalDigits;
        hashCode = 31 * hashCode + (numberDecimalSeparator != null ? numberDecimalSeparator.hashCode() : 0);
        hashCode = 31 * hashCode + (numberGroupSeparator != null ? numberGroupSeparator.hashCode() : 0);
        hashCode = 31 * hashCode + (numberGroupSizes != null ? Arrays.hashCode(numberGroupSizes) : 0);
        hashCode = 31 * hashCode + numberNegativePattern;
        hashCode = 31 * hashCode + percentDecimalDigits;
        hashCode = 31 * hashCode + (percentDecimalSeparator != null ? percentDecimalSeparator.hashCode() : 0);
        hashCode = 31 * hashCode + (percentGroupSeparator != null ? percentGroupSeparator.hashCode() : 0);
        hashCode = 31 * hashCode + (percentGroupSizes != null ? Arrays.hashCode(percentGroupSizes) : 0);
        hashCode = 31 * hashCode + percentNegativePattern;
        hashCode = 31 * hashCode + percentPositivePattern;
        hashCode = 31 * hashCode + (percentSymbol != null ? percentSymbol.hashCode() : 0);
        hashCode = 31 * hashCode + (perMilleSymbol != null ? perMilleSymbol.hashCode() : 0);
        hashCode = 31 * hashCode + (positiveInfinitySymbol != null ? positiveInfinitySymbol.hashCode() : 0);
        hashCode = 31 * hashCode + (positiveSign != null ? positiveSign.hashCode() : 0);
        hashCode = 31 * hashCode + (nativeDigits != null ? Arrays.hashCode(nativeDigits) : 0);
        hashCode = 31 * hashCode + digitSubstitution;
        hashCode = 31 * hashCode + cultureId;

        return hashCode;
    }
}
