/*
 * Represents a GIF application extension: an 8-byte identifier, a 3-byte authentication code and
 * arbitrary data written as sub-blocks. The identifier and code live in fixed-size arrays that the
 * setters overwrite in place, truncating longer input and zero-padding shorter input. The two
 * fixed-field setters always mark the block enabled, while setApplicationData does so only when
 * the reference changes. write emits the introducer, label and block size, then the fixed fields,
 * then the data through GifHelper.writeSubBlocks.
 */
package com.aspose.nodejs.barcode.internal.gif2;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.gif.GifBlock;
import com.aspose.nodejs.barcode.internal.gif.GifHelper;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ApplicationExtension extends GifBlock
{
	/**
	 * Matches the fixed header that write emits: 1 + 1 + 1 + 8 + 3 bytes.
	 */
	public static final int blockLength = 14;
	
	public static final byte applicationLabel = (byte)0xFF;
	/**
	 * Equals identifierLength plus codeLength, the bytes that follow this size byte.
	 */
	public static final byte applicationBlockSize = (byte)11;
	public static final int identifierLength = 8;
	public static final int codeLength = 3;
	
	private final byte[] authenticationCode = new byte[codeLength];
	private final byte[] applicationIdentifier = new byte[identifierLength];
	
	private byte[] applicationData;
	
	public ApplicationExtension()
	{
	}

	public ApplicationExtension(String applicationIdentifier, byte[] authenticationCode, byte[] applicationData)
	{
		setApplicationIdentifier(applicationIdentifier);
		setAuthenticationCode(authenticationCode);
		setApplicationData(applicationData);
		// The setters above each enable the block, so this call comes last to leave a new block
		// disabled.
		setEnabled(false);
	}
	
	public byte[] getAuthenticationCode()
	{
		// Returns the internal array itself, so changes made by a caller reach what write emits.
		return authenticationCode;
	}

	public void setAuthenticationCode(byte[] value)
	{
		if (value == null)
		{
			SystemArray.clear(this.authenticationCode, 0, codeLength);
		}
		else
		{
			// A 5-byte value keeps only its first 3 bytes; a 1-byte value is followed by 2 zero
			// bytes.
			SystemArray.copy(value, 0, this.authenticationCode, 0, MathHelper.min(value.length, codeLength));
			
			if (value.length < codeLength)
			{
				SystemArray.clear(this.authenticationCode, value.length, codeLength - value.length);
			}
		}
		setEnabled(true);
	}
	
	// Trailing NUL padding is trimmed from the identifier.
	public String getApplicationIdentifier()
	{
		return StringUtil.trimEndChars(TextEncoding.getASCII().getString(applicationIdentifier, 0, identifierLength), new char[] { TypeUtil.toChar(Integer.valueOf(0), 9) });
	}

	public void setApplicationIdentifier(String value)
	{
		if (value == null)
		{
			SystemArray.clear(this.applicationIdentifier, 0, identifierLength);
		}
		else
		{
			// "ABCDEFGHIJ" is stored as "ABCDEFGH"; "NET" is padded with 5 zero bytes.
			byte[] bytes = TextEncoding.getASCII().getBytes(value);
			SystemArray.copy(bytes, 0, this.applicationIdentifier, 0, MathHelper.min(bytes.length, identifierLength));
			
			if (bytes.length < identifierLength)
			{
				SystemArray.clear(this.applicationIdentifier, bytes.length, identifierLength - bytes.length);
			}
		}
		setEnabled(true);
	}

	public byte[] getApplicationData()
	{
		return applicationData;
	}

	public void setApplicationData(byte[] value)
	{
		// This is a reference comparison, so passing the same array again does not re-enable the
		// block.
		if (this.applicationData != value)
		{
			this.applicationData = value;
			setEnabled(true);
		}
	}
	
	@Override
	public void write(ColorProfile stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		
		// 0x21 is the GIF extension introducer.
		stream.writeByte((byte)33);
		stream.writeByte(applicationLabel);
		stream.writeByte(applicationBlockSize);
		stream.write(applicationIdentifier, 0, identifierLength);
		stream.write(authenticationCode, 0, codeLength);
		// Null data produces only the zero terminator.
		GifHelper.writeSubBlocks(applicationData, stream);
	}
}
