/*
 * Pixels of one flooded region and the neighbouring pixels that stopped it.
 */
package com.aspose.nodejs.barcode.internal.regions2;

import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.List;

public class RegionResult {
    public List<ShortPoint> points;
    public List<ShortPoint> border;
}
