/*
 * Builds the public result of one recognized barcode from an internal BarcodeResult. Confidence is
 * copied from the internal quality value, quality is fixed by the barcode kind, and the code text
 * may have a header appended for linear symbologies. Raw bytes are derived from that text. The
 * copy constructor copies the byte array and builds new location and metadata objects, and equals
 * and hashCode cover all seven fields.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.results.ExtendedBarcodeResult;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Barcode recognition result.
 * 
 */


public final class BarCodeResult {
    /**
     * Copied from the internal result's quality field when the result is built.
     */
    private double confidence;

    /**
     * Confidence meas of barcodes
     *
     * @return confidence of reading.
     */
    public double getConfidence() {
        return confidence;
    }

    /**
     * Set only by computeQuality, so it is 0, 80 or 100.
     */
    private int quality;

    /**
     * Barcode Recognition reading quality
     * <p/>
     * 0 - low
     * 100 - high
     *
     * @return quality of reading.
     */
    public int getQuality() {
        return quality;
    }

    private String codeText;

    /**
     * Recognized text of barcodes
     *
     * @return the text.
     */
    public String getCodeText() {
        return codeText;
    }

    /**
     * One byte per character of codeText, built by toBytes, so any header appended to the text is
     * included.
     */
    private byte[] rawBytes;

    /**
     * Raw bytes
     *
     * @return raw bytes
     */
    public byte[] getRawBytes() {
        return rawBytes;
    }

    private SymbologyIdentifier codeType;

    /**
     * Recognized Barcode specific type
     *
     * @return barcode type
     */
    public SymbologyIdentifier getCodeType() {
        return codeType;
    }

    /**
     * Recognized Barcode specific type
     *
     * @return barcode type name
     */
    public String getCodeTypeName() {
        return codeType.getName();
    }

    private BarCodeLocation location;

    /**
     * Location information object
     *
     * @return The getLocation.
     */
    public BarCodeLocation getLocation() {
        return location;
    }

    private SymbologySet metadata;

    /**
     * metadata object
     *
     * @return metadata set
     */
    public SymbologySet getMetadata() {
        return metadata;
    }

    /**
     * Decodes text using customized encoding
     *
     * @param encoding Encoding
     * @return Decoded text
     */
    public String decodeText(java.nio.charset.Charset encoding) {
        // If the raw bytes begin with the encoding's preamble, that preamble is skipped before
        // decoding. For a two-byte preamble matched by raw bytes 0 and 1, the offset is 2 and
        // decoding covers length − 2 bytes. An empty preamble leaves containsPreamble true with
        // offset 0. Any runtime error gives an empty string.
        try {
            final TextEncoding enc = TextEncoding.fromJava(encoding);

            final byte[] preamble = enc.getPreamble();
            boolean containsPreamble = true;

            for (int i = 0; i < preamble.length; i++) {
                // The index check covers raw bytes shorter than the preamble, and masking compares
                // the bytes as unsigned values.
                if (i >= this.rawBytes.length || (0xFF & preamble[i]) != (0xFF & this.rawBytes[i])) {
                    containsPreamble = false;
                    break;
                }
            }

            final int offset = containsPreamble ? preamble.length : 0;

            return enc.getString(this.rawBytes, offset, this.rawBytes.length - offset);
        } catch(RuntimeException ex){
            return StringUtil.EMPTY;
        }
    }

    /**
     * Determines whether two BarCodeResult instances are equal
     *
     * @param obj The object to compare with the current BarCodeResult.
     * @return true if the specified object  is equal to the current BarCodeResult;
     * otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BarCodeResult))
            return false;

        BarCodeResult different = (BarCodeResult) obj;
        // codeType is compared by reference and codeText ordinally. Doubles use ==, so a NaN
        // confidence never matches. Location equality checks only angle and corners.
        return this.codeType == different.codeType
                && StringUtil.equalsOrdinal(this.codeText, different.codeText)
                && bytesEqual(this.rawBytes, different.rawBytes)
                && this.quality == different.quality
                && this.confidence == different.confidence
                && this.location.equals(different.location)
                && this.metadata.equals(different.metadata);
    }

    /**
     * Returns the hash code for this BarCodeResult
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode() {
        // Field hashes are combined by XOR. Raw bytes add only their unsigned sum, so {1,2} and
        // {2,1} hash the same, and results that are equal by equals get equal hashes.
        int result = 79;

        result ^= codeType.hashCode();
        result ^= codeText.hashCode();
        result ^= checksum(rawBytes);
        result ^= quality;
        result ^= DoubleHelper.toHash(confidence);
        result ^= location.hashCode();
        result ^= metadata.hashCode();

        return result;
    }

    /**
     * Returns a String that represents the BarCodeResult
     *
     * @return A String representation of the value of the BarCodeResult.
     */
    @Override
    public String toString() {
        return StringUtil.format("CodeType = {0}, CodeText = \"{1}\", Confidence = {2}, ReadingQuality = {3}"
                , codeType
                , codeText
                , TypeUtil.formatDouble(confidence)
                , TypeUtil.formatInt(quality));
    }

