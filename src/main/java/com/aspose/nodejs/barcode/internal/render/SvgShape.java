package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

/**
 * Класс для создания фигур в SvgCanvas, которые закрашивают заданные участки
 */
public class SvgShape implements Shape2 {
    /**
     * SvgCanvas reads the colour through getElement when it writes fill attributes.
     */
    private final ColorInfo element;

    public SvgShape(Color2 color) {
        element = new ColorInfo(color.copy());
    }

    /**
     * Возвращает цвет фигуры
     * @return Цвет
     */
    @Override
    public Color2 getColor() {
        return element.getColor();
    }

    public ColorInfo getElement() {
        return element;
    }

    /**
     * Освобождать нечего
     */
    @Override
    public void dispose() {

    }
}
