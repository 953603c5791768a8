package com.aspose.nodejs.barcode.internal.patterns2;

import java.util.Arrays;

public class ZebraSegment {
    /**
    The run lengths.
    */
    public byte[] values = null;
    /**
    The x-coordinate within the scanline.
    */
    public int position = 0;
    /**
    Arithmetic sum of all values.
    */
    public int sum = 0;

    protected static int sumValues(byte[] values) {
        int result = 0;
        for (int i = 0; i < values.length; ++i) {
            // The sum uses unsigned values, so every element adds 0 to 255.
            result = result + (values[i] & 255);
        }

        return result;
    }

    protected byte[] toByteArray(int[] values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < result.length; ++i) {
            // Only the low 8 bits of each int are kept, so 300 is stored as 44. The sum is
            // computed after this truncation.
            result[i] = (byte)values[i];
        }

        return result;
    }

    /**
    Initializes a new instance of this object
    
    @param values The run lengths.
    @param position The x-coordinate within the scanline.
    */
    public ZebraSegment(byte[] values, int position) {
        // The array is copied, so later changes by the caller cannot alter this segment or make
        // its sum stale.
        this.values = Arrays.copyOf(values, values.length);
        this.position = position;
        this.sum = ZebraSegment.sumValues(this.values);
    }

    /**
    Initializes a new instance of this object
    
    @param values The run lengths.
    @param position The x-coordinate within the scanline.
    */
    public ZebraSegment(int[] values, int position) {
        this.values = this.toByteArray(values);
        this.position = position;
        this.sum = ZebraSegment.sumValues(this.values);
    }

    /**
    Initializes a new instance of this object
    
    @param values The run lengths.
    @param position The x-coordinate within the scanline.
    */
    public ZebraSegment(byte[] values, char position) {
        this.values = Arrays.copyOf(values, values.length);
        // A char position widens to an unsigned int from 0 to 65535.
        this.position = position;
        this.sum = ZebraSegment.sumValues(this.values);
    }

    /**
    Initializes a new instance of this object
    
    @param values The run lengths.
    @param position The x-coordinate within the scanline.
    */
    public ZebraSegment(int[] values, char position) {
        this.values = this.toByteArray(values);
        this.position = position;
        this.sum = ZebraSegment.sumValues(this.values);
    }

    /**
    Initializes a new instance of this object
    
    @param second The source object.
    */
    public ZebraSegment(ZebraSegment second) {
        this.values = Arrays.copyOf(second.values, second.values.length);
        this.position = second.position;
        // The sum is copied rather than recomputed. It still matches because the values are copied
        // unchanged.
        this.sum = second.sum;
    }
}
