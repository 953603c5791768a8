/*
 * PathSink that records a drawn outline as one GeneralPath per subpath, together with each
 * subpath's straight edges and whether it closed. The three lists grow together, so one index
 * addresses the same subpath in each. Only line and close calls add edges; curves only move the
 * last point. A subpath closes on closePath2 or on any segment ending exactly on its start point,
 * and drawing after that without a move starts a new subpath at that start point.
 */
package com.aspose.nodejs.barcode.internal.pathsolver2;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.solver.Edge;

import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

class PathRecorder implements PathSink {
  private List<GeneralPath> paths = new ArrayList<GeneralPath>();
  
  private List<List<Edge>> edgeLists = new ArrayList<List<Edge>>();
  
  private List<Boolean> closedFlags = new ArrayList<Boolean>();
  
  /**
   * Start of the current subpath, used to detect closure and as the end of the closing edge.
   */
  private float startX;
  
  private float startY;
  
  /**
   * End of the last recorded segment, where the next edge starts.
   */
  private float lastX;
  
  private float lastY;
  
  /**
   * Null before the first move and after a subpath closes.
   */
  private GeneralPath currentPath;
  
  /**
   * Builds a new list on each call, wrapping each path with GraphicsPath.fromObject. The edge and
   * flag getters return their live lists instead.
   */
  public List<GraphicsPath> getPaths() {
    List<GraphicsPath> result = new ArrayList<GraphicsPath>(this.paths.size());
    for (GeneralPath path : this.paths)
      result.add(GraphicsPath.fromObject((Object)path)); 
    return result;
  }
  
  public List<List<Edge>> getEdgeLists() {
    return this.edgeLists;
  }
  
  public List<Boolean> getClosedFlags() {
    return this.closedFlags;
  }
  
  /**
   * A segment drawn after a subpath closed starts a fresh subpath at the previous start point, or
   * at (0,0) before any move.
   */
  private GeneralPath ensurePath() {
    if (this.currentPath == null)
      beginPath(this.startX, this.startY); 
    return this.currentPath;
  }
  
  /**
   * Requires at least one subpath to have begun.
   */
  private void markClosed() {
    this.closedFlags.set(this.closedFlags.size() - 1, Boolean.valueOf(true));
    this.currentPath = null;
  }
  
  private void beginPath(float x, float y) {
    GeneralPath path = new GeneralPath();
    path.moveTo(x, y);
    this.paths.add(path);
    this.edgeLists.add(new ArrayList<Edge>());
    this.closedFlags.add(Boolean.valueOf(false));
    this.currentPath = path;
    this.startX = x;
    this.startY = y;
    this.lastX = x;
    this.lastY = y;
  }
  
  @Override
  public void moveTo(float x, float y) {
    beginPath(x, y);
  }
  
  @Override
  public void lineTo2(float x, float y) {
    ensurePath().lineTo(x, y);
    List<Edge> edges = this.edgeLists.get(this.edgeLists.size() - 1);
    edges.add(new Edge(this.lastX, this.lastY, x, y));
    this.lastX = x;
    this.lastY = y;
    // Closure is decided by exact float equality, so a point off by rounding leaves the subpath
    // open.
    if (x == this.startX && y == this.startY)
      markClosed(); 
  }
  
  @Override
  public void quadTo2(float cx, float cy, float ex, float ey) {
    ensurePath().quadTo(cx, cy, ex, ey);
    this.lastX = ex;
    this.lastY = ey;
    if (ex == this.startX && ey == this.startY)
      markClosed(); 
  }
  
  @Override
  public void curveTo2(float c1x, float c1y, float c2x, float c2y, float ex, float ey) {
    ensurePath().curveTo(c1x, c1y, c2x, c2y, ex, ey);
    this.lastX = ex;
    this.lastY = ey;
    if (ex == this.startX && ey == this.startY)
      markClosed(); 
  }
  
  @Override
  public void closePath2() {
    // currentPath is null when no subpath exists or the last one already closed on its start
    // point. In the latter case the last point equals the start, so the added closing edge has
    // zero length.
    if (this.currentPath == null) {
      if (!this.paths.isEmpty()) {
        this.paths.get(this.paths.size() - 1).closePath();
        List<Edge> edges = this.edgeLists.get(this.edgeLists.size() - 1);
        edges.add(new Edge(this.lastX, this.lastY, this.startX, this.startY));
      } 
    } else {
      ensurePath().closePath();
      List<Edge> edges = this.edgeLists.get(this.edgeLists.size() - 1);
      edges.add(new Edge(this.lastX, this.lastY, this.startX, this.startY));
      markClosed();
    } 
  }
  
  @Override
  public void finish() {}
}
