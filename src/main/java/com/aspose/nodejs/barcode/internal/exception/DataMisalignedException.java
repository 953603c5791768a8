package com.aspose.nodejs.barcode.internal.exception;

public final class DataMisalignedException extends SystemException
{
	public DataMisalignedException()
	{
		super("A datatype misalignment was detected in a load or store instruction.");
		// Every constructor sets the same HResult, whichever one is used.
		setHResult(-2146233023);
	}

	public DataMisalignedException(String message)
	{
		super(message);
		setHResult(-2146233023);
	}

	public DataMisalignedException(String message, Throwable innerException)
	{
		super(message, innerException);
		setHResult(-2146233023);
	}
}
