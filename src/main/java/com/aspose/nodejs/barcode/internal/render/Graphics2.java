package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

/**
 * Обобщенный интерфейс для объектов с функциями рисования
 */
public interface Graphics2 extends Disposable2  {
    /**
     * Получить текущее значение x-координаты
     * @return Значение x-координаты
     */
    float getX();

    /**
     * Получить текущее значение y-координаты
     * @return Значение y-координаты
     */
    float getY();

    /**
     * Получить размеры графических объектов
     * @return Размер
     */
    Size getSize();

    /**
     * Получить стиль линий
     * @return Стиль линий
     */
    LineStyle getState();

    /**
     * Создать объект, позволяющий заполнить площадь некоторым цветом
     * @param color Цвет, который будет использоваться для заполнения
     * @return Объект типа Shape2
     */
    Shape2 createShape(Color2 color);

    /**
     * Создать объект типа Shape2 из заданной области
     * @param region Параметры для заполнения определенной области
     * @return Объект типа Shape2
     */
    Shape2 createShapeFromRegion(com.aspose.barcode.generation.MarginSettings region);

    /**
     * Создать контур, который заставит границы объекта быть видимыми
     * @param color Цвет для границ
     * @param stroke Толщина границ
     * @return Объект типа Stroke2
     */
    Stroke2 createStroke(Color2 color, float stroke);

    /**
     * Создать контур для заданной области
     * @param region Параметры области
     * @param stroke Толщина линии
     * @return Объект типа Stroke2
     */
    Stroke2 createStrokeFromRegion(com.aspose.barcode.generation.MarginSettings region, float stroke);

    /**
     * Переместить "курсор" в заданную позицию. Значения x- и y- координат могут быть дробными
     * @param x x-координата
     * @param y y-координата
     */
    void moveTo(float x, float y);

    /**
     * Повернуть текущую поверхность для рисования на указанный угол повотора
     * @param angle Угол поворота
     */
    void setRotation(float angle);

    /**
     * Закрасить текущую поверхность для рисования заданным цветом
     * @param color Цвет, которым закрасится поверхность
     */
    void setColor(Color2 color);

    /**
     * Закрасить многоугольник
     * @param shape Фигура, которая закрасит многоугольник
     * @param points Массив точек многоугольника
     */
    void drawPolygon(Shape2 shape, Point2[] points);

    /**
     * Закрасить прямоугольник.
     * @param shape Фигура, которая закрасит прямоугольник
     * @param rect Параметры прямоугольника
     */
    void drawRect(Shape2 shape, RectangleF rect);

    /**
     * Закрасить прямоугольник с целочисленными координатами
     * @param shape Фигура, которая закрасит прямоугольник
     * @param rect Размеры прямоугольника
     */
    void drawRectInt(Shape2 shape, Rect rect);

    /**
     * Заполнить прямоугольник контуром
     * @param stroke Контур
     * @param rect Границы прямоугольника
     */
    void drawStrokeRect(Stroke2 stroke, RectangleF rect);

    /**
     * Обвести контуром прямоугольник с целочисленными координатами
     * @param stroke Контур
     * @param rect Размеры прямоугольника
     */
    void drawStrokeRectInt(Stroke2 stroke, Rect rect);

    /**
     * Закрасить эллипс, вписанный в прямоугольник
     * @param shape Фигура, которая закрасит эллипс
     * @param rect Размеры описанного прямоугольника эллипса
     */
    void fillEllipse(Shape2 shape, RectangleF rect);

    /**
     * Нарисовать прямую
     * @param stroke Контур линии
     * @param start Начало линии
     * @param end Конец линии
     */
    void drawLine(Stroke2 stroke, PointF start, PointF end);

    /**
     * Нарисовать прямую (с целочисленными координатами)
     * @param stroke Контур линии
     * @param start Начало линии
     * @param end Конец линии
     */
    void drawLineInt(Stroke2 stroke, Point2 start, Point2 end);

    /**
     * Нарисовать текст
     * @param text Текст, который нужно вывести
     * @param font Шрифт текста
     * @param shape Фигура, которая закрасит текст
     * @param point Точка, в позиции которой начнется текст
     */
    void drawText(String text, BarcodeFont font, Shape2 shape, PointF point);

    /**
     * Нарисовать текст в указанной позиции (float)
     * @param text Текст, который нужно вывести
     * @param font Шрифт текста
     * @param shape Фигура, которая закрасит текст
     * @param x Координата x, в которой начнется текст
     * @param y Координата y, в которой начнется текст
     */
    void drawText(String text, BarcodeFont font, Shape2 shape, float x, float y);

    /**
     * Нарисовать текст в заданных границах
     * @param text Текст, который нужно вывести
     * @param font Шрифт текста
     * @param shape Фигура, которая закрасит текст
     * @param rect Границы, в которые будет помещен текст
     */
    void drawText(String text, BarcodeFont font, Shape2 shape, RectangleF rect);

    /**
     * Установить масштаб для графических элементов
     * @param scale Значение масштаба
     */
    void setScale(float scale);
}
