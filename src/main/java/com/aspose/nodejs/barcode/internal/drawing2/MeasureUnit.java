/*
 * Integer codes 0 to 6 for measurement units, registered with EnumBase under display names so that
 * each name maps to the same number as its constant.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class MeasureUnit extends EnumBase
{


    public static final int world = 0;


    public static final int display = 1;


    public static final int pixel = 2;


    public static final int point = 3;


    public static final int inch = 4;


    public static final int document = 5;


    public static final int millimeter = 6;

    static
    {
        // The registered numbers must stay equal to the int constants above; Integer.class is
        // given as the registered underlying type.
        register(new SimpleEnumInfo(MeasureUnit.class, Integer.class) {
            {
                addValue("World", 0L);
                addValue("Display", 1L);
                addValue("Pixel", 2L);
                addValue("Point", 3L);
                addValue("Inch", 4L);
                addValue("Document", 5L);
                addValue("Millimeter", 6L);
            }
        });
    }

}
