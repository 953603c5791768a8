package com.aspose.nodejs.barcode.internal.math;

/**
 * How rounding treats a value halfway between two others: to the even one, or away from zero.
 */
public final class MidpointRounding extends EnumBase {

    public static final int TO_EVEN = 0;

    public static final int AWAY_FROM_ZERO = 1;

    static {
        register(new SimpleEnumInfo(MidpointRounding.class, Integer.class) {{
            addValue("ToEven", TO_EVEN);
            addValue("AwayFromZero", AWAY_FROM_ZERO);
        }});
    }

    private MidpointRounding() {
        super();
    }
}
