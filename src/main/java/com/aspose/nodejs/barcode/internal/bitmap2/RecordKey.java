/*
 * Serves as a map key built from a record type, a flags value and an optional BmpImage. Two keys
 * match when both shorts are equal and the images are the same object, both null, or equal by
 * BmpImage.equals.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

public final class RecordKey
{
    short recordType;
    short flags;
    BmpImage image;

    public RecordKey(short recordType, short flags, BmpImage bmpimage)
    {
        this.recordType = recordType;
        this.flags = flags;
        image = bmpimage;
    }

    @Override
    public boolean equals(Object obj)
    {
        if ((obj == null) || (!(obj instanceof RecordKey)))
        {
            return false;
        }
        else
        {
            RecordKey key = (RecordKey)obj;
            if ((recordType != key.recordType) || (flags != key.flags))
                return false;
            if (image != key.image)
            {
                // At this point only one side can be null, since identical references, including
                // two nulls, were handled above.
                if ((image == null) || (key.image == null))
                    return false;
                return image.equals(key.image);
            } else
            {
                return true;
            }
        }
    }

    /**
     * Returns a hash code for this object.
     *
     * @return the hash code
     */
    @Override
    public int hashCode()
    {
        // Sums the same three fields that equals compares; for example, type 2, flags 1 and no
        // image give 26 + 1023 = 1049.
        return (recordType == 0 ? 0 : recordType * 13)
                + (flags == 0 ? 0 : flags * 1023)
                + (image != null ? image.hashCode() : 0);
    }

    public short getTypeId()
    {
        return recordType;
    }

    public short getSubId()
    {
        return flags;
    }

    public BmpImage getPayload()
    {
        return image;
    }
}
