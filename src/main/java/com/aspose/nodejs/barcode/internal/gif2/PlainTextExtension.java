package com.aspose.nodejs.barcode.internal.gif2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.gif.GifBlock;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 This class holds the parameters for the Plain Text Extension, which paints a string onto a canvas. 
 The first byte of the extension is introducer flag, which is set to 0x21.
 This is then followed by Plain Text Label, which is set to 1.

 The parameters are
 1.	Block Size – Number of bytes in this header. This is a fixed constant of 0x0C (12).
 2.	Text Grid Left Position – The X position in pixels, of the left edge of the characters.
 3.	Text Grid Top Position – The Y position in pixels, of the top edge of the characters.
 4.	Text Grid Width – The width of the character grid in pixels.
 5.	Text Grid Height - The height of the character grid in pixels.
 6.	Character Cell Width – The width of one cell’s cell (character) in pixels.
 7.	Character Cell Height – The height of one cell’s cell (character) in pixels.
 8.	Text Foreground Color Index – The color in the global color table to use for the next characters.
 9.	Text Background Color Index – The color in the global color table to use for the next character’s background.
 10.	Plain Text Data – The string expressed as a sequence of bytes. One byte per character.

 */
public class PlainTextExtension extends GifBlock
{
    /**
     The PlainTextExtension label is set to 1.
     */
    public final static byte plainTextLabel = (byte)0x01;

	/**
         Number of bytes in the block. This is fixed constant.
     */
    public final static byte HEADER_SIZE = (byte)0x0C;

    /**
     Number of bytes in the header, including the block size byte and the introducer and label bytes.
     */
    public final static byte BLOCK_SIZE = (byte)(TypeUtil.castToInt32(HEADER_SIZE, 6) + 3);

    /**
     Text Grid Left Position – The X position in pixels, of the left edge of the characters.
     */
    private int left;

    /**
     Text Grid Top Position – The Y position in pixels, of the top edge of the characters.
     */
    private int top;

    /**
     Text Grid Width – The width of the character grid in pixels.
     */
    private int width;

    /**
     Text Grid Height - The height of the character grid in pixels.
     */
    private int height;

    /**
     Character Cell Width – The width of one cell’s cell (character) in pixels.
     */
    private byte cellWidth;

    /**
     Character Cell Height – The height of one cell’s cell (character) in pixels.
     */
    private byte cellHeight;

    /**
     Text Foreground Color Index – The color in the global color table to use for the next characters.
     */
    private byte foregroundIndex;

    /**
     Text Background Color Index – The color in the global color table to use for the next character’s background.
     */
    private byte backgroundIndex;

    /**
     Plain Text Data – The string expressed as a sequence of bytes. One byte per character.
     */
    private byte[] text;

    /**
     Initializes a new instance of the PlainTextExtension class.
     */
	public PlainTextExtension()
    {
        // The default text is one space, because setText rejects fewer than one byte and the
        // written text data stays non-empty.
        this.text = new byte[] {(byte)' '};
    }

