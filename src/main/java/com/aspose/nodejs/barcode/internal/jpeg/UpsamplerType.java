/*
 * Defines four named int constants, 0 through 3, and registers them with EnumBase under the listed
 * names. The private constructor prevents instances.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final
public class UpsamplerType extends EnumBase {

    public static final int intUpsampler = 0;

    public static final int h2v2Upsampler = 1;

    public static final int h2v1Upsampler = 2;

    public static final int fullsizeUpsampler = 3;

    private UpsamplerType() {
    }

    static {
        // Registration runs once, when the class is first initialized.
        register(new EnumBase.SimpleEnumInfo(UpsamplerType.class, Integer.class) {{
            addValue("IntUpsampler", UpsamplerType.intUpsampler);
            addValue("H2V2Upsampler", UpsamplerType.h2v2Upsampler);
            addValue("H2V1Upsampler", UpsamplerType.h2v1Upsampler);
            addValue("FullsizeUpsampler", UpsamplerType.fullsizeUpsampler);
        }});
    }
}
