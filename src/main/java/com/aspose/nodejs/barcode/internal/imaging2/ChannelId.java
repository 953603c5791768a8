/*
 * Names the four colour channels as int constants 0 to 3 and registers them with EnumBase under
 * the names Alpha, Red, Green and Blue; the private constructor prevents instances.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class ChannelId extends EnumBase
{
    public static final int ALPHA = 0;
    public static final int RED = 1;
    public static final int GREEN = 2;
    public static final int BLUE = 3;

    private ChannelId() { }

    static
    {
        register(new SimpleEnumInfo(ChannelId.class, Integer.class)
        {{
            addValue("Alpha", ALPHA);
            addValue("Red",   RED);
            addValue("Green", GREEN);
            addValue("Blue",  BLUE);
        }});
    }
}
