/*
 * Holds a byte buffer, an integer mode and a checksum equal to the sum of the bytes read as
 * unsigned values. The byte-array and copy constructors copy the data, and the int-array
 * constructors keep the low 8 bits of each value.
 */
package com.aspose.nodejs.barcode.internal.scan3;

import java.util.Arrays;

public class ChecksumBuffer {
    public byte[] data;
    public int mode;
    public int checksum;
    protected static int sum(byte[] data)
    {
        int result = 0;
        for(int i = 0; i < data.length; i++)
        {
            // The mask makes each byte count as 0 to 255, so a byte of -1 adds 255. An empty array
            // sums to 0.
            result += (data[i] & 0xFF);
        }
        return result;
    }
    protected byte[] toBytes(int[] data)
    {
        byte[] result = new byte[data.length];
        for(int i = 0; i < result.length; i++)
        {
            // The cast keeps only the low 8 bits, so 300 is stored as 44.
            result[i] = (byte)data[i];
        }
        return result;
    }
    public ChecksumBuffer(byte[] data, int mode)
    {
        this.data = Arrays.copyOf(data, data.length);
        this.mode = mode;
        this.checksum = sum(this.data);
    }
    public ChecksumBuffer(int[] data, int mode)
    {
        this.data = toBytes(data);
        this.mode = mode;
        this.checksum = sum(this.data);
    }
    public ChecksumBuffer(byte[] data, char mode)
    {
        this.data = Arrays.copyOf(data, data.length);
        this.mode = mode;
        this.checksum = sum(this.data);
    }
    public ChecksumBuffer(int[] data, char mode)
    {
        this.data = toBytes(data);
        this.mode = mode;
        this.checksum = sum(this.data);
    }
    public ChecksumBuffer(ChecksumBuffer source)
    {
        this.data = Arrays.copyOf(source.data, source.data.length);
        this.mode = source.mode;
        this.checksum = source.checksum;
    }
}
