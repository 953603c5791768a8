package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Indicates the image grade.
/// </summary>
public final class Grade extends EnumBase {

    /// <summary>
    /// Grade A.
    /// </summary>
    public static final int A = 1;

    /// <summary>
    /// Grade B.
    /// </summary>
    public static final int B = 2;

    /// <summary>
    /// Grade C.
    /// </summary>
    public static final int C = 3;

    static {
        // Grades start at 1, so 0 has no registered name.
        EnumBase.register(new EnumBase.SimpleEnumInfo(Grade.class,
                Integer.class) {
            {
                addValue("A", A);
                addValue("B", B);
                addValue("C", C);
            }
        });
    }

    /**
     * Constants only; no instances.
     */
    private Grade() {
        super();
    }
}
