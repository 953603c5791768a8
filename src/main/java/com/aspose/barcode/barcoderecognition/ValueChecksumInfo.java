package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Class that contains information about particular code specific for
 * <span class="s2"><c>TelePen</c>, <c>Patch</c>, <c>Postnet</c>, <c>IntelligentMail</c> </span>
 * and <span class="s2"><c>PLANET</c></span> barcode recognition
 */
public final class ValueChecksumInfo extends ReaderOptionsBase {
    private String value;
    private String checkSum;

    /**
     * Returns value of recognized barcode
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns a code that represents checksum value
     */
    public String getCheckSum() {
        return checkSum;
    }

    /**
     * Returns if the specified object is equal by value to the current instance.
     *
     * @param obj The object to compare with the current instance.
     */
    @Override
    public boolean equals(Object obj) {
        // Anything that is not a ValueChecksumInfo, including null, is unequal.
        if (!(obj instanceof ValueChecksumInfo))
            return false;
        final ValueChecksumInfo recognitionResult = (ValueChecksumInfo) obj;
        if (enabled != recognitionResult.enabled) {
            return false;
        }
        // Two enabled instances are always equal, whatever their value and checksum hold.
        if (enabled) {
            return true;
        }
        return StringUtil.equalsOrdinal(value, recognitionResult.value) &&
                StringUtil.equalsOrdinal(checkSum, recognitionResult.checkSum);
    }

    /**
     * Gets the hash value of current instance.
     *
     * @return The current instance's hash.
     */
    @Override
    public int hashCode() {
        // Enabled instances share hash 17, consistent with equals.
        if (enabled) {
            return 17;
        }
        return 17 ^
                value.hashCode() ^
                checkSum.hashCode();
    }

    /**
     * Returns a string that represents the current instance.
     *
     * @return A string equal to the current instance.
     */
    @Override
    public String toString() {
        // Enabled instances print as an empty string.
        if (enabled) {
            return StringUtil.EMPTY;
        }
        return StringUtil.format("Value =\"{0}\", CheckSum = \"{1}\"", new Object[]{value, checkSum});
    }

    /**
     * Initializes a new instance from barcode result.
     */
    ValueChecksumInfo(BarcodeResult result) {
        // Only an ExtendedBarcodeResult sets the fields. Otherwise value and checkSum stay null
        // and enabled keeps its base value.
        if (TypeUtil.isInstanceOf(result,  ExtendedBarcodeResult.class)) {
            this.enabled = false;
            ExtendedBarcodeResult sr = (ExtendedBarcodeResult) result;
            value = sr.text;
            checkSum = sr.header;
        }
    }

    /**
     * Copies properties of the specified object to the current one.
     *
     * @param recognitionResult Object to duplicate.
     */
    ValueChecksumInfo(ValueChecksumInfo recognitionResult) {
        super(recognitionResult);
        // Both fields are Strings, so sharing the references with the source is enough for a copy.
        value = recognitionResult.value;
        checkSum = recognitionResult.checkSum;
    }
}
