package com.aspose.nodejs.barcode.internal.aztec;

/**
 * The mode message of an Aztec symbol: format 0 compact, 1 full range, 2 rune (a compact core
 * whose value is the whole message).
 */
class DecodeResult {
    private final int format;
    private final int layers;
    private final int dataBlocks;
    private final int runeValue;

    public DecodeResult(int format, int layers, int dataBlocks, int runeValue) {
        this.format = format;
        this.layers = layers;
        this.dataBlocks = dataBlocks;
        this.runeValue = runeValue;
    }

    public int getFormat() {
        return format;
    }

    public int getLayers() {
        return layers;
    }

    public int getDataBlocks() {
        return dataBlocks;
    }

    public int getRuneValue() {
        return runeValue;
    }

    // modules per side
    public int getSize() {
        return new AztecSymbolSpec(format == 1, layers).getSize();
    }

    // check codewords: all codewords of the layers less the data codewords
    public int getEcCount() {
        return new AztecSymbolSpec(format == 1, layers).getCodewordCount() - dataBlocks;
    }
}
