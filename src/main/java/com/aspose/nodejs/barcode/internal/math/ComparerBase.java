/*
 * Runs compare on a Task: compareTask hands Tasks.begin a Task whose run stores compare(a, b) on
 * this comparer via setResult; awaitResult then passes the handle to Tasks.end and reads that
 * stored value back as an int.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class ComparerBase<T> extends AbstractType {
    
    public abstract int compare(T a, T b);
    
    public final com.aspose.nodejs.barcode.internal.math.AsyncHandle compareTask(final T a, final T b, com.aspose.nodejs.barcode.internal.math.ResultAction cb, Object obj) {
        return com.aspose.nodejs.barcode.internal.threading.Tasks.begin(new com.aspose.nodejs.barcode.internal.threading.Task(this, cb, obj) {
            
            @Override
            public void run() {
                ComparerBase.this.setResult(ComparerBase.this.compare(a, b));
            }
        });
    }
    
    public final int awaitResult(com.aspose.nodejs.barcode.internal.math.AsyncHandle j) {
        com.aspose.nodejs.barcode.internal.threading.Tasks.end(this, j);
        return TypeUtil.castTo(getResult(), Integer.TYPE );
    }
}
