/*
 * Holds four fixed 64-bit values, implements Equatable, and folds them into a hash through
 * hashLongs; mixLongs runs the same loop with 64-bit arithmetic. Both helpers fold exactly five
 * parts: the array's entries in order, and a default constant for any missing position. hashCode's
 * array of five (a leading 31 and the four fields) therefore fills every slot.
 */
package com.aspose.nodejs.barcode.internal.licensing;

import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;

public class HashKey implements Equatable<HashKey>
{

    long k1;
    long k2;
    long tag1;
    long tag2;

    HashKey()
    {
        // fixed key values
        long marker1 = 4951529417456172838L;
        long marker2 = 6577890301982994853L;
        long marker3 = 5048251059696957813L;
        long marker4 = 1942856739022630795L;

        this.k1 = marker1;
        this.k2 = marker2;
        this.tag1 = marker3;
        this.tag2 = marker4;
    }

    @Override
    public int hashCode()
    {
        return hashLongs(new long[] { 31, this.k1, this.k2, this.tag1, this.tag2 });
    }

        static int hashLongs(long[] n)
        {
            int h = 16777619;
            for (int i = 0;i < 5; i++) // always five parts, missing ones take a default
            {
                long part = 0x811c9dc5L;
                if (n.length > i)
                    part = n[i];

                int hh = (int) 33;
                // Each step multiplies the running value by 33, XORs in the truncated hash of the
                // next part, and lets int overflow wrap.
                h = hh  * h ^ (int) Int64Utils.hash(part);
            }

            return h;
        }

        static long mixLongs(long[] n)
        {
            long h = 16777619;
            for (int i = 0;i < 5; i++) // always five parts, missing ones take a default
            {
                long part = 0x811c9dc5L;
                if (n.length > i)
                    part = n[i];

                // Unlike hashLongs, the multiplier here is the same constant used for missing
                // parts, and the result keeps all 64 bits.
                h = h * 0x811c9dc5L ^ Int64Utils.hash(part);
            }

            return h;
        }
}
