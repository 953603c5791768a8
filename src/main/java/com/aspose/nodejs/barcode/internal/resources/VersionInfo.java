/*
 * Builds a version resource that holds a fixed binary header and a table of named strings, and
 * writes it in the Windows VS_VERSION_INFO block layout. The constructor seeds ten string entries.
 * The setters update the stored text and, for the two version strings, a 64-bit packed form made
 * of four 16-bit parts. write emits nested blocks, each starting with a placeholder length that
 * patchLength fills once the block's end is reached. padToDword keeps keys and values on 4-byte
 * boundaries, and every length is measured from its block's start to the current stream position.
 */
package com.aspose.nodejs.barcode.internal.resources;

import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.collections.ObjectCollection;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;
import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

class VersionInfo extends Resource
{
	/**
	 * Keys seeded by the constructor; LegalCopyright and FileDescription are added there
	 * separately, giving ten entries in all.
	 */
	public String[] stringNames = {"Comments", "CompanyName", "FileVersion", "InternalName",
		"LegalTrademarks", "OriginalFilename", "ProductName", "ProductVersion"};

	/**
	 * Written unchanged as the first int of the fixed-info struct.
	 */
	private final long signature;

	private final int structVersion;

	private long fileVersionBits;

	private long productVersionBits;

	private final int fileFlags;

	private final int fileOs;

	private final int fileType;

	private final int fileSubtype;

	private final int fileDateMs;

	private final long fileDateLs;

	/**
	 * Written both as a 16-bit Translation value and as the first four hex digits of the
	 * StringTable key.
	 */
	private int language;

	private final int codePage;

	/**
	 * Maps string names to values; write turns each entry into one String child, so a key added
	 * through setString is written too.
	 */
	private final Hashtable2 strings;

	public VersionInfo(int nameId, int languageId, boolean language)
	{
		super(16, nameId, languageId);
		this.signature = 4277077181L;
		this.structVersion = 65536;
		this.fileFlags = 63;
		this.fileOs = 0;
		this.fileType = 4;
		this.fileSubtype = 2;
		this.fileDateMs = 0;
		this.fileDateLs = 0;
		// true gives language 0 and empty string values; false gives language 127 and single-space
		// values.
		this.language = language ? 0 : 127;
		this.codePage = 1200;
		this.strings = new Hashtable2();
		String stringValue = language ? StringUtil.EMPTY : " ";
		for (String name : stringNames)
		{
			this.strings.set(name, stringValue);
		}
		// Set after the loop because these two names are not in stringNames; the setters store a
		// space for them either way.
		setLegalCopyright(" ");
		setFileDescription(" ");
	}

	public String formatVersion()
	{
		// Splits the packed bits back into four 16-bit parts, top part first, joined with dots.
		return StringUtil.concatObjects(new Object[] {"",
			Long.valueOf(this.fileVersionBits >> 48), ".",
			Long.valueOf(this.fileVersionBits >> 32 & (long)65535), ".",
			Long.valueOf(this.fileVersionBits >> 16 & (long)65535), ".",
			Long.valueOf(this.fileVersionBits & (long)65535)});
	}

	public void parseFileVersion(String versionString)
	{
		// Parts that are not supplied, or not reached because of a parse failure, stay 0.
		long[] parsedVersionParts = {0, 0, 0, 0};
		if (versionString != null)
		{
			String[] versionStrings = StringUtil.split(versionString, '.');
			try
			{
				for (int i = 0; i < versionStrings.length; i++)
				{
					if (i < parsedVersionParts.length)
					{
						parsedVersionParts[i] = IntFormatter.parse(versionStrings[i]);
					}
				}
			}
			catch (InvalidFormatException ex)
			{
			}
		}
		this.fileVersionBits = (long)(parsedVersionParts[0] << 48 | parsedVersionParts[1] << 32 | (parsedVersionParts[2] << 16) + parsedVersionParts[3]);
		this.strings.set("FileVersion", formatVersion());
	}

	public void setString(String stringName, String value)
	{
		this.strings.set(stringName, value);
	}

	public String getComments()
	{
		return (String)this.strings.get("Comments");
	}

	public void setComments(String value)
	{
		// An empty value is stored as a single space, as in the other string setters.
		this.strings.set("Comments", StringUtil.equalsOrdinal(value, StringUtil.EMPTY) ? " " : value);
	}

	public String getCompanyName()
	{
		return (String)this.strings.get("CompanyName");
	}

	public void setCompanyName(String value)
	{
		this.strings.set("CompanyName", StringUtil.equalsOrdinal(value, StringUtil.EMPTY) ? " " : value);
	}

	public String getLegalCopyright()
	{
		return (String)this.strings.get("LegalCopyright");
	}

	public void setLegalCopyright(String value)
	{
		this.strings.set("LegalCopyright", StringUtil.equalsOrdinal(value, StringUtil.EMPTY) ? " " : value);
	}

