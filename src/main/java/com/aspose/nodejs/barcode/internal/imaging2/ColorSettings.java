/*
 * Defines the colour-management settings for a RasterImage2: the target image, output and proof
 * profiles held as ObjectValue, and an enabled flag, each with a getter and a setter.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.values.ObjectValue;

public interface ColorSettings {
    RasterImage2 getTarget();

    void setTarget(RasterImage2 target);

    ObjectValue getOutputProfile();

    void setOutputProfile(ObjectValue profile);

    ObjectValue getProofProfile();

    void setProofProfile(ObjectValue profile);

    boolean isEnabled();

    void setEnabled(boolean value);
}
