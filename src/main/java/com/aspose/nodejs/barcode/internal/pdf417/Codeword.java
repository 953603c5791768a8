package com.aspose.nodejs.barcode.internal.pdf417;

/**
 * A PDF417 codeword read from one row: its value 0..928, its cluster (0, 3 or 6; bucket holds the
 * same number) and how closely the measured widths fit the pattern.
 */
public class Codeword {
    public int value = -1;
    public int cluster = -1;
    public int bucket = -1;
    public float confidence = 0;

    public Codeword(int value, int cluster, float confidence) {
        this.value = value;
        this.cluster = cluster;
        this.bucket = cluster;
        this.confidence = confidence;
    }
}
