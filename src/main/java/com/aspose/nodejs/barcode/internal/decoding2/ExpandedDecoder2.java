/*
 * Turns the bit string of a DataBar Expanded symbol (a string of '0' and '1' characters) into GS1
 * element text. decode checks the length and calls splitHeader to separate a leading flag bit, the
 * encodation method prefix and the remaining bits. decodeByMethod sends those bits to one
 * fixed-field decoder, which writes the leading AI fields. Most decoders then pass the leftover
 * bits to decodeCompaction, a three-mode state machine whose step methods consume bits from the
 * first element of one shared Pair and append text to its second. normalizeData finally tries to
 * validate the text as GS1 and otherwise rewrites the internal FNC1 marker.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.checksum.Checksum;
import com.aspose.nodejs.barcode.internal.checksum.ChecksumFactory;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Element;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Triple;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * Holds only static helpers and has no instance state, so each call depends only on its arguments.
 */
public class ExpandedDecoder2 {

    /**
     * Internal FNC1 marker (a line feed, code 10); normalizeData later removes it or replaces it
     * with "<FNC1>", and Gs1Parser is given it as its separator.
     */
    protected static final char FNC1_SEPARATOR = (char)10;


    /* Static Methods */

    public static Pair<Boolean, String> decode(String data, Boolean noSeparator) {

        // Inputs shorter than 36 bits are rejected with a false flag and empty text before any
        // header parsing takes place.
        if (data.length() < 36) { 
            return new Pair<Boolean, String>(Boolean.FALSE, StringUtil.Empty);
        }
            

        // first is the symbol flag bit, second the method prefix and third the bits left after the
        // header.
        Triple<Boolean, String, String> split = splitHeader(data);

        boolean gFlag = split.first;
        String method = split.second;

        // An empty prefix means splitHeader matched no method branch, so the result is rejected
        // like short input.
        if (StringUtil.isNullOrEmpty(method)) {
           
            return new Pair<Boolean, String>(Boolean.FALSE, StringUtil.Empty); // not supported mode.
        }

        // decodeByMethod catches every decoder exception and returns empty text, so a damaged
        // field reaches normalizeData as "".
        String csetData = decodeByMethod(method, split.third);

        csetData = normalizeData(csetData, noSeparator);

        // The flag is returned even when the decoded text came back empty.
        return new Pair<Boolean, String>(gFlag, csetData);
    }

    /**
     * First tries the text as parenthesised GS1 with FNC1 markers kept, then with them removed,
     * and returns the first form Gs1Parser accepts.
     */
    protected static String normalizeData(String csetData, boolean noSeparator) {

        String gs1 = StringUtil.Empty;

        // Any exception from formatting or parsing falls through to the plain marker rewrite
        // below, so normalization itself never throws.
        try {

            gs1 = Gs1Element.formatWithParentheses(csetData);

            if (isValidData(gs1)) {
                return gs1;
            }

            // verify alt data
           
            gs1 = Gs1Element.formatWithParentheses(csetData.replace(Character.toString(FNC1_SEPARATOR), StringUtil.Empty));

            if (isValidData(gs1)) {
                return gs1;
            }

        } catch (java.lang.Exception e) {

        }

        // Fallback when no form validates: noSeparator=true drops each FNC1 marker and false
        // writes each one as the literal "<FNC1>".
        return noSeparator? csetData.replace(Character.toString(FNC1_SEPARATOR),StringUtil.Empty) : csetData.replace(Character.toString(FNC1_SEPARATOR), "<FNC1>");
    }

    /**
     * Only the boolean from Gs1Parser.tryParse is used; the one-element arrays serve as output
     * slots whose contents are thrown away.
     */
    protected static boolean isValidData(String gs1) {

        ObjectList[] err_list = { new ObjectList<Object>() };
        String[] pcode_list = new String[1];

        return Gs1Parser.tryParse(gs1, FNC1_SEPARATOR, pcode_list, err_list, new String[] { StringUtil.Empty });
    }

