package com.aspose.nodejs.barcode.internal.render;

import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.collections2.ArrayList2;
import com.aspose.nodejs.barcode.internal.dp.CssColors;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.xml.WriterSettings;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Класс позволяет создавать Svg-объекты и манипулировать ими для дальнейшего рендеринга
 */
public class SvgCanvas implements Graphics2, Disposable2 {
    /**
     * Базовое значение точек на дюйм
     */
    private static final float DEFAULT_DPI = 96.0f;

    /**
     * Цвет по умолчанию
     */
    static ColorInfo defaultColor = new ColorInfo(Color2.fromKnownColor(35).copy());

    /**
     * Масштаб
     */
    private float scale = 1f;

    /**
     * Текущее значение точек на дюйм
     */
    private final float dpi;

    /**
     * Текущие параметры стиля линии
     */
    private final LineStyle state;

    /**
     * Размеры изображения
     */
    private Size size;

    /**
     * Текущий писатель
     */
    private final XmlWriter writer;

    /**
     * Текущий режим цвета
     */
    private final SvgColorMode colorMode;

    /**
     * Текущая позиция на плоскости по оси x
     */
    private float x;

    /**
     * Текущая позиция на плоскости по оси y
     */
    private float y;

    /**
     * Закрыто ли текущее рисование?
     * (нужно обязательно закрыть, чтобы SvgCanvas возможно было отрендерить)
     */
    private boolean closed;

    /**
     * Если true, текст смещается вниз на высоту шрифта и выводится без ограничивающего прямоугольника
     */
    private final boolean textAtBaseline;

    /**
     * Стек применённых преобразований (каждое неединичное открывает группу g)
     */
    private final ArrayList2<SvgTransform> transforms;


    /**
     * Инициализирует SVG холст
     *
     * @param boundaryWidth   Ширина холста для рисования в линейных единицах
     * @param boundaryHeight  Высота холста для рисования в линейных единицах
     * @param colorProfile    Приёмник, в который записывается SVG
     * @param dpi             Плотность пикселей на дюйм
     * @param state           Текущие параметры стиля линии
     * @param includeSize     Включить размеры изображения в само изображение?
     * @param textAtBaseline  Смещать ли текст на высоту шрифта вместо вывода в границах
     * @param colorMode       Текущий режим цветов для отображения
     */
    public SvgCanvas(
            int boundaryWidth,
            int boundaryHeight,
            ColorProfile colorProfile,
            float dpi,
            LineStyle state,
            boolean includeSize,
            boolean textAtBaseline,
            SvgColorMode colorMode
    ) {
        // The sink is checked before a writer is created on it.
        TraceLog.assertTrue(colorProfile != null);

        this.dpi = dpi;
        this.textAtBaseline = textAtBaseline;
        this.colorMode = colorMode;
        // Keeps its own LineStyle instance built from the argument.
        this.state = new LineStyle(state);

        size = new Size(boundaryWidth, boundaryHeight);
        // Every moveTo, setRotation, translate and text call pushes one entry. closeGroup pops one
        // entry, and finish clears them all.
        transforms = new ArrayList2<SvgTransform>();

        WriterSettings settings = new WriterSettings();

        settings.setIndent(true);
        settings.setEncoding(TextEncoding.getUTF8());
        settings.setOmitXmlDeclaration(false);
        this.writer = XmlWriter.create(colorProfile, settings);

        this.writer.writeStartDocument(true);

        this.writer.writeDocType("svg",
                "-//W3C//DTD SVG 1.1//EN",
                "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd", null);

        String svgNamespace = "http://www.w3.org/2000/svg";

        // The root element stays open until finish() writes its end tag.
        this.writer.writeStartElement("svg", svgNamespace);
        this.writer.writeAttributeString("xmlns", "xlink", null, "http://www.w3.org/1999/xlink");

        // Without width and height only viewBox is written, and the host sizes the image. A 200 by
        // 150 canvas writes width="200px", height="150px" and viewBox "0 0 200 150".
        if (includeSize) {
            this.writer.writeAttributeString("width", StringUtil.format("{0}px", TypeUtil.box(boundaryWidth)));
            this.writer.writeAttributeString("height", StringUtil.format("{0}px", TypeUtil.box(boundaryHeight)));
        }

        this.writer.writeAttributeString("viewBox", StringUtil.format("0 0 {0} {1}",
                                    TypeUtil.box(boundaryWidth),
                                    TypeUtil.box(boundaryHeight)));

        this.writer.writeAttributeString("class", "barcode-canvas");

        this.writer.writeAttributeString("version", "1.1");

        this.writer.writeAttributeString("style", "shape-rendering:crispEdges;");

        // This group stays open until finish(). Because its fill is the default colour, applyColor
        // can leave out fill for shapes painted in that colour.
        this.writer.writeStartElement("g");
        this.writer.writeAttributeString("text-rendering", "geometricPrecision");

        String fill = CssColors.toCssString(defaultColor, this.colorMode);

        this.writer.writeAttributeString("fill", fill);
    }

