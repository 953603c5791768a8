package com.aspose.nodejs.barcode.internal.render;

/**
 * Горизонтальное выравнивание по левому краю, по центру и по правому краю
 */
public enum HorizontalAlignment
{
	/**
	 * Выравнивание по левому краю
	 */
	LEFT(0),
	/**
	 *  Выравнивание по центру
	 */
	CENTER(1),
	/**
	 *  Выравнивание по правому краю
	 */
	RIGHT(2);

	/**
	 * Each value equals the ordinal, 0 to 2. TextFormats maps the constants with its own switch
	 * and does not read this field.
	 */
	private final int value;

	/**
	 * Получить массив констант перечисления
	 * @return Массив констант перечисления
	 */
	public static HorizontalAlignment[] copyValues(){ return values().clone();} 

	/**
	 * The argument must match a constant name exactly, such as "CENTER". Any other name throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static HorizontalAlignment parse(String string) {
		return Enum.valueOf(HorizontalAlignment.class, string);
	}

	HorizontalAlignment(int value) {
		this.value=value;
	}
	/**
	 * Получить целочисленное значение константы перечисления
	 * @return Целочисленное значение константы перечисления
	 */
	public int getValue() { return value; }

};
