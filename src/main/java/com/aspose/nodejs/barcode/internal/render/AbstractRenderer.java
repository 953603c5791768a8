package com.aspose.nodejs.barcode.internal.render;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

/**
 * Абстрактный класс рисования на растровых носителях (Bitmap, их наследниках и т.д.)
 */
public abstract class AbstractRenderer implements Graphics2, Renderable {

    /**
     * Only horizontal values are multiplied by scale in the helpers below; y and height are passed
     * through unchanged. The default of 1 leaves all geometry as given.
     */
    private float scale = 1;

    /**
     * Объект для рисования, создаётся при первом обращении
     */
    private GraphicsRenderer target;

    /**
     * Стили линий
     */
    private final LineStyle state;

    /**
     * Called only from getTarget, once per target lifetime. After close() the next drawing call
     * creates a new target.
     */
    protected abstract GraphicsRenderer createTarget();

    @Override
    public abstract Size getSize();

    /**
     * Инициализирует объект, указывая стиль линий
     */
    protected AbstractRenderer(LineStyle state) {
        // Keeps its own LineStyle instance built from the argument, rather than holding the
        // caller's object.
        this.state = new LineStyle(state);
    }

    @Override
    public void setScale(float value) {
        scale = value;
    }

    /**
     * Переходит к указанной точке, указывая координаты во float
     */
    @Override
    public void moveTo(float x, float y) {
        // Position is kept in the target's transform, not in fields; getX and getY read it back
        // from there.
        getTarget().translateTransform(x, y);
    }

    @Override
    public void setRotation(float angle) {
        // Angles within 0.1 degree of ±90, ±180 or ±270 count as right angles: 89.95 matches, 89.8
        // does not. Right angles and undashed lines both get mode 3; only dashed lines at other
        // angles get mode 2.
        float epsilon = 0.1F;

        if (Math.abs(Math.abs(angle) - 90) < epsilon
                || Math.abs(Math.abs(angle) - 180) < epsilon
                || Math.abs(Math.abs(angle) - 270) < epsilon) {
            // Поворот на угол 90, 180, 270 градусов
            getTarget().setSmoothingMode(3);
        } else if (state.getDashed()) {
            getTarget().setSmoothingMode(2);
        } else {
            getTarget().setSmoothingMode(3);
        }
        getTarget().rotateTransform(angle);
    }

    @Override
    public float getX() {
        return getTarget().getTransform().getOffsetX();
    }

    @Override
    public float getY() {
        return getTarget().getTransform().getOffsetY();
    }

    @Override
    public LineStyle getState() {
        return state;
    }

    @Override
    public void dispose() {
        // Safe to call repeatedly. Clearing the field means a later drawing call builds a fresh
        // target and reapplies the line style.
        if (target != null) {
            target.dispose();
            target = null;
        }
    }

    /**
     * Устанавливает цвет
     */
    @Override
    public void setColor(Color2 color) {
        // Fills the whole target with the color. It does not set a current colour for later
        // drawing.
        getTarget().clear(color);
    }

    /**
     * Создает кисть для рисования
     * @param color Цвет кисти
     * @return Кисть для рисования
     */
    @Override
    public Shape2 createShape(Color2 color) {
        // Each call returns a new brush. Only brushes made here can be passed to the fill and text
        // methods, which cast to GraphicsTarget.
        return new GraphicsTarget(color);
    }

    /**
     * Создает перо
     * @param color Цвет пера
     * @param width Толщина пера
     * @return Перо
     */
    @Override
    public Stroke2 createStroke(Color2 color, float width) {
        // Each call returns a new stroke owning its own pen; the caller closes it to release the
        // pen.
        return new PenStroke(color, width);
    }

    @Override
    public Shape2 createShapeFromRegion(com.aspose.barcode.generation.MarginSettings region) {
        // Не поддерживается
        throw new NotImplementedException();
    }

    @Override
    public Stroke2 createStrokeFromRegion(com.aspose.barcode.generation.MarginSettings region, float width) {
        // Не поддерживается
        throw new NotImplementedException();
    }

