/*
 * Holds a list of page numbers, either given directly or generated as an arithmetic sequence. A
 * start page, a count and a step (default 1) are expanded by buildSequence into an enumerable. The
 * constructor copies that into an int array. The array constructor and setter store the reference
 * as given, without copying.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.IEnumerable;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.IndexOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class PageRange {
    private int[] pages;

    public PageRange(int startPage, int pageCount) {
        this(startPage, pageCount, 1);
    }

    public PageRange(int startPage, int pageCount, int step) {
        IEnumerable<Integer> seq = buildSequence(startPage, pageCount, step);

        ObjectList<Integer> list = new ObjectList<Integer>(seq);
        int[] pagesArr = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {
            pagesArr[i] = list.get(i);
        }

        setPages(pagesArr);
    }

    public PageRange(int[] pages) {
        this.pages = pages;
    }

    public final int[] getPages() {
        return this.pages;
    }

    public final void setPages(int[] value) {
        this.pages = value;
    }

    public final int[] getPage(int index) {
        if (index >= this.pages.length)
            throw new IndexOutOfRangeException("Index is out of range");

        // Returns a new one-element array holding the page at index, not the stored array.
        return new int[] { pages[index] };
    }

    public static IEnumerable<Integer> buildSequence(int startPage, int pageCount, int step) {
        // Create the sequence of page numbers
        int[] list = new int[Math.max(pageCount, 0)];

        if (pageCount < 1) {
            throw new ArgumentException("Count can not be lover than 1");
        } else if (startPage < 0) {
            throw new ArgumentException("Start page can not be lover than 0");
        } else {
            for (int i = 0; i < pageCount; i++) {
                // The step is not validated. For example, start 2, count 3, step 2 gives 2, 4, 6,
                // while step -2 would give 2, 0, -2.
                list[i] = (startPage + (i * step));
            }
        }

        return SystemArray.<Integer> toEnumerable(SystemArray.wrap(list));
    }
}
