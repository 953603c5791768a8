package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Provides attributes for files and directories.
 */
@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
@com.aspose.nodejs.barcode.internal.math.ApiAnnotation
public final class FileAttributes extends EnumBase
{
	/**
	 * The file is part of an archive. Applications typically use this attribute to mark files for backup or removal
	 */
	public static final int archive = 1 << 5;
	
	/**
	 * The file or directory is compressed. For a file, this means that all of the data in the file is compressed. For a directory, this means that compression is the default for newly created files and subdirectories.
	 */
	public static final int compressed = 1 << 11;
	
	/**
	 * This value is reserved for system use.
	 */
	public static final int device = 1 << 6;
	
	/**
	 * The file is a directory
	 */
	public static final int directory = 1 << 4;
	
	/**
	 * The file or directory is encrypted. For a file, this means that all data in the file is encrypted. For a directory, this means that encryption is the default for newly created files and subdirectories.
	 */
	public static final int encrypted = 1 << 14;
	
	/**
	 * The file is hidden, and thus is not included in an ordinary directory listing
	 */
	public static final int hidden = 1 << 1;
	
	/**
	 * The file does not have other attributes set. This value is valid only when used alone
	 */
	public static final int normal = 1 << 7;
	
	/**
	 * The file is not indexed by the content indexing service.
	 */
	public static final int notContentIndexed = 1 << 13;
	
	/**
	 * The data of the file is not immediately available.
	 */
	public static final int offline = 1 << 12;
	
	/**
	 * The file is read-only
	 */
	public static final int readOnly = 1 << 0;
	
	/**
	 * The file contains a reparse point, which is a block of user-defined data associated with a file or a directory.
	 */
	public static final int reparsePoint = 1 << 10;
	
	/**
	 * The file is a sparse file.
	 */
	public static final int sparseFile = 1 << 9;
	
	/**
	 * The file is a system file. That is, the file is part of the operating system or is used exclusively by the operating system
	 */
	public static final int system = 1 << 2;
	
	/**
	 * The file is being used for temporary storage.
	 */
	public static final int temporary = 1 << 8;
	
	/**
	 * Each registered number is the decimal form of the shift constant above; for example, Archive
	 * is 1 << 5 = 32 and Compressed is 1 << 11 = 2048. Changing a constant means changing its
	 * entry here too. The values are single bits and combine with |, for example hidden | readOnly
	 * = 3. Bit 3 (value 8) is not used by any member.
	 */
	static
	{
		EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.FlagEnumInfo(FileAttributes.class, Integer.class) 
		{
            {
				addValue("Archive", 32L);
				addValue("Compressed", 2048L);
				addValue("Device", 64L);
				addValue("Directory", 16L);
				addValue("Encrypted", 16384L);
				addValue("Hidden", 2L);
				addValue("Normal", 128L);
				addValue("NotContentIndexed", 8192L);
				addValue("Offline", 4096L);
				addValue("ReadOnly", 1L);
				addValue("ReparsePoint", 1024L);
				addValue("SparseFile", 512L);
				addValue("System", 4L);
				addValue("Temporary", 256L);
			}
		});
	}
}