	public String getLegalTrademarks()
	{
		return (String)this.strings.get("LegalTrademarks");
	}

	public void setLegalTrademarks(String value)
	{
		this.strings.set("LegalTrademarks", StringUtil.equalsOrdinal(value, StringUtil.EMPTY) ? " " : value);
	}

	public String getOriginalFilename()
	{
		return (String)this.strings.get("OriginalFilename");
	}

	public void setOriginalFilename(String value)
	{
		this.strings.set("OriginalFilename", StringUtil.equalsOrdinal(value, StringUtil.EMPTY) ? " " : value);
	}

	public String getProductName()
	{
		return (String)this.strings.get("ProductName");
	}

	public void setProductName(String value)
	{
		this.strings.set("ProductName", StringUtil.equalsOrdinal(value, StringUtil.EMPTY) ? " " : value);
	}

	public String getProductVersion()
	{
		return (String)this.strings.get("ProductVersion");
	}

	public void setProductVersion(String value)
	{
		// Null or empty input becomes a single space before parsing.
		if (value == null || value.length() == 0)
		{
			value = " ";
		}
		long[] parsedVersionParts = {0, 0, 0, 0};
		String[] versionStrings = StringUtil.split(value, '.');
		try
		{
			for (int i = 0; i < versionStrings.length; i++)
			{
				if (i < parsedVersionParts.length)
				{
					parsedVersionParts[i] = IntFormatter.parse(versionStrings[i]);
				}
			}
		}
		catch (InvalidFormatException ex)
		{
		}
		// The text is stored as given, while the bits hold only what parsed; a failed part leaves
		// that part and the later ones at 0.
		this.strings.set("ProductVersion", value);
		this.productVersionBits = (long)(parsedVersionParts[0] << 48 | parsedVersionParts[1] << 32 | (parsedVersionParts[2] << 16) + parsedVersionParts[3]);
	}

	public String getInternalName()
	{
		return (String)this.strings.get("InternalName");
	}

	public void setInternalName(String value)
	{
		this.strings.set("InternalName", StringUtil.equalsOrdinal(value, StringUtil.EMPTY) ? " " : value);
	}

	public String getFileDescription()
	{
		return (String)this.strings.get("FileDescription");
	}

	public void setFileDescription(String value)
	{
		this.strings.set("FileDescription", StringUtil.equalsOrdinal(value, StringUtil.EMPTY) ? " " : value);
	}

	public int getLanguage()
	{
		return this.language;
	}

	public void setLanguage(int value)
	{
		this.language = value;
	}

	public String getFileVersion()
	{
		return (String)this.strings.get("FileVersion");
	}

	public void setFileVersion(String value)
	{
		if (value == null || value.length() == 0)
		{
			value = " ";
		}
		long[] parsedVersionParts = {0, 0, 0, 0};
		String[] versionStrings = StringUtil.split(value, '.');
		try
		{
			for (int i = 0; i < versionStrings.length; i++)
			{
				if (i < parsedVersionParts.length)
				{
					parsedVersionParts[i] = IntFormatter.parse(versionStrings[i]);
				}
			}
		}
		catch (InvalidFormatException ex)
		{
		}
		// Same parse as setProductVersion; the string entry keeps the caller's text even when it
		// does not parse.
		this.strings.set("FileVersion", value);
		this.fileVersionBits = (long)(parsedVersionParts[0] << 48 | parsedVersionParts[1] << 32 | (parsedVersionParts[2] << 16) + parsedVersionParts[3]);
	}

	private void padToDword(ByteOutput writer)
	{
		// One 2-byte zero reaches a 4-byte boundary only when the position is already even, which
		// holds while only 16-bit and 32-bit values are written.
		if (writer.getBaseStream().getPosition() % (long)4 != 0)
		{
			writer.write((short)0);
		}
	}

	/**
	 * Writes the byte count from lengthIndex to the current position into the placeholder at
	 * lengthIndex, then restores the position so writing continues at the end. The count includes
	 * the block's own header and every child written so far, so it must run after the block's last
	 * child.
	 */
	private void patchLength(ByteOutput writer, long lengthIndex)
	{
		ColorProfile stream = writer.getBaseStream();
		long saveIndex = stream.getPosition();
		stream.setPosition(lengthIndex);
		writer.write((short)(saveIndex - lengthIndex));
		stream.setPosition(saveIndex);
	}

