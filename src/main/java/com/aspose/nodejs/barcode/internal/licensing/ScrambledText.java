/*
 * Keeps a string only in masked form: encode turns its UTF-8 bytes into pairs of masked byte and
 * mask, and decode XORs each pair back. The copy constructor decodes the source and encodes the
 * text again instead of sharing its array.
 */
package com.aspose.nodejs.barcode.internal.licensing;

import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.SubtractiveRandom;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

public class ScrambledText
{
    private byte[] data = null;

    public ScrambledText(String text)
    {
        this.encode(text);
    }

    ScrambledText(ScrambledText rhs)
            {
        this(rhs.decode());
    }

    // each byte is stored XOR-ed with a random mask that follows it
    private void encode(String text)
    {
        SubtractiveRandom rand = new SubtractiveRandom(Environment.getZero());
        byte[] bytes = TextEncoding.getUTF8().getBytes(text);
        // Each input byte takes two slots: the even index holds the masked byte and the odd index
        // holds its mask. For example, 0x41 with mask 0x0A stores 0x4B, then 0x0A.
        this.data = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++)
        {
        	
        	int mask = rand.nextRange(10, 254);
            this.data[(i * 2) + 1] = (byte)mask;
            this.data[i * 2] = (byte)(bytes[i] ^ this.data[(i * 2) + 1]);
        }
    }

    public String decode()
    {
        // Halving the length recovers the original byte count, since encode always writes an even
        // number of bytes.
        byte[] buffer = new byte[this.data.length / 2];
        for (int i = 0;i < buffer.length;i++)
            buffer[i] = (byte)(this.data[i * 2] ^ this.data[(i * 2) + 1]);

        return TextEncoding.getUTF8().getString(buffer);
    }
}
