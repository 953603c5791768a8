/*
 * Supplies default ICC colour profiles as StreamSource objects: CMYK from a bundled resource file,
 * and RGB from the platform's built-in sRGB profile.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.core.resources.ResourcesLoader;
import com.aspose.nodejs.barcode.internal.stream.StreamSource;

import java.awt.color.ICC_Profile;

public class IccProfileHelper {
    private static final String cmykProfileFile = "rswop.icm";
    private static final String rgbProfileFile = "sRGB_v4_ICC_preference_displayclass.icc";
    /**
     * 1000 is ColorSpace.CS_sRGB. The profile bytes are read once, at class initialisation, and
     * every getDefaultRGBProfile call wraps that same array in a new ByteStream.
     */
    private static final byte[] rgbProfileData = ICC_Profile.getInstance(1000).getData();

    /**
     * Goes through the resource loader again on every call, using the "System.Drawing" group.
     */
    public static StreamSource getDefaultCmykProfile() {
        return new StreamSource(loadResource(cmykProfileFile));
    }

    public static StreamSource getDefaultRGBProfile() {
        return new StreamSource(new ByteStream(rgbProfileData));
    }

    private static ColorProfile loadResource(String fileName) {
        return ResourcesLoader.loadResource("System.Drawing", fileName);
    }
}