	@Override
	public void write(ColorProfile outputStream)
	{
		ByteOutput writer = new ByteOutput(outputStream, TextEncoding.getUnicode());

		try
		{
			// entry begins at 0
			writer.write((short)0); // .wLength (need to patch)
			// Thirteen four-byte fields follow, 52 bytes in all.
			writer.write((short)52); // .wValueLength
			writer.write((short)0); // .wType
			writer.write(StringUtil.toCharArray("VS_VERSION_INFO")); // szKey
			writer.write((short)0);
			// 6 header bytes plus 15 key chars and a terminator in UTF-16 make 38 bytes, padded
			// here to 40.
			padToDword(writer);

			// struct VS_FIXEDFILEINFO begins at 40
			writer.writeInt((int)signature);
			writer.writeInt(structVersion);
			// The high half holds parts 1 and 2, the low half parts 3 and 4.
			writer.writeInt((int)(fileVersionBits >> 32));
			writer.writeInt((int)(fileVersionBits & 0xffffffff)); // dwFileVersionL
			writer.writeInt((int)(productVersionBits >> 32));
			writer.writeInt((int)(productVersionBits & 0xffffffff)); // dwProductVersionL
			writer.writeInt(fileFlags); // dwFileFlagsMask
			writer.writeInt(fileOs);
			writer.writeInt(fileType);
			writer.writeInt(fileSubtype);
			writer.writeInt(fileDateMs);
			// fileDateLs is split into two ints, which brings the struct to the 13 ints declared
			// as 52 bytes above.
			writer.writeInt((int)(fileDateLs >> 32));
			writer.writeInt((int)(fileDateLs & 0xffffffff)); // dwFileDateLS

			// this is the end of the struct VS_FIXEDFILEINFO
			padToDword(writer);

			// .wLength (need to patch)
			long varFileInfoStart = outputStream.getPosition();
			// Placeholder length, filled by patchLength once the Translation child is written.
			writer.write((short)0);

			// .wValueLength (must be 0)
			writer.write((short)0);

			// .wType
			writer.write((short)1);

			// szKey
			writer.write(StringUtil.toCharArray("VarFileInfo"));
			writer.write((short)0);

			if (outputStream.getPosition() % (long)4 != 0)
			{
				writer.write((short)0);
			}

			// Children.Add (Translation)
			{
				// Start of the child, used by patchLength below to fill in its length.
				long translationStart = outputStream.getPosition();
				{
					// .wLength (need to patch)
					writer.write((short)0);

					// .wValueLength
					writer.write((short)4); // len (language + codepage).

					// .wType
					writer.write((short)0);

					// szKey
					writer.write(StringUtil.toCharArray("Translation"));
					writer.write((short)0);

					if (outputStream.getPosition() % (long)4 != 0)
					{
						writer.write((short)0);
					}

					// Two 16-bit values, matching the 4 bytes declared as wValueLength.
					writer.write((short)this.language); // lwChLanguage
					writer.write((short)this.codePage); // lwChCodePage

					// end of Children.Add (Translation)
					patchLength(writer, translationStart);
				}
			}

			// Patched after Translation so the VarFileInfo length covers its child.
			patchLength(writer, varFileInfoStart);

			// Children.Add (StringFileInfo)
			long stringFileInfoStart = outputStream.getPosition();
			{
				// .wLength (need to patch)
				writer.write((short)0);

				// .wValueLength (must be 0)
				writer.write((short)0);

				// .wType
				writer.write((short)1);

				// szKey
				writer.write(StringUtil.toCharArray("StringFileInfo"));

				padToDword(writer);

				// Children.Add (StringTable)
				long stringTableStart = outputStream.getPosition();
				{
					// .wLength (need to patch)
					writer.write((short)0);

					// .wValueLength (must be 0)
					writer.write((short)0);

					// .wType
					writer.write((short)1);

					// szKey
					writer.write(StringUtil.toCharArray(StringUtil.format("{0:x4}{1:x4}", new Object[] {Integer.valueOf(language), Integer.valueOf(codePage)})));

					// Aligns the first String child; the key written just before joins language
					// and code page as four hex digits each, e.g. 9 and 10 give "0009000a".
					padToDword(writer);

					// Each stored entry becomes one String child with its own patched length.
					for (String name : (ObjectCollection<String>)this.strings.getKeys())
					{
						String value = (String)this.strings.get(name);

						// Children.Add (String)
						long stringStart = outputStream.getPosition();
						{
							// .wLength (need to patch)
							writer.write((short)0);

							// .wValueLength (in words!)
							writer.write((short)(StringUtil.toCharArray(value).length + 1));

							// .wType
							writer.write((short)1);

							// szKey
							writer.write(StringUtil.toCharArray(name));
							writer.write((short)0);

							padToDword(writer);

							// Value
							writer.write(StringUtil.toCharArray(value));
							// Terminator counted in wValueLength, which is in chars, not bytes: a
							// value of " " declares 2.
							writer.write((short)0);

							padToDword(writer);

							// Each String length covers its header, key, value and padding.
							patchLength(writer, stringStart);
						}
					}

					// Lengths are patched innermost first, so each outer length already includes
					// final inner blocks.
					patchLength(writer, stringTableStart);
				}

				patchLength(writer, stringFileInfoStart);
			}

			// Fills the outermost length at offset 0, which assumes the stream was at position 0
			// when write began.
			patchLength(writer, 0);
		}
		finally
		{
			// The writer is closed even if a write throws.
			if (writer != null)
			{
				writer.close();
			}
		}
	}
}
