/*
 * Matches futures whose isDone is true, whether finished, failed or cancelled; ThreadPool's pump
 * uses it to remove them.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.AbstractPredicate;

import java.util.concurrent.Future;

class CompletedFutureFilter extends AbstractPredicate<Future<?>> {

    @Override
    public boolean test(Future<?> t) {
        if(t.isDone()) {
            return true;
        }
        return false;
    }

}