    /**
     * Рисует многоугольник
     * @param brush Кисть
     * @param points Точки многоугольника
     */
    @Override
    public void drawPolygon(Shape2 brush, Point2[] points) {
        // A Shape2 that is not a GraphicsTarget fails here with ClassCastException.
        GraphicsTarget target = (GraphicsTarget) brush;
        getTarget().fillPolygon(target.getBrush(), scalePoints(points));
    }

    /**
     * Рисует прямоугольник
     * @param brush Кисть
     * @param rect Размер прямоугольника
     */
    @Override
    public void drawRect(Shape2 brush, RectangleF rect) {
        GraphicsTarget target = (GraphicsTarget) brush;
        getTarget().fillRectangle(target.getBrush(), scaleRectF(rect));
    }

    /**
     * Закрашивает прямоугольник с целочисленными координатами
     * @param brush Кисть
     * @param rect Размер прямоугольника
     */
    @Override
    public void drawRectInt(Shape2 brush, Rect rect) {
        GraphicsTarget target = (GraphicsTarget) brush;
        getTarget().fillRectangle(target.getBrush(), scaleRect(rect));
    }

    /**
     * Рисует контур прямоугольника
     * @param brush Кисть
     * @param rect Размер прямоугольника
     */
    @Override
    public void drawStrokeRect(Stroke2 brush, RectangleF rect) {
        // A Stroke2 that is not a PenStroke fails here with ClassCastException.
        PenStroke stroke = (PenStroke) brush;
        getTarget().drawRectangle(stroke.getPen(), rect.getX() * scale, rect.getY(),
                rect.getWidth() * scale, rect.getHeight());
    }

    /**
     * Рисует контур прямоугольника с целочисленными координатами
     * @param brush Кисть
     * @param rect Размер прямоугольника
     */
    @Override
    public void drawStrokeRectInt(Stroke2 brush, Rect rect) {
        PenStroke stroke = (PenStroke) brush;
        getTarget().drawRectangle(stroke.getPen(), scaleRect(rect) );
    }

    /**
     * Закрашивает эллипс, вписанный в прямоугольник
     * @param brush Кисть
     * @param rect Размер прямоугольника
     */
    @Override
    public void fillEllipse(Shape2 brush, RectangleF rect) {
        GraphicsTarget target = (GraphicsTarget) brush;
        getTarget().fillEllipse(target.getBrush(), scaleRectF(rect));
    }

    /**
     * Рисует линию
     * @param brush Кисть
     * @param p1 Начальная точка
     * @param p2 Конечная точка
     */
    @Override
    public void drawLine(Stroke2 brush, PointF p1, PointF p2) {
        PenStroke stroke = (PenStroke) brush;
        getTarget().drawLine(stroke.getPen(), scalePointF(p1) , scalePointF(p2));
    }

    /**
     * Рисует линию c целочисленным шагом
     * @param brush Кисть
     * @param p1 Начальная точка
     * @param p2 Конечная точка
     */
    @Override
    public void drawLineInt(Stroke2 brush, Point2 p1, Point2 p2) {
        PenStroke stroke = (PenStroke) brush;
        getTarget().drawLine(stroke.getPen(), scalePoint(p1), scalePoint(p2));
    }

    /**
     * Рисует текст c типом float
     * @param text Текст
     * @param font Используемый шрифт
     * @param brush Кисть
     * @param x Абсцисса точки начала текста
     * @param y Ордината точки начала текста
     */
    @Override
    public void drawText(String text, BarcodeFont font, Shape2 brush, float x, float y) {
        // Only wraps the coordinates; scaling is done in the PointF overload.
        drawText(text, font, (GraphicsTarget) brush, new PointF(x, y));
    }

    /**
     * Рисует текст c типом PointF
     * @param text Текст
     * @param font Используемый шрифт
     * @param brush Кисть
     * @param point Точка начала текста
     */
    @Override
    public void drawText(String text, BarcodeFont font, Shape2 brush, PointF point) {
        GraphicsTarget target = (GraphicsTarget)brush;
        // Only x is multiplied by scale; y is used as given.
        getTarget().drawString(text, font, target.getBrush(),
                point.getX() * scale, point.getY());
    }

