/*
 * Contract for solvers that trim a path for a cap and report the remaining segments, the cap
 * outline and two reference points.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;
import com.aspose.nodejs.barcode.internal.path.PathItemList;

public interface PathSolver {
  Result solve(PathItemList path);
  
  public static class Result {
    public PathItemList segments;
    
    public ShapeOutline settings;
    
    public PointF startPoint;
    
    public PointF endPoint;
  }
}
