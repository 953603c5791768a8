package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.NativeHandle;

/**
 * Names an image encoder parameter by its GUID (the GDI+ encoder parameter identifiers).
 */
public final class EncoderParamId
{
	/**
	 * The save flag: its values start, continue and end a multi-frame save.
	 */
	public static final EncoderParamId PARAM_ID = new EncoderParamId("292266fc-ac40-47bf-8cfc-a85b89a655de");
	public static final EncoderParamId colorDepth = new EncoderParamId("66087055-ad66-4c7c-9a18-38a2310b8337");
	public static final EncoderParamId compression = new EncoderParamId("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");

	private final NativeHandle handle;

	private EncoderParamId(String guid)
	{
		this.handle = new NativeHandle(guid);
	}

	public NativeHandle getHandle()
	{
		return handle;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof EncoderParamId && handle.equals(((EncoderParamId) obj).handle);
	}

	@Override
	public int hashCode()
	{
		return handle.hashCode();
	}
}
