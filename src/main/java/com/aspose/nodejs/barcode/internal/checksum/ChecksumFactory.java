package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.barcode.barcoderecognition.p;
import com.aspose.barcode.barcoderecognition.x;
import com.aspose.barcode.generation.af;
import com.aspose.barcode.generation.g;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Maps a symbology to a Checksum calculator. There is one path for recognition hints and one for
 * generation types. Both return null for null or whitespace-only text instead of throwing.
 */
public class ChecksumFactory {

    /**
     * Returns null for blank text or when isChecksumSkipped holds. Any other hint that matches no
     * branch ends in an ArgumentException, not null.
     */
    public Checksum createCalculator(p hint, String text) {
        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        if (isChecksumSkipped(hint)) {
            return null;
        }
        return createRecognitionCalculator(hint, text);
    }

    /**
     * The tests run in order and the first match returns. If hint.a accepts several values, the
     * earlier branch decides, so reordering can change the calculator.
     */
    private static Checksum createRecognitionCalculator(p hint, String text) {

        if (text == null || "".equals(StringUtil.trim(text))) {
            return null;
        }
        if (hint.a(x.c))
            return new Code11Checksum2(text);
        if (hint.a(x.d))
            return new Code39Checksum2(text);
        if (hint.a(x.e))
            return new Code39FullChecksum(text);
        if (hint.a(x.f))
            return new Code93Checksum2(text);
        if (hint.a(x.g_3))
            return new Code128Checksum2(text);
        if (hint.a(x.h))
            return new Gs1Code128Checksum(text);
        if (hint.a(x.i))
            return new Ean8RawChecksum(text);
        if (hint.a(x.j))
            return new Ean13RawChecksum(text);
        if (hint.a(x.k))
            return new Ean14Checksum(text);
        if (hint.a(x.l))
            return new Code93Checksum(text);
        if (hint.a(x.m))
            return new Code11Checksum(text);
        if (hint.a(x.n))
            return new SedolChecksum(text);
        if (hint.a(x.o))
            return new CodabarChecksum(text);
        if (hint.a(x.q))
            return new EanChecksum(text);
        if (hint.a(x.r_2))
            return new UpcChecksum(text);
        if (hint.a(x.s))
            return new Isbn10Checksum(text);
        if (hint.a(x.t))
            return new Upc12Checksum(text);
        if (hint.a(x.u))
            return new IataChecksum(text);
        if (hint.a(x.v))
            return new Ean13Checksum(text);
        if (hint.a(x.w))
            return new Ean8Checksum(text);
        if (hint.a(x.x))
            return new LuhnChecksum(text);
        if (hint.a(x.y))
            return new VinChecksum(text);
        if (hint.a(x.z))
            return new DeutschePostIdentcodeChecksum(text);
        if (hint.a(x.A))
            return new DeutschePostLeitcodeChecksum(text);
        if (hint.a(x.B))
            return new WeightedMod10Checksum(text);
        if (hint.a(x.C))
            return new Mod11Checksum(text);
        if (hint.a(x.ac))
            return new Code39Checksum(text);
        if (hint.a(x.ad))
            return new IsmnChecksum(text);
        if (hint.a(x.p))
            return new IsbnChecksum(text);
        // Both values share one calculator.
        if (hint.a(x.U) || hint.a(x.V)) {
            return new DataBarChecksum(text);
        }
        if (hint.a(x.W))
            return new DataBarLimitedChecksum(text);
        if (hint.a(x.X))
            return new DataBarExpandedChecksum(text);
        if (hint.a(x.ag))
            return new WeightedMod11Checksum(text);
        if (hint.a(x.ah))
            return new Mod107Checksum(text);
        if (hint.a(x.an))
            return new LuhnChecksum2(text);
        if (hint.a(x.b))
            return new CodabarChecksum2(text);

        // Reached only when no branch above matched. Callers get an exception here rather than a
        // null calculator.
        throw new ArgumentException("Checksum calculator - unexpected symbology.");
    }

    /**
     * Only x.D skips. A true result makes createCalculator return null before any calculator is
     * built.
     */
    private static boolean isChecksumSkipped(p hint) {
        if (hint.a(x.D)) {
            return true;
        }
        return false;
    }

    /**
     * Generation counterpart of createCalculator. It returns null for blank text and throws
     * ArgumentException for a type with no branch.
     */
    public Checksum createGenerationCalculator(g type, String text) {

        if ((text == null) || "".equals(StringUtil.trim(text)))
            return null;

        if (isGenerationChecksumSkipped(type)) {
            return null;
        }

        return createGenerationCalculatorFor(type, text);
    }

