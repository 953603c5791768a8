/*
 * Abstract base for members that have accessors and can be invoked, leaving flags, accessors,
 * parameters, invocation and value setting to subclasses. The no-prefetch accessor getters
 * delegate to the load methods with prefetch false. The plain invoke, set, getValue and
 * getReturnValue throw NotImplementedException here.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

public abstract class ExecutableMember extends MemberInfo
{
	public abstract int getFlags();

	public abstract boolean isVirtual();

	public abstract boolean isFinal();

	public boolean isSpecialName()
	{
		// Tests bit 0x200 of getFlags; flags 0x0206 report true, 0x0006 report false.
		return (getFlags() & 0x200) != 0;
	}

	@Override
	public int getMemberType()
	{
		// Every subclass reports the fixed member kind 16 unless it overrides this.
		return 16;
	}

	public abstract TypeBase getPropertyType();

	protected ExecutableMember()
	{
	}

	public MethodInfo[] getAccessors()
	{
		// Delegates with prefetch false; what prefetch changes is up to the subclass.
		return loadAccessors(false);
	}

	public abstract MethodInfo[] loadAccessors(boolean prefetch);

	public MethodInfo getGetter()
	{
		return loadGetter(false);
	}

	public abstract MethodInfo loadGetter(boolean prefetch);

	public abstract ParameterMetadata[] getParameterMetadata();

	public MethodInfo getSetter()
	{
		return loadSetter(false);
	}

	public abstract MethodInfo loadSetter(boolean prefetch);

	/**
	 Not supported; always throws.
	*/
	public Object invoke(Object obj, Object[] parameters)
	{
		throw new NotImplementedException();
	}

	public abstract Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

	public abstract void setWithBinder(Object obj, Object value, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

	public abstract void setValue(MethodBase.MethodInvokeCallback callback, Object obj, Object value, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

	/**
	 Not supported; always throws.
	*/
	public void set(Object obj, Object value, Object[] parameters)
	{
		throw new NotImplementedException();
	}

	/**
	 * Returns rather than throws, so callers write throw notSupported().
	 */
	static NotImplementedException notSupported()
	{
		return new NotImplementedException();
	}

	public Object getValue()
	{
		throw notSupported();
	}

	public Object getReturnValue()
	{
		throw notSupported();
	}
}