    /**
     * Закрывает текущий SvgCanvas
     */
    @Override
    public void dispose() {
        // Finishes only once, so repeated close() calls do nothing. Calling finish() after close()
        // still throws.
        if (!closed) {
            finish();
        }
    }

    /**
     * Устанавливает масштаб
     *
     * @param scale Значение масштаба
     */
    @Override
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Переходит к заданной позиции на плоскости для рисования
     *
     * @param x x-координаты
     * @param y y-координаты
     */
    @Override
    public void moveTo(float x, float y) {
        // Stores the arguments themselves. Nested groups compose in the SVG, so getX and getY give
        // the last call's values, not a running total.
        this.x = x;
        this.y = y;
        // A non-identity transform opens a g that stays open until closeGroup() or finish().
        applyTransform(SvgTransform.translation(x, y));
    }

    /**
     * Поворачивает текущую поверхность для рисования относительно (0, 0)
     *
     * @param angle Угол поворота
     */
    @Override
    public void setRotation(float angle) {
        // Rotates about the origin of the current group, so any earlier translation shifts the
        // pivot.
        applyTransform(SvgTransform.rotation(angle, 0, 0));
    }

    /**
     * Устанавливает масштабирование по x и y для всех последующих элементов
     *
     * @param sx x-масштабирование
     * @param sy y-масштабирование
     */
    public void translate(float sx, float sy) {
        // Pushes a scaling transform: arguments 2 and 1 double horizontal sizes and leave vertical
        // sizes unchanged.
        applyTransform(SvgTransform.scaling(sx, sy));
    }

    public void closeGroup() {
        // On an empty stack this does nothing, so it never closes the outer group or the root.
        if (transforms.size() > 0) {
            boolean isIdent = transforms.removeLast().isIdentity();

            // Only a transform that opened a g gets an end tag, which keeps the XML balanced.
            if (!isIdent) {
                writer.writeEndElement();
            }
        }
    }

    /**
     * Возвращает текущую позицию на плоскости по оси x
     *
     * @return x-координата
     */
    @Override
    public float getX() {
        return x;
    }

    /**
     * Возвращает текущую позицию на плоскости по оси y
     *
     * @return y-координата
     */
    @Override
    public float getY() {
        return y;
    }

    /**
     * Возвращает размеры холста
     *
     * @return Размеры холста
     */
    @Override
    public Size getSize() {
        return size;
    }