    /**
     * Форматированный вывод текстов в прямоугольник
     * @param text Текст
     * @param font Используемый шрифт
     * @param brush Кисть
     * @param rect Границы, внутри которых отображается текст
     */
    @Override
    public void drawText(String text, BarcodeFont font, Shape2 brush, RectangleF rect) {
        drawTextAligned(text, font, brush, rect, new TextAlignment2());
    }

    /**
     * Форматированный вывод текстов в прямоугольник без специальных стилей
     * @param text Текст
     * @param font Используемый шрифт
     * @param brush Кисть
     * @param rect Границы, внутри которых отображается текст
     * @param align Выравнивание текста
     */
    public void drawTextAligned(String text, BarcodeFont font, Shape2 brush, RectangleF rect, TextAlignment2 align) {
        getTarget().drawString(text, font, ((GraphicsTarget)brush).getBrush(),
                scaleRectF(rect),
                TextFormats.createFormat(align));
    }

    /**
     * Рисует растровое изображение
     * @param image Растровое изображение
     * @param rect Прямоугольник, в который отображается изображение
     * @param sourceRect Прямоугольник источника, определяющий исходные границы изображения
     */
    @Override
    public void drawImage(Bitmap image, Rect rect, Rect sourceRect) {
        // Both modes are set again before every image draw, so earlier drawing calls cannot change
        // how images are drawn.
        getTarget().setInterpolationMode(5);
        getTarget().setPixelOffsetMode(2);

        // Neither rectangle goes through the scale helpers; both are taken in pixels as given.
        getTarget().drawImage(
                image,
                rect,
                sourceRect,
                GraphicsUnit.PIXEL.getValue()
        );
    }

    /**
     * Возвращает объект для рисования, создавая его при первом обращении
     * @return Объект для рисования
     */
    private GraphicsRenderer getTarget() {
        // The line style is applied only when a target is created, so every new target, including
        // one made after close(), starts with it.
        if (target == null) {
            target = createTarget();
            state.applyTo(target);
        }
        return target;
    }

    /**
     * Масштабировании параметров прямоугольника с типом Rect
     * c учетом масштаба, указанного в поле scale
     * @param rect Прямоугольник
     */
    private Rect scaleRect(Rect rect) {
        // With scale 1.5, Rect(3, 4, 5, 6) becomes Rect(5, 4, 8, 6): 4.5 rounds to 5 and 7.5
        // rounds to 8. Exact halves round up, so -2.5 becomes -2.
        return new Rect(
                Math.round(rect.getX() * scale),
                rect.getY(),
                Math.round(rect.getWidth() * scale),
                rect.getHeight()
        );
    }

    /**
     * Масштабировании параметров прямоугольника с типом RectangleF
     * c учетом масштаба, указанного в поле scale
     * @param rect Прямоугольник
     */
    private RectangleF scaleRectF(RectangleF rect) {
        // No rounding here: with scale 1.5 an x of 3 becomes 4.5.
        return new RectangleF(rect.getX() * scale, rect.getY(),
                rect.getWidth() * scale, rect.getHeight());
    }

    /**
     * Инициализирует точку, масштабируя параметры
     * c учетом масштаба, указанного в поле scale
     * @param point Объект точки
     */
    private Point2 scalePoint(Point2 point) {
        // Each point is rounded on its own, so scaled neighbours can end up on the same pixel.
        return new Point2(Math.round(point.getX() * scale),
                point.getY());
    }

    /**
     * Инициализирует точку, масштабируя параметры
     * c учетом масштаба, указанного в поле scale
     * @param point Объект точки
     */
    private PointF scalePointF(PointF point) {
        return new PointF(point.getX() * scale, point.getY());
    }

    /**
     * Масштабировании параметров точек
     * c учетом масштаба, указанного в поле scale
     * @param points Массив точек
     */
    private Point2[] scalePoints(Point2[] points) {
        // Returns a new array and leaves the input unchanged. An empty array gives an empty array;
        // a null array throws NullPointerException.
        Point2[] scaled = new Point2[points.length];

        for (int i = 0; i < points.length; i++) {
            scaled[i] = scalePoint(points[i]);
        }

        return scaled;
    }
}
