/*
 * Groups four public Int32 values and reads arrays of them in sequence from a BinaryReader.
 */
package com.aspose.nodejs.barcode.internal.structs;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;

//***************************************************************************
// IntQuad 
//
//***************************************************************************

public class IntQuad 
{
     public int first;
     public int second;
     public int third;
     public int fourth;


    /**
     * Makes four readInt calls per entry, filling first through fourth in that order. An n of 0
     * returns an empty array, and a negative n throws NegativeArraySizeException before anything
     * is read.
     */
    public static IntQuad[] readArray(BinaryReader r, int n) 
    {
        IntQuad[] array = new IntQuad[n];

        for(int i=0; i<n; i++) 
        {
            IntQuad q = new IntQuad();
            q.first = r.readInt();
            q.second = r.readInt();
            q.third = r.readInt();
            q.fourth = r.readInt();
            array[i] = q;
        }

        return array;
    }
}
