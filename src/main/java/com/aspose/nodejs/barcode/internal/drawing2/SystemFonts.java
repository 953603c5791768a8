/*
 * Builds named system fonts on request, and each call returns a new BarcodeFont rather than a
 * cached one. findSystemFont maps a name to its getter by exact, case-sensitive match and returns
 * null for any other name, including null.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

public final class SystemFonts {
	/**
	 * Resolved once, when the class initializes; every font here except the dialog font uses this
	 * family.
	 */
	private static final String defaultFamily = FontFamily.getAltFamily().getFamilyName();

	private SystemFonts() {
	}

	/**
	 * Finds a system font by name.
	 * 
	 * @param name Font name.
	 * @return System font or null if font with such name doesn't exists.
	 */
	public static BarcodeFont findSystemFont(String name) {
		// With the literal on the left, a null name does not throw and falls through to the final
		// null.
		if ("CaptionFont".equals(name)) {
			return getCaptionFont();
		}
		if ("DefaultFont".equals(name)) {
			return getDefaultFont();
		}
		if ("DialogFont".equals(name)) {
			return getDialogFont();
		}
		if ("IconTitleFont".equals(name)) {
			return getIconTitleFont();
		}
		if ("MenuFont".equals(name)) {
			return getMenuFont();
		}
		if ("MessageBoxFont".equals(name)) {
			return getMessageBoxFont();
		}
		if ("SmallCaptionFont".equals(name)) {
			return getSmallCaptionFont();
		}
		if ("StatusFont".equals(name)) {
			return getStatusFont();
		}
		return null;
	}

	public static BarcodeFont getCaptionFont() {
		return new BarcodeFont(defaultFamily, 11.0f, "CaptionFont");
	}

	/**
	 * Only the default font is 8.25; the dialog font is 8, and every other font is 11.
	 */
	public static BarcodeFont getDefaultFont() {
		return new BarcodeFont(defaultFamily, 8.25f, "DefaultFont");
	}

	/**
	 * Uses the fixed family name Tahoma instead of the resolved default family.
	 */
	public static BarcodeFont getDialogFont() {
		return new BarcodeFont("Tahoma", 8.0f, "DialogFont");
	}

	public static BarcodeFont getIconTitleFont() {
		return new BarcodeFont(defaultFamily, 11.0f, "IconTitleFont");
	}

	public static BarcodeFont getMenuFont() {
		return new BarcodeFont(defaultFamily, 11.0f, "MenuFont");
	}

	public static BarcodeFont getMessageBoxFont() {
		return new BarcodeFont(defaultFamily, 11.0f, "MessageBoxFont");
	}

	public static BarcodeFont getSmallCaptionFont() {
		return new BarcodeFont(defaultFamily, 11.0f, "SmallCaptionFont");
	}

	public static BarcodeFont getStatusFont() {
		return new BarcodeFont(defaultFamily, 11.0f, "StatusFont");
	}
}