    /**
     * The first match wins. Several types share a calculator: af.d, af.aw and af.aB give
     * Code39Checksum2, and af.g_3, af.ax and af.aC give Code128Checksum2.
     */
    private static Checksum createGenerationCalculatorFor(g type, String text) {

        if ((text == null) || "".equals(StringUtil.trim(text)))
            return null;

        if (type.equals(af.c))
            return new Code11Checksum2(text);
        if (type.equals(af.d))
            return new Code39Checksum2(text);
        if (type.equals(af.e))
            return new Code39FullChecksum(text);
        if (type.equals(af.f_3))
            return new Code93Checksum2(text);
        if (type.equals(af.g_3))
            return new Code128Checksum2(text);
        if (type.equals(af.h))
            return new Gs1Code128Checksum(text);
        if (type.equals(af.i))
            return new Ean8RawChecksum(text);
        if (type.equals(af.j))
            return new Ean13RawChecksum(text);
        if (type.equals(af.k))
            return new Ean14Checksum(text);
        if (type.equals(af.l))
            return new Code93Checksum(text);
        if (type.equals(af.m))
            return new Code11Checksum(text);
        if (type.equals(af.n))
            return new SedolChecksum(text);
        if (type.equals(af.o))
            return new CodabarChecksum(text);
        if (type.equals(af.p))
            return new IsbnChecksum(text);
        if (type.equals(af.q))
            return new Code39Checksum(text);
        if (type.equals(af.r))
            return new IsmnChecksum(text);
        if (type.equals(af.s))
            return new EanChecksum(text);
        if (type.equals(af.t))
            return new UpcChecksum(text);
        if (type.equals(af.u))
            return new Isbn10Checksum(text);
        if (type.equals(af.v))
            return new Upc12Checksum(text);
        if (type.equals(af.w))
            return new IataChecksum(text);
        if (type.equals(af.x))
            return new Ean13Checksum(text);
        if (type.equals(af.y))
            return new Ean8Checksum(text);
        if (type.equals(af.z))
            return new LuhnChecksum(text);
        if (type.equals(af.A))
            return new VinChecksum(text);
        if (type.equals(af.B))
            return new DeutschePostIdentcodeChecksum(text);
        if (type.equals(af.C))
            return new DeutschePostLeitcodeChecksum(text);
        if (type.equals(af.D))
            return new WeightedMod10Checksum(text);
        if (type.equals(af.E))
            return new Mod11Checksum(text);
        // On this path af.al gets Code128Checksum. The recognition path has no branch that builds
        // it.
        if (type.equals(af.al))
            return new Code128Checksum(text);
        // Both types share one calculator.
        if (type.equals(af.ad) || type.equals(af.ae)) {
            return new DataBarChecksum(text);
        }
        if (type.equals(af.af))
            return new DataBarLimitedChecksum(text);
        if (type.equals(af.ai))
            return new DataBarStackedChecksum(text);
        if (type.equals(af.aj))
            return new DataBarStackedOmniChecksum(text);
        if (type.equals(af.am_2))
            return new WeightedMod11Checksum(text);
        if (type.equals(af.F))
            return new Mod107Checksum(text);
        if (type.equals(af.ao))
            return new LuhnChecksum2(text);
        if (type.equals(af.b))
            return new CodabarChecksum2(text);
        if (type.equals(af.aw))
            return new Code39Checksum2(text);
        if (type.equals(af.ax))
            return new Code128Checksum2(text);
        if (type.equals(af.aB))
            return new Code39Checksum2(text);
        if (type.equals(af.aC))
            return new Code128Checksum2(text);

        throw new ArgumentException("Checksum calculator - unexpected symbology.");
    }

    // No generation symbology currently skips the checksum.
    private static boolean isGenerationChecksumSkipped(g type) {
        return false;
    }

    /**
     * A plain lookup on the type that never consults the calculators above. A type returns true
     * only if it is named in this list.
     */
    public static boolean usesDoubleChecksum(g type) {
        if (type.equals(af.f_3) ||
                type.equals(af.g_3) ||
                type.equals(af.h) ||
                type.equals(af.k) ||
                type.equals(af.l) ||
                type.equals(af.m) ||
                type.equals(af.am_2) ||
                type.equals(af.al) ||
                type.equals(af.j) ||
                type.equals(af.i) ||
                type.equals(af.j) ||
                type.equals(af.n) ||
                type.equals(af.o) ||
                type.equals(af.p))
            return true;

        return false;
    }

}
