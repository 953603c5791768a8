package com.aspose.nodejs.barcode.internal.pdf417;

/**
 * A codeword with the score that several reads of the same cell add up to.
 */
public class ScoredCodeword extends Codeword {
    public double score;

    public ScoredCodeword(int value, int cluster, float confidence) {
        super(value, cluster, confidence);
        score = confidence;
    }

    /**
     * Reads of the same value add their scores; of two different values the higher score stays.
     */
    public static ScoredCodeword merge(ScoredCodeword a, ScoredCodeword b) {
        if (null == a)
            return b;
        if (null == b)
            return a;
        if (a.value == b.value) {
            ScoredCodeword sum = new ScoredCodeword(a.value, a.cluster, Math.max(a.confidence, b.confidence));
            sum.score = a.score + b.score;
            return sum;
        }
        return a.score < b.score ? b : a;
    }
}
