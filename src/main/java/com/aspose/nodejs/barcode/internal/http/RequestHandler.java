/*
 * Produces an integer result for a request, either directly through handle or asynchronously.
 * beginHandle queues a Task whose invoke stores handle's return value with setResult. endHandle
 * calls Tasks.endInvoke and then reads that stored result back as an Integer.
 */
package com.aspose.nodejs.barcode.internal.http;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class RequestHandler extends AbstractType 
{
    public abstract int handle(HttpRequest request);
    
    public final AsyncHandle beginHandle(final HttpRequest request, ResultAction callback, Object state)
    { 
        return Tasks.beginInvoke(new Task(this, callback, state)
        {
            @Override
            public void invoke()
            {
                RequestHandler.this.setResult(RequestHandler.this.handle(request));
            }
        });
    }
    
    public final int endHandle(AsyncHandle r) 
    {
        Tasks.endInvoke(this, r);
        return (Integer)getResult();
    }
}
