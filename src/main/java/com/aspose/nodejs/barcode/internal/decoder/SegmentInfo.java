/*
 * Holds the macro header fields that commitField parses out of the symbol. decodeCodewords copies
 * them into the result.
 */
package com.aspose.nodejs.barcode.internal.decoder;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class SegmentInfo
{

	/**
	 * Receives the segment count field, not the index from the macro start block, which goes to
	 * DecodeState.segmentIndex.
	 */
	private int segmentIndex;
	public final int getSegmentIndex()
	{
		return segmentIndex;
	}
	public final void setSegmentIndex(int value)
	{
		segmentIndex = value;
	}

	private String fileName;
	public final String getFileName()
	{
		return fileName;
	}
	public final void setFileName(String value)
	{
		fileName = value;
	}



	/**
	 * Defaults to the Unix epoch as UTC local time when no time stamp field is read.
	 */
	private LocalDateTime timestamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
	public final LocalDateTime getTimestamp()
	{
		return timestamp;
	}
	public final void setTimestamp(LocalDateTime value)
	{
		timestamp = value;
	}

	private String sender;
	public final String getSender()
	{
		return sender;
	}
	public final void setSender(String value)
	{
		sender = value;
	}


	private String addressee;
	public final String getAddressee()
	{
		return addressee;
	}
	public final void setAddressee(String value)
	{
		addressee = value;
	}


	/**
	 * fileSize and checksum stay 0, and the string fields stay null, when their field is absent.
	 */
	private int fileSize;
	public final int getFileSize()
	{
		return fileSize;
	}
	public final void setFileSize(int value)
	{
		fileSize = value;
	}

	private int checksum;
	public final int getChecksum()
	{
		return checksum;
	}
	public final void setChecksum(int value)
	{
		checksum = value;
	}
}
