package com.aspose.nodejs.barcode.internal.render;

import com.aspose.barcode.generation.BorderDashStyle;

/**
 * Представляет собой стиль пунктирной линии
 */
public enum DashStyle
{
	/**
	 * @ru Сплошная линия
	 */
	SOLID(0),
	/**
	 * @ru Линия из дефисов
	 */
	DASH(1),
	/**
	 * @ru Линия из точек
	 */
	DOT(2),
	/**
	 * @ru Линия, которая состоит из пар дефисов, которые чередуются с точками
	 */
	DASH_DOT(3),
	/**
	 * @ru Линия, которая состоит из пар точек, чередующихся с дефисами
	 */
	DASH_DOT_DOT(4);

	/**
	 * Each value equals the ordinal. Lookups elsewhere index copyValues() by value, so the order
	 * of the constants must not change.
	 */
	private final int value;

	/**
	 * Возвращает массив значений стилей.
	 * @return Массив значений стилей.
	 */
	public static DashStyle[] copyValues(){ return values().clone();} 

	public static DashStyle parse(String string) {
		return Enum.valueOf(DashStyle.class, string);
	}

	DashStyle(int value) {
		this.value=value;
	}
	/**
	 * Возвращает числовое значение стиля штриховой линии.
	 * @return Числовое значение стиля штриховой линии.
	 */
	public int getValue() { return value; }

    /**
     * The border style's integer is used as an array index. Values outside 0 to 4 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static DashStyle fromBorderStyle(BorderDashStyle style) {
        return copyValues()[style.getValue()];
    }
};