    /**
     * Clones the BarCodeResult object
     *
     * @return A copy of the BarCodeResult.
     */
    public Object clone() {
        // Works through the copy constructor, not Object.clone.
        return new BarCodeResult(this);
    }


    public BarCodeResult(BarCodeResult result) {
        this.confidence = result.confidence;
        this.quality = result.quality;
        this.codeText = result.codeText;
        // The byte array, location and metadata are copied, while the text string and type
        // reference are shared.
        this.rawBytes = new byte[result.rawBytes.length];
        System.arraycopy(result.rawBytes, 0, this.rawBytes, 0, result.rawBytes.length);
        this.codeType = result.codeType;
        this.location = new BarCodeLocation(result.location);
        this.metadata = new SymbologySet(result.metadata);
    }

    BarCodeResult(BarcodeResult barcodeResult) {
        this.confidence = barcodeResult.quality;

        // Quality depends only on the reversed flag and the type, not on the confidence value.
        this.quality = computeQuality(barcodeResult);

        this.codeText = extractText(barcodeResult);
        // The bytes are derived from the text after any header has been appended.
        this.rawBytes = toBytes(this.codeText);
        this.codeType = barcodeResult.type;
        this.location = new BarCodeLocation(barcodeResult);
        this.metadata = new SymbologySet(barcodeResult);
    }

    private static boolean bytesEqual(byte[] a, byte[] b) {
        // Same reference or both null counts as equal. After that, a single null counts as
        // unequal.
        if (TypeUtils.areSame(a, b)) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if ((0xFF & a[i]) != (0xFF & b[i])) {
                return false;
            }
        }

        return true;
    }

    private static int checksum(byte[] a) {
        int result = 0;

        for (int i = 0; i < a.length; i++) {
            // Adds the bytes as unsigned values, so {0xFF, 0x01} gives 255 + 1 = 256.
            result += 0xFF & a[i];
        }

        return result;
    }

    private int computeQuality(BarcodeResult result) {
        // A reversed result scores 0 whatever its type. Otherwise a two-dimensional type gives 100
        // and any other type 80.
        if (result.reversed) {
            return 0;
        }

        if (BarcodeTypes.containsTwoDType(result.type)) {
            return 100;
        }

        return 80;
    }

    private String extractText(BarcodeResult result) {
        // The symbologies listed here are the ones whose extended header is appended to the text.
        final boolean useExtended = result.type.matches(
                                BarcodeTypes.DATABAR_OMNI_DIRECTIONAL,
                                BarcodeTypes.DATABAR_TRUNCATED,
                                BarcodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL,
                                BarcodeTypes.DATABAR_STACKED,

                                BarcodeTypes.DATABAR_LIMITED,
                                BarcodeTypes.EAN13,
                                BarcodeTypes.ISMN,
                                BarcodeTypes.ISBN,
                                BarcodeTypes.UPCA,

                                BarcodeTypes.EAN8,
                                BarcodeTypes.UPCE,

                                BarcodeTypes.MATRIX_2_OF_5,
                                BarcodeTypes.CODE39,
                                BarcodeTypes.CODE39_FULL_ASCII,

                                BarcodeTypes.PZN,
                                BarcodeTypes.IATA_2_OF_5,
                                BarcodeTypes.INTERLEAVED_2_OF_5,
                                BarcodeTypes.ITALIAN_POST_25,
                                BarcodeTypes.ITF14,

                                BarcodeTypes.ITF6,
                                BarcodeTypes.OPC,
                                BarcodeTypes.DEUTSCHE_POST_IDENTCODE,
                                BarcodeTypes.DEUTSCHE_POST_LEITCODE,
                                BarcodeTypes.STANDARD_2_OF_5
        );

        String resultText = result.text;

        // The header is appended only when the result is extended and its type is in the list
        // above. For example, text "123" with header "A" gives "123A".
        if (TypeUtil.isInstanceOf(result, ExtendedBarcodeResult.class) && useExtended) {
            resultText = StringUtil.concat(
                    resultText,
                    ((ExtendedBarcodeResult)result).header);
        }
        return resultText;
    }

    private byte[] toBytes(String text) {
        byte[] result = new byte[text.length()];

        for (int i = 0; i < result.length; i++) {
            // The cast keeps only the low 8 bits of each char. 'é' (U+00E9) becomes 0xE9, and
            // U+0141 becomes 0x41.
            result[i] = (byte) text.charAt(i);
        }

        return result;
    }
}
