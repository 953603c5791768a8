/*
 * A plain mutable holder for one segment's Macro PDF417 settings. Each setter stores its value
 * unchanged and each getter returns it, with no range check and no check across fields. The
 * numeric fields start at 0, the file name, time stamp, sender and addressee at null, and the
 * terminator at AUTO.
 */
package com.aspose.nodejs.barcode.internal.macro;

import com.aspose.barcode.generation.Pdf417MacroTerminator;

/**
 * The Macro PDF417 control block of one segment: its index in the file, the optional fields
 * (segment count, file name, time stamp, sender, addressee, file size, checksum) and how the last
 * segment is marked.
 */
public class Pdf417MacroData
{
	/**
	 * Starts at 0; the setter accepts any int, negatives included.
	 */
	private int segmentIndex = 0;
	private int segmentCount = 0;
	private int fileId = 0;
	/**
	 * Null until set, like the other reference fields below.
	 */
	private String fileName;
	private java.time.LocalDateTime timestamp;
	private String sender;
	private String addressee;
	private int fileSize = 0;
	private int checksum = 0;
	/**
	 * Starts at AUTO; the setter stores whatever it is given, null included.
	 */
	private Pdf417MacroTerminator terminator = Pdf417MacroTerminator.AUTO;

	public int getSegmentIndex()
	{
		return segmentIndex;
	}

	public void setSegmentIndex(int value)
	{
		segmentIndex = value;
	}

	public int getSegmentCount()
	{
		return segmentCount;
	}

	public void setSegmentCount(int value)
	{
		segmentCount = value;
	}

	public int getFileId()
	{
		return fileId;
	}

	public void setFileId(int value)
	{
		fileId = value;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String value)
	{
		fileName = value;
	}

	public java.time.LocalDateTime getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(java.time.LocalDateTime value)
	{
		timestamp = value;
	}

	public String getSender()
	{
		return sender;
	}

	public void setSender(String value)
	{
		sender = value;
	}

	public String getAddressee()
	{
		return addressee;
	}

	public void setAddressee(String value)
	{
		addressee = value;
	}

	public int getFileSize()
	{
		return fileSize;
	}

	public void setFileSize(int value)
	{
		fileSize = value;
	}

	public int getChecksum()
	{
		return checksum;
	}

	public void setChecksum(int value)
	{
		checksum = value;
	}

	public Pdf417MacroTerminator getTerminator()
	{
		return terminator;
	}

	public void setTerminator(Pdf417MacroTerminator value)
	{
		terminator = value;
	}
}
