package com.aspose.nodejs.barcode.internal.aztec;

/**
 * A step being built from a path: a latch or a shift, then a token. toPath gives the result.
 */
public class AztecPathNode {
    private final AztecPath path;

    public AztecPathNode(AztecPath from) {
        path = new AztecPath(from);
    }

    public void latchTo(int mode) {
        path.latchTo(mode);
    }

    public void shiftTo(int mode) {
        path.shiftTo(mode);
    }

    public void appendToken(AztecToken token) {
        path.appendToken(token);
    }

    public int getCost() {
        return path.getCost();
    }

    public AztecPath toPath() {
        return new AztecPath(path);
    }
}
