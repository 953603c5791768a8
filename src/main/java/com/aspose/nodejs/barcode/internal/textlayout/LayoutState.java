/*
 * Mutable layout cursor shared by `TextLayout2` and its line-breaking strategies. `runStart` and
 * `position` bracket the current line, and `runs` queues that line's spans. `lineIndex` counts the
 * lines built so far.
 */
package com.aspose.nodejs.barcode.internal.textlayout;

import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.StringFormat;

import java.util.LinkedList;
import java.util.Queue;

public class LayoutState
{
    public String text;
    public StringFormat options;
    public BarcodeFont font;
    public float width;
    public float height;
    /**
     * Set only when the text has a tab and the tab stops are meaningful; it selects the tab-aware
     * strategies.
     */
    public boolean vertical;
    public float indent;
    public float[] tabStops;
    public String newline;
    public int runStart;
    public int position;
    Queue<RunSpan> runs = new LinkedList();
    String currentText;
    public int lineIndex;

    public void addRun(int start, int end, float width)
    {
        // Empty or inverted spans are dropped, so the queue holds only spans with characters.
        if (start < end)
        {
            this.runs.add(new RunSpan(start, end, width));
        }
    }

    void clearRuns()
    {
        this.runs.clear();
    }

    public static class RunSpan
    {
        public int start;
        public int end;
        public float width;

        public RunSpan(int start, int end, float width)
        {
            this.start = start;
            this.end = end;
            this.width = width;
        }
    }
}
