package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

public final class MethodBody
{
    private ExceptionClause[] exceptionClauses;

    private LocalVariableInfo[] localVariables;

    private byte[] ilBytes;

    private boolean initLocals;

    private int maxStack;

    private int codeSize;

    /**
     * Package-private; the fields are filled inside this package.
     */
    MethodBody()
    {
    }

    /**
     *
     Gets all the exception-handling clauses in the method body.
      
      A collection of <see cref="T:System.Reflection.ExceptionHandlingClause" /> objects
     */
    public IList<ExceptionClause> getExceptionHandlers()
    {
        throw new NotImplementedException();
    }

    /**
      
			Gets the local variables in the method body.
			
			A collection of <see cref="T:System.Reflection.LocalVariableInfo" /> objects.
	*/
    public IList<LocalVariableInfo> getLocalVariables()
    {
        throw new NotImplementedException();
    }

    /**
     Gets a value that indicates whether the local variables in the method are zero-initialized.
     
     <see langword="true" /> if the local variables in the method are zero-initialized; otherwise, <see
             langword="false" />.
    */
    public boolean isInitLocals()
    {
        return initLocals;
    }

    /**
     Gets the maximum number of items on the operand stack when the method is executing.
     
     The maximum number of items on the operand stack.
    */
    public int getMaxStack()
    {
        return maxStack;
    }

    /**
     Gets the length of the Microsoft intermediate language (MSIL) stream, in bytes.
     
     The length of the MSIL stream, in bytes.
    */
    public int getCodeSize()
    {
        // Kept as its own field, not derived from ilBytes.length.
        return codeSize;
    }

    /**
     Gets the raw Microsoft intermediate language (MSIL) bytes of the method body.
    */
    public byte[] getILBytes()
    {
        // Returns the stored array itself, so changes made by a caller show up in this body.
        return ilBytes;
    }
}
