package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.NativeHandle;

/**
 * The dimension along which an image's frames are counted and selected, told apart by its GUID.
 * The default is the page dimension: one frame a page; the alternate one counts resolutions and
 * the extended one counts frames in time.
 */
public final class DefaultHints
{
	private static final DefaultHints PAGE = new DefaultHints("7462dc86-6180-4c7e-8e3f-ee7333a7a483");
	private static final DefaultHints RESOLUTION = new DefaultHints("84236f7b-3bd3-428f-8dab-4ea1439ca315");
	private static final DefaultHints TIME = new DefaultHints("6aedbd6d-3fb5-418a-83a6-7f45229dc872");

	private final NativeHandle handle;

	private DefaultHints(String guid)
	{
		this.handle = new NativeHandle(guid);
	}

	public static DefaultHints getDefault()
	{
		return PAGE;
	}

	public static DefaultHints alternate()
	{
		return RESOLUTION;
	}

	public static DefaultHints extended()
	{
		return TIME;
	}

	public NativeHandle getHandle()
	{
		return handle;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof DefaultHints && handle.equals(((DefaultHints) obj).handle);
	}

	@Override
	public int hashCode()
	{
		return handle.hashCode();
	}
}
