package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

/**
 * Представляет собой обобщенную ручку
 */
public interface Stroke2 extends Disposable2 {
    /**
     * Получить цвет
     * @return Цвет
     */
    Color2 getColor();

    /**
     * Получить толщину
     * @return Толщина
     */
    float getWidth();

    /**
     * Получить стиль пунктира
     * @return Стиль
     */
    DashStyle getDashStyle();

    /**
     * Установить стиль пунктира
     */
    void setDashStyle(DashStyle value);
}
