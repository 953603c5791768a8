/*
 * Turns a MaxiCode code text into a text pattern of black and white cells, row by row. encode
 * builds a list of 6-bit codewords. In modes 4, 5 and 6 the list is the mode codeword, an optional
 * structured append header, then the text. In all other modes a 60-bit postal primary message
 * comes first and the text follows as the secondary message. The list is padded to 94 codewords,
 * or 78 in mode 5, and protected with Reed-Solomon over GF(64): ten check codewords for the first
 * ten, and two interleaved halves for the rest. The 144 resulting codewords are unpacked into six
 * bits each and placed into cells through PostalMatrix.MATRIX.
 */
package com.aspose.nodejs.barcode.internal.dt;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.nodejs.barcode.internal.matrices.PostalMatrix;
import com.aspose.nodejs.barcode.internal.db.DataTranscoder;
import com.aspose.nodejs.barcode.internal.drawing.CodeSetSelector;
import com.aspose.nodejs.barcode.internal.parameters.MaxiCodeOptions;
import com.aspose.nodejs.barcode.internal.symbology.BaseSymbology;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.encoding2.EciEncoder;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MaxiCodeEncoder extends BaseSymbology
{
    /**
     * Codeword written in front of every ECI value by appendEciCodeword.
     */
    private final static byte ECI_ESCAPE = 27;
    /**
     * Default ECI value for text segments; appendSegments writes no ECI codeword for a first
     * segment that carries it.
     */
    final static int DEFAULT_MODE = 3;
    private final int mode;
    private final int messageId;
    /**
     * -1 turns structured append off; any other value must be 2 to 8, checked only when the header
     * is built.
     */
    private final int messagesCount;
    private final MaxiCodeEncodeMode encodeMode;
    private final int eci;

    public MaxiCodeEncoder(MaxiCodeOptions options)
    {
        super(options);
        this.mode = options.getMode();
        this.messageId = options.getMessageId();
        this.messagesCount = options.getMessagesCount();
        this.encodeMode = options.getEncodeMode();
        this.eci = options.getEci();
    }

    /**
     * Either branch must leave 94 codewords (78 in mode 5), because encodePrimary reads the first
     * 10 and encodeSecondary the next 84 or 68; padCodewords guarantees this count or throws.
     */
    @Override
    public String encode(String str)
    {
        List<Integer> codewords = new ArrayList<Integer>();

        if (this.mode == 4 || this.mode == 5 || this.mode == 6)
        {

            // The mode itself is the first data codeword, so it becomes part of the primary
            // message.
            codewords.add(this.mode);

            if (this.messagesCount != -1)
            {
                codewords.addAll(structuredAppendHeader());
            }

            int encodingStartGroup = encodeSegments(str, codewords);
            padCodewords(codewords, encodingStartGroup);
        }
        else
        {
            // All other modes put a 60-bit postal primary message in front; see encodeStructured.
            codewords = encodeStructured(str);
        }
        ReedSolomonEncoder rs = new ReedSolomonEncoder(GaloisField.gf64());
        Integer[] bitPrimary = encodePrimary(codewords, rs);
        Integer[] bitSecondary = encodeSecondary(codewords, rs);

        // The primary part (20 codewords) precedes the secondary part (124), giving 144 codewords
        // and 864 bits after packing.
        List<Integer> bitStream = new ArrayList<Integer>(Arrays.asList(bitPrimary));
        bitStream.addAll(Arrays.asList(bitSecondary));

        return buildBarPattern(packCodewords(bitStream));
    }

    /**
     * Returns two codewords: 33, then the zero-based message position and total packed three bits
     * each. The count is checked before the ID. Example: message 2 of 3 gives (1 << 3) | 2 = 10.
     */
    private List<Integer> structuredAppendHeader()
    {
        if (this.messagesCount > 8 || this.messagesCount < 2)
    	    throw new BarCodeException("Incorrect messages count. MaxiCode messages count must be from 2 to 8 or -1 (if structered append mode is not used).");
    	else if (this.messageId < 1 || this.messageId > this.messagesCount)
    		throw new BarCodeException("Incorrect message ID. MaxiCode message ID must be from 1 to MaxiCodeMessagesCount if structered append mode is used.");
    	else
    		return Arrays.asList(33, (this.messageId - 1) << 3 | (this.messagesCount - 1));
    }

    /**
     * Splits the text into postal code, country code and service class, each ended by a group
     * separator (29), and encodes the rest as the secondary message. If the text opens with the
     * seven-character header "[)>", record separator, "01", group separator, the first nine
     * characters are set aside, the field search starts after them, and they are put back in front
     * of the secondary text.
     */
    private List<Integer> encodeStructured(String str)
    {
    	final int RS = 30;
        final int GS = 29;
        final String ECI_1_HEADER = ("[)>" + (char)RS + "01" + (char)GS);
        char[] strChars = str.toCharArray();
        String eciHeader = "";

        int id = 0;
        
        	if(str.startsWith(ECI_1_HEADER))
        	{
        		id = 9;
        		eciHeader = StringUtil.fromCharRange(strChars, 0, id);
        	}
            int nextPos = StringUtil.indexOfCharFrom(str, (char) GS, id);

            // A missing separator after any of the three fields is rejected with the same message.
            if(nextPos < 0)
                throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");

            String postal_code = StringUtil.fromCharRange(strChars, id, nextPos - id);
            id = nextPos + 1;

            nextPos = StringUtil.indexOfCharFrom(str, (char) GS, id);

            if(nextPos < 0)
                throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");

            String country_code = StringUtil.fromCharRange(strChars, id, nextPos - id);
            id = nextPos + 1;

            nextPos = StringUtil.indexOfCharFrom(str, (char) GS, id);

            if(nextPos < 0)
                throw new BarCodeException("Incorrect encoded text for this MaxiCode encode mode.");

            String service_class = StringUtil.fromCharRange(strChars, id, nextPos - id);
            id = nextPos + 1;
        
        byte[] codeMessageBit = buildPrimaryMessage(postal_code, country_code, service_class);
        String codeMessage = (eciHeader + new String(strChars, id, strChars.length - id));

        List<Integer> codewords = new ArrayList<Integer>();

        // No separate mode codeword is added here, since the mode bits sit inside the primary
        // message; the structured append header therefore opens the secondary part.
        if (this.messagesCount != -1)
        {
            codewords.addAll(structuredAppendHeader());
        }

        int encodingStartGroup = encodeSegments(codeMessage, codewords);

        // The 60 primary bits, six per codeword, go first so that encodePrimary finds them in the
        // first ten slots; the secondary codewords are appended after them.
        ObjectList<Integer> codewordsList = BitUtils.toIntegers(codeMessageBit, 6);

        codewords.forEach(codewordsList::add);

       	padCodewords(codewordsList, encodingStartGroup);

        return codewordsList;
    }

    /**
     * Splits the text into ECI segments according to the encode mode and writes them as codewords.
     * It returns the code set active at the end, which padCodewords needs.
     */
    private int encodeSegments(String text, List<Integer> codewords)
    {
        List<EciEncoder.EciSegment> segments;
        switch (this.encodeMode)
        {
            case BINARY:
                checkBinary(text);
                // The whole text becomes one segment under the default ECI, after checkBinary has
                // made sure every char fits in a byte.
                segments = Collections.singletonList(new EciEncoder.EciSegment(DEFAULT_MODE, text));
                break;
            case EXTENDED:
            case EXTENDED_CODETEXT:
                // parse ECI sequences if present
                segments = EciEncoder.parseEciSegments(text, DEFAULT_MODE);
                break;
            case BYTES:
                // Convert chars above 255 into two single byte chars
                text = toByteChars(text);
                segments = Collections.singletonList(new EciEncoder.EciSegment(DEFAULT_MODE, text));
                break;
            case ECI:
                segments = Collections.singletonList(new EciEncoder.EciSegment(this.eci, text));
                break;
            case AUTO:
                // AUTO lets EciEncoder split the text, passing the ECI value from the options.
                segments = EciEncoder.segmentByEci(text, DEFAULT_MODE, this.eci);
                break;
            default:
                throw new BarCodeException("Unknown MaxiCode encode mode.");
        }

        return appendSegments(segments, codewords);
    }

    /**
     * The code set returned by encodeFrom for one segment is fed into the next, so encoding
     * resumes in the set already active instead of starting over.
     */
    private int appendSegments(List<EciEncoder.EciSegment> segments, List<Integer> codewords)
    {
        int encodingStartGroup = 0;
        for (int i = 0; i < segments.size(); i++)
        {
            // Every segment after the first gets an ECI codeword, even with the default value; the
            // first segment gets one only when its ECI differs from 3.
            if (i != 0 || segments.get(i).eci != DEFAULT_MODE)
                appendEciCodeword(segments.get(i).eci, codewords);

            String text = EciEncoder.encodeToText(segments.get(i).eci, segments.get(i).text);
            // encodeToText yields null when the segment's characters have no form in its ECI,
            // which is reported with the text and the ECI value.
            if (text == null)
            {
                throw new InvalidCodeException(StringUtil.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.", new Object[]{segments.get(i).text, segments.get(i).eci}));
            }

            // Encode segment
            encodingStartGroup = encodeFrom(text, codewords, encodingStartGroup);
        }

        return encodingStartGroup;
    }


    private void checkBinary(String text)
    {
        for (int i = 0; i < text.length(); i++)
        {
            // Only one byte charset for binary mode
            if (256 <= text.charAt(i))
                throw new InvalidCodeException(StringUtil.format("CodeText \"{0}\" cannot be encoded in Binary encode mode. Char \'{1}\' cannot be converted to single byte.", new Object[]{text, TypeUtil.toCharString(text.charAt(i))}));
        }
    }
    
    /**
     * Chars 0 to 255 pass as they are; a higher char becomes two chars. Example: U+0416 gives 0x16
     * then 0x04, so the result can be longer than the input.
     */
    public String toByteChars(String text)
    {
        MutableStringBuilder sb = new MutableStringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
        	int code = (int)text.charAt(i);
            if (0 <= code && code <= 255)
            {
                sb.append((char)code);
            }
            else
            {
                // low byte first, then high byte
                sb.append((char)(code & 255));
                sb.append((char)(code >> 8));
            }
        }

        return sb.toString();
    }

    /**
     * Starts with no code set chosen (0), so the first character goes through
     * CodeSetSelector.selectInitial.
     */
    private int encodeText(String str, List<Integer> codewords)
    {
        return encodeFrom(str, codewords, 0);
    }

    /**
     * Drives CodeSetSelector until the text is consumed. 0 means no set yet and calls
     * selectInitial; 1 hands over to selectCodeSetB; 2, 3 or 4 go to tryShift, which hands back
     * the set to resume with. The selector methods append codewords and advance position
     * themselves. When tryShift reports no shift, the current set is returned at once, and callers
     * carry it into the next segment and into padding.
     */
    private int encodeFrom(String str, List<Integer> codewords, int encodingStartGroup)
    {
        int currEncode = encodingStartGroup;
        // current position, advanced by the code set selector
        int[] position = new int[]{0};
        while (position[0] < str.length())
        {
            if (currEncode == 0)
            {
                currEncode = CodeSetSelector.selectInitial(str, codewords, position);
            }
            if (currEncode == 1)
            {
                currEncode = CodeSetSelector.selectCodeSetB(str, codewords, position);
                continue;
            }
            if (currEncode != 2 && currEncode != 3 && currEncode != 4)
            {
                continue;
            }
            // A one-element array lets tryShift report the set to return to.
            int[] prevEncodePtr = new int[]{0};
            boolean shifted = CodeSetSelector.tryShift(str, currEncode, codewords, position, prevEncodePtr);
            if (!shifted)
            {
                return currEncode;
            }
            currEncode = prevEncodePtr[0];
        }

        return currEncode;
    }
    /// <summary>
    /// Adds the ECI escape codeword followed by the ECI value split into 6 bit codewords.
    /// Negative ECI values add nothing.
    /// </summary>
    private void appendEciCodeword(int eciValue, List<Integer> codewords)
    {
        // Compute ECI Codewords
        if (eciValue < 0 )
        {
            return;
        }

        codewords.add((int)ECI_ESCAPE);

        List<Integer> eciCodewords = new ArrayList<Integer>();

        // Splits the value into 6-bit groups, least significant first. highBit keeps the bits
        // above the room left for prefix bits (6 minus the groups so far); if any remain, an extra
        // 0 group is added so the prefix fits.
        int highBit = 0;
        while (eciValue > 0)
        {
            eciCodewords.add(eciValue & 0x3F);
            highBit = eciValue >> 6 - eciCodewords.size();
            eciValue = eciValue >> 6;
        }
        if (highBit != 0)
        {
            eciCodewords.add(0);
        }
        // The last group gets one prefix bit per extra group, from bit 5 downward, and the
        // reversal then puts it first. Example: 100 splits into 36 and 1, the 1 becomes 33, and
        // the output is 27, 33, 36; 32 gives 27, 32, 32 through the added 0 group. A value of 0
        // adds only the escape codeword.
        for (int i = 0; i < eciCodewords.size() - 1; i++)
        {
            eciCodewords.set(eciCodewords.size() - 1, eciCodewords.get(eciCodewords.size() - 1) + (1 << 5 - i));
        }
        Collections.reverse(eciCodewords);
        codewords.addAll(eciCodewords);
    }

    /**
     * Builds the 60-bit primary message. The service class and country code, up to three digits
     * each, take ten bits each. The postal code takes 36 bits whose form depends on the mode;
     * modes other than 2 and 3 use 36 zero bits.
     */
    private byte[] buildPrimaryMessage(String postalCode, String countryCode, String serviceClass)
    {
        // SCM:services class
        byte[] scm = null;
        if (serviceClass.length() <= 3) {
            scm = BitUtils.toBitArray(IntFormatter.parseInt(serviceClass), 10);
        }
        else {
            throw new BarCodeException("Incorrect data for the primary message.");
        }


        // SCC:country code
        byte[] scc = null;
        if (countryCode.length() <= 3) {
            scc = BitUtils.toBitArray(IntFormatter.parseInt(countryCode), 10);
        }
        else {
            throw new BarCodeException("Incorrect data for the primary message.");
        }
                
        byte[] postal = null;
        if (this.mode == 2)
        {
        	// check postal code size
        	if (postalCode.length() > 9 || !DataTranscoder.isNumeric(postalCode))
        		throw new BarCodeException("Incorrect data for the primary message: postal code for mode 2 must be 9 digits.");
        	else
        	{
        		// first pack into 30 bits
                byte[] pc1 = BitUtils.toBitArray(IntFormatter.parseInt(postalCode), 30);
                
                // Prefix 6 first bits with length of postal code
                // and the next 30 bit are the postal code
                postal = new byte[6 + 30];
                // The mode 2 postal field is six bits of digit count followed by the number in 30
                // bits. Example: "12345" gives 5 and then 12345.
                System.arraycopy(BitUtils.toBitArray(postalCode.length(), 6), 0, postal, 0, 6);
                System.arraycopy(pc1, 0, postal, 6, 30);
        	}
        }
        else if(this.mode == 3)
        {
        	// check postal code size
        	if (postalCode.length() > 6 || !CodeSetSelector.isValid(postalCode))
        		throw new BarCodeException("Incorrect data for the primary message: postal code for mode 3 must be up to 6 symbols A..Z, 1..9 and punctuation (from codeset A)."); // should be also from codeset A
        	else
        	{
        		if (postalCode.length() < 6) 
        			postalCode = StringUtil.concat2(postalCode, StringUtil.repeat(' ', 6 - postalCode.length())); // if necessary fill to 6 symbols by space.
        		
        		// The space-padded six characters are encoded through selectInitial, and the
        		// codewords, packed at six bits each, supply the postal bits.
        		int[] cur = new int[] { 0 };
        		List<Integer> cw = new ArrayList<Integer>();
        		
        		CodeSetSelector.selectInitial(postalCode, cw, cur);

        		// pack into 36bits (6 each)
        		postal = packCodewords(cw);
        	}
        }
        else
        {
        	// empty 36 bits
        	postal = new byte[36];
        }

        byte[] modeCodewords = BitUtils.toBitArray(this.mode, 6);
        // The pieces below write each of the 60 positions once. Postal bits fill 0-1, 6-35 and
        // 38-41; elements 2 to 5 of the mode's 6-bit array fill 2-5. The country code fills 36-37,
        // 42-47 and 52-53; the service class fills 48-51 and 54-59.
        byte[] primaryMessageBit = new byte[60];

        // 2-5 bits of mode
        System.arraycopy(modeCodewords, 2, primaryMessageBit, 2, 4);
        //scm
        System.arraycopy(scm, 0, primaryMessageBit, 54, 6);
        System.arraycopy(scm, 6, primaryMessageBit, 48, 4);
        //scc
        System.arraycopy(scc, 0, primaryMessageBit, 52, 2);
        System.arraycopy(scc, 2, primaryMessageBit, 42, 6);
        System.arraycopy(scc, 8, primaryMessageBit, 36, 2);
        //postal
        System.arraycopy(postal, 0, primaryMessageBit, 38, 4);
        System.arraycopy(postal, 4, primaryMessageBit, 30, 6);
        System.arraycopy(postal, 10, primaryMessageBit, 24, 6);
        System.arraycopy(postal, 16, primaryMessageBit, 18, 6);
        System.arraycopy(postal, 22, primaryMessageBit, 12, 6);
        System.arraycopy(postal, 28, primaryMessageBit, 6, 6);
        System.arraycopy(postal, 34, primaryMessageBit, 0, 2);

        return primaryMessageBit;
    }
    
    private static String buildBarPattern(byte[] bitsArray)
    {
        int[][] matrix = PostalMatrix.MATRIX;
        StringBuilder sb = new StringBuilder(matrix.length * (matrix[0].length + 1));

        for (int y = 0; y < matrix.length; y++)
        {
            // add line
            if (y % 2 == 1)
            {
                sb.append(":");
            }

            for (int x = 0; x < matrix[0].length; x++)
            {
                // '^' marks a black cell, ',' a white one
                char currentSymbol;
                int index = matrix[y][x];
                if (index > 0)
                {
                    // Index 0 is the first codeword, but symbol index starts with 1
                    if ((bitsArray[index - 1] & 255) == 1)
                    {
                        currentSymbol = '^';
                    }
                    else
                    {
                        currentSymbol = ',';
                    }
                }
                else if(index == PostalMatrix.LATCH_B)
                {
                    currentSymbol = '^';
                }
                else if(index == PostalMatrix.LATCH_C)
                {
                    currentSymbol = ',';
                }
                else
                {
                    // unknown cell
                    currentSymbol = '\uffff';
                }

                if (y == 16 && x == 14)
                {
                    currentSymbol = '@';
                }
                sb.append(currentSymbol);
            }
            sb.append(";");
        }
        return sb.toString();
    }

    /**
     * Each integer becomes six bit entries through BitUtils.toBitArray, in list order, so n
     * codewords give 6n bytes of one bit each; the 144 final codewords give 864. This method also
     * packs the mode 3 postal code.
     */
    public static byte[] packCodewords(List<Integer> bitStream)
    {
        List<Byte> bits = new ArrayList<Byte>(bitStream.size() * 6);
        for (int i = 0; i < bitStream.size(); i++)
        {
        	byte[] code = BitUtils.toBitArray(bitStream.get(i), 6);
        	
        	for(byte b : code)
        	{
        		bits.add(b);
        	}

        }

        byte[] resBits = new byte[bits.size()];

        for (int i = 0; i < resBits.length; i++)
        {
            resBits[i] = bits.get(i);
        }

        return resBits;
    }

    /**
     * Copies the first ten codewords into a zeroed 20-slot array and lets the Reed-Solomon encoder
     * add ten check codewords; the caller must supply at least ten codewords.
     */
    private static Integer[] encodePrimary(List<Integer> codewords, ReedSolomonEncoder rs)
    {
        final int ECC_DATA_CODEWORDS = 10;
        final int PRIMARY_MESSAGE_LENGTH = 10;

        Integer[] res = new Integer[PRIMARY_MESSAGE_LENGTH + ECC_DATA_CODEWORDS];
        Arrays.fill(res, 0);

        // The first codewords form the primary message
        System.arraycopy(codewords.toArray(new Integer[0]), 0, res, 0, PRIMARY_MESSAGE_LENGTH);
        rs.encode(res, ECC_DATA_CODEWORDS);

        return res;
    }

    /**
     * The secondary block is always 124 codewords: 84 data and 40 check, or 68 data and 56 check
     * in mode 5. The data is split by even and odd position into two 62-slot arrays, each encoded
     * on its own with half the check codewords. The check values are then interleaved back after
     * the data.
     */
    private Integer[] encodeSecondary(List<Integer> codewords, ReedSolomonEncoder rs)
    {
        final int SECONDARY_MESSAGE_LENGTH_WITH_ECC = 68 + 28 + 28;

        Integer[] res = new Integer[SECONDARY_MESSAGE_LENGTH_WITH_ECC];
        Arrays.fill(res, 0);

        Integer[] evenCodewords = new Integer[SECONDARY_MESSAGE_LENGTH_WITH_ECC / 2];
        Arrays.fill(evenCodewords, 0);

        Integer[] notEvenCodewords = new Integer[SECONDARY_MESSAGE_LENGTH_WITH_ECC / 2];
        Arrays.fill(notEvenCodewords, 0);

        int secondaryMessageLength;
        int numberOfEccCodewords;
        if (this.mode == 5)
        {
            // n = 68
            secondaryMessageLength = 68;
            numberOfEccCodewords = 56;
        }
        else
        {
            // n = 84
            secondaryMessageLength = 84;
            numberOfEccCodewords = 40;
        }

        //Codewords
        System.arraycopy(codewords.toArray(new Integer[0]), 10, res, 0, secondaryMessageLength);
        //The result was devide onto 2 ReedSolomon strings
        for (int i = 0; i < res.length / 2; i++)
        {
            // Example for mode 4: data positions 0, 2, ..., 82 fill evenCodewords[0..41], and the
            // check values are read from index 42, since 62 - 20 = 42; in mode 5 they start at 34
            // (62 - 28).
            evenCodewords[i] = res[2 * i];
            notEvenCodewords[i] = res[2 * i + 1];
        }

        // Calculate Reed-Solomon Error Correction Code
        rs.encode(evenCodewords, numberOfEccCodewords / 2);
        rs.encode(notEvenCodewords, numberOfEccCodewords / 2);

        // Build the final sequence of codewords (data + EC) in the correct order

        for (int i = 0; i < numberOfEccCodewords / 2; i++)
        {
            // Even-half check values go to even positions after the data and odd-half ones to odd
            // positions, restoring the interleave used for the data.
            res[secondaryMessageLength + 2 * i] = (byte)(evenCodewords[secondaryMessageLength / 2 + i].intValue()) & 255;
            res[secondaryMessageLength + 2 * i + 1] = (byte)(notEvenCodewords[secondaryMessageLength / 2 + i].intValue()) & 255;
        }

        return res;
    }

    /**
     * The limit counts every codeword before error correction, matching what encodeSecondary reads
     * after the ten primary codewords: 94 normally, 78 in mode 5.
     */
    private void padCodewords(List<Integer> codewords, int encodingStartGroup)
    {
        final int MAXIMUM_DATA_SIZE = 94;
        final int ADDITIONAL_MAXIMUM_DATA_SIZE = 78;
        int limitOfCodewords = this.mode == 5 ? ADDITIONAL_MAXIMUM_DATA_SIZE : MAXIMUM_DATA_SIZE;

        // If the data sequence is shorter than the maximum and ends in code set 2, 3 or 4, then add codeword 58
        if (codewords.size() < limitOfCodewords)
        {
            if (encodingStartGroup == 2 || encodingStartGroup == 3 || encodingStartGroup == 4)
            {
                codewords.add(58);
            }
        }

        // If the data sequence is still shorter than the maximum number of allowed data codewords, then pad
        // with the codeword 33. Otherwise, fail if the data sequence extends past the maximum number of
        // allowed codewords.
        while (codewords.size() < limitOfCodewords)
        {
            // Example: in mode 4, 60 codewords ending in set 1 get 34 copies of 33; ending in set
            // 2 they get 58 and then 33 copies.
            codewords.add(33);
        }
        // A list that has exactly reached the limit passes unchanged, and no 58 is added to it.
        if (codewords.size() > limitOfCodewords)
        {
            throw new BarCodeException("The input string is too long. Maximum data size is 93 alphabetic or 138 numeric characters");
        }
    }
}
