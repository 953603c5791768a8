package com.aspose.nodejs.barcode.internal.pdf417;

/**
 * A codeword pattern found in a row of pixels, with the pixel range that it covers.
 */
public class RssPattern {
    public Codeword codeword;
    public int start;
    public int width;

    public RssPattern(Codeword codeword, int start, int width) {
        this.codeword = codeword;
        this.start = start;
        this.width = width;
    }
}
