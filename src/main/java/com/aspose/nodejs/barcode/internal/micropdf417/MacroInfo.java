/*
 * Holds one parsed macro control block as plain fields, each with a getter and a setter; setters
 * store values as given, without checks. MicroPdfDataParser.readMacro creates it, has
 * MicroPdfDecoder fill it, and sets lastSegment itself.
 */
package com.aspose.nodejs.barcode.internal.micropdf417;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * The macro control block of a symbol: segment index and file id, the optional fields, and
 * whether the terminator marks the last segment. Absent numbers are -1, absent texts empty.
 */
public class MacroInfo {
   private int fileId = -1;
   private int segmentIndex = -1;
   private int segmentCount = -1;
   private String fileName = "";
   /**
    * With no time stamp read, this stays the Unix epoch taken in UTC and turned into a zone-less
    * local date-time.
    */
   private LocalDateTime timeStamp = Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime();
   private String sender = "";
   private String addressee = "";
   /**
    * An int, so a file size above Integer.MAX_VALUE cannot be held.
    */
   private int fileSize = -1;
   private int checksum = -1;
   /**
    * Set to true by readMacro when a 922 terminator follows the block; nothing in this class
    * changes it.
    */
   private boolean lastSegment = false;

   public int getFileId() { return fileId; }
   public void setFileId(int value) { fileId = value; }
   public int getSegmentIndex() { return segmentIndex; }
   public void setSegmentIndex(int value) { segmentIndex = value; }
   public int getSegmentCount() { return segmentCount; }
   public void setSegmentCount(int value) { segmentCount = value; }
   public String getFileName() { return fileName; }
   public void setFileName(String value) { fileName = value; }
   public LocalDateTime getTimeStamp() { return timeStamp; }
   public void setTimeStamp(LocalDateTime value) { timeStamp = value; }
   public String getSender() { return sender; }
   public void setSender(String value) { sender = value; }
   public String getAddressee() { return addressee; }
   public void setAddressee(String value) { addressee = value; }
   public int getFileSize() { return fileSize; }
   public void setFileSize(int value) { fileSize = value; }
   public int getChecksum() { return checksum; }
   public void setChecksum(int value) { checksum = value; }
   public boolean isLastSegment() { return lastSegment; }
   public void setLastSegment(boolean value) { lastSegment = value; }
}
