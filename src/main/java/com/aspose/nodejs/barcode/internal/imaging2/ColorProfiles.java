/*
 * Supplies ICC colour profiles wrapped in ObjectValue. The SWOP profile is loaded from a bundled
 * resource on every call, while the sRGB profile comes from Java's built-in sRGB ICC data, read
 * once when the class loads.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.values.ObjectValue;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.core.resources.ResourcesLoader;

import java.awt.color.ICC_Profile;

public class ColorProfiles {
    private static final String SWOP_PROFILE_FILE = "rswop.icm";
    private static final String SRGB_PROFILE_FILE = "sRGB_v4_ICC_preference_displayclass.icc";
    /**
     * 1000 is ColorSpace.CS_sRGB, so these are the JDK's standard sRGB profile bytes, fetched once
     * and kept in this field.
     */
    private static final byte[] DEFAULT_ICC_DATA = ICC_Profile.getInstance(1000).getData();

    public static ObjectValue getSwopProfile() {
        return new ObjectValue(loadProfileResource(SWOP_PROFILE_FILE));
    }

    public static ObjectValue getSrgbProfile() {
        // Each call creates a new ByteStream over DEFAULT_ICC_DATA.
        return new ObjectValue(new ByteStream(DEFAULT_ICC_DATA));
    }

    private static ColorProfile loadProfileResource(String fileName) {
        // The profile is looked up by file name within the "System.Drawing" resource group.
        return ResourcesLoader.loadResource("System.Drawing", fileName);
    }
}