    /**
     * The prefix lengths are variable: "1"→1 bit, "00"→2, "010x"→4, "0110x"→5 and "0111xxx"→7.
     */
    protected static Triple<Boolean, String, String> splitHeader(String data) {

        // check leading flag bit
        boolean g = (data.charAt(0) == '1');

        // chk is the input without the flag bit; every prefix test below runs on it.
        String chk = StringUtil.remove(data, 0, 1);
        String prefix = StringUtil.Empty;
        String postfix = StringUtil.Empty;

        // General/Numvber coding method
        if (chk.startsWith("1")) {
            prefix = chk.substring(0, 1);
            postfix = StringUtil.remove(chk, 0, 1);
        } else if (chk.startsWith("00")) {
            prefix = chk.substring(0, 2);
            postfix = StringUtil.remove(chk, 0, 2);
        }
       
        else if (chk.startsWith("010")) {
            // Four characters are taken so that the following bit chooses between methods "0100"
            // and "0101".
            prefix = chk.substring(0, 4);
            postfix = StringUtil.remove(chk, 0, 4);
        } else if (chk.startsWith("0110")) {
            prefix = chk.substring(0, 5);
            postfix = StringUtil.remove(chk, 0, 5);
        } else if (chk.startsWith("0111")) {
            // Seven characters cover the eight "0111xxx" submodes that decodeSevenBitSubmode
            // lists.
            prefix = chk.substring(0, 7);
            postfix = StringUtil.remove(chk, 0, 7);
        }

        // These methods carry two more header bits after the prefix; for example
        // "1"+"00"+"ab"+rest gives flag true, method "00" and postfix rest.
        if (prefix.equals("1") || prefix.equals("00") || prefix.equals("01100") || prefix.equals("01101")) {
            postfix = StringUtil.remove(postfix, 0, 2); // skip two more header bits
        }

        return new Triple<Boolean, String, String>(g, prefix, postfix);
    }

    /**
     * Maps a method prefix to its field decoder and returns "" for an unknown prefix or when any
     * decoder throws.
     */
    protected static String decodeByMethod(String method, String data) {

        try {

            // Any one of the eight seven-bit prefixes goes to the submode decoder, which then
            // picks the AI and date code from the exact prefix.
            boolean sevenBits = method.equals("0111000") || method.equals("0111001") || method.equals("0111010")
                    || method.equals("0111011") || method.equals("0111100") || method.equals("0111101")
                    || method.equals("0111110") || method.equals("0111111");

            if (sevenBits) {
                return decodeSevenBitSubmode(method, data);
            }

            if (method.equals("0100")) {
                return decodeWeightKg(data);
            }

            if (method.equals("0101")) {
                return decodeWeightLb(data);
            }

            if (method.equals("01100")) {
                return decodeSellByPrice(data);
            }

            if (method.equals("01101")) {
                return decodePriceWithCurrency(data);
            }

            if (method.equals("1")) {
                return decodeGtinPacked(data);
            }

            if (method.equals("00")) {
                return decodeCompactedField(data);
            }

        } catch (java.lang.Exception e) {
            
            // Any exception from a method decoder, including a short-data BarCodeException,
            // becomes an empty result.
            return StringUtil.Empty;
        }

        return StringUtil.Empty; 
    }