    /**
     * Возвращает текущие параметры стиля линий
     *
     * @return Текущие параметры стиля линий
     */
    @Override
    public LineStyle getState() {
        return state;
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
     * Закрашивает текущую поверхность для рисования цветом color
     * @param color Цвет, которым закрасить поверхность
     */
    @Override
    public void setColor(Color2 color) {
        // Writes a rectangle covering the canvas size in the current group's coordinates; no
        // background state is kept.
        SvgShape shape = TypeUtil.castAs(createShape(color.copy()), SvgShape.class);
        appendRect(0, 0, getSize().getWidth(), getSize().getHeight(), shape);
    }

    /**
     * Создаёт Svg-фигуру указанного цвета
     *
     * @param color Цвет фигуры
     * @return Объект Svg-фигуры
     */
    @Override
    public Shape2 createShape(Color2 color) {
        return new SvgShape(color.copy());
    }

    /**
     * Создаёт "перо" с указанным цветом и шириной
     *
     * @param color Цвет "пера"
     * @param width Ширина "пера"
     * @return Объект "пера"
     */
    @Override
    public Stroke2 createStroke(Color2 color, float width) {
        // Drawing methods cast strokes to DashedStroke, so strokes must come from here.
        return new DashedStroke(color.copy(), width);
    }

    /**
     * Рисует многоугольник на холсте
     *
     * @param shape  Фигура, которая рисует многоугольник
     * @param points Точки, определяющие многоугольник
     */
    @Override
    public void drawPolygon(Shape2 shape, Point2[] points) {
        // The shape is expected to come from createShape, since its colour is read through
        // SvgShape.getElement.
        appendPolygon(TypeUtil.castAs(shape, SvgShape.class), points);
    }

    /**
     * Рисует прямоугольник на холсте
     *
     * @param shape Фигура, которая рисует прямоугольник
     * @param rect  Координаты минимального прямоугольника, опистывающего данный
     */
    @Override
    public void drawRect(Shape2 shape, RectangleF rect) {
        SvgShape shape2 = TypeUtil.castAs(shape, SvgShape.class);
        appendRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), shape2);
    }

    /**
     * Закрашивает прямоугольник с целочисленными координатами
     *
     * @param shape Фигура, которая закрашивает прямоугольник
     * @param rect  Координаты прямоугольника
     */
    @Override
    public void drawRectInt(Shape2 shape, Rect rect) {
        SvgShape svgShape = TypeUtil.castAs(shape, SvgShape.class);
        appendRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), svgShape);
    }

    /**
     * Рисует прямоугольник с "пером", которое его обводит
     *
     * @param pen  Перо, которым обводится прямоугольник
     * @param rect Прямоугольник, который должен быть нарисован
     */
    @Override
    public void drawStrokeRect(Stroke2 pen, RectangleF rect) {
        DashedStroke dashedStroke = TypeUtil.castAs(pen, DashedStroke.class);
        appendRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), dashedStroke);
    }

    /**
     * Рисует прямоугольник с целочисленными координатами с "пером", которое его обводит
     *
     * @param pen  Перо, которым обводится прямоугольник
     * @param rect Прямоугольник, который должен быть нарисован
     */
    @Override
    public void drawStrokeRectInt(Stroke2 pen, Rect rect) {
        DashedStroke dashedStroke = TypeUtil.castAs(pen, DashedStroke.class);
        appendRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), dashedStroke);
    }

    /**
     * Закрашивает эллипс, вписанный в прямоугольник
     *
     * @param shape Фигура, определяющая цвет эллипса
     * @param rect  Прямоугольник, в который вписан эллипс
     */
    @Override
    public void fillEllipse(Shape2 shape, RectangleF rect) {
        SvgShape shape2 = TypeUtil.castAs(shape, SvgShape.class);
        // The rectangle is the bounding box; appendEllipse converts it to a centre and radii.
        appendEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), shape2);
    }

    /**
     * Рисует линию из точки start в end
     * @param pen Объект пера, функция которого - обводить линию
     * @param start Стартовая точка, с которой нужно начать рисование
     * @param end Конечная точка, на которой нужно закончить рисование
     */
    @Override
    public void drawLine(Stroke2 pen, PointF start, PointF end) {
        DashedStroke dashedStroke = TypeUtil.castAs(pen, DashedStroke.class);
        appendLine(start.getX(), start.getY(), end.getX(), end.getY(), dashedStroke);
    }

    /**
     * Рисует линию с целочисленными координатами
     */
    @Override
    public void drawLineInt(Stroke2 stroke, Point2 start, Point2 end) {
        DashedStroke dashedStroke = TypeUtil.castAs(stroke, DashedStroke.class);
        appendLine(start.getX(), start.getY(), end.getX(), end.getY(), dashedStroke);
    }

    /**
     * Функция для записи текста
     * @param text Текст для записи
     * @param font Шрифт, которым нужно написать текст
     * @param shape Фигура определяет цвет текста
     * @param point Точка, с которой начнется написание текста
     */
    @Override
    public void drawText(String text, BarcodeFont font, Shape2 shape, PointF point) {
        drawText(text, font, shape, point.getX(), point.getY());
    }

    /**
     * Функция для записи текста
     * @param text Текст для записи
     * @param font Шрифт, которым нужно написать текст
     * @param shape Фигура определяет цвет текста
     * @param x x-координата, с которой начнется написание текста
     * @param y y-координата, с которой начнется написание текста
     */
    @Override
    public void drawText(String text, BarcodeFont font, Shape2 shape, float x, float y) {
        // A 10000 by 10000 box serves as the bounds when only a start point is given.
        drawText(text, font, shape,
                new RectangleF(x, y, 10000, 10000).copy());
    }

    /**
     * Функция для записи текста
     * @param text Текст для записи
     * @param font Шрифт, которым нужно написать текст
     * @param shape Фигура определяет цвет текста
     * @param rect Прямоугольник, в котором будет размешен текст
     */
    @Override
    public void drawText(String text, BarcodeFont font, Shape2 shape, RectangleF rect) {
        SvgShape svgShape = TypeUtil.castAs(shape, SvgShape.class);

        appendText(text, rect.copy(), font, svgShape, new TextAlignment2());
    }

    /**
     * Производит окончательное рисование на холсте
     * (если уже рисование закрыто, то вызывается {@link InvalidOperationException})
     */
    public void finish() {
        // Only one call is allowed; a second one throws InvalidOperationException.
        if (closed) {
            throw new InvalidOperationException("Svg canvas is already closed");
        }

        // Marked closed before anything is written, so a failed write is not retried by close().
        closed = true;

        while (transforms.size() > 0) {
            closeGroup();
        }

        // Closes the outer group opened in the constructor, then the root svg element.
        writer.writeEndElement();
        writer.writeEndElement();

        // Pushes buffered output into the sink; without it the document can stay incomplete.
        writer.flush();
    }

    /**
     * Добавляет линию на холст
     * @param x1 x-координата начальной точки
     * @param y1 y-координата начальной точки
     * @param x2 x-координата конечной точки
     * @param y2 y-координата конечной точки
     * @param pen Определяет стиль линии
     */
    private void appendLine(float x1, float y1, float x2, float y2, DashedStroke pen) {
        writer.writeStartElement("line");
        writer.writeAttributeString("x1", SvgNumbers.formatFloat(x1));
        writer.writeAttributeString("y1", SvgNumbers.formatFloat(y1));
        writer.writeAttributeString("x2", SvgNumbers.formatFloat(x2));
        writer.writeAttributeString("y2", SvgNumbers.formatFloat(y2));

        // A null shape makes applyPaint write fill="none", so lines are never filled.
        applyPaint(pen, null);
        writer.writeEndElement();
    }

    /**
     * Добавляет прямоугольник на холст
     * @param x x-координата начальной точки данного прямоугольника
     * @param y y-координата начальной точки данного прямоугольника
     * @param width Ширина данного прямоугольника
     * @param height Высота данного прямоугольника
     * @param pen Определяет стиль пера (толщина, цвет и т.д.)
     */
    private void appendRect(float x, float y, float width, float height, DashedStroke pen) {
        appendRectWithPaint(x, y, width, height, pen, null);
    }

    /**
     * Добавляет прямоугольник на холст
     * @param x x-координата начальной точки данного прямоугольника
     * @param y y-координата начальной точки данного прямоугольника
     * @param width Ширина данного прямоугольника
     * @param height Высота данного прямоугольника
     * @param shape Определяет цвет фигуры
     */
    private void appendRect(float x, float y, float width, float height, SvgShape shape) {
        appendRectWithPaint(x, y, width, height, null, shape);
    }

    /**
     * Добавляет прямоугольник на холст
     * @param x x-координата начальной точки данного прямоугольника
     * @param y y-координата начальной точки данного прямоугольника
     * @param width Ширина данного прямоугольника
     * @param height Высота данного прямоугольника
     * @param pen Определяет стиль пера (толщина, цвет и т.д.)
     * @param shape Определяет цвет фигуры
     */
    private void appendRectWithPaint(float x, float y, float width, float height, DashedStroke pen, SvgShape shape) {
        writer.writeStartElement("rect");
        writer.writeAttributeString("x", SvgNumbers.formatFloat(x));
        writer.writeAttributeString("y", SvgNumbers.formatFloat(y));
        writer.writeAttributeString("width", SvgNumbers.formatFloat(width));
        writer.writeAttributeString("height", SvgNumbers.formatFloat(height));

        applyPaint(pen, shape);
        writer.writeEndElement();
    }

    /**
     * Функция для записи текста
     * @param text Текст для записи
     * @param bounds Прямоугольник, в котором будет размещен текст
     * @param font Шрифт, которым нужно написать текст
     * @param shape Фигура определяет цвет текста
     * @param align Определяет выравнивание текста
     */
    private void appendText(String text, RectangleF bounds, BarcodeFont font, SvgShape shape, TextAlignment2 align) {
        // Null or empty text writes nothing and pushes no transform.
        if (StringUtil.isNullOrEmpty(text)) {
            return;
        }

        // The font is scaled for dpi before the text writer is created, so text is laid out at the
        // output density.
        font = scaleFont(font);

        SvgWriter svgWriter = new SvgWriter(font, align, colorMode);

        // Shifts down by the font size converted from points at 96 per 72: a 12 pt font moves the
        // text 16 units. The text is then written as text with no bounding box. Otherwise the path
        // is written inside the bounds with the origin at their corner.
        if (textAtBaseline) {
            applyTransform(SvgTransform.translation(bounds.getX(),
                    bounds.getY() + TypeUtil.unbox(Float.valueOf(font.getEffectiveSize() * DEFAULT_DPI / 72.0f), Float.class)));
            svgWriter.writeText(writer, text, shape);
        } else {
            applyTransform(SvgTransform.translation(bounds.getX(), bounds.getY()));
            svgWriter.writePath(writer, text, shape, new RectangleF(0, 0, bounds.getWidth(), bounds.getHeight()));
        }

        // Pops the transform pushed above, so drawing text leaves the stack depth unchanged.
        closeGroup();
    }

    /**
     * Устанавливает "масштабируемое" отображение текста в зависимости от dpi
     * @param font Шрифт, отображение которого нужно увеличить
     * @return Шрифт с "размасштабированным" текстом
     */
    private BarcodeFont scaleFont(BarcodeFont font) {
        // Compared exactly. At 96 dpi the same font is returned; at 300 dpi a size of 10 becomes
        // 10 × 300 / 96 = 31.25.
        if (DEFAULT_DPI != this.dpi) {
            return new BarcodeFont(font.getFamily(),
                    font.getSize() * (this.dpi / DEFAULT_DPI),
                    font.getStyle(),
                    font.getUnit());
        } else {
            return font;
        }
    }

    /**
     * Рисует эллипс на холсте
     * @param x x-координата начальной точки данного эллипса
     * @param y y-координата начальной точки данного эллипса
     * @param width Ширина данного эллипса
     * @param height Высота данного эллипса
     * @param shape Фигура, с помощью которой рисуется эллипс
     */
    private void appendEllipse(float x, float y, float width, float height, SvgShape shape) {
        writer.writeStartElement("ellipse");
        // Converts the bounding box to a centre and radii: x 10 and width 20 give cx 20 and rx 10.
        writer.writeAttributeString("cx", SvgNumbers.formatFloat(x + width / 2));
        writer.writeAttributeString("cy", SvgNumbers.formatFloat(y + height / 2));
        writer.writeAttributeString("rx", SvgNumbers.formatFloat(width / 2));
        writer.writeAttributeString("ry", SvgNumbers.formatFloat(height / 2));

        applyPaint(null, shape);
        writer.writeEndElement();
    }

    /**
     * Рисует многоугольник на холсте
     * @param shape Определяет цвет многоугольника
     * @param points Точки, по которым строится многоугольник
     */
    private void appendPolygon(SvgShape shape, Point2[] points) {
        writer.writeStartElement("polygon");

        // With an empty array the polygon is written without a points attribute.
        if (points.length > 0) {
            writer.writeAttributeString("points", formatPoints(points));
        }

        // Polygons get only fill attributes, never stroke attributes.
        applyColor(shape.getElement(), "fill", "fill-opacity");
        writer.writeEndElement();
    }

    /**
     * Записывает атрибуты пера и заливки
     * @param pen Определяет стиль пера
     * @param shape Определяет цвет фигуры для рисования
     */
    private void applyPaint(DashedStroke pen, SvgShape shape) {
        if (pen != null) {
            // A width whose magnitude is at most Float.MIN_VALUE counts as 1. Dash lengths are
            // multiplied by the width, so pattern [3, 1] at width 2 gives "6,2".
            float penWidth = MathHelper.abs(pen.getWidth()) <= Float.MIN_VALUE ?
                    1.0F : pen.getWidth();

            float[] dashArray = pen.getDashArray();

            // A null or empty pattern writes no stroke-dasharray, so the line is solid.
            if (dashArray != null && dashArray.length > 0) {
                MutableStringBuilder sb = new MutableStringBuilder(
                        SvgNumbers.formatDouble(dashArray[0] * penWidth)
                );

                for (int i = 1; i < dashArray.length; i++) {
                    sb.append(StringUtil.concatObjects(TypeUtil.boxChar(','),
                            SvgNumbers.formatDouble(dashArray[i] * penWidth)));
                }

                writer.writeAttributeString("stroke-dasharray", sb.toString());
            }

            writer.writeAttributeString("stroke-width", SvgNumbers.formatDouble(penWidth));

            applyColor(pen.getBrush(), "stroke", "stroke-opacity");
        }

        // With no shape, fill="none" is written so outlines are not filled.
        applyColor(shape == null ? null : shape.getElement(), "fill", "fill-opacity");
    }

    /**
     * Применяет цвет
     * @param color Цвет, который нужно применить
     * @param colorAttribute Атрибут объекта, для которого будет применен цвет
     * @param opacityAttribute Атрибут непрозрачности, который будет говорить насколько хорошо виден тот или иной объект
     */
    private void applyColor(ColorInfo color, String colorAttribute, String opacityAttribute) {
        // A null colour writes "none" for the attribute.
        if (color == null) {
            writer.writeAttributeString(colorAttribute, "none");
        } else {
            String result = CssColors.toCssString(color, colorMode);

            // A fill whose hex string matches the default is not written, since the outer
            // group's fill attribute already supplies it.
            if (!StringUtil.equalsOrdinal(colorAttribute, "fill")
                    || !StringUtil.equalsOrdinal(color.toHexString(), defaultColor.toHexString())) {
                writer.writeAttributeString(colorAttribute, result);
            }

            // Opacity is written only for transparent colours, and only in RGB or HSL mode.
            if (color.isTransparent()) {
                if (colorMode == SvgColorMode.RGB || colorMode == SvgColorMode.HSL) {
                    writer.writeAttributeString(opacityAttribute, color.getOpacityPercent());
                }
            }
        }
    }

    /**
     * Применяет преобразования к группе
     * @param transform Преобразование, которое нужно применить
     */
    private void applyTransform(SvgTransform transform) {
        // Identity transforms are still pushed, so each closeGroup() pops exactly one entry; only
        // non-identity transforms open a g.
        transforms.add(transform);

        if (transform.isIdentity()) {
            return;
        }

        writer.writeStartElement("g");
        writer.writeAttributeString("transform", transform.toSvgString());
    }

    /**
     * Преобразовывает массив точек в строку вида "x,y " для каждой точки
     * @param points Массив точек для преобразования в строку
     * @return Точки, представленные в виде строки
     */
    private static String formatPoints(Point2[] points) {
        // Each point is followed by a space, including the last one. The invariant culture keeps
        // the output independent of the system locale.
        MutableStringBuilder sb = new MutableStringBuilder();

        for (int i = 0; i < points.length; i++) {
            sb.appendFormat(CultureInfo.getInvariantCulture(), "{0},{1} ",
                    SvgNumbers.formatFloat((float) points[i].getX()),
                    SvgNumbers.formatFloat((float) points[i].getY()));
        }

        return sb.toString();
    }
}
