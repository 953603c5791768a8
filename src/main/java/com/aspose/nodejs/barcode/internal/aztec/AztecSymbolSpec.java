package com.aspose.nodejs.barcode.internal.aztec;

/**
 * One Aztec symbol size: compact (1 to 4 layers) or full range (1 to 32 layers). The layers hold
 * capacity bits, filled with codewords of codewordSize bits; bits left over stay at the start.
 */
public class AztecSymbolSpec {
    private final boolean fullRange;
    private final int layers;

    public AztecSymbolSpec(boolean fullRange, int layers) {
        this.fullRange = fullRange;
        this.layers = layers;
    }

    public boolean isFullRange() {
        return fullRange;
    }

    public int getLayers() {
        return layers;
    }

    public int getCodewordSize() {
        if (layers <= 2) {
            return 6;
        }
        if (layers <= 8) {
            return 8;
        }
        return layers <= 22 ? 10 : 12;
    }

    // data bits of all layers: each layer is two modules thick around the core
    public int getCapacity() {
        return ((fullRange ? 112 : 88) + 16 * layers) * layers;
    }

    public int getCodewordCount() {
        return getCapacity() / getCodewordSize();
    }

    // modules per side without the reference grid
    public int getBaseSize() {
        return (fullRange ? 14 : 11) + 4 * layers;
    }

    // modules per side; a full-range symbol adds a reference grid line every 16 modules from the center
    public int getSize() {
        int base = getBaseSize();
        return fullRange ? base + 1 + 2 * ((base / 2 - 1) / 15) : base;
    }
}
