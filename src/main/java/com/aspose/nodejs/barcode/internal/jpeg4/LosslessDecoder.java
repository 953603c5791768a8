/*
 * Decodes a scan from a CompressedBitReader and rebuilds each sample through the JpegFrameHeader
 * model; the coder passed in must be a CompressedBitReader, since every read casts to it.
 * processSample handles regular samples: codes of up to 8 bits are resolved by one lookup of the
 * next 8 bits in the table for the context's k, and longer ones by decodeGolombValue and mapError.
 * processRunLine (one component) and processRunSamples (all channels together) read a run length,
 * repeat the left sample over it and rebuild the sample that ended the run with reconstructByte.
 * Context, error statistics and run state inherited from ChannelEncoder change in the same order
 * as in LosslessEncoder, which keeps both sides equal.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.Provider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LosslessDecoder extends ChannelEncoder {
    /**
     * Holds one prebuilt lookup table per Golomb parameter k from 0 to 15, built once when the
     * class loads.
     */
    private static LosslessDecoder.GolombTable[] golombTables = new LosslessDecoder.GolombTable[] { buildTable(0), buildTable(1), buildTable(2), buildTable(3), buildTable(4), buildTable(5), buildTable(6), buildTable(7), buildTable(8), buildTable(9), buildTable(10), buildTable(11), buildTable(12), buildTable(13), buildTable(14), buildTable(15) };

    public LosslessDecoder(JpegFrameHeader model, SymbolParams params, DecoderListener coder) {
        super(model, params, coder);
    }

    @Override
    protected int processSample(int precision, int contextOffset, int contextIndex) {
        // Compute sign mask and get context
        int signMask = SignUtil.signMask(precision);
        // The context is chosen by the first argument after the sign mask is applied; the same
        // mask later flips the context offset and the decoded error.
        ContextCell context = contexts[applySign(precision, signMask)];

        // Read Golomb code and map to prediction error
        int classIndex = context.getClassIndex();
        int index = model().mapComponent(contextIndex + applySign(context.getOffset(), signMask));
        // peekByte does not consume bits. A nonzero length means the next 8 bits start with a
        // complete short code whose stored value is already the signed error, so only its length
        // is skipped.
        GolombCode code = golombTables[classIndex].get(((CompressedBitReader) coder).peekByte()).copy();

        int error;
        if (code.getLength() != 0) {
            ((CompressedBitReader) coder).skipBits(code.getLength());
            error = code.getValue();
            TraceLog.assertTrueWithMessage(MathHelper.abs(error) < 65535, "The prediction error must be less than 65535.");
        } else {
            // Long code
            error = decodeGolombValue(classIndex, model().getPointTransform(), model().getScanLength());

            // A zero length marks a code longer than 8 bits; decodeGolombValue returns its mapped
            // value, which mapError turns back into a signed error.
            error = LosslessDecoder.mapError(error);
            if (MathHelper.abs(error) > 65535)
                throw new XmpException("InvalidCompressedData");
        }
        if (classIndex == 0)
            error ^= context.getSign(model().getPrecision());

        // The context is updated before the sign mask is applied, as the encoder does with its own
        // unmasked error.
        context.update(error, model().getPrecision(), model().getMode());

        error = applySign(error, signMask);
        return model().combineSamples(index, error);
    }

    @Override
    protected int processRunLine(int precision, byte[] buffer, int width) {
        byte left = buffer[targetOffset() + width - 1];
        // The run may only reach the end of the current line, which horizontalSteps gives for this
        // component.
        int runLength = readRunLength(params.getHorizontalSteps()[precision] - width);

        for (int i = 0; i < runLength; ++i) {
            buffer[targetOffset() + width + i] = left;
        }

        int end = width + runLength;
        // A run that reaches the line end has no interrupting sample, so nothing more is read and
        // advance is not called.
        if (end == params.getHorizontalSteps()[precision])
            return end - width;

        // upper is taken from the previous line at the same column; reconstructByte needs both
        // neighbours to pick the same error statistics as the encoder.
        byte upper = buffer[sourceOffset() + end];
        buffer[targetOffset() + end] = reconstructByte(left & 0xff, upper & 0xff);
        advance();
        return end - width + 1;
    }

    @Override
    protected int processRunSamples(byte[][] buffer, int width) {
        // All channels share one run length, and each channel repeats its own left sample.
        int runLength = readRunLength(params.getSymbolWidth() - width);

        // Copy values
        for (int i = 0; i < params.getChannelCount(); ++i) {
            byte left = buffer[i][targetOffset() + width - 1];
            for (int j = 0; j < runLength; ++j) {
                buffer[i][targetOffset() + width + j] = left;
            }
        }

        int end = width + runLength;
        if (end == params.getSymbolWidth())
            return end - width;

        // Decode first difference
        for (int i = 0; i < params.getChannelCount(); ++i) {
            byte left = buffer[i][targetOffset() + width - 1];
            byte upper = buffer[i][sourceOffset() + end];
            buffer[i][targetOffset() + end] = reconstructByte(left & 0xff, upper & 0xff);
        }

        advance();
        return (end - width + 1);
    }

    /**
     * Undoes the interleaved mapping: the low bit selects the sign, so even 2n gives n and odd
     * 2n+1 gives -(n+1); e.g. 4 becomes 2 and 5 becomes -3.
     */
    private static int mapError(int error) {
        return ((error << 31) >> 31) ^ (error >> 1);
    }

    /**
     * For parameter k, walks the signed errors 0, 1, 2 and so on, then -1, -2 and so on. Each is
     * mapped with mapSignedValue and split into a length and a bit pattern, and each walk stops at
     * the first code longer than 8 bits.
     */
    private static LosslessDecoder.GolombTable buildTable(int k) {
        int shortLength = 0;
        int shortCode = 0;
        LosslessDecoder.GolombTable table = new LosslessDecoder.GolombTable();

        for (short prefix = 0; ; ++prefix) {
            int value = mapSignedValue(prefix);
            int[] tempOutVar_shortLength = new int[]{shortLength};
            int[] tempOutVar_shortCode = new int[]{shortCode};
            splitCode(k, value, tempOutVar_shortLength, tempOutVar_shortCode);
            shortLength = tempOutVar_shortLength[0];
            shortCode = tempOutVar_shortCode[0];

            if (shortLength > LosslessDecoder.GolombTable.MAX_LENGTH)
                break;

            table.put((byte) shortCode, new GolombCode((prefix), shortLength).copy());
        }

        for (short prefix = -1; ; --prefix) {
            int value = mapSignedValue(prefix);
            int[] tempOutVar_shortLength2 = new int[]{shortLength};
            int[] tempOutVar_shortCode2 = new int[]{shortCode};
            splitCode(k, value, tempOutVar_shortLength2, tempOutVar_shortCode2);
            shortLength = tempOutVar_shortLength2[0];
            shortCode = tempOutVar_shortCode2[0];

            if (shortLength > 8)
                break;

            table.put((byte) shortCode, new GolombCode(prefix, shortLength).copy());
        }

        return table;
    }

    private static void splitCode(int k, int value, int[] length, int[] code) {
        // A code is value >> k zero bits, a terminating 1 and the k low bits; code holds the 1 and
        // the low bits, while length accounts for the zeros. E.g. k 2 and value 5 give length 4
        // and the bits 0101.
        length[0] = ((value >> k)) + k + 1;
        code[0] = (1 << k) | (value & ((1 << k) - 1));
    }

    private byte reconstructByte(int left, int upper) {
        // The branch depends only on neighbours already decoded, so both sides pick the same
        // statistics. Near-equal neighbours (when mode is not 2) use errorStats[1] and predict
        // from left; other cases use errorStats[0] and predict from upper, with the error's sign
        // tied to the sign of upper - left.
        if (params.getMode() != 2 && MathHelper.abs((left - upper)) <= model().getPrecision()) {
            int error = readGolombCode(errorStats[1]);

            // Decode pixel and update statistics
            return (byte) model().combineSamples(left, error);
        }

        int error = readGolombCode(errorStats[0]);

        // Decode pixel and update statistics
        return (byte) model().combineSamples(upper, error * SignUtil.signOrOne((upper - left)));
    }

    private int readGolombCode(ErrorStats ctx) {
        int k = ctx.getK();
        // The escape threshold shrinks as the run shift grows, exactly as in encodeErrorCode.
        int limit = model().getPointTransform() - shifts[bitIndex()] - 1;
        int value = decodeGolombValue(k, limit, model().getScanLength());
        int errVal = ctx.computeErrVal(value + ctx.getRItype(), k);
        ctx.update(errVal, value);
        return errVal;
    }

    private int decodeGolombValue(int k, int limit, int qBits) {
        int highBits = ((CompressedBitReader) coder).readUnary();
        // At least limit - (qBits + 1) zeros mark an escape, and the next qBits bits hold value -
        // 1; e.g. limit 32 and 8 bits escape after 23 zeros. Otherwise a unary count of 3 with k 2
        // and the bits 10 gives 14.
        if (highBits >= limit - (qBits + 1))
            return ((CompressedBitReader) coder).readBits(qBits) + 1;

        if (k == 0)
            return highBits;

        return (highBits << k) + ((CompressedBitReader) coder).readBits(k);
    }

    private int readRunLength(int count) {
        int runLength = 0;

        // Each 1 bit adds a block of 2^shift samples, capped at what is left of the line. A full
        // block advances the run index, which may change the shift for the next block, and a
        // capped block ends the line.
        while (((CompressedBitReader) coder).readBit()) {
            int len = MathHelper.min(1 << shifts[bitIndex()], count - runLength);
            runLength += len;
            TraceLog.assertTrueWithMessage(runLength <= count, "InvalidCompressedData");

            if (len == 1 << shifts[bitIndex()])
                advanceRun();

            if (runLength == count)
                break;
        }

        // After a 0 bit, shift bits give the rest of the run; none are read when the run already
        // filled the line.
        if (runLength != count)
            runLength += shifts[bitIndex()] > 0 ? ((CompressedBitReader) coder).readBits(shifts[bitIndex()]) : 0;

        if (runLength > count)
            throw new XmpException("InvalidCompressedData");

        return runLength;
    }

    static class GolombTable {
        public static final int MAX_LENGTH = 8;
        /**
         * Has 256 slots, one for each possible value of the next 8 bits.
         */
        private final LosslessDecoder.GolombCode[] codes = (LosslessDecoder.GolombCode[]) SystemArray.unwrap(SystemArray.createInstance(TypeUtil.getType(LosslessDecoder.GolombCode.class), 1 << MAX_LENGTH));

        static {
            // Class initialization runs this before any constructor creates codes, so TypeUtil
            // already has a GolombCode factory when the array is made.
            TypeUtil.registerFactory(LosslessDecoder.GolombCode.class, new Provider() {
                public LosslessDecoder.GolombCode create() {
                    return new GolombCode();
                }

                @Override
                public Object get() {
                	return create();
                }
            });
        }

        public GolombTable() {
        }

        public final void put(byte prefix, LosslessDecoder.GolombCode code) {
            TraceLog.assertTrueWithMessage(code.getLength() <= MAX_LENGTH, "Invalid length of the Golomb code.");

            // A code of length n fills the 2^(8 - n) slots whose top n bits match its pattern;
            // e.g. 0101 fills slots 80 to 95. The assertion checks that no two codes share a slot.
            for (int i = 0; i < 1 << (MAX_LENGTH - code.getLength()); ++i) {
                int index = ((prefix & 0xff) << (MAX_LENGTH - code.getLength())) + i;
                TraceLog.assertTrueWithMessage(codes[index].getLength() == 0, "The length of the unintialized Golomb code must be equal to zero.");
                code.copyTo(codes[index]);
            }
        }
        public final LosslessDecoder.GolombCode get(int index) {
            return codes[index];
        }

    }

    /**
     * Holds the value and length of a short code; length 0 marks a slot that no code of up to 8
     * bits fills.
     */
    static class GolombCode extends AnnotatedBase {
        private int value;
        private int length;

        public GolombCode() {
        }

        public GolombCode(int value, int length) {
            this.value = value;
            this.length = length;
        }

        public final int getValue() {
            return value;
        }

        public final int getLength() {
            return length;
        }

        public void copyTo(LosslessDecoder.GolombCode target) {
            if (target == null) {
                target = new LosslessDecoder.GolombCode();
            }

            target.value = this.value;
            target.length = this.length;
        }

        public LosslessDecoder.GolombCode copy() {
            LosslessDecoder.GolombCode result = new LosslessDecoder.GolombCode();
            copyTo(result);
            return result;
        }
        
        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(LosslessDecoder.GolombCode otherValue) {
            return otherValue.value == value && otherValue.length == length;
        }

        @Override
        public boolean equals(Object obj) {
            if (TypeUtils.areSame(null, obj)) {
                return false;
            }

            if (TypeUtils.areSame(this, obj)) {
                return true;
            }

            if (!(obj instanceof LosslessDecoder.GolombCode))
                return false;

            return sameAs(((LosslessDecoder.GolombCode) (obj)));
        }

        public static boolean equalCodes(LosslessDecoder.GolombCode left, LosslessDecoder.GolombCode right) {
            return left.equals(right);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((LosslessDecoder.GolombCode) o);
        }
    }
}
