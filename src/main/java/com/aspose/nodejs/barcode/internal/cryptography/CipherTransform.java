/*
 * Adapts a CipherEngine to the ICryptoTransform and Disposable2 contracts. The engine is built
 * once in the constructor from the algorithm, direction, key and IV, and every transform and
 * capability query is forwarded to it unchanged.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

import com.aspose.nodejs.barcode.internal.math.Disposable2;

final public class CipherTransform implements Disposable2, ICryptoTransform {
    private CipherEngine engine;
    private int blockSize;

    /**
     * The encryption flag picks the direction; the same key and IV go straight to the engine.
     */
    CipherTransform(SymmetricAlgorithm algo, boolean encryption, byte[] key, byte[] iv) {
        engine = new CipherEngine(algo, encryption, key, iv);
        // Read once here, so later changes to the algorithm's block size do not reach this
        // transform.
        blockSize = algo.getBlockSize();
    }

    @Override
    public int getBlockSize() {
        return this.blockSize;
    }

    @Override
    public boolean canReuseTransform() {
        return this.engine.canReuseTransform();
    }

    @Override
    public boolean canTransformMultipleBlocks() {
        return this.engine.canTransformMultipleBlocks();
    }

    @Override
    public int getInputBlockSize() {
        return this.engine.getInputBlockSize();
    }

    @Override
    public int getOutputBlockSize() {
        return this.engine.getOutputBlockSize();
    }

    public void reset() {
        this.engine.reset();
    }

    @Override
    public void flush() {
        //nop
    }

    /**
     * Disposal only resets the engine, the same as reset, so the transform stays usable
     * afterwards.
     */
    public void dispose() {
        this.engine.reset();
    }

    public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset) {
        return this.engine.transformBlock(inputBuffer, inputOffset, inputCount, outputBuffer, outputOffset);
    }

    public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount) {
        return this.engine.transformFinalBlock(inputBuffer, inputOffset, inputCount);
    }
}
