package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;

/**
 This class contains data about exception handler special clauses within method body.
*/
public final class ExceptionClause 
{
	/**
	 * Package-private, so instances are built inside this package and their fields are set
	 * directly.
	 */
	ExceptionClause()
	{
	}
	
	/**
	 * Null for clauses without a catch type; toString then leaves CatchType out.
	 */
	TypeBase catchType;

    int filterOffset;

    int flags;

    int tryOffset;

    int tryLength;

    int handlerOffset;

    int handlerLength;
	
	
	/**
	 The runtime type caught by an exception-handling clause.
	 
	 A <see cref="T:System.Type" /> representing the type of exception caught by this clause.
	*/
	public TypeBase getCatchType()
	{
		return catchType;
	}
	
	/**
	 The offset in the method body at which the exception-filter code starts.
	 
	 The offset in the method body at which the exception-filter code starts.
	*/
	public int getFilterOffset()
	{
		return filterOffset;
	}
	
	/**
	 Specifies whether an exception clause contains filter-based exception handling, finally blocks,
	 fault clause handlers, or type-based exception handling.
	 
	 A bitwise combination of the enumeration values that indicates the type of exception
	 handling this clause performs.
	*/
	public int getFlags()
	{
		return flags;
	}
	
	/**
	 The body length of an exception-handling clause of an exception block.
	 
	 The body length of an exception clause, in bytes.
	*/
	public int getHandlerLength()
	{
		return handlerLength;
	}
	
	/**
	 The offset in the method body at which an exception-handling clause of an exception block begins.
	 
	 An integer that is the offset in the method body at which the exception-handling
	 clause begins.
	*/
	public int getHandlerOffset()
	{
		return handlerOffset;
	}
	
	/**
	 The body length of the try block of an exception-handling clause.
	 
	 The length, in bytes, of the try block.
	*/
	public int getTryLength()
	{
		return tryLength;
	}
	
	/**
	 The offset in the method body at which its try block starts.
	 
	 An integer that is the offset in the method body at which the try block starts.
	*/
	public int getTryOffset()
	{
		return tryOffset;
	}
	
	@Override
	public String toString()
	{
		// The base text always lists the flags and both ranges, e.g. "Flags=0, TryOffset=2,
		// TryLength=10, HandlerOffset=12, HandlerLength=6".
		String ret = StringUtil.format("Flags={0}, TryOffset={1}, TryLength={2}, HandlerOffset={3}, HandlerLength={4}", flags, tryOffset, tryLength, handlerOffset, handlerLength);
        if (catchType != null)
        {
            ret = StringUtil.format("{0}, CatchType={1}", ret, catchType);
        }

        // This is an equality test, not a bit test: FilterOffset is printed only when flags is
        // exactly filter (1).
        if (flags == ExceptionClauseFlags.filter)
        {
            // The invariant culture keeps this number's format independent of the current locale.
            ret = StringUtil.formatWith(CultureInfo.getInvariantCulture(), "{0}, FilterOffset={1}", ret, filterOffset);
        }

        return ret;
	}
}
