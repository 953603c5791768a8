package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 Defines an entity that handles progress events, and can be invoked asynchronously.
*/
public abstract class ProgressEventHandler extends AbstractType
{
    // -- Abstract methods --

    /**
     Handles an asynchronous operation's progress callback.

     @param sender Identifies the operating instance.
     @param e Provides event data.
    */
    public abstract void onProgress(final Object sender, final ProgressEventArgs e);

    // -- Methods --

    /**
     Begins an asynchronous operation.

     @param sender Indicates the asynchronous operation.
     @param e Provides event data.
     @return Returns a handle to the pending asynchronous operation.
    */
    public final AsyncHandle beginProgress(final Object sender, final ProgressEventArgs e, final ResultAction callback, final Object state)
    {    
        // Wraps onProgress in a Task that carries this handler, the completion callback and its
        // state; the handle returned must later be passed to endProgress.
        return Tasks.beginInvoke(new Task(this, callback, state)
        {
            @Override
            public void invoke() 
            {
                // The captured sender and event data reach onProgress unchanged.
                onProgress(sender, e);
            }
        });
    }

    /**
     Ends an asynchronous operation.

     @param asyncResult The pending asynchronous operation.
    */
    public final void endProgress(final AsyncHandle asyncResult)
    {
        // Expects the handle that beginProgress returned on this same instance.
        Tasks.endInvoke(this, asyncResult);
    }
}
