package com.aspose.nodejs.barcode.internal.gif2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.gif.GifBlock;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 This class holds the Graphic Control Extension parameters, which contains several attributes for the
 succeeding Table Based or Plain Text image. The first byte of the extension is introducer flag, which is set to 0x21.
 This is then followed by Graphic Control Label, which is set to F9.

 The parameters are
 1.	Block Size – Number of bytes in the block. This is fixed constant of value 0x04 (4).
 2.	Packed Byte
    a.	Disposal Method (3 bits)
        A disposal method has a value between 0 and 7. Value 0 to 3 is defined while 4 to 7 is undefined.
        0 = No disposal. The decoder is not required to take any action.
        1 = Do not dispose. The graphic is to be left in place.
        2 = Restore to background color. The area used by the graphic must be restored to the background color.
        3 = Restore to previous. The decoder is required to restore the area overwritten by the graphic with what was there prior to rendering the graphic.
        4 - 7 = To be defined.
    b.	User Input Flag (1 bit)
        Indicates whether or not user input is expected before continuing.
        0 = input is not expected
        1 = input is expected
    c.	Transparent Color Flag (1 bit)
        Indicates whether a transparency index is present or not.
        0 = transparency index is not given
        1 = transparency index is given
 3.	Delay Time – Amount of delay (1/100 sec) after the graphic is render, before proceeding with the next
 4.	Transparent Color Index – If the Transparent Color Flag is set, this defines the transparent color index.

 */
public class GraphicControlExtension extends GifBlock
{
    /**
     The size of the parameters including introducer, label and block terminator.
     */
    public static final int SIZE = 8;

    /**
     The Graphic Control Extension label is set to F9.
     */
    public static final byte label = (byte) 0xF9;

    /**
     Number of bytes in the block. This is fixed constant.
     */
    public static final byte BLOCK_SIZE = 4;
    
    /**
     Amount of delay (1/100 sec) after the graphic is rendered, before proceeding with the next
     */
    private int delayTime;

    /**
     An 8 bit value for disposal method, whether to use user input, and transparency index.
     */
    private byte packed;

    /**
     If the Transparent Color Flag is set, this defines the transparent color index.
     */
    private byte transparentIndex;

    /**
     Initializes a new instance of the Graphic Control Extension class.
     */
	public GraphicControlExtension()
    {
    }