    /**
     * Method "1": a 4-bit leading digit followed by four 10-bit groups forms the 13 GTIN digits,
     * then a check digit is appended, then compaction follows.
     */
    protected static String decodeGtinPacked(String data) 
    {
        
        String result = StringUtil.Empty;

        // 44 = 4 bits for the leading digit + 4×10 bits for the groups.
        if (data.length() < 44) {
            throw new BarCodeException("Databar Expanded - unexpected packed data field for method coding = 1.");
        }

        // The leading 4-bit value is written unpadded, so values 10–15 add two digits.
        int val = ObjectConverter.toInt32(data.substring(0, 4), 2);
        result += Integer.toString(val);
        data = StringUtil.remove(data, 0, 4);

        // next 40bit - 4 main part
        for (int i = 0; i < 4; i++) {

            // Each 10-bit group becomes three zero-padded digits, e.g. 12 → "012"; a value of 1000
            // or more yields four digits.
            val = ObjectConverter.toInt32( data.substring( 0, 10 ), 2 );
            data = StringUtil.remove(data, 0, 10);

            String chunk = Integer.toString(val);
            result += StringUtil.padLeft( chunk, 3, '0' );
        }

        // Any leading value above 9 or group above 999 makes the length differ from 13, and the
        // whole field is then dropped as "".
        if (result.length() != 13)
            return StringUtil.Empty;

        String chk = StringUtil.Empty;
      
        // If the factory returns no calculator, or the calculator returns null, no check digit is
        // added and the GTIN keeps 13 digits.
        ChecksumFactory csf = new ChecksumFactory();
        Checksum ecs = csf.createCalculator(BarcodeTypes.DATABAR_EXPANDED,  result);
        if (ecs != null) {
            String encChekSum = ecs.calculate();
            if (encChekSum != null) 
                chk = encChekSum;
        }

        result += chk;
        result = "(01)" + result;

        // Whatever follows the 44 GTIN bits is read as compacted general-purpose data.
        return result + decodeCompaction(data);
    }

  
    /**
     * Method "00" has no fixed field: every remaining bit goes straight to compaction.
     */
    protected static String decodeCompactedField(String data) {
        
        String result = StringUtil.Empty;

        // An empty remainder throws, and decodeByMethod turns that into "".
        if (StringUtil.isNullOrEmpty(data)) {
            throw new BarCodeException("Databar Expanded - unexpected packed data field for method coding = 00.");
        }

        return result + decodeCompaction(data);
    }

    
    /**
     * Method "01100": 40 GTIN bits and a 2-bit value written as the last digit of AI 392, then
     * compaction.
     */
    protected static String decodeSellByPrice(String data) {

        String result = StringUtil.Empty;

        // 42 = 40 GTIN bits + 2 bits for the AI digit.
        if (data.length() < 42) {
            throw new BarCodeException("Databar Expanded - unexpected packed data field for method coding = 01100.");
        }

        // first 40 for GTIN field
        result += decodeGtin(data);

        data = StringUtil.remove(data, 0, 40);

        // next 2 for Price field
        int val = ObjectConverter.toInt32( data.substring( 0, 2 ), 2 );
        data = StringUtil.remove(data, 0, 2);

        // For example bits "10" give 2, written as "(3922)".
        result += StringUtil.format("(392{0})", new Object[]{val});

        return result + decodeCompaction(data);
    }

    /**
     * Method "01101": 40 GTIN bits, a 2-bit AI 393 digit and a 10-bit value, then compaction.
     */
    protected static String decodePriceWithCurrency(String data) {

        String result = StringUtil.Empty;

        // 52 = 40 + 2 + 10 bits.
        if (data.length() < 52) {
            throw new BarCodeException("Databar Expanded - unexpected packed data field for method coding = 01101.");
        }

        // first 40bit of Databar Expanded data is GTIN
        result += decodeGtin(data);

        data = StringUtil.remove(data, 0, 40);

        // next 2 bits go into the AI
        int val = ObjectConverter.toInt32(data.substring(0, 2), 2);
        data = StringUtil.remove(data, 0, 2);

        result += StringUtil.format("(393{0})", new Object[]{val});

        // Price is 10 bit
        val = ObjectConverter.toInt32( data.substring( 0, 10 ), 2 );
        data = StringUtil.remove(data, 0, 10);

        // The 10-bit value is padded to at least three digits, e.g. 7 → "007".
        result += StringUtil.padLeft( Integer.toString(val), 3, '0' );

        return result + decodeCompaction(data);
    }

    /**
     * Method "0100": a GTIN followed by a 15-bit weight under AI 3103; bits after the first 55 are
     * not read.
     */
    protected static String decodeWeightKg(String data) {

        String result = StringUtil.Empty;

        // first 40 bits for GTIN
        if (data.length() < 55) {
            throw new BarCodeException("Databar Expanded - unexpected packed data field for method coding = 0100.");
        }

        // decodeGtin reads only the first 40 bits and does not shorten data, so the removal below
        // is still needed.
        result += decodeGtin(data);

        data = StringUtil.remove( data, 0, 40);

        // weight 15 bit
        int val = ObjectConverter.toInt32( data.substring( 0, 15 ), 2 );
        data = StringUtil.remove(data, 0, 15);

        result += "(3103)";

        String wv = Integer.toString(val);
        // Six-digit padding: 1234 becomes "(3103)001234".
        result += StringUtil.padLeft( wv, 6, '0' );

        // No compaction call here, unlike the price methods.
        return result;
    }

