/*
 * Picks a Checksum calculator for a barcode symbology. There are two paths: recognition, keyed by
 * a DecodeHint, and generation, keyed by an EncodeType. Each public entry returns null for null or
 * blank text and for a type that skips the checksum. Otherwise it hands the text to a private
 * chain of tests that builds the calculator for the first matching type, and any type that matches
 * nothing raises ArgumentException. usesDoubleChecksum is a separate static lookup over generation
 * types. The class holds no fields, so one instance can serve any number of calls.
 */
package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class ChecksumFactory {

    /**
     * Recognition entry point. It checks for blank text first, then the skip test, then the chain,
     * so blank text returns null even for a hint the chain would reject. Once the text is not
     * blank, hint must be non-null, because isChecksumSkipped calls hint.matches on it. A null
     * result means no calculator, while an unknown hint is reported by ArgumentException instead.
     */
    public Checksum createCalculator(DecodeHint hint, String text) {
        // Text that is null or trims to empty gives null before the hint is looked at.
        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        // Runs before the chain because the chain has no PHARMACODE branch. Without this test,
        // such a hint would fall through to the final throw unless it also matched an earlier
        // type.
        if (isChecksumSkipped(hint)) {
            return null;
        }
        return createRecognitionCalculator(hint, text);
    }

    /**
     * The tests run in order and the first match returns. If hint.matches accepts several values, the
     * earlier branch decides, so reordering can change the calculator.
     */
    private static Checksum createRecognitionCalculator(DecodeHint hint, String text) {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        // Each branch passes text unchanged to the calculator's constructor, and the caller runs
        // calculate on the result later. The class is fixed per branch, so moving a type to
        // another calculator means editing only that branch.
        if (hint.matches(BarcodeTypes.CODE11))
            return new Code11Checksum2(text);
        if (hint.matches(BarcodeTypes.CODE39))
            return new Code39Checksum2(text);
        if (hint.matches(BarcodeTypes.CODE39_FULL_ASCII))
            return new Code39FullChecksum(text);
        if (hint.matches(BarcodeTypes.CODE93))
            return new Code93Checksum2(text);
        if (hint.matches(BarcodeTypes.CODE128))
            return new Code128Checksum2(text);
        if (hint.matches(BarcodeTypes.GS1_CODE128))
            return new Gs1Code128Checksum(text);
        if (hint.matches(BarcodeTypes.EAN8))
            return new Ean8RawChecksum(text);
        if (hint.matches(BarcodeTypes.EAN13))
            return new Ean13RawChecksum(text);
        if (hint.matches(BarcodeTypes.EAN14))
            return new Ean14Checksum(text);
        if (hint.matches(BarcodeTypes.SCC14))
            return new Code93Checksum(text);
        if (hint.matches(BarcodeTypes.SSCC18))
            return new Code11Checksum(text);
        if (hint.matches(BarcodeTypes.UPCA))
            return new SedolChecksum(text);
        if (hint.matches(BarcodeTypes.UPCE))
            return new CodabarChecksum(text);
        if (hint.matches(BarcodeTypes.STANDARD_2_OF_5))
            return new EanChecksum(text);
        if (hint.matches(BarcodeTypes.INTERLEAVED_2_OF_5))
            return new UpcChecksum(text);
        if (hint.matches(BarcodeTypes.MATRIX_2_OF_5))
            return new Isbn10Checksum(text);
        if (hint.matches(BarcodeTypes.ITALIAN_POST_25))
            return new Upc12Checksum(text);
        if (hint.matches(BarcodeTypes.IATA_2_OF_5))
            return new IataChecksum(text);
        if (hint.matches(BarcodeTypes.ITF14))
            return new Ean13Checksum(text);
        if (hint.matches(BarcodeTypes.ITF6))
            return new Ean8Checksum(text);
        if (hint.matches(BarcodeTypes.MSI))
            return new LuhnChecksum(text);
        if (hint.matches(BarcodeTypes.VIN))
            return new VinChecksum(text);
        if (hint.matches(BarcodeTypes.DEUTSCHE_POST_IDENTCODE))
            return new DeutschePostIdentcodeChecksum(text);
        if (hint.matches(BarcodeTypes.DEUTSCHE_POST_LEITCODE))
            return new DeutschePostLeitcodeChecksum(text);
        if (hint.matches(BarcodeTypes.OPC))
            return new WeightedMod10Checksum(text);
        if (hint.matches(BarcodeTypes.PZN))
            return new Mod11Checksum(text);
        if (hint.matches(BarcodeTypes.ISSN))
            return new Code39Checksum(text);
        if (hint.matches(BarcodeTypes.ISMN))
            return new IsmnChecksum(text);
        if (hint.matches(BarcodeTypes.ISBN))
            return new IsbnChecksum(text);
        // DATABAR_OMNI_DIRECTIONAL and DATABAR_TRUNCATED share one branch and so get the same
        // calculator class, DataBarChecksum.
        if (hint.matches(BarcodeTypes.DATABAR_OMNI_DIRECTIONAL) || hint.matches(BarcodeTypes.DATABAR_TRUNCATED)) {
            return new DataBarChecksum(text);
        }
        // DataBarLimitedChecksum and DataBarExpandedChecksum both only pass the text to
        // ReversedMod10Checksum. So for the same text these two branches behave alike.
        if (hint.matches(BarcodeTypes.DATABAR_LIMITED))
            return new DataBarLimitedChecksum(text);
        if (hint.matches(BarcodeTypes.DATABAR_EXPANDED))
            return new DataBarExpandedChecksum(text);
        if (hint.matches(BarcodeTypes.SWISS_POST_PARCEL))
            return new WeightedMod11Checksum(text);
        if (hint.matches(BarcodeTypes.CODE16K))
            return new Mod107Checksum(text);
        if (hint.matches(BarcodeTypes.CODE32))
            return new LuhnChecksum2(text);
        if (hint.matches(BarcodeTypes.CODABAR))
            return new CodabarChecksum2(text);

        // Any hint that none of the tests above accepts ends here. The caller gets an exception
        // rather than the null returned for blank or skipped input.
        throw new ArgumentException("Checksum calculator - unexpected symbology.");
    }

    /**
     * Only BarcodeTypes.PHARMACODE skips. A true result makes createCalculator return null before any calculator is
     * built.
     */
    private static boolean isChecksumSkipped(DecodeHint hint) {
        if (hint.matches(BarcodeTypes.PHARMACODE)) {
            return true;
        }
        return false;
    }

    /**
     * Generation counterpart of createCalculator, with the same order of checks.
     * isGenerationChecksumSkipped returns false for every type, so any non-blank text goes on to
     * createGenerationCalculatorFor. Once the text is not blank, type must be non-null, because
     * the chain calls type.equals on it.
     */
    public Checksum createGenerationCalculator(EncodeType type, String text) {

        // The blank test runs before type is touched, so a null type with blank text still returns
        // null.
        if ((text == null) || "".equals(StringUtil.trim(text)))
            return null;

        if (isGenerationChecksumSkipped(type)) {
            return null;
        }

        return createGenerationCalculatorFor(type, text);
    }

    /**
     * The first match wins. Several types share a calculator: BarcodeType.CODE39, BarcodeType.HIBC_CODE39_LIC and BarcodeType.HIBC_CODE39_PAS give
     * Code39Checksum2, and BarcodeType.CODE128, BarcodeType.HIBC_CODE128_LIC and BarcodeType.HIBC_CODE128_PAS give Code128Checksum2.
     */
    private static Checksum createGenerationCalculatorFor(EncodeType type, String text) {

        if ((text == null) || "".equals(StringUtil.trim(text)))
            return null;

        // Unlike the recognition chain, which asks the hint whether it matches, each test here is
        // an equals comparison against one BarcodeType constant.
        if (type.equals(BarcodeType.CODE11))
            return new Code11Checksum2(text);
        if (type.equals(BarcodeType.CODE39))
            return new Code39Checksum2(text);
        if (type.equals(BarcodeType.CODE39_FULL_ASCII))
            return new Code39FullChecksum(text);
        if (type.equals(BarcodeType.CODE93))
            return new Code93Checksum2(text);
        if (type.equals(BarcodeType.CODE128))
            return new Code128Checksum2(text);
        if (type.equals(BarcodeType.GS1_CODE128))
            return new Gs1Code128Checksum(text);
        if (type.equals(BarcodeType.EAN8))
            return new Ean8RawChecksum(text);
        if (type.equals(BarcodeType.EAN13))
            return new Ean13RawChecksum(text);
        if (type.equals(BarcodeType.EAN14))
            return new Ean14Checksum(text);
        if (type.equals(BarcodeType.SCC14))
            return new Code93Checksum(text);
        if (type.equals(BarcodeType.SSCC18))
            return new Code11Checksum(text);
        if (type.equals(BarcodeType.UPCA))
            return new SedolChecksum(text);
        if (type.equals(BarcodeType.UPCE))
            return new CodabarChecksum(text);
        if (type.equals(BarcodeType.ISBN))
            return new IsbnChecksum(text);
        if (type.equals(BarcodeType.ISSN))
            return new Code39Checksum(text);
        if (type.equals(BarcodeType.ISMN))
            return new IsmnChecksum(text);
        if (type.equals(BarcodeType.STANDARD_2_OF_5))
            return new EanChecksum(text);
        if (type.equals(BarcodeType.INTERLEAVED_2_OF_5))
            return new UpcChecksum(text);
        if (type.equals(BarcodeType.MATRIX_2_OF_5))
            return new Isbn10Checksum(text);
        if (type.equals(BarcodeType.ITALIAN_POST_25))
            return new Upc12Checksum(text);
        if (type.equals(BarcodeType.IATA_2_OF_5))
            return new IataChecksum(text);
        if (type.equals(BarcodeType.ITF14))
            return new Ean13Checksum(text);
        if (type.equals(BarcodeType.ITF6))
            return new Ean8Checksum(text);
        if (type.equals(BarcodeType.MSI))
            return new LuhnChecksum(text);
        if (type.equals(BarcodeType.VIN))
            return new VinChecksum(text);
        if (type.equals(BarcodeType.DEUTSCHE_POST_IDENTCODE))
            return new DeutschePostIdentcodeChecksum(text);
        if (type.equals(BarcodeType.DEUTSCHE_POST_LEITCODE))
            return new DeutschePostLeitcodeChecksum(text);
        if (type.equals(BarcodeType.OPC))
            return new WeightedMod10Checksum(text);
        if (type.equals(BarcodeType.PZN))
            return new Mod11Checksum(text);
        // On this path BarcodeType.AUSTRALIAN_POSTE_PARCEL gets Code128Checksum. The recognition path has no branch that builds
        // it.
        if (type.equals(BarcodeType.AUSTRALIAN_POSTE_PARCEL))
            return new Code128Checksum(text);
        // DATABAR_OMNIDIRECTIONAL and DATABAR_TRUNCATED share DataBarChecksum, as they do on the
        // recognition path.
        if (type.equals(BarcodeType.DATABAR_OMNIDIRECTIONAL) || type.equals(BarcodeType.DATABAR_TRUNCATED)) {
            return new DataBarChecksum(text);
        }
        if (type.equals(BarcodeType.DATABAR_LIMITED))
            return new DataBarLimitedChecksum(text);
        // DATABAR_STACKED and DATABAR_STACKED_OMNIDIRECTIONAL get calculators only on this path.
        // DATABAR_EXPANDED, in turn, has a branch only on the recognition path.
        if (type.equals(BarcodeType.DATABAR_STACKED))
            return new DataBarStackedChecksum(text);
        if (type.equals(BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL))
            return new DataBarStackedOmniChecksum(text);
        if (type.equals(BarcodeType.SWISS_POST_PARCEL))
            return new WeightedMod11Checksum(text);
        if (type.equals(BarcodeType.CODE16K))
            return new Mod107Checksum(text);
        if (type.equals(BarcodeType.CODE32))
            return new LuhnChecksum2(text);
        if (type.equals(BarcodeType.CODABAR))
            return new CodabarChecksum2(text);
        if (type.equals(BarcodeType.HIBC_CODE39_LIC))
            return new Code39Checksum2(text);
        if (type.equals(BarcodeType.HIBC_CODE128_LIC))
            return new Code128Checksum2(text);
        if (type.equals(BarcodeType.HIBC_CODE39_PAS))
            return new Code39Checksum2(text);
        if (type.equals(BarcodeType.HIBC_CODE128_PAS))
            return new Code128Checksum2(text);

        // Any EncodeType not equal to one of the constants above ends here with an exception,
        // since no generation type is diverted by the skip test.
        throw new ArgumentException("Checksum calculator - unexpected symbology.");
    }

    // No generation symbology currently skips the checksum.
    private static boolean isGenerationChecksumSkipped(EncodeType type) {
        return false;
    }

    /**
     * Reports whether a generation type is in a fixed set. It reads only the type, never any text,
     * and builds no calculator, so callers can ask it before or without calling
     * createGenerationCalculator. A null type throws NullPointerException from type.equals.
     */
    public static boolean usesDoubleChecksum(EncodeType type) {
        // The tests are plain equality checks joined by ||, so their order has no effect on the
        // result: the first equal constant gives true, and none gives false.
        if (type.equals(BarcodeType.CODE93) ||
                type.equals(BarcodeType.CODE128) ||
                type.equals(BarcodeType.GS1_CODE128) ||
                type.equals(BarcodeType.EAN14) ||
                type.equals(BarcodeType.SCC14) ||
                type.equals(BarcodeType.SSCC18) ||
                type.equals(BarcodeType.SWISS_POST_PARCEL) ||
                type.equals(BarcodeType.AUSTRALIAN_POSTE_PARCEL) ||
                type.equals(BarcodeType.EAN13) ||
                type.equals(BarcodeType.EAN8) ||
                type.equals(BarcodeType.EAN13) ||
                type.equals(BarcodeType.UPCA) ||
                type.equals(BarcodeType.UPCE) ||
                type.equals(BarcodeType.ISBN))
            return true;

        return false;
    }

}
