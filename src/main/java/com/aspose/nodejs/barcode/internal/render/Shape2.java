package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

/**
 * Представляет собой обобщенный класс для объектов Shape для заливки областей
 */
public interface Shape2 extends Disposable2 {
    /**
     * Получить цвет объекта
     * @return Цвет
     */
    Color2 getColor();
}
