/*
 * SHA-1 hash that passes the work to a Sha1Engine. It sets the inherited state to 1 while data is
 * fed in and to 0 once the final hash is taken.
 */
package com.aspose.nodejs.barcode.internal.cryptography;

public final class Sha1 extends Sha1Base {
    private Sha1Engine engine;

    public Sha1() {
        super();
        engine = new Sha1Engine();
    }

    @Override
    protected void initialize(boolean disposing) {
        super.initialize(disposing);
    }

    @Override
    protected void hashCore(byte[] array, int ibStart, int cbSize) {
        state = 1;
        this.engine.hashCore(array, ibStart, cbSize);
    }

    @Override
    protected byte[] hashFinal() {
        state = 0;
        return this.engine.hashFinal();
    }

    @Override
    public void reset() {
        // Only the engine is reset; state keeps its current value.
        this.engine.reset();
    }
}