    /**
     * Method "0101": like the kilogram form, but the weight value also selects the AI.
     */
    protected static String decodeWeightLb(String data) {

        String result = StringUtil.Empty;

        // first 40 bits for GTIN
        if (data.length() < 55) {
            throw new BarCodeException("Databar Expanded - unexpected packed data field for method coding = 0101.");
        }

        result += decodeGtin(data);

        data = StringUtil.remove( data, 0, 40 );

        // weight 15 bit
        int val = ObjectConverter.toInt32( data.substring( 0, 15 ), 2 );
        data = StringUtil.remove( data, 0, 15 );

        // Values of 10000 and up are shifted down by 10000 and use AI 3203; e.g. 12345 →
        // "(3203)002345", while 9999 → "(3202)009999".
        boolean largeData = ( 10000 <= val );

        if ( largeData ) {
            val -= 10000;
        }

        result += largeData ? "(3203)" : "(3202)";

        String wv = Integer.toString(val);
        result += StringUtil.padLeft( wv, 6, '0' );

        return result;
    }

    /**
     * Handles the eight "0111xxx" methods: a GTIN, a 20-bit weight whose first padded digit
     * completes AI 310/320, and an optional 16-bit date under AI 11, 13, 15 or 17.
     */
    protected static String decodeSevenBitSubmode(String method, String data) {

        String ai = StringUtil.Empty;
        String termODate = StringUtil.Empty;
        // The last three method bits choose the AI pair: even endings use 310 and odd ones 320,
        // and the middle two bits choose 11, 13, 15 or 17.
        switch (method) {
        case "0111000":
            ai = "310";
            termODate = "11";
            break; // KG
        case "0111001":
            ai = "320";
            termODate = "11";
            break; // LB
        case "0111010":
            ai = "310";
            termODate = "13";
            break; // KG
        case "0111011":
            ai = "320";
            termODate = "13";
            break; // LB
        case "0111100":
            ai = "310";
            termODate = "15";
            break; // KG
        case "0111101":
            ai = "320";
            termODate = "15";
            break; // LB
        case "0111110":
            ai = "310";
            termODate = "17";
            break; // KG
        case "0111111":
            ai = "320";
            termODate = "17";
            break; // LB

        default:
            throw new BarCodeException("Databar Expanded - unexpected 7bits sub-mode.");
        }

        // first 40 bits for GTIN
        if (data.length() < 76) {
            // 76 = 40 GTIN bits + 20 weight bits + 16 date bits.
            throw new BarCodeException("Databar Expanded - unexpected packed data field for method coding = 01 7 bits.");
        }

        String result = StringUtil.Empty;
        result += decodeGtin(data);

        data = StringUtil.remove(data, 0, 40);

        // weight encoded on 20 bits
        int val = ObjectConverter.toInt32( data.substring( 0, 20 ), 2 );
        data = StringUtil.remove(data, 0, 20);

        String wval = Integer.toString(val);
        wval = StringUtil.padLeft( wval, 6, '0' );
        // wdec takes the digits after the first from wval; the first digit goes into the AI
        // instead.
        String wdec = StringUtil.substring(wval, 1, wval.length() - 1);

        // first digit of the padded weight goes into the AI
        result += StringUtil.format("({0}{1})", new Object[]{ai, wval.charAt(0)});

        // remaining digits as the AI value
        result += StringUtil.padLeft( wdec, 6, '0' );

        // date part as AI
        val = ObjectConverter.toInt32( data.substring( 0, 16 ), 2 );

        // 38400 = 100×384, so only year values 0–99 are decoded; a larger value leaves out the
        // date AI entirely.
        if ( val < 38400 ) {

            // The value is split into year×384 + (month−1)×32 + day, and since 384 = 12×32 the
            // month falls in 1–12 and the day in 0–31.
            int y = val / 384;
            val = val % 384;
            int m = val / 32 + 1;
            val = val % 32;
            int d = val;

            // The 16 date bits are dropped only in this branch; nothing reads data afterwards in
            // either case.
            data = StringUtil.remove(data, 0, 16);

            result += StringUtil.format("({0}){1}{2}{3}", new Object[]{termODate, StringUtil.padLeft( Integer.toString(y), 2, '0' ),
                    StringUtil.padLeft( Integer.toString(m), 2, '0' ), StringUtil.padLeft( Integer.toString(d), 2, '0' )});
        }

        return result;
    }
   
