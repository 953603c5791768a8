package com.aspose.nodejs.barcode.internal.adaptation;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 * In-gamut check that can also be run asynchronously.
 */
public abstract class GamutCheck extends AbstractType
{
	/**
	 * Package-private, so only classes in this package can supply a checker.
	 */
	GamutCheck()
	{
	}

	/**
	 * Checks if color is in-gamut.
	 *
	 * @param input LAB color components encoded according to ICC specification for V2
	 * @return True if the specified color is in-gamut color; False, otherwise.
	 */
	public abstract boolean isInGamut(float[] input);

	public final AsyncHandle createTask(final float[] input, ResultAction resultAction, Object resultState)
	{
		Task handled = new Task(this, resultAction, resultState)
		{
			@Override
			public void execute() 
			{
				// The answer is stored on this instance, so runTask must be called on the same
				// checker that created the task.
				GamutCheck.this.setResult(Boolean.valueOf(GamutCheck.this.isInGamut(input)));
			}
		};
		return Tasks.beginInvoke(handled);
	}

	public final boolean runTask(AsyncHandle asyncHandle)
	{
		// Waits for the task to finish before its stored result is read.
		Tasks.endInvoke(this, asyncHandle);
		return TypeUtil.unbox(getResult(), boolean.class).booleanValue();
	}

}
