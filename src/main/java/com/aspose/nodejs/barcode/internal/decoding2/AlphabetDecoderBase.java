/*
 * Base for decoders that turn a sequence of integer symbol values into text. Subclasses supply
 * decodeValues and copy, and may override acceptsValues to turn input away early. splitCheckDigit
 * is the shared helper that separates trailing check characters from a digit string. It keeps the
 * split only when the checksum calculator for the symbology reproduces those characters.
 * DecodeResult carries the text, check text, confidence and default geometry back to the caller,
 * and copyAll builds independent decoder lists through each decoder's copy.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.DecodeHint;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AlphabetDecoderBase
{
    /**
     * Cuts the string into a root and a tail of digitCount characters, then recomputes the check
     * from the root with the calculator the factory picks for type. The split is returned only
     * when the recomputed check equals the tail by ordinal comparison. For example, with
     * digitCount 1 the input "1234" gives root "123" and tail "4", and the split is kept only if
     * the calculator yields "4". Otherwise the method returns null.
     */
    protected AlphabetDecoderBase.SplitResult splitCheckDigit(String digits, SymbologyIdentifier type, int digitCount)
    {
        SplitResult result = new SplitResult();
        String testCheck = StringUtil.substring(digits, digits.length() - digitCount, digitCount);
        String check = null;
        String root = StringUtil.substring(digits, 0, digits.length() - digitCount);
        ChecksumFactory factory = new ChecksumFactory();
        Checksum cv = factory.createCalculator(type, root);
        // A null calculator, or a null result from it, leaves check null, so the split fails and
        // null is returned.
        if (cv != null)
        {
            String tmp = cv.calculate();
            if (tmp != null)
            {
                check = tmp;
            }
        }

        if (check != null && StringUtil.equalsOrdinal(check, testCheck))
        {
            result.checkDigit = check;
            result.payload = root;
            return result;
        }
        return null;
    }

    public abstract DecodeResult decodeValues(Integer[] values, DecodeHint hints, DecodeOptions options);

    /**
     * Accepts every array by default; subclasses can override this to reject values before
     * decodeValues runs.
     */
    public boolean acceptsValues( Integer[] values)
    {
        return true;
    }

    public abstract AlphabetDecoderBase copy();

    /**
     * Each element is replaced by its own copy, so changes to the new list's decoders do not reach
     * the originals; a null element would throw.
     */
    public static List<AlphabetDecoderBase> copyAll(List<AlphabetDecoderBase> list)
    {
        List<AlphabetDecoderBase> result = new ArrayList();
        for (int ii = 0; ii < list.size(); ++ii)
        {
            result.add(list.get(ii).copy());
        }
        return result;
    }


    protected static class SplitResult
    {
        public String payload;
        public String checkDigit;
        public int count;

        public SplitResult()
        {
            this.payload = "";
            this.checkDigit = "";
            this.count = 0;
        }
    }

    /**
     * The defaults are confidence 1, start and stop codes 65, zero scales and empty texts; the
     * constructors that take a symbology overwrite the initial NONE.
     */
    public static class DecodeResult
    {
        public Integer[] values;
        public SymbologyIdentifier symbology;
        public String text;
        public String checkText;
        public int confidence;
        public float scaleX;
        public float scaleY;
        public short startCode;
        public short stopCode;

        public DecodeResult(SymbologyIdentifier symbol)
        {
            this.values = null;
            this.symbology = BarcodeTypes.NONE;
            this.text = "";
            this.checkText = "";
            this.confidence = 1;
            this.scaleX = 0;
            this.scaleY = 0;
            this.startCode = 65;
            this.stopCode = 65;
            this.symbology = symbol;
        }

        /**
         * Copies the caller's array with Arrays.copyOf, so later writes to that array do not
         * change values; a null array throws.
         */
        public DecodeResult(SymbologyIdentifier symbol, Integer[] values)
        {
            this.values = null;
            this.symbology = BarcodeTypes.NONE;
            this.text = "";
            this.checkText = "";
            this.confidence = 1;
            this.scaleX = 0;
            this.scaleY = 0;
            this.startCode = 65;
            this.stopCode = 65;
            this.symbology = symbol;
            this.values = Arrays.copyOf(values, values.length);
        }

        public DecodeResult()
        {
            this.values = null;
            this.symbology = BarcodeTypes.NONE;
            this.text = "";
            this.checkText = "";
            this.confidence = 1;
            this.scaleX = 0;
            this.scaleY = 0;
            this.startCode = 65;
            this.stopCode = 65;
        }
    }
}
