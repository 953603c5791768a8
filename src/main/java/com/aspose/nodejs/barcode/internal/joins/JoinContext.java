package com.aspose.nodejs.barcode.internal.joins;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.path.PathResult;
import com.aspose.nodejs.barcode.internal.stroke3.PathSink;
import com.aspose.nodejs.barcode.internal.stroke3.RenderContext2;

/**
 * What the stroke pipeline needs to finish one subpath: its context, the flattened path, whether
 * it holds closed figures, the converted stroke (with its end points and cap markers) and the
 * three sinks that receive the start cap, the end cap and the main outline.
 */
public class JoinContext {
    private final RenderContext2 context;
    private final GraphicsPath path;
    private final boolean closed;
    private final PathResult pathResult;
    private final PathSink startCapSink;
    private final PathSink endCapSink;
    private final PathSink mainSink;

    public JoinContext(RenderContext2 context, GraphicsPath path, boolean closed, PathResult pathResult,
            PathSink startCapSink, PathSink endCapSink, PathSink mainSink) {
        this.context = context;
        this.path = path;
        this.closed = closed;
        this.pathResult = pathResult;
        this.startCapSink = startCapSink;
        this.endCapSink = endCapSink;
        this.mainSink = mainSink;
    }

    public RenderContext2 getContext() {
        return context;
    }

    public GraphicsPath getPath() {
        return path;
    }

    public boolean isClosed() {
        return closed;
    }

    public PathResult getPathResult() {
        return pathResult;
    }

    public PathSink getStartCapSink() {
        return startCapSink;
    }

    public PathSink getEndCapSink() {
        return endCapSink;
    }

    public PathSink getMainSink() {
        return mainSink;
    }
}
