/*
 * Value source that holds a ColorProfile stream and a flag. read wraps the current target and the
 * flag in a new StreamContainer on each call, so after setTarget, later reads use the new stream.
 */
package com.aspose.nodejs.barcode.internal.values;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.imaging2.ValueSource;

public final class ObjectValue extends ValueSource
{
	private ColorProfile target;
	private final boolean flag;
	
	public ObjectValue(ColorProfile target)
	{
		// The flag defaults to false.
		this(target, false);	
	}
	public ObjectValue(ColorProfile target, boolean flag)
	{
		this.target = target;
		this.flag = flag;
	}
	
	public final ColorProfile getTarget()
	{
		return target;
	}
	public final void setTarget(ColorProfile target)
	{
		this.target = target;
	}	
	
	public final boolean isFlagSet()
	{
		return flag;
	}
	
	@Override
	public StreamContainer read()
	{
		return new StreamContainer(target, flag);
	}
}
