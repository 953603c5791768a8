package com.aspose.nodejs.barcode.internal.exif;

import java.util.UUID;

/**
 * The dimension along which an image's frames are counted and selected, told apart by its GUID.
 * The default is the page dimension: one frame a page.
 */
public final class DefaultHints
{
	private static final DefaultHints PAGE = new DefaultHints(UUID.fromString("7462dc86-6180-4c7e-8e3f-ee7333a7a483"));

	private final UUID guid;

	private DefaultHints(UUID guid)
	{
		this.guid = guid;
	}

	public static DefaultHints getDefault()
	{
		return PAGE;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof DefaultHints && guid.equals(((DefaultHints) obj).guid);
	}

	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}
}
