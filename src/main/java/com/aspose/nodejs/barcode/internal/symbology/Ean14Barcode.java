/*
 * Turns EAN-14 input into the GS1 text "(01)" plus up to 13 digits plus a check digit and hands it
 * to the GS1 Code 128 encoding of the parent class. Input may carry its own "(01)" prefix, which
 * extractAiData checks and strips before the digits are filtered. Instances of Sscc18Encoder and
 * Scc14Encoder skip this step and go straight to the parent.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.encoding.CodeTables;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;

public class Ean14Barcode extends Gs1Code128Barcode {
    /**
     * Digit limit given to CodeTables.filter, before the check digit is appended.
     */
    public int digitCount = 13;

    public Ean14Barcode(Code128Settings barcodeSettings) {
        super(barcodeSettings);
    }

    @Override
    protected String normalize(String inputText) {
        String normalizedCode = extractAiData(inputText, "01", "Wrong format of EAN14 input string.");
        String normalized = CodeTables.filter(normalizedCode, CodeTables.DIGITS, digitCount);
        if (!StringUtil.equalsOrdinal(normalized, normalizedCode) && getOptions().isValidationEnabled()) {
            throw new BarCodeException(getInvalidMessage());
        }
        return normalized;
    }

    /**
     * Accepts text with no parentheses, returned trimmed, or with exactly one '(' before exactly
     * one ')' enclosing the given AI; anything else throws errorMsg. Example: " (01)1234 " returns
     * "1234"; any text before '(' is dropped.
     */
    protected String extractAiData(String inText, String ai, String errorMsg) {
        String input = StringUtil.trim(inText);

        int opened = -1, closed = -1;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == '(') {
                if (opened != -1) {
                    {throw new BarCodeException(errorMsg);}
                }
                opened = i;
            }

            if (input.charAt(i) == ')') {
                if (closed != -1) {
                    {throw new BarCodeException(errorMsg);}
                }
                closed = i;
            }
        }

        if (opened == -1 && closed == -1) {
            return input;
        }

        // Catches a bracket without its partner and a ')' that comes before '('.
        if (opened < 0 && closed >= 0 || opened >= 0 && closed < 0 || closed < opened) {
            {throw new BarCodeException(errorMsg);}
        }

        // The third argument is a length: for "(01)" opened is 0 and closed is 3, giving 3 - 1 = 2
        // characters from index 1, which is "01".
        if (!StringUtil.equalsOrdinal(StringUtil.substring(input, opened + 1, closed - (opened + 1)), ai)) {
            {throw new BarCodeException(StringUtil.concatAll(new String[]{errorMsg, " Only (", ai, ") AI code is allowed."}));}
        }

        return StringUtil.substringFrom(input, closed + 1);
    }

    /**
     * Example: digits "1234" with check digit c give "01" + "1234c", then "(" at 0 and ")" at 3
     * yield "(01)1234c". The check digit comes from the EAN14 calculator regardless of the
     * checksum mode.
     */
    public String buildGs1Text(String input) {
        String normalized = normalize(input);

        final Checksum checksum = new ChecksumFactory().createGenerationCalculator(BarcodeType.EAN14, normalized);
        if (checksum != null) {
            String cs = checksum.calculate();
            if (cs != null) {
                normalized = StringUtil.concat(normalized, TypeUtil.charToString(cs.charAt(0)));
            }
        }

        return StringUtil.insertAt(StringUtil.insertAt(StringUtil.concatAll(new String[]{"01", normalized}), 0, "("), 3, ")");
    }

    @Override
    public String encode(String inputText) {
        // These two subclasses go straight to the parent, without building "(01)" text.
        if (TypeUtil.isInstanceOf(this, Sscc18Encoder.class) || TypeUtil.isInstanceOf(this, Scc14Encoder.class)) {
            return super.encode(inputText);
        }
        // The parent's encode parses this GS1 text and sets the code text to the parser's display
        // form.
        setCodeText(buildGs1Text(inputText));
        return super.encode(getCodeText());
    }
}