    /**
     * Reads four 10-bit groups as 12 digits after an implied leading 9, then appends a check digit
     * computed over all 13 digits.
     */
    protected static String decodeGtin(String data) {
        // 4 x 3 digits
        String result = StringUtil.Empty;

        // 4 parts of 10 bits each, after the fixed leading digit 9
        for (int i = 0; i < 4; i++) {
            // The local data copy is shortened here; callers still remove the same 40 bits from
            // their own string.
            int val = ObjectConverter.toInt32( data.substring( 0, 10 ), 2);
            data = StringUtil.remove(data, 0, 10);

            String chunk = Integer.toString(val);
            result += StringUtil.padLeft( chunk, 3, '0' );
        }

        // control digit
        String chk = StringUtil.Empty;
        ChecksumFactory csf = new ChecksumFactory();
        // The fixed 9 goes into the checksum input as well as the output, so the check digit
        // covers all 13 digits.
        Checksum ecs = csf.createCalculator(BarcodeTypes.DATABAR_EXPANDED, "9"+result);
        if (ecs != null) {
            String encChekSum = ecs.calculate();
            if (encChekSum != null) 
                chk = encChekSum;
        }

        result += chk;
        // The output shape is "(01)9" + 12 digits + check digit, or without the check digit when
        // none was computed.
        result = "(01)9" + result;

        return result;
    }

    /**
     * The three states of the compaction decoder; each step method returns the state for the next
     * step.
     */
    protected enum CompactionMode {
        Numeric,
        AlphaNumeric,
        ISO646;

        /**
         * Returns a copy, so callers cannot change the array that values() produces.
         */
        public static CompactionMode[] getValues() {
            return values().clone();
        }

        /**
         * Goes through Enum.valueOf, which throws IllegalArgumentException for a name that is not
         * an exact constant name.
         */
        public static CompactionMode fromName(String name) {
            return Enum.valueOf(CompactionMode.class, name);
        }
    }

    
    /**
     * Starts in Numeric mode and runs the step for the current mode until the remaining bits are
     * used up; every step consumes bits, clears them or throws, so the loop always ends.
     */
    protected static String decodeCompaction(String data) {

        if (StringUtil.isNullOrEmpty(data)) {
            return StringUtil.Empty;
        }
            
        String result = StringUtil.Empty;

        // posPtr stays 0; the loop instead ends when the steps have shortened AnyRef.first to
        // empty.
        final int posPtr = 0;
        CompactionMode mode = CompactionMode.Numeric;

        // first holds the unread bits and second the decoded text; the step methods change both
        // fields in place.
        Pair<String, String> AnyRef = new Pair<String, String>(data, StringUtil.Empty);

        while (posPtr < AnyRef.first.length()) {

            switch (mode) {
            case Numeric:
                mode = decodeNumericStep(AnyRef);
                break;

            case AlphaNumeric:
                mode = decodeAlphaStep(AnyRef);
                break;

            case ISO646:
                mode = decodeIsoStep(AnyRef);
                break;

            default:
                throw new BarCodeException("Unknown compaction mode.");
            }
        }

        // remove tail
        result = AnyRef.second;

        // Trailing FNC1 markers are removed one at a time; the inner emptiness check stops the
        // loop when the text was nothing but markers.
        if (!StringUtil.isNullOrEmpty(result)) {
            while ((FNC1_SEPARATOR == result.charAt(result.length() - 1))) {
                result = StringUtil.remove(result, result.length() - 1, 1);

                if (StringUtil.isNullOrEmpty(result))
                    break;
            }
        }

        return result;
    }

   
    /**
     * Numeric compaction: seven bits encode two base-11 symbols (digit or FNC1); a final 4–6 bit
     * tail holds at most one digit.
     */
    protected static CompactionMode decodeNumericStep(Pair<String, String> AnyRef) {
        // input is consumed in all cases; 4 remaining bits - one digit, 7 bits - two digits

        if (AnyRef.first.length() < 4) { 
            // Fewer than four bits cannot hold a value, so they are dropped as padding and the
            // caller's loop ends.
            AnyRef.first = StringUtil.Empty;
            return CompactionMode.Numeric;
        }
            

        // alpha shift ( four leading zeros )
        if (AnyRef.first.startsWith("0000")) {
            // "0000" cannot start a valid 7-bit pair (pairs start at 8), so it serves as the latch
            // to alphanumeric mode.
            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 4);
            return CompactionMode.AlphaNumeric;
        }

