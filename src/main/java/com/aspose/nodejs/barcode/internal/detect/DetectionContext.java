package com.aspose.nodejs.barcode.internal.detect;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * Holds a list of detections together with search state values.
 */
public class DetectionContext {

    /**
     * This field has no initializer and stays null until it is assigned.
     */
    public ObjectList<Detection> regions;

    public float threshold = 0.0F;

    public int bestIndex = 0;

    public int bestCount = 0;

    public boolean enabled = true;
}
