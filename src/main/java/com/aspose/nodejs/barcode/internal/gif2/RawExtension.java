package com.aspose.nodejs.barcode.internal.gif2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.gif.GifBlock;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 RawExtension - This class holds the raw bytes for a gif block.
 
 */
public class RawExtension extends GifBlock
{
    /**
     Gif block identifier.
     */
    private byte label;

    /**
     Bytes of the gif block.
     */
    private byte[] data;

    /**
     Initializes a new instance of the RawExtension class.
     */
	public RawExtension()
    {        
    }

    /**
     Initializes a new instance of the RawExtension class.
     @param label Unique Identifier.
     @param data Bytes of the gif block.
     */
    public RawExtension(byte label, byte[] data)
    {
        this.label = label;
        this.data = data;
    }

    /**
     Gets gif block identifier.
     */
    public byte getLabel()
    {
        return this.label;
    }
    public void setLabel(byte value)
    {
        if (TypeUtil.castToInt32(Byte.valueOf(this.label), 6) != TypeUtil.castToInt32(Byte.valueOf(value), 6))
        {
            this.label = value;
            this.setEnabled(true);
        } 
    }

    /**
     * The held array itself is returned, so changes to it are not seen by setData's reference
     * check.
     */
    public byte[] getData()
    {
        return this.data;
    }
    public void setData(byte[] value)
    {
        // This is a reference comparison. Only a different array instance re-enables the block.
        if (this.data != value)
        {
            this.data = value;
            this.setEnabled(true);
        }
    }

	@Override
    public void write(ColorProfile stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte)0x21);

        stream.writeByte(this.label);
        // With no data, only a zero terminator follows the label, so the output is 0x21, label,
        // 0x00.
        if (this.data != null)
        {
            GifHelper.writeSubBlocks(this.data, stream);
        }
        else
        {
            stream.writeByte((byte)0x00);
        }
    }
}