        // With 4–6 bits left, only the first four are read and the rest are thrown away.
        if ((4 <= AnyRef.first.length()) && (AnyRef.first.length() < 7)) {
            int val1 = ObjectConverter.toInt32( AnyRef.first.substring( 0, 4 ), 2 );

            if (0 != val1) {
                
                // A 4-bit value v stands for digit v−1, e.g. "0101" = 5 → "4"; the value 0 writes
                // nothing.
                val1--;
                AnyRef.second += Integer.toString(val1);
            }

            AnyRef.first = StringUtil.Empty;

            return CompactionMode.Numeric;
        } else if (7 <= AnyRef.first.length()) {
            
            // Since the first four bits are not all zero, the 7-bit value is at least 8, so val1
            // after the subtraction ranges over 0–119.
            int val1 = ObjectConverter.toInt32( AnyRef.first.substring( 0, 7 ), 2 );
            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 7);

            val1 -= 8;

            // Base-11 split: for example bits "0011101" = 29 → 21 → 1 and 10, which gives "1"
            // followed by FNC1.
            int valA = val1 / 11;
            int valB = val1 % 11;
            AnyRef.second += toDigitOrSeparator(valA) + toDigitOrSeparator(valB);
            return CompactionMode.Numeric;
        } else {
            AnyRef.first = StringUtil.Empty;
            return CompactionMode.Numeric;
        }
    }

    /**
     * Maps 0–9 to the digit and any other value to the FNC1 marker; the numeric step only passes
     * 0–10.
     */
    protected static String toDigitOrSeparator( int val )
    {
        return ( val < 10 ) ? Integer.toString(val) : Character.toString( FNC1_SEPARATOR );
    }
    
    /**
     * Alphanumeric compaction: "000" latches to numeric, a leading 1 starts a 6-bit letter or
     * symbol code, and a leading 0 starts a 5-bit digit or control code.
     */
    protected static CompactionMode decodeAlphaStep(Pair<String, String> AnyRef) {
        if (AnyRef.first.length() < 3) {
             
            // A tail under three bits is padding; clearing it ends decodeCompaction's loop.
            AnyRef.first = StringUtil.Empty;
            return CompactionMode.AlphaNumeric;
        }
            

        if (AnyRef.first.startsWith("000")) {
            // switch to numeric
            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 3);
            return CompactionMode.Numeric;
        }

        
        if (AnyRef.first.startsWith("1")) {
            
            if (AnyRef.first.length() < 6) {
                 
                AnyRef.first = StringUtil.Empty;
                return CompactionMode.AlphaNumeric;
            }
                

            // Because the first bit is 1, this 6-bit value lies in 32–63, and only 63 reaches the
            // error below.
            int val1 = ObjectConverter.toInt32( AnyRef.first.substring( 0, 6 ), 2 );

            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 6);

            if ((32 <= val1) && (val1 <= 57)) {
                // Offset 33 maps 32–57 to 'A'–'Z' (65–90).
                return appendOffsetChar(AnyRef, val1, 33, CompactionMode.AlphaNumeric);
            } else if (58 == val1) {
                
                return appendChar(AnyRef, '*', CompactionMode.AlphaNumeric);

            } else if (59 == val1) {
                
                return appendChar(AnyRef, ',', CompactionMode.AlphaNumeric);

            } else if (60 == val1) {
                
                return appendChar(AnyRef, '-', CompactionMode.AlphaNumeric);
            } else if (61 == val1) {
                 
                return appendChar(AnyRef, '.', CompactionMode.AlphaNumeric);
            } else if (62 == val1) {
                 
                return appendChar(AnyRef, '/', CompactionMode.AlphaNumeric);
            }
        } else {
            
            // Leading 0 but not "000", so the 5-bit value lies in 4–15 and every value in that
            // range has a branch below.
            if (AnyRef.first.length() < 5) {
                 
                AnyRef.first = StringUtil.Empty;
                return CompactionMode.AlphaNumeric;
            }
                

            String valStr = AnyRef.first.substring( 0, 5 );
            int val1 = ObjectConverter.toInt32( valStr, 2);

            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 5);

            // 15 writes FNC1 and always returns to numeric mode.
            if (valStr.equals("01111")) {
                AnyRef.second += FNC1_SEPARATOR;
                return CompactionMode.Numeric;
            }
            // 4 latches to ISO646 without writing anything.
            if (valStr.equals("00100"))
                return CompactionMode.ISO646;
            // Offset 43 maps 5–14 to '0'–'9' (48–57).
            if ((5 <= val1) && (val1 <= 14))
                return appendOffsetChar(AnyRef, val1, 43, CompactionMode.AlphaNumeric);
        }

        throw new BarCodeException("Error in Alphanumeric decoding");
    }

      
    /**
     * Appends one character and passes nextMode through, so a step can append and pick its next
     * mode in one return.
     */
    protected static CompactionMode appendChar(Pair<String, String> AnyRef, char value, CompactionMode nextMode) {
        AnyRef.second += value;
        return nextMode;
    }

    /**
     * Appends the character whose code is val+offset, e.g. 32+33 gives 'A'.
     */
    protected static CompactionMode appendOffsetChar(Pair<String, String> AnyRef, int val, int offset, CompactionMode nextMode) {
        AnyRef.second += (char)(val + offset);
        return nextMode;
    }


    /**
     * ISO646 compaction: the first five bits choose a 5-bit code (≤15), a 7-bit letter (16–28) or
     * an 8-bit punctuation code (over 28); the longer codes are read again from the same start
     * bit.
     */
    protected static CompactionMode decodeIsoStep(Pair<String, String> AnyRef) {
        if (AnyRef.first.length() < 3) {
             
            AnyRef.first = StringUtil.Empty;
            return CompactionMode.ISO646;
        }

        // The same "000" latch to numeric as in alphanumeric mode.
        if (AnyRef.first.startsWith("000")) {
            // switch to numeric
            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 3);
            return CompactionMode.Numeric;
        }

        
        // The length is checked only after the latch test, so a 3–4 bit tail that does not start
        // with "000" is dropped.
        if (AnyRef.first.length() < 5) {
             
            AnyRef.first = StringUtil.Empty;
            return CompactionMode.ISO646;
        }

        String valStr = AnyRef.first.substring( 0, 5 );
        int val1 = ObjectConverter.toInt32( valStr, 2);

        // The 5-bit codes match alphanumeric mode except that 00100 latches back to AlphaNumeric.
        if (val1 <= 15) {
            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 5);

            if (valStr.equals("01111")) {
                AnyRef.second += FNC1_SEPARATOR;
                return CompactionMode.Numeric;
            }
            if (valStr.equals("00100"))
                return CompactionMode.AlphaNumeric;
            if ((5 <= val1) && (val1 <= 14))
                return appendOffsetChar(AnyRef, val1, 43, CompactionMode.ISO646);
            else throw new BarCodeException("Error in ISO646 decoding");
        } else if ((15 < val1) && (val1 <= 28)) {
            
            // The five bits just read are not removed: the 7-bit code starts at the same position,
            // so 5-bit values 16–28 correspond to 7-bit values 64–115.
            if (AnyRef.first.length() < 7) {
                 
                AnyRef.first = StringUtil.Empty;
                return CompactionMode.ISO646;
            }

            int val2 = ObjectConverter.toInt32( AnyRef.first.substring( 0, 7 ), 2);
            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 7);

            // Offset 1 maps 64–89 to 'A'–'Z'.
            if ((64 <= val2) && (val2 <= 89))
                return appendOffsetChar(AnyRef, val2, 1, CompactionMode.ISO646);
            // Offset 7 maps 90–115 to 'a'–'z' (97–122).
            if ((90 <= val2) && (val2 <= 115))
                return appendOffsetChar(AnyRef, val2, 7, CompactionMode.ISO646);
            else throw new BarCodeException("Error in ISO646 decoding");
        } else if (28 < val1) {
            
            // 5-bit values 29–31 correspond to 8-bit values 232–255; of those, only 232–252 have a
            // character below.
            if (AnyRef.first.length() < 8) {
                 
                AnyRef.first = StringUtil.Empty;
                return CompactionMode.ISO646;
            }

            int val3 = ObjectConverter.toInt32( AnyRef.first.substring( 0, 8 ), 2);
            AnyRef.first = StringUtil.remove(AnyRef.first, 0, 8);

            // Each value from 232 to 252 gives one fixed punctuation mark or space and keeps
            // ISO646 mode; 253–255 throw.
            if (232 == val3) {
               
                return appendChar(AnyRef, '!', CompactionMode.ISO646);
            } else if (233 == val3) {
            
                return appendChar(AnyRef, '"', CompactionMode.ISO646);
            } else if (234 == val3) {
                
                return appendChar(AnyRef, '%', CompactionMode.ISO646);
            } else if (235 == val3) {
                
                return appendChar(AnyRef, '&', CompactionMode.ISO646);
            } else if (236 == val3) {
                 
                return appendChar(AnyRef, '\'', CompactionMode.ISO646);
            } else if (237 == val3) {
                 
                return appendChar(AnyRef, '(', CompactionMode.ISO646);
            } else if (238 == val3) {
                 
                return appendChar(AnyRef, ')', CompactionMode.ISO646);
            } else if (239 == val3) {
                 
                return appendChar(AnyRef, '*', CompactionMode.ISO646);
            } else if (240 == val3) {
                 
                return appendChar(AnyRef, '+', CompactionMode.ISO646);
            } else if (241 == val3) {
                 
                return appendChar(AnyRef, ',', CompactionMode.ISO646);
            } else if (242 == val3) {
                 
                return appendChar(AnyRef, '-', CompactionMode.ISO646);
            } else if (243 == val3) {
                 
                return appendChar(AnyRef, '.', CompactionMode.ISO646);
            } else if (244 == val3) {
                 
                return appendChar(AnyRef, '/', CompactionMode.ISO646);
            } else if (245 == val3) {
                 
                return appendChar(AnyRef, ':', CompactionMode.ISO646);
            } else if (246 == val3) {
                 
                return appendChar(AnyRef, ';', CompactionMode.ISO646);
            } else if (247 == val3) {
                 
                return appendChar(AnyRef, '<', CompactionMode.ISO646);
            } else if (248 == val3) {
                 
                return appendChar(AnyRef, '=', CompactionMode.ISO646);
            } else if (249 == val3) {
                 
                return appendChar(AnyRef, '>', CompactionMode.ISO646);
            } else if (250 == val3) {
                 
                return appendChar(AnyRef, '?', CompactionMode.ISO646);
            } else if (251 == val3) {
                 
                return appendChar(AnyRef, '_', CompactionMode.ISO646);
            } else if (252 == val3) {
                 
                return appendChar(AnyRef, ' ', CompactionMode.ISO646);
            }

            throw new BarCodeException("Error in ISO646 decoding");
        } else {
            throw new BarCodeException("Error in ISO646 decoding");
        }
    }

}
