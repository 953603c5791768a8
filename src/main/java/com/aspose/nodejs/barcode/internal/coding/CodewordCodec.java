package com.aspose.nodejs.barcode.internal.coding;

import java.util.List;

/**
 * An error correcting code of ECC 000-140 Data Matrix as the sequential decoder of pathsearch
 * walks it: each step takes one row of the code table (the input bits of one step) and gives
 * getCodewordWidth() encoded bits.
 */
public interface CodewordCodec {
    /**
     * Encoded bits per step.
     */
    int getCodewordWidth();

    /**
     * Every input row that one step can take.
     */
    List<List<Byte>> getCodeTable();

    /**
     * Encodes the input bits from the start, getCodewordWidth() bits per step.
     */
    List<Byte> encode(List<Byte> input);

    /**
     * Encodes input whose steps but the last were given to the previous encode call.
     */
    List<Byte> encodeContinued(List<Byte> input);

    /**
     * Called with the input and its encoding after each evaluated path.
     */
    void postProcess(List<Byte> input, List<Byte> encoded);

    /**
     * What one differing bit takes from a path's metric, where each equal bit adds one.
     */
    int getThreshold();

    /**
     * The amount by which the decoder raises or lowers its running threshold.
     */
    int getPenaltyStep();
}
