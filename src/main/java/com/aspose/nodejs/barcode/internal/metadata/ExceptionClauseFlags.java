package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 Specifies the type of special exception handling clause.
*/
@TypeAnnotation
public final class ExceptionClauseFlags  extends EnumBase
{
	/**
	 A type-based catch clause.
	*/
	public static final int clause = 0;
	
	/**
	 A filter-based catch clause.
	*/
	public static final int filter = 1;
	
	/**
	 A finally clause.
	*/
	public static final int finallyBlock = 2;
	
	/**
	 A fault clause.
	*/
	public static final int fault = 4;

    private ExceptionClauseFlags()
   {
    }
    
    /**
     * Registered as a flag enum. clause is 0, so it means no bit is set; filter, finallyBlock and
     * fault are separate bits.
     */
    static
	{
		EnumBase.register(new FlagEnumInfo(ExceptionClauseFlags.class, Integer.class)
		{{
			addValue("Clause", (long)clause);
			addValue("Filter", (long)filter);
			// The display name is "Finally" while the constant is finallyBlock.
			addValue("Finally", (long)finallyBlock);
			addValue("Fault", (long)fault);
		}});
	}
}