    /**
     Initializes a new instance of the PlainTextExtension class.
     @param left The X position in pixels, of the left edge of the characters.
     @param top The Y position in pixels, of the top edge of the characters.
     @param width The width of the character grid in pixels.
     @param height The height of the character grid in pixels.
     @param cellWidth The width of one cell’s cell (character) in pixels.
     @param cellHeight The height of one cell’s cell (character) in pixels.
     @param foregroundIndex The color in the global color table to use for the next characters.
     @param backgroundIndex The color in the global color table to use for the next character’s background.
     @param text The string expressed as a sequence of bytes. One byte per character.
     */
    public PlainTextExtension(int left, int top, int width, int height,
                              byte cellWidth, byte cellHeight,
                              byte foregroundIndex, byte backgroundIndex,
                              byte[] text)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundIndex = foregroundIndex;
        this.backgroundIndex = backgroundIndex;
        // Unlike setText, no null or length check is made here. The array is kept by reference, so
        // later edits by the caller show up when the block is written.
        this.text = text;
    }

    /**
     Gets the color in the global color table to use for the next characters.
     */
    public byte getForegroundIndex()
    {
        return this.foregroundIndex;
    }
    public void setForegroundIndex(byte value)
    {
        // Each byte setter re-enables the block only when the stored value actually changes.
        if (TypeUtil.castToInt32(Byte.valueOf(this.foregroundIndex), 6) != TypeUtil.castToInt32(Byte.valueOf(value), 6))
        {
            this.foregroundIndex = value;
            this.setEnabled(true);
        } 
    }

    /**
     Gets The color in the global color table to use for the next character’s background.
     */
    public byte getBackgroundIndex()
    {
        return this.backgroundIndex;
    }
    public void setBackgroundIndex(byte value)
    {
        if (TypeUtil.castToInt32(Byte.valueOf(this.backgroundIndex), 6) != TypeUtil.castToInt32(Byte.valueOf(value), 6))
        {
            this.backgroundIndex = value;
            this.setEnabled(true);
        } 
    }

    /**
     Gets the width of one cell’s cell (character) in pixels.
     */
    public byte getCellWidth()
    {
        return this.cellWidth;
    }
    public void setCellWidth(byte value)
    {
        if (TypeUtil.castToInt32(Byte.valueOf(this.cellWidth), 6) != TypeUtil.castToInt32(Byte.valueOf(value), 6))
        {
            this.cellWidth = value;
            this.setEnabled(true);
        } 
    }

    /**
     Gets the height of one cell’s cell (character) in pixels.
     */
    public byte getCellHeight()
    {
        return this.cellHeight;
    }
    public void setCellHeight(byte value)
    {
        if (TypeUtil.castToInt32(Byte.valueOf(this.cellHeight), 6) != TypeUtil.castToInt32(Byte.valueOf(value), 6))
        {
            this.cellHeight = value;
            this.setEnabled(true);
        } 
    }

    /**
     Gets the X position in pixels, of the left edge of the characters.
     */
    public int getLeft()
    {
        return this.left;
    }
    public void setLeft(int value)
    {
        // Only the low 16 bits are compared. A value equal to the current one in those bits is
        // ignored, and the field keeps its old value.
        if (TypeUtil.castToUInt16(Integer.valueOf(this.left), 8) != TypeUtil.castToUInt16(Integer.valueOf(value), 8))
        {
            this.left = value;
            this.setEnabled(true);
        } 
    }

    /**
     Gets the Y position in pixels, of the top edge of the characters.
     */
    public int getTop()
    {
        return this.top;
    }
    public void setTop(int value)
    {
        if (TypeUtil.castToUInt16(Integer.valueOf(this.top), 8) != TypeUtil.castToUInt16(Integer.valueOf(value), 8))
        {
            this.top = value;
            this.setEnabled(true);
        } 
    }

    /**
     Gets the width of the character grid in pixels.
     */
    public int getWidth()
    {
        return this.width;
    }
    public void setWidth(int value)
    {
        if (TypeUtil.castToUInt16(Integer.valueOf(this.width), 8) != TypeUtil.castToUInt16(Integer.valueOf(value), 8))
        {
            this.width = value;
            this.setEnabled(true);
        } 
    }

    /**
     Gets the height of the character grid in pixels.
     */
    public int getHeight()
    {
        return this.height;
    }
    public void setHeight(int value)
    {
        if (TypeUtil.castToUInt16(Integer.valueOf(this.height), 8) != TypeUtil.castToUInt16(Integer.valueOf(value), 8))
        {
            this.height = value;
            this.setEnabled(true);
        } 
    }

    /**
     Gets the string expressed as a sequence of bytes. One byte per character.
     */
    public byte[] getText()
    {
        return this.text;
    }
    public void setText(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        if (value.length < 1)
        {
            throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");
        }
        // This is a reference comparison. Passing the same array again after editing its contents
        // does not re-enable the block, while a new array with equal contents does.
        if (value != this.text)
        {
            this.text = value;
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

        // The introducer 0x21 and the label 0x01 come first. HEADER_SIZE (12) then counts the
        // fields written before the text: four 2-byte values plus four single bytes = 12.
        stream.writeByte((byte)0x21);
        stream.writeByte(plainTextLabel);
        stream.writeByte(HEADER_SIZE);

        // This initial array is replaced by the result of each getBytes call.
        byte[] bytes = new byte[2];
        bytes = ByteConverter.getBytes(this.left);
        // Only the first two bytes of each converted value are written, one 16-bit field per
        // header entry.
        stream.write(bytes, 0, 2);
        bytes = ByteConverter.getBytes(this.top);
        stream.write(bytes, 0, 2);
        bytes = ByteConverter.getBytes(this.width);
        stream.write(bytes, 0, 2);
        bytes = ByteConverter.getBytes(this.height);
        stream.write(bytes, 0, 2);

        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foregroundIndex);
        stream.writeByte(this.backgroundIndex);
        
        // The text follows the fixed header as data sub-blocks.
        GifHelper.writeSubBlocks(this.text,stream);
    }
}
