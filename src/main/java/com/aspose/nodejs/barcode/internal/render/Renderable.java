package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

/**
 * Интерфейс для всех объектов, которые должны реализовывать функцию рисования
 */
public interface Renderable {
    /**
     * Нарисовать изображение
     * @param image Растровое изображение
     * @param rect Прямоугольник, в который отображается изображение
     * @param sourceRect Прямоугольник источника
     */
    void drawImage(Bitmap image, Rect rect, Rect sourceRect);
}
