/*
 * Lists the decoder's states, each with an int code. End carries -1 and stops decodeCodewords.
 */
package com.aspose.nodejs.barcode.internal.decoder;

public enum EncodingMode {
	Start(0),
	TextLatchMode(1),
	ByteLatchMode(2),
	ByteShiftMode(3),
	NumericLatchMode(4),
	MacroStart(5),
	MacroSeparator(6),
	MacroTerminator(7),
	ReaderInitialisation(8),

	ECILatchMode(9),
	Linked(10),
	GS1Composite(11),
	End(-1);

	/**
	 * Returns an array the caller may change freely.
	 */
	public static EncodingMode[] copyValues() {return values().clone();}
	public static EncodingMode fromName(String name)
	{
		// Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
		return Enum.valueOf(EncodingMode.class, name);
	}

	private final int value;

	private EncodingMode(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
