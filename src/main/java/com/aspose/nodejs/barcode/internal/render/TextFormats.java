package com.aspose.nodejs.barcode.internal.render;

import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;

/**
 * Создает объекты выравнивания для текстов
 */
public class TextFormats {
    /**
     * Создает параметры выравнивания по умолчанию
     * @return Параметры выравнивания по умолчанию
     */
    public static StringFormat createDefaultFormat() {
        // Every call returns a fresh instance, so callers can change it without affecting other
        // formats.
        StringFormat stringFormat = new StringFormat(StringFormat.createDefault());

        // Replaces the default flags rather than adding to them.
        stringFormat.setFormatFlags(18432);

        stringFormat.setTrimming(1);

        return stringFormat;
    }

    /**
     * Создает параметры выравнивания для указанных значений
     * @param alignment Параметры выравнивания
     * @return Параметры выравнивания
     */
    public static StringFormat createFormat(TextAlignment2 alignment) {
        // Horizontal: CENTER gives 1, RIGHT gives 2, anything else 0. Vertical: MIDDLE gives 1,
        // BOTTOM gives 2, anything else 0. A null horizontal or vertical value throws
        // NullPointerException in the switch.
        StringFormat stringFormat = createDefaultFormat();

        // Установка горизонтального выравнивания
        switch (alignment.getHorizontal()) {
            case CENTER:
                stringFormat.setAlignment(1);
                break;
            case RIGHT:
                stringFormat.setAlignment(2);
                break;
            default:
                stringFormat.setAlignment(0);
                break;
        }

        // Установка вертикального выравнивания
        switch (alignment.getVertical()) {
            case MIDDLE:
                stringFormat.setLineAlignment(1);
                break;
            case BOTTOM:
                stringFormat.setLineAlignment(2);
                break;
            default:
                stringFormat.setLineAlignment(0);
                break;
        }

        return stringFormat;
    }

    /**
     * Builds on createFormat, so the default flags remain: 18432 (0x4800) OR 0x1000 gives 0x5800.
     */
    public static StringFormat createFormatWrapped(TextAlignment2 alignment, boolean fitWidth) {
        StringFormat stringFormat = createFormat(alignment);

        // Флаг 0x1000 добавляется независимо от fitWidth
        stringFormat.setFormatFlags(stringFormat.getFormatFlags() | 0x1000);

        return stringFormat;
    }
}
