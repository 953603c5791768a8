/*
 * Adapts an AsyncAction to Runnable by passing the stored state and an enabled flag to each
 * invoke.
 */
package com.aspose.nodejs.barcode.internal.threading;

class DeferredCall implements Runnable
{
    private AsyncAction delegate;
    private boolean enabled = true;
    private Object state;
    private boolean cancelled = false;

    DeferredCall(AsyncAction delegate, boolean signaled, Object state)
    {
        this.delegate = delegate;
        this.enabled = signaled;
        this.state = state;
    }
    
	public void run()
	{
		// A null delegate makes run do nothing.
		if (this.delegate != null)
		{
			this.delegate.invoke(this.state, this.enabled);
			// The flag returns to true after each call, so setEnabled(false) affects only the next
			// run.
			this.enabled = true;
		}
	}
	
	void setEnabled(boolean signaled)
	{
		this.enabled = signaled;
	}
	
	public boolean isCancelled()
	{
		return this.cancelled;
	}
	
	public void cancel()
	{
		this.cancelled = true;
	}
}
