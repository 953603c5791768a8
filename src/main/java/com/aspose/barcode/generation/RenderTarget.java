package com.aspose.barcode.generation;

//
// Specifies the target device for the rendering operation.
//
enum RenderTarget {
	// The rendering operation is applied to the drawing surface.
	GRAPHICS(0),

	// The rendering operation is applied to customized drawing surface.
	CUSTOMIZED(1),

	// The rendering operation is applied to the printer.
	PRINTER(2),;

	/**
	 * Callers get their own array, so changing it does not affect later calls.
	 */
	public static RenderTarget[] getValues() {
		return values().clone();
	}

	/**
	 * The name must match a constant exactly. Unknown names throw IllegalArgumentException and
	 * null throws NullPointerException.
	 */
	public static RenderTarget fromName(String name) {
		return Enum.valueOf(RenderTarget.class, name);
	}

	/**
	 * getCode returns this number, not ordinal().
	 */
	private RenderTarget(int value) {
		this.code = value;
	}

	private final int code;

	public int getCode() {
		return this.code;
	}
}
