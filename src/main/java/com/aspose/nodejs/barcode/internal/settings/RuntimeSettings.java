package com.aspose.nodejs.barcode.internal.settings;

/**
 * Process-wide switches of the renderer.
 */
public final class RuntimeSettings
{
	// when set, a font style that the family lacks is accepted anyway
	public static boolean ignoreUnsupportedFontStyles;

	private RuntimeSettings()
	{
	}
}
