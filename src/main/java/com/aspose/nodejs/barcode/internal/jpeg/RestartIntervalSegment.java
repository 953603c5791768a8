/*
 * Parses the restart interval segment by skipping its 2-byte length and keeping the next 16-bit
 * value, masked to 0..65535, as the interval.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

public class RestartIntervalSegment {

    private int restartInterval;

    public int getRestartInterval() {
        return this.restartInterval;
    }

    public void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    public static RestartIntervalSegment read(EntropyReader reader) {
        RestartIntervalSegment segment = new RestartIntervalSegment();

        // discard segment length
        reader.skip(2);

        // read restart interval
        int[] refParam_4 = {0};
        reader.readUInt16(refParam_4);
        segment.setRestartInterval(refParam_4[0] & 0xFFFF);

        return segment;
    }
}
