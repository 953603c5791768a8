package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 Defines an entity that handles completion events carrying binary data,
 and can be invoked asynchronously.
*/
public abstract class BinaryEventHandler extends AbstractType
{
    // -- Abstract methods --

    /**
     Handles an asynchronous operation's completion callback.

     @param sender Identifies the operating instance.
     @param e Provides event data.
    */
    public abstract void onBinary(final Object sender, final BinaryEventArgs e);

    // -- Methods --

    /**
     Begins an asynchronous operation.

     @param sender Indicates the asynchronous operation.
     @param e Provides event data.
     @return Returns a handle to the pending asynchronous operation.
    */
    public final AsyncHandle beginBinary(final Object sender, final BinaryEventArgs e, final ResultAction callback, final Object state)
    {    
        // Wraps onBinary in a Task that carries this handler, the completion callback and its
        // state; the handle returned must later be passed to endBinary.
        return Tasks.beginInvoke(new Task(this, callback, state)
        {
            @Override
            public void invoke() 
            {
                // The captured sender and event data reach onBinary unchanged.
                onBinary(sender, e);
            }
        });
    }

    /**
     Ends an asynchronous operation.

     @param asyncResult The pending asynchronous operation.
    */
    public final void endBinary(final AsyncHandle asyncResult)
    {
        // Expects the handle that beginBinary returned on this same instance.
        Tasks.endInvoke(this, asyncResult);
    }
}
