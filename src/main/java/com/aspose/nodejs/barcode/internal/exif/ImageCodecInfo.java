package com.aspose.nodejs.barcode.internal.exif;

import java.util.UUID;

/**
 * Describes an image encoder and decoder: its class id, the id of the file format it handles, its
 * name and the format's description.
 */
public final class ImageCodecInfo
{
	private final UUID codecId;
	private final ImageFormat format;
	private final String codecName;
	private final String formatDesc;

	public ImageCodecInfo(UUID codecId, ImageFormat format, String codecName, String formatDesc)
	{
		this.codecId = codecId;
		this.format = format;
		this.codecName = codecName;
		this.formatDesc = formatDesc;
	}

	public UUID getCodecId()
	{
		return codecId;
	}

	/**
	 * The id of the file format that the codec handles.
	 */
	public UUID getGuid()
	{
		return format.getGuid();
	}

	public ImageFormat getFormat()
	{
		return format;
	}

	public String getCodecName()
	{
		return codecName;
	}

	public String getFormatDesc()
	{
		return formatDesc;
	}
}
