/*
 * Encodes text in Data Matrix C40 mode, where each character becomes one to four base-40 values
 * from a basic set or one of three shift sets, and every three values pack into two codewords.
 * encode streams characters through a small buffer and stops when chooseMode picks another mode at
 * a clean point. It pads or hands leftovers to AsciiEncoder.encodeRun after an unlatch, then
 * writes the next mode's latch. The tables, shift values and latchMode are protected instance
 * fields, so a subclass can replace them and reuse this logic.
 */
package com.aspose.nodejs.barcode.internal.datamatrix2;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.nodejs.barcode.internal.charsets.CharacterSets;
import com.aspose.nodejs.barcode.internal.codewords.LatchCodes;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class C40Encoder extends BaseEncoder {
    /**
     * Has the same value as LatchCodes.UNLATCH and is written before leftover values return to
     * ASCII.
     */
    protected char unlatchChar = 254;
    protected byte shiftSet0 = 0;
    protected byte shiftSet1 = 1;
    protected byte shiftSet2 = 2;
    /**
     * Follows shiftSet1 for any character above 127, which is then encoded as value − 128.
     */
    protected byte upperShiftCode = 30;
    protected byte shiftSet3 = 27;
    /**
     * A character's index in this string is its value; lookupValue skips the first three slots, so
     * ' ' is 3, '0' is 4 and 'A' is 14.
     */
    protected String basicSet = "*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    protected String extendedSet = CharacterSets.PUNCTUATION;
    /**
     * A character's index here is its value after the shiftSet2 prefix: '`' is 0 and 'a' is 1.
     */
    protected String extraSet = "`abcdefghijklmnopqrstuvwxyz{|}~\u007f";
    protected DataMatrixEncodeMode latchMode = DataMatrixEncodeMode.C40;

    @Override
    public DataMatrixEncodeMode encode(String str, int[] symbolSize, int[] position, ObjectList<Byte> codewords) {
        // The short form turns on both mode switching and the size check.
        return encode(str, symbolSize, position, codewords, true, true);
    }

    @Override
    public DataMatrixEncodeMode encode(String str, int[] symbolSize, int[] position, ObjectList<Byte> codewords, boolean autoSwitch, boolean checkSize) {
        ObjectList<Byte> buffer = new ObjectList<>();
        DataMatrixEncodeMode dataMatrixEncodeMode = DataMatrixEncodeMode.ASCII;
        while (position[0] < str.length()) {
            // One character yields one to four values, because of shift prefixes. Every whole
            // triplet is packed, so at most two values are left over.
            buffer.addRange(encodeChar(str.charAt(position[0])));
            position[0] = position[0] + 1;
            while (buffer.size() >= 3) {
                codewords.addRange(packTriplets(buffer));
                buffer.removeRange(0, 3);
            }
            // The mode is reconsidered only when no partial triplet is buffered, at the end of the
            // text, or before an ECI marker. A non-C40 choice stops the loop with up to two
            // unpacked values left.
            if (autoSwitch && ((buffer.size() % 3 == 0 || position[0] == str.length() || str.charAt(position[0]) == LatchCodes.ECI_MARKER) && (dataMatrixEncodeMode = chooseMode(str, position[0], this.latchMode)) != this.latchMode)) {
                break;
            }
        }
        if (buffer.size() == 2) {
            // Two leftovers are padded with value 0 and packed, which leaves the buffer empty.
            buffer.add3(Byte.valueOf((byte) 0));
            codewords.addRange(packTriplets(buffer));
            buffer.removeRange(0, 3);
        }
        // leftover values are re-encoded as ASCII
        ObjectList<Byte> tail = new ObjectList<>();
        // One leftover value is the last character's own, so the cursor rewinds by one character
        // and encodeRun re-reads it.
        position[0] = position[0] - buffer.size();
        new AsciiEncoder().encodeRun(str, position, buffer.size(), tail);
        // For the size lookup, a two-codeword tail is counted as three.
        if (checkSize) {
            int size = tail.size();
            if (size == 2) {
                size++;
            }
            if (position[0] == str.length() && symbolSize[0] == -1) {
                symbolSize[0] = findSymbolSize(codewords.size() + size);
            }
            // The unlatch is skipped only when the text is consumed, the tail has at most one
            // codeword, and the codewords plus the tail reach the symbol's capacity.
            if (position[0] != str.length() || ((position[0] == str.length() && tail.size() > 1) || (position[0] == str.length() && codewords.size() + size < DataMatrixGenerator.dataCapacity[symbolSize[0]]))) {
                codewords.add3(Byte.valueOf((byte) this.unlatchChar));
            }
        } else {
            // Without a size check, the unlatch is written even for an empty tail.
            codewords.add3(Byte.valueOf((byte) this.unlatchChar));
        }
        codewords.addRange(tail);
        if (dataMatrixEncodeMode != DataMatrixEncodeMode.ASCII && position[0] != str.length()) {
            codewords.add3(Byte.valueOf((byte) LatchCodes.latchFor(dataMatrixEncodeMode)));
        }
        return dataMatrixEncodeMode;
    }

    /**
     * Reads only the first three values and leaves their removal to the caller; with fewer than
     * three it returns an empty list.
     */
    private ObjectList<Byte> packTriplets(ObjectList<Byte> objectList) {
        if (objectList.size() < 3) {
            return new ObjectList<>();
        }
        // For example, values 14, 15 and 0 give 22400 + 600 + 0 + 1 = 23001, which splits into
        // codewords 89 and 217.
        int packed = (1600 * TypeUtil.castToInt(objectList.get2(0), 6)) + (40 * TypeUtil.castToInt(objectList.get2(1), 6)) + TypeUtil.castToInt(objectList.get2(2), 6) + 1;
        int high = packed / 256;
        int low = packed % 256;
        ObjectList<Byte> result = new ObjectList<>();
        result.add3(Byte.valueOf((byte) high));
        result.add3(Byte.valueOf((byte) low));
        return result;
    }

    /**
     * 257 yields shiftSet1 and shiftSet3 only. Above 127, the upper-shift pair is added first, so
     * character 193 gives 1, 30, 14. Then comes a set prefix unless the value is in the basic set:
     * 'a' gives 2, 1 and 'A' gives 14. A value that fits no set, such as 300 (172 after the
     * shift), throws SystemException2.
     */
    private ObjectList<Byte> encodeChar(int value) {
        ObjectList<Byte> objectList = new ObjectList<>();
        if (value == 257) {
            objectList.add3(Byte.valueOf(this.shiftSet1));
            objectList.add3(Byte.valueOf(this.shiftSet3));
            return objectList;
        }
        if (value > 127) {
            objectList.add3(Byte.valueOf(this.shiftSet1));
            objectList.add3(Byte.valueOf(this.upperShiftCode));
            value -= 128;
        }
        switch (charSetOf(value)) {
            case 1:
                objectList.add3(Byte.valueOf(this.shiftSet0));
                break;
            case 2:
                objectList.add3(Byte.valueOf(this.shiftSet1));
                break;
            case 3:
                objectList.add3(Byte.valueOf(this.shiftSet2));
                break;
        }
        int lookupValue = lookupValue(value, charSetOf(value));
        if (lookupValue < 0) {
            throw new SystemException2(StringUtil.format("Incorrect value {0} for C40 Shift {1} set.", new Object[]{TypeUtil.box(value), TypeUtil.box(charSetOf(value))}));
        }
        objectList.add3(Byte.valueOf((byte) lookupValue));
        return objectList;
    }

    /**
     * Returns -1 when the value is absent from the given set; set 1 maps the control range 0 to 31
     * to itself.
     */
    private int lookupValue(int value, int charSet) {
        switch (charSet) {
            case 0:
                for (int k = 3; k < this.basicSet.length(); k++) {
                    if (value == this.basicSet.charAt(k)) {
                        return TypeUtil.castToInt((byte) k, 6);
                    }
                }
                break;
            case 1:
                if (value >= 0 && value <= 31) {
                    return TypeUtil.castToInt((byte) value, 6);
                }
                break;
            case 2:
                for (int k = 0; k < this.extendedSet.length(); k++) {
                    if (value == this.extendedSet.charAt(k)) {
                        return TypeUtil.castToInt((byte) k, 6);
                    }
                }
                break;
            case 3:
                for (int k = 0; k < this.extraSet.length(); k++) {
                    if (value == this.extraSet.charAt(k)) {
                        return TypeUtil.castToInt((byte) k, 6);
                    }
                }
                break;
        }
        return -1;
    }

    /**
     * Tests control characters first, then extendedSet, then extraSet; anything else, including
     * letters, digits, space and values no set holds, reports 0, the basic set.
     */
    private int charSetOf(int value) {
        if (value <= 31) {
            return 1;
        }
        for (int k = 0; k < this.extendedSet.length(); k++) {
            if (value == this.extendedSet.charAt(k)) {
                return 2;
            }
        }
        for (int k = 0; k < this.extraSet.length(); k++) {
            if (value == this.extraSet.charAt(k)) {
                return 3;
            }
        }
        return 0;
    }
}
