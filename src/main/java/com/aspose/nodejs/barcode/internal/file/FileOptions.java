package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Provides advanced options for creating a FileStream.
 * 
 */
@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
@com.aspose.nodejs.barcode.internal.math.ApiAnnotation
public final class FileOptions extends EnumBase
{
	/**
	 * No other values specified.
	 */
	public static final long none = 0L;
	
	/**
	 * Indicates that the file is to be automatically encrypted using the Encrypting File System (EFS).
	 */
	public static final long encrypted = 1 << 14;
	
	/**
	 * Indicates that the file is automatically deleted when it is no longer in use.
	 */
	public static final long deleteOnClose = 1 << 26;
	
	/**
	 * Indicates that the file is being accessed sequentially from beginning to end.
	*/
	public static final long sequentialScan = 1 << 27;
	
	/**
	 * Indicates that the file is being accessed in random order. 
	 */
	public static final long randomAccess = 0x10000000;
	
	/**
	 * Indicates that the file can be used for asynchronous (overlapped) reads and writes.
	 */
	public static final long asynchronous = 0x40000000;
	
	/**
	 * Indicates that writes go directly to the file system rather than staying in a cache.
	 */
	public static final long writeThrough = 0x80000000;

	
	/**
	 * The registered numbers are the decimal forms of the constants, for example 1 << 26 =
	 * 67108864. WriteThrough is -2147483648 because 0x80000000 is an int literal with the sign bit
	 * set, and it is sign-extended when widened to long. Both sides must keep the same value.
	 */
	static
	{
		EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.FlagEnumInfo(FileOptions.class, Long.class)
		{
            {
				 addValue( "None", 0L);
				 addValue( "Encrypted", 16384L);
				 addValue( "DeleteOnClose",67108864L);
				 addValue( "SequentialScan", 134217728L);			
				 addValue( "RandomAccess", 268435456L);			
				 addValue( "Asynchronous", 1073741824L);		
				 addValue( "WriteThrough", -2147483648L);
			}
		});
	}
}
