package com.aspose.nodejs.barcode.internal.reedsolomon;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Finite field for Reed-Solomon coding. This class is a binary field GF(2^m) built from a
 * primitive polynomial, where addition and subtraction are XOR; PrimeGenericGF overrides them for
 * fields of prime size. Multiplication goes through the exponent and logarithm tables in both.
 * The generator base is the exponent of the first root of the generator polynomial.
 */
public class GaloisField {
    private int size;
    private int[] expTable;
    private int[] logTable;
    private int generatorBase;

    private static GaloisField qrField;
    private static GaloisField dataMatrixField;
    private static GaloisField hanXinField;
    private static GaloisField nibble;
    private static GaloisField sixBit;
    private static GaloisField tenBit;
    private static GaloisField twelveBit;

    protected GaloisField() {
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
    }

    // QR Code: x^8 + x^4 + x^3 + x^2 + 1, roots from a^0
    public static synchronized GaloisField getQrField() {
        if (qrField == null) {
            qrField = new GaloisField(0x11D, 256, 0);
        }
        return qrField;
    }

    // Data Matrix and Aztec 8-bit words: x^8 + x^5 + x^3 + x^2 + 1
    public static synchronized GaloisField getDataMatrixField() {
        if (dataMatrixField == null) {
            dataMatrixField = new GaloisField(0x12D, 256, 1);
        }
        return dataMatrixField;
    }

    // Han Xin Code data: x^8 + x^6 + x^5 + x + 1
    public static synchronized GaloisField getHanXinField() {
        if (hanXinField == null) {
            hanXinField = new GaloisField(0x163, 256, 1);
        }
        return hanXinField;
    }

    // 4-bit words of Han Xin function information and of the Aztec mode message: x^4 + x + 1
    public static synchronized GaloisField getGf16() {
        if (nibble == null) {
            nibble = new GaloisField(0x13, 16, 1);
        }
        return nibble;
    }

    // MaxiCode and Aztec 6-bit words: x^6 + x + 1
    public static synchronized GaloisField gf64() {
        if (sixBit == null) {
            sixBit = new GaloisField(0x43, 64, 1);
        }
        return sixBit;
    }

    // Aztec 10-bit words: x^10 + x^3 + 1
    public static synchronized GaloisField gf1024() {
        if (tenBit == null) {
            tenBit = new GaloisField(0x409, 1024, 1);
        }
        return tenBit;
    }

    // Aztec 12-bit words: x^12 + x^6 + x^5 + x^3 + 1
    public static synchronized GaloisField gf4096() {
        if (twelveBit == null) {
            twelveBit = new GaloisField(0x1069, 4096, 1);
        }
        return twelveBit;
    }

    public int getSize() {
        return size;
    }

    protected void setSize(int size) {
        this.size = size;
    }

    public int[] getExpTable() {
        return expTable;
    }

    protected void setExpTable(int[] expTable) {
        this.expTable = expTable;
    }

    public int[] getLogTable() {
        return logTable;
    }

    protected void setLogTable(int[] logTable) {
        this.logTable = logTable;
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    protected void setGeneratorBase(int generatorBase) {
        this.generatorBase = generatorBase;
    }

    public int add(int a, int b) {
        return a ^ b;
    }

    public int subtract(int a, int b) {
        return a ^ b;
    }

    public int exp(int a) {
        return expTable[a % (size - 1)];
    }

    public int log(int a) {
        if (a == 0) {
            throw new ArgumentException("Zero has no logarithm");
        }
        return logTable[a];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException("Zero has no inverse");
        }
        return expTable[size - 1 - logTable[a]];
    }
}
