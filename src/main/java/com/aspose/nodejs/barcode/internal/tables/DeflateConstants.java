package com.aspose.nodejs.barcode.internal.tables;

/**
 * Contains constants for the Deflate algorithm.
 */
class DeflateConstants {

    /**
     * Maximum number of bits used for encoding. Codes with a greater bit length cannot be encoded.
     */
    static int MAX_BITS                 = 15;
    /**
     * Number of codes used to transfer the bit lengths.
     */
    static int CODE_LENGTH_CODES        = 19;
    /**
     * Number of distance codes.
     */
    static int DISTANCE_CODES           = 30;
    /**
     * Code number that indicates the end of a data block.
     */
    static int END_OF_BLOCK             = 256;
    /**
     * Number of length codes, not counting the special #END_OF_BLOCK code.
     */
    static int LENGTH_CODES             = 29;
    /**
     * Number of different literal codes.
     */
    static int LITERAL_CODES            = END_OF_BLOCK + 1 + LENGTH_CODES;
    /**
     * Maximum number of bits used to encode a compressed code length.
     */
    static int CODE_LENGTH_MAX_BITS     = 7;
    /**
     * Code used to repeat the previous literal/distance code 3 to 6 times.
     */
    static int REPEAT_3_TO_6            = 16;
    /**
     * Code used to repeat a zero literal/distance code 3 to 10 times.
     */
    static int REPEAT_3_TO_10           = 17;
    /**
     * Code used to repeat a zero literal/distance code 11 and more times.
     */
    static int REPEAT_11_TO_138         = 18;
}
