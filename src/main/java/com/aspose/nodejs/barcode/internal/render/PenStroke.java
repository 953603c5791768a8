package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;

/**
 * Представляет перо
 */
public class PenStroke implements Stroke2 {
    /**
     * Owned by this stroke; close() closes it.
     */
    private final Pen pen;

    /**
     * Получает цвет пера
     * @return Цвет
     */
    @Override
    public Color2 getColor() {
        return pen.getColor();
    }

    /**
     * Получает толщину пера
     * @return Толщина
     */
    @Override
    public float getWidth() {
        return pen.getWidth();
    }

    /**
     * Возвращает стиль пунктира
     * @return Стиль пунктира
     */
    @Override
    public DashStyle getDashStyle() {
        // The pen's integer style is used as an index into the constant order, which works because
        // each value equals its ordinal. An integer outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return DashStyle.copyValues()[pen.getDashStyle()];
    }

    /**
     * Устанавливает стиль пунктира
     */
    @Override
    public void setDashStyle(DashStyle value) {
        pen.setDashStyle(value.getValue());
    }

    @Override
    public void dispose() {
        pen.close();
    }

    public Pen getPen() {
        return pen;
    }

    /**
     * Инициализирует перо
     * @param color Цвет пера
     * @param width Толщина пера
     */
    public PenStroke(Color2 color, float width) {
        this.pen = new Pen((Color2) color.clone(), width);
    }
}
