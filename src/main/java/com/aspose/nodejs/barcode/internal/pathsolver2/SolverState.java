/*
 * Mutable state for one solve run: current and end points, trim radius, the item being processed,
 * cap direction, output items, the rotated outline and the done flag.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.path.PathItemList;

class SolverState {
  float currentX = 0.0F;
  
  float currentY = 0.0F;
  
  float endX = 0.0F;
  
  float endY = 0.0F;
  
  float startOffset;
  
  float pathLength;
  
  float[] coords;
  
  PointF anchor;
  
  PathItemList output = new PathItemList();
  
  ShapeOutline settings = null;
  
  public boolean done = false;
}
