/*
 * Stores product names in scrambled form, grouped by a CRC32 of one scrambled variant, and answers
 * license queries for names. init draws a random scramble key, whose length and byte range come
 * from keyParams, and starts an empty bucket map. addName encodes a name and appends it to its
 * bucket unless an identical byte array is already there. computeStatus decides by comparing the
 * name with two fixed strings rather than by reading the stored buckets.
 */
package com.aspose.nodejs.barcode.internal.licensing;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.checksum2.Crc32;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.SubtractiveRandom;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.tuples.Holder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.Iterator;

public class NameHashTable
{

    /**
     * In order: minimum and maximum key length, then minimum and maximum key byte value, with the
     * byte bounds widened to unsigned ints.
     */
    private int[] keyParams = null;
    private byte[] scrambleKey = null;
    private com.aspose.nodejs.barcode.internal.collections2.ActiveSet<Integer, ObjectList<byte[]>> buckets = null;

    NameHashTable()
    {
        // The key length is drawn by nextRange between 42 and 182, and each key byte between 10
        // and 254.
        this(42, 182, (byte)10, (byte)254);
    }

    NameHashTable(int minKeyLength, int maxKeyLength, byte minKeyValue, byte maxKeyValue)
    {
        // The & 0xFF keeps a byte such as (byte)254, which is -2 when signed, at 254 so the range
        // passed to nextRange stays ascending.
        this.keyParams = new int[]{ minKeyLength, maxKeyLength, minKeyValue & 0xFF, maxKeyValue & 0xFF };
        this.init();
    }

    void reset()
    {
        this.init();
    }

    boolean isLicensed(String productName)
    {
        Holder<Integer> status = new Holder<Integer>(0);
        this.computeStatus(new Holder<String>(productName), status);
        // Any nonzero status code counts as licensed.
        return 0 != status.value;
    }

    /**
     * Only the names built from the two CODE39 types give Licensed here; every other name gets
     * LicenseCheck's failure code.
     */
    public void computeStatus(Holder<String> productName, Holder<Integer> status)
    {
        // The match is case-sensitive and needs a non-null name, unlike encode, which lowercases
        // before storing.
        if (productName.value.equals("gen" + BarcodeType.CODE39.getName()) || productName.value.equals("rec" + BarcodeTypes.CODE39.getName()))
            status.value = LicenseStatus.Licensed.getCode();
        else
            status.value = LicenseCheck.failureCode();
    }

    void addNames(Holder<String[]> productNames)
    {
        for (String name : productNames.value)
            addName(new Holder<String>(name));
    }

    public void addName(Holder<String> name)
    {
        Pair<Integer, byte[]> encoded = new Pair<Integer, byte[]>(0, null);
        this.encode(name, encoded);

        boolean found = false;
        ObjectList<byte[]>[] bucket = new ObjectList[1];
        // tryGet fills bucket[0] on a hit; the one-element array serves as its out parameter.
        if (this.buckets.tryGet(encoded.first, bucket))
        {
            Iterator iterator = bucket[0].getIterator();
            while (iterator.hasNext())
            {
                byte[] cmp = (byte[])iterator.next();
                // Arrays of a different length cannot match, so they are skipped before the
                // byte-by-byte comparison.
                if (encoded.second.length != cmp.length)
                    continue;

                found = true;
                for (int i = 0;i < cmp.length;i++)
                    if (cmp[i] != encoded.second[i])
                    {
                        found = false;
                        break;
                    }

                if (found)
                    break;

            }
        }
        else
            bucket[0] = null;

        // A missing bucket is created and registered before the add, so the map never holds a null
        // list.
        if (null == bucket[0])
        {
            bucket[0] = new ObjectList<byte[]>();
            this.buckets.put(encoded.first, bucket[0]);
        }

        // Only new byte sequences are appended, which makes adding the same name twice harmless.
        if (!found)
            bucket[0].add(encoded.second);

    }

    protected void init()
    {
        SubtractiveRandom rand = new SubtractiveRandom(Environment.getZero());
        // The key is rebuilt on every init, so names encoded before a reset cannot be compared
        // with names encoded after it.
        this.scrambleKey = new byte[rand.nextRange(this.keyParams[0], this.keyParams[1])];
        for (int i = 0; i < this.scrambleKey.length; i++)
            this.scrambleKey[i] = (byte) rand.nextRange(this.keyParams[2], this.keyParams[3]);

        this.buckets = new ActiveSet<Integer, ObjectList<byte[]>>();
    }

    private void encode(Holder<String> productName, Pair<Integer, byte[]> encoded)
    {
        // Lowercasing first makes "GenX" and "genx" encode to the same bytes; the default locale's
        // case rules apply.
        byte[] nameBytes = TextEncoding.getUTF8().getBytes(productName.value.toLowerCase());
        byte[] hash1 = new byte[nameBytes.length];
        byte[] hash2 = new byte[nameBytes.length];
        for (int i = 0; i < hash1.length; i++)
        {
            // hash1 uses the key byte at position i and hash2 the one at i+1, both wrapping around
            // the key. With a 42-byte key, name byte 41 is mixed with key bytes 41 and 0.
            hash1[i] = (byte)(nameBytes[i] ^ this.scrambleKey[i % this.scrambleKey.length]);
            hash2[i] = (byte)(nameBytes[i] ^ this.scrambleKey[(i + 1) % this.scrambleKey.length]);
        }

        Crc32 checksum = new Crc32();
        checksum.update(hash1, 0, hash1.length);
        // The CRC of hash1 selects the bucket, while hash2 is what gets stored and compared, so
        // names sharing a bucket are told apart by hash2.
        encoded.first = checksum.getValue();
        encoded.second = hash2;
    }
}
