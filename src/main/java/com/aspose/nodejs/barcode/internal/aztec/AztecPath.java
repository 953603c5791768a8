package com.aspose.nodejs.barcode.internal.aztec;

/**
 * A candidate encoding of the text read so far, ending in one mode. A new path is unreachable
 * (infinite cost) until addFnc1Flag makes it the start of the symbol. In binary mode the bytes are
 * kept apart until the shift ends, because their count decides the width of the length field.
 */
public class AztecPath {
    private final BitBuffer bits;
    private int mode;
    private boolean reachable;
    private int shiftMode = -1;
    private int previousMode;
    private BitBuffer binaryBytes;
    private int binaryCount;
    // bit position and text of the last token when it was a punctuation code that may pair with a space or line feed
    private int pairPosition = -1;
    private String pairText;

    public AztecPath(int mode) {
        this.mode = mode;
        this.bits = new BitBuffer();
        this.binaryBytes = new BitBuffer();
    }

    public AztecPath(AztecPath other) {
        bits = new BitBuffer(other.bits);
        binaryBytes = new BitBuffer(other.binaryBytes);
        mode = other.mode;
        reachable = other.reachable;
        shiftMode = other.shiftMode;
        previousMode = other.previousMode;
        binaryCount = other.binaryCount;
        pairPosition = other.pairPosition;
        pairText = other.pairText;
    }

    /**
     * Marks the path as the start of the symbol, in upper mode with no bits yet.
     */
    public void addFnc1Flag() {
        reachable = true;
    }

    public int getMode() {
        return mode;
    }

    public int getCost() {
        if (!reachable) {
            return AztecTables.INFINITE_COST;
        }
        int cost = bits.getLength();
        if (mode == AztecTables.BINARY) {
            cost += lengthFieldBits() + binaryBytes.getLength();
        }
        return cost;
    }

    public int getBinaryCount() {
        return binaryCount;
    }

    public int getPreviousMode() {
        return previousMode;
    }

    public BitBuffer getBits() {
        BitBuffer result = new BitBuffer(bits);
        if (mode == AztecTables.BINARY) {
            appendBinary(result);
        }
        return result;
    }

    public void appendToken(AztecToken token) {
        int tokenMode = shiftMode >= 0 ? shiftMode : mode;
        shiftMode = -1;
        if (mode == AztecTables.BINARY) {
            binaryBytes.appendBits(token.value, token.bitCount);
            binaryCount++;
            return;
        }
        boolean pairs = tokenMode == AztecTables.PUNCT && token.bitCount == 5
                && (".".equals(token.text) || ",".equals(token.text) || ":".equals(token.text) || "\r".equals(token.text));
        pairPosition = pairs ? bits.getLength() : -1;
        pairText = pairs ? token.text : null;
        bits.appendBits(token.value, token.bitCount);
    }

    /**
     * True when the last token was '.', ',' or ':' and ch is a space, or a carriage return and ch
     * a line feed. That token is then turned into the punctuation code of the pair, so the path
     * stands for both characters.
     */
    public boolean canPairWith(char ch) {
        if (pairPosition < 0 || mode == AztecTables.BINARY) {
            return false;
        }
        int code;
        if (ch == ' ' && ".".equals(pairText)) {
            code = 3;
        } else if (ch == ' ' && ",".equals(pairText)) {
            code = 4;
        } else if (ch == ' ' && ":".equals(pairText)) {
            code = 5;
        } else if (ch == '\n' && "\r".equals(pairText)) {
            code = 2;
        } else {
            return false;
        }
        bits.setBits(pairPosition, code, 5);
        pairPosition = -1;
        pairText = null;
        return true;
    }

    /**
     * Writes the length field and the bytes of the binary shift, and returns to the mode the
     * shift was entered from.
     */
    public void endBinaryShift() {
        appendBinary(bits);
        binaryBytes = new BitBuffer();
        binaryCount = 0;
        mode = previousMode;
        pairPosition = -1;
    }

    void latchTo(int to) {
        int[] latch = AztecTables.getLatch(mode, to);
        for (int i = 0; i < latch.length; i += 2) {
            bits.appendBits(latch[i], latch[i + 1]);
        }
        if (to == AztecTables.BINARY) {
            previousMode = mode == AztecTables.PUNCT || mode == AztecTables.DIGIT ? AztecTables.UPPER : mode;
            binaryCount = 0;
        }
        mode = to;
        pairPosition = -1;
    }

    void shiftTo(int to) {
        bits.appendBits(AztecTables.getShiftCode(mode, to), mode == AztecTables.DIGIT ? 4 : 5);
        shiftMode = to;
        pairPosition = -1;
    }

    // 1 to 31 bytes take a 5-bit length; longer runs take 5 zero bits and 11 bits of length - 31
    private int lengthFieldBits() {
        return binaryCount <= 31 ? 5 : 16;
    }

    private void appendBinary(BitBuffer target) {
        if (binaryCount <= 31) {
            target.appendBits(binaryCount, 5);
        } else {
            target.appendBits(0, 5);
            target.appendBits(binaryCount - 31, 11);
        }
        target.appendBits(new BitBuffer(binaryBytes));
    }
}