    /**
     Initializes a new instance of the Graphic Control Extension class.
     @param packed An 8 bit value for disposal method, whether to use user input, and transparency index.
     @param delayTime Amount of delay (1/100 sec) after the graphic is rendered, before proceeding with the next image.
     @param transparentIndex If the Transparent Color Flag is set, this defines the transparent color index.
     */
    public GraphicControlExtension(byte packed, int delayTime, byte transparentIndex)
    {
        // The packed byte is stored as given, so disposal values 4 to 7 and the upper three bits
        // survive a read and write round trip.
        this.packed = packed;
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    /**
     Initializes a new instance of the Graphic Control Extension class.
     @param delayTime Amount of delay (1/100 sec) after the graphic is rendered, before proceeding with the next.
     @param hasTransparency Indicates whether a transparency index is present or not.
     @param transparentIndex If the Transparent Color Flag is set, this defines the transparent color index.
     @param userInput Indicates whether or not user input is expected before continuing.
     @param disposalMethod Indicates the way in which the graphic is to be treated after being displayed.
     */
    public GraphicControlExtension(int delayTime, boolean hasTransparency, byte transparentIndex, boolean userInput, int disposalMethod)
    {
        // Building the byte through pack means a disposal method above 7 throws here, before any
        // field is set.
        this.packed = pack(hasTransparency, userInput, disposalMethod);
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    /**
     Gets amount of delay (1/100 sec) after the graphic is rendered, before proceeding with the next.
     */
    public int getDelayTime()
    {
        return this.delayTime;
    }
    public void setDelayTime(int value)
    {
        // Only the low 16 bits of the old and new delay are compared. A value that matches the
        // current one in those bits leaves the field and the enabled state unchanged.
        if (TypeUtil.castToUInt16(Integer.valueOf(this.delayTime), 8) != TypeUtil.castToUInt16(Integer.valueOf(value), 8))
        {
            this.delayTime = value;
            // The block is only re-enabled when the delay actually changes. Setting the same value
            // again has no effect.
            this.setEnabled(true);
        }
    }

    /**
     Gets an 8 bit value for disposal method, whether to use user input, and transparency index.
     */
    public byte getPacked()
    {
        return this.packed;
    }
    public void setPacked(byte value)
    {
        if (TypeUtil.castToInt32(Byte.valueOf(this.packed), 6) != TypeUtil.castToInt32(Byte.valueOf(value), 6))
        {
            this.packed = value;
            this.setEnabled(true);
        }
    }

    /**
     Gets if the Transparent Color Flag is set, this defines the transparent color index.
     */
    public byte getTransparentIndex()
    {
        return this.transparentIndex;
    }
    public void setTransparentIndex(byte value)
    {
        if (TypeUtil.castToInt32(Byte.valueOf(value), 6) != TypeUtil.castToInt32(Byte.valueOf(this.transparentIndex), 6))
        {
            this.transparentIndex = value;
            this.setEnabled(true);
        }
    }

    /**
     Indicates the way in which the graphic is to be treated after being displayed.
     Value 0 to 3 is defined while 4 to 7 is undefined.

     */
    public int getDisposalMethod()
    {
        // The disposal method occupies bits 2 to 4. For example, packed 0x09 gives (0x09 & 0x1C)
        // >> 2 = 2.
        return (TypeUtil.castToInt32(this.packed, 6) & 0x1C) >> 2;
    }
    public void setDisposalMethod(int value)
    {
        byte methodValue = (byte)value;
        if (TypeUtil.castToInt32(methodValue, 6) > 7)
        {
            throw new ArgumentOutOfRangeException("value", "The value must be between 0 and 7");
        }

        // 0xE3 clears only bits 2 to 4. The transparency flag, the user input flag and the top
        // three bits are kept.
        byte clearedValue = (byte)(TypeUtil.castToInt32(this.packed, 6) & 0xE3);
        // The new method is shifted into bits 2 to 4. For example, packed 0x03 with method 2 gives
        // 0x03 | 0x08 = 0x0B.
        byte pakedValue = (byte)(TypeUtil.castToInt32(clearedValue, 6) | TypeUtil.castToInt32(TypeUtil.castToByte(Integer.valueOf(TypeUtil.castToInt32(Byte.valueOf(methodValue), 6) << 2), 9), 6));
        // The block is re-enabled only if the resulting byte differs from the stored one.
        if (TypeUtil.castToInt32(Byte.valueOf(this.packed), 6) != TypeUtil.castToInt32(Byte.valueOf(pakedValue), 6))
        {
            this.packed = pakedValue;
            this.setEnabled(true);
        }         
    }

    /**
     Gets a value indicating whether user input is expected.
     */
    public boolean isUserInput()
    {
        // Bit 1 (0x02) is the user input flag.
        return (TypeUtil.castToInt32(this.packed, 6) & 2) > 0;
    }
    public void setUserInput(boolean value)
    {
        byte thisValue = this.packed;
        byte pakedValue;
        if (value)
        {
            pakedValue = (byte)((TypeUtil.castToInt32(thisValue, 6) | 2));
        } 
        else
        {
            // 0xFD clears bit 1 and leaves every other bit as it was.
            pakedValue = (byte)((TypeUtil.castToInt32(thisValue, 6) & 0xFD));
        }

        if (TypeUtil.castToInt32(Byte.valueOf(this.packed), 6) != TypeUtil.castToInt32(Byte.valueOf(pakedValue), 6))
        {
            this.packed = pakedValue;
            this.setEnabled(true);
        } 
    }
    /**
     Gets a value indicating whether transparency is present.
     */
    public boolean hasTransparency()
    {
        // Bit 0 (0x01) is the transparent color flag.
        return (TypeUtil.castToInt32(this.packed, 6) & 1) > 0;
    }
    public void setTransparency(boolean value)
    {
        byte thisValue = this.packed;
        byte pakedValue;
        if (value)
        {
            pakedValue = (byte)(TypeUtil.castToInt32(thisValue, 6) | 1);
        } else {
            // 0xFE clears bit 0 and leaves every other bit as it was.
            pakedValue = (byte)(TypeUtil.castToInt32(thisValue, 6) & 0xFE);
        }
        if (TypeUtil.castToInt32(Byte.valueOf(this.packed), 6) != TypeUtil.castToInt32(Byte.valueOf(pakedValue), 6))
        {
            this.packed = pakedValue;
            this.setEnabled(true);
        } 
    }

    /**
     Returns an 8 bit value for disposal method, whether to use user input, and transparency index.
     @param hasTransparency Indicates whether a transparency index is present or not.
     @param userInput Indicates whether or not user input is expected before continuing.
     @param value Indicates the way in which the graphic is to be treated after being displayed.
     */
    public static byte pack(boolean hasTransparency, boolean userInput, int value)
    {
        byte disposalMethod = (byte)value;
        byte packed = 0;
        if (hasTransparency)
        {
            packed = 1;
        }

        if (userInput)
        {
            packed = (byte)(TypeUtil.castToInt32(packed, 6) | 2);
        }

        // The range check runs after the flag bits are set. Because the method is static, a
        // rejected value changes nothing.
        if (TypeUtil.castToInt32(disposalMethod, 6) > 7)
        {
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
        }
        // The largest accepted method, 7, shifts to 0x1C, which stays inside bits 2 to 4. For
        // example, pack(true, true, 2) = 0x01 | 0x02 | 0x08 = 0x0B.
        byte bits = TypeUtil.castToByte(Integer.valueOf(TypeUtil.castToInt32(Byte.valueOf(disposalMethod), 6) << 2), 9);
        packed = (byte)(TypeUtil.castToInt32(packed, 6) | TypeUtil.castToInt32(bits, 6));
        return packed;
    }

	@Override
    public void write(ColorProfile stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        // The 0x21 extension introducer and the 0xF9 label open the block. GraphicControlReader
        // checks both bytes.
        stream.writeByte((byte)0x21);
        stream.writeByte(label);
        // The reader rejects any block size other than BLOCK_SIZE.
        stream.writeByte(BLOCK_SIZE);
        stream.writeByte(this.packed);

        byte[] delayBuffer = ByteConverter.getBytes(this.delayTime);
        stream.write(delayBuffer, 0, delayBuffer.length);
        stream.writeByte(this.transparentIndex);
        // A zero block terminator closes the extension. The reader requires this byte to be 0.
        stream.writeByte((byte)0x00);
    }
}
