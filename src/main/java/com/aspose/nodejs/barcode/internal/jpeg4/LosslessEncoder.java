/*
 * Mirrors LosslessDecoder by writing each prediction error through a BitWriter; the coder passed
 * in must be a BitWriter, since every write casts to it. processSample predicts from the context,
 * writes the mapped error with encodeGolomb and returns the sample the decoder will rebuild,
 * asserting that it matches the input within the model's tolerance. The run methods count how many
 * samples match the left one, overwrite them with it, write the run length and code the sample
 * that ended the run with encodeGolombValue.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class LosslessEncoder extends ChannelEncoder {
    public LosslessEncoder(JpegFrameHeader model, SymbolParams params, DecoderListener coder) {
        super(model, params, coder);
    }


    @Override
    protected int processSample(int precision, int contextOffset, int contextIndex) {
        // Compute sign mask and get context
        int signMask = SignUtil.signMask(precision);
        ContextCell context = contexts[applySign(precision, signMask)];

        // Compute context index
        int classIndex = context.getClassIndex();
        int index = model().mapComponent((contextIndex + applySign(context.getOffset(), signMask)));

        // Compute prediction error
        int error = model().decodeSample(applySign((contextOffset - index), signMask));

        // Encode prediction error
        encodeGolomb(classIndex, mapSignedValue(context.getSign(classIndex | model().getPrecision()) ^ error), model().getPointTransform());

        // Uses the same update order as LosslessDecoder.processSample, so contexts on both sides
        // stay equal.
        context.update(error, model().getPrecision(), model().getMode());

        int reconstructed = model().combineSamples(index, applySign(error, signMask));
        // In near-lossless models the rebuilt value can differ from the input; returning it makes
        // later predictions use what the decoder will see.
        TraceLog.assertTrueWithMessage(model().isSamplePresent(reconstructed, contextOffset), "The reconstructed pixel is not equal to actual pixel.");

        return reconstructed;
    }


    @Override
    protected int processRunLine(int precision, byte[] buffer, int width) {
        int runLength = params.getHorizontalSteps()[precision] - width;
        int left = targetOffset() + width;
        int upper = sourceOffset() + width;
        byte previous = buffer[left - 1];

        int i = 0;
        while (model().isSamplePresent((buffer[left + i] & 0xff), (previous & 0xff))) {
            // Overwriting with the left value makes the buffer hold what the decoder rebuilds,
            // which matters when the model accepts near-equal samples.
            buffer[left + i] = previous;
            if (++i == runLength)
                break;
        }

        // The flag is true when the run reached the line end, in which case no interrupting sample
        // follows.
        encodeRunLength(i, i == runLength);

        if (i == runLength)
            return i;

        // The rebuilt value is stored for the same reason as in the run.
        buffer[left + i] = (byte) encodeGolombValue((buffer[left + i] & 0xff), (previous & 0xff), (buffer[upper + i] & 0xff));

        advance();

        return (i + 1);
    }

    @Override
    protected int processRunSamples(final byte[][] buffer, int width) {
        int i = 0;
        int j;
        int runLength = params.getSymbolWidth() - width;
        int left = targetOffset() + width;
        int upper = sourceOffset() + width;

        boolean areSame;
        do {
            areSame = true;

            for (j = 0; j < params.getChannelCount(); ++j) {
                byte previous = buffer[j][left - 1];
                if (!model().isSamplePresent((buffer[j][left + i] & 0xff), (previous & 0xff))) {
                    areSame = false;
                    break;
                }
            }

            if (!areSame)
                break;

            // Set decoded pixels
            for (j = 0; j < params.getChannelCount(); ++j)
                buffer[j][left + i] = buffer[j][left - 1];
        } while (++i != runLength);

        encodeRunLength(i, i == runLength);

        if (i == runLength)
            return i;

        // Encode first difference
        for (j = 0; j < params.getChannelCount(); ++j) {
            byte previous = buffer[j][left - 1];
            buffer[j][left + i] = (byte) encodeGolombValue((buffer[j][left + i] & 0xff), (previous & 0xff), (buffer[j][upper + i] & 0xff));
        }

        advance();
        return (i + 1);
    }

    private void encodeRunLength(int runLength, boolean interrupted) {
        BitWriter w = (BitWriter) coder;

        // Each full block of 2^shift samples is one 1 bit and advances the run index, as
        // readRunLength expects.
        while (runLength >= 1 << shifts[bitIndex()]) {
            w.writeOnes(1);
            runLength -= 1 << shifts[bitIndex()];
            advanceRun();
        }

        // At the line end, a leftover partial block becomes one more 1 bit. Otherwise a 0 bit and
        // the remainder follow in shift + 1 bits, whose top bit is 0 because the remainder is
        // below 2^shift; e.g. shift 2 and remainder 3 write 011.
        if (interrupted) {
            if (runLength > 0)
                w.writeOnes(1);
        } else
            w.writeBits(runLength, (shifts[bitIndex()] + 1));
    }

    /**
     * Mirrors reconstructByte: the branch depends on neighbours the decoder also has, and the
     * returned value is the rebuilt sample the caller stores.
     */
    private int encodeGolombValue(int left, int upper, int decoded) {
        if (params.getMode() != 2 && MathHelper.abs((upper - decoded)) <= model().getPrecision()) {
            // Encode prediction error
            int error = model().decodeSample((left - upper));
            encodeErrorCode(errorStats[1], error);

            // Decode pixel and update statistics
            return model().combineSamples(upper, error);
        } else {
            // Encode prediction error
            int error = model().decodeSample((left - decoded) * SignUtil.signOrOne((decoded - upper)));
            encodeErrorCode(errorStats[0], error);

            // Decode pixel and update statistics
            return model().combineSamples(decoded, error * SignUtil.signOrOne((decoded - upper)));
        }
    }

    private void encodeErrorCode(ErrorStats ctx, int errVal) {
        int k = ctx.getK();
        int emErrVal = ctx.computeEmErrVal(errVal, k);
        // Maps the signed error to the nonnegative value that computeErrVal turns back, and the
        // assertion checks that round trip.
        int value = 2 * MathHelper.abs(errVal) - ctx.getRItype() - emErrVal;
        TraceLog.assertTrueWithMessage(errVal == ctx.computeErrVal(value + ctx.getRItype(), k), "The condition errVal == ctx.ComputeErrVal(emErrVal + ctx.RItype, k) is violated.");

        // The escape threshold is lowered by the run shift, as in readGolombCode.
        encodeGolomb(k, value, model().getPointTransform() - shifts[bitIndex()] - 1);
        ctx.update(errVal, value);
    }

    private void encodeGolomb(int k, int value, int limit) {
        BitWriter w = (BitWriter) coder;
        int bits = value >> k;

        // A regular code is bits zeros, then a 1, then the k low bits.
        if (bits < (limit - model().getScanLength()) - 1) {
            // writeBits takes fewer than 32 bits, so a long zero prefix is split; e.g. 40 zeros
            // are written as 20 zeros, then 21 bits holding 20 zeros and the 1.
            if (bits + 1 > 31) {
                w.writeBits(0, bits / 2);
                bits -= (bits / 2);
            }

            w.writeBits(1, bits + 1);
            w.writeBits(value & ((1 << k) - 1), k);
        }
        else  // write long code
		{
            // An escape code is limit - scanLength - 1 zeros and a 1, split the same way when
            // longer than 31 bits, followed by value - 1 in scanLength bits.
            if ((limit - model().getScanLength()) > 31) {
                w.writeBits(0, 31);
                w.writeBits(1, (limit - model().getScanLength()) - 31);
            } else
                w.writeBits(1, limit - model().getScanLength());

            w.writeBits((value - 1) & ((1 << model().getScanLength()) - 1), model().getScanLength());
        }
    }
}
