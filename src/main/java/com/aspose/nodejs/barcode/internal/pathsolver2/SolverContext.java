/*
 * Per-run state for cap solvers: the flattened cap outline with its per-subpath edges and closed
 * flags, the crossing-side flag, the pen scale, and the circle hit that finish uses.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.solver.Edge;

import java.util.List;

class SolverContext extends SolverState {
  public GraphicsPath transformedPath;
  
  public List<GraphicsPath> flatPaths;
  
  public List<List<Edge>> edges;
  
  public List<Boolean> closedFlagList;
  
  public boolean flipped = false;
  
  public float penWidth;
  
  public PointF nearestPoint = null;
}
