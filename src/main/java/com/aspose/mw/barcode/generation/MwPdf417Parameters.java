/*
 * Adapts a Pdf417Settings object to a flat surface of ints, booleans and strings. Each getter
 * reads the object passed to the constructor through getNativeObject, and each setter writes
 * straight into it, so this class keeps no state of its own. Enum settings cross the boundary as
 * their getValue integers, and the macro timestamp crosses as a decimal count of whole epoch
 * seconds in UTC. The accessors up to setPdf417MacroChecksum print the stack trace and rethrow any
 * failure as MwBarcodeException; those from getPdf417EncodeMode onward let exceptions reach the
 * caller unchanged. Many property names map onto differently named native members, so follow the
 * native call rather than the name.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.Pdf417Settings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class MwPdf417Parameters extends MwJavaWrapper<Pdf417Settings> {
  /**
   * init below is empty, so nothing is cached at construction and every getter reads the native
   * settings at the moment it is called.
   */
  public MwPdf417Parameters(Pdf417Settings nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  public int getPdf417CompactionMode() throws MwBarcodeException {
    try {
      return getNativeObject().getCompactionMode().getValue();
    } catch (Exception ex) {
      // The stack trace goes to standard error first, because only the message string is handed to
      // the new MwBarcodeException and the original exception is not passed on.
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417CompactionMode(int value) throws MwBarcodeException {
    try {
      // Searches the enum constants linearly for the one whose getValue equals the integer. An
      // integer that matches no constant leaves the current compaction mode unchanged and raises
      // no error.
      for (Pdf417CompactionMode c : Pdf417CompactionMode.values()) {
        if (c.getValue() == value) {
          getNativeObject().setCompactionMode(c);
          // Stops at the first match, so if two constants shared a value, the one declared earlier
          // would be chosen.
          break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417ErrorLevel() throws MwBarcodeException {
    try {
      return getNativeObject().getErrorLevel().getValue();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417ErrorLevel(int value) throws MwBarcodeException {
    try {
      // Uses the same lookup as the compaction mode: an unknown integer is silently ignored and
      // the error level stays as it was.
      for (Pdf417ErrorLevel p : Pdf417ErrorLevel.values()) {
        if (p.getValue() == value) {
          getNativeObject().setErrorLevel(p);
          break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public boolean getPdf417Truncate() throws MwBarcodeException {
    try {
      return getNativeObject().isTruncated();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417Truncate(boolean value) throws MwBarcodeException {
    try {
      getNativeObject().setTruncated(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getColumns() throws MwBarcodeException {
    try {
      return getNativeObject().getColumns();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setColumns(int value) throws MwBarcodeException {
    try {
      getNativeObject().setColumns(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getRows() throws MwBarcodeException {
    try {
      return getNativeObject().getRows();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setRows(int value) throws MwBarcodeException {
    try {
      getNativeObject().setRows(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public float getAspectRatio() throws MwBarcodeException {
    try {
      return getNativeObject().getAspectRatio();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setAspectRatio(float value) throws MwBarcodeException {
    try {
      getNativeObject().setAspectRatio(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroFileID() throws MwBarcodeException {
    try {
      // MacroFileID is backed by the native macro segment index.
      return getNativeObject().getMacroSegmentIndex();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroFileID(int value) throws MwBarcodeException {
    try {
      getNativeObject().setMacroSegmentIndex(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroSegmentID() throws MwBarcodeException {
    try {
      // MacroSegmentID is backed by the native macro segment count.
      return getNativeObject().getMacroSegmentCount();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroSegmentID(int value) throws MwBarcodeException {
    try {
      getNativeObject().setMacroSegmentCount(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroSegmentsCount() throws MwBarcodeException {
    try {
      // MacroSegmentsCount is backed by the native macro segment id.
      return getNativeObject().getMacroSegmentId();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroSegmentsCount(int value) throws MwBarcodeException {
    try {
      getNativeObject().setMacroSegmentId(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public String getPdf417MacroFileName() throws MwBarcodeException {
    try {
      return getNativeObject().getFileName();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroFileName(String value) throws MwBarcodeException {
    try {
      getNativeObject().setFileName(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public String getPdf417MacroTimeStamp() throws MwBarcodeException {
    try {
      // A null timestamp fails on the next line with NullPointerException and reaches the caller
      // as MwBarcodeException.
      LocalDateTime timeStamp = getNativeObject().getFileTimestamp();
      // Treats the stored wall time as UTC, takes epoch milliseconds and divides by 1000, which
      // truncates toward zero. For example, 1970-01-01T00:01:40.900 gives 100900 ms and then
      // "100", while 1969-12-31T23:59:59.500 gives -500 ms and then "0".
      long seconds = timeStamp.atZone(ZoneId.of("UTC")).toInstant().toEpochMilli() / 1000;
      return String.valueOf(seconds);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroTimeStamp(String value) throws MwBarcodeException {
    try {
      // The cast binds before the multiplication, so the parsed double is cut to whole seconds
      // first and then scaled. For example, "100.9" gives 100 and then 100000 ms. A non-numeric
      // string throws NumberFormatException, a null string throws NullPointerException, and both
      // come out as MwBarcodeException.
      long timeStamp = (long) Double.parseDouble(value) * 1000;
      // Builds the value back in UTC, so reading it with the getter returns the same whole-second
      // string, for example "100" after setting "100.9".
      getNativeObject().setFileTimestamp(LocalDateTime.ofInstant(Instant.ofEpochMilli(timeStamp), ZoneId.of("UTC")));
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public String getPdf417MacroSender() throws MwBarcodeException {
    try {
      return getNativeObject().getSender();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroSender(String value) throws MwBarcodeException {
    try {
      getNativeObject().setSender(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public String getPdf417MacroAddressee() throws MwBarcodeException {
    try {
      return getNativeObject().getAddressee();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroAddressee(String value) throws MwBarcodeException {
    try {
      getNativeObject().setAddressee(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroFileSize() throws MwBarcodeException {
    try {
      return getNativeObject().getFileSize();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroFileSize(int value) throws MwBarcodeException {
    try {
      getNativeObject().setFileSize(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroChecksum() throws MwBarcodeException {
    try {
      return getNativeObject().getChecksum();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroChecksum(int value) throws MwBarcodeException {
    try {
      getNativeObject().setChecksum(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  /**
   * This method has no try block, so a failure, like those in the accessors below, reaches the
   * caller as thrown.
   */
  public int getPdf417EncodeMode() {
    return getNativeObject().getEncodeMode().getValue();
  }

  public void setPdf417EncodeMode(int pdf417EncodeMode) {
    // Pdf417EncodeMode.fromValue alone decides how an integer with no matching mode is handled.
    getNativeObject().setEncodeMode(Pdf417EncodeMode.fromValue(pdf417EncodeMode));
  }

  public int getPdf417ECIEncoding() {
    // ECIEncoding is backed by the native file id number.
    return getNativeObject().getFileIdNumber();
  }

  public void setPdf417ECIEncoding(int value) {
    getNativeObject().setFileIdNumber(value);
  }

  public int getPdf417MacroECIEncoding() {
    // MacroECIEncoding is backed by the native file segment count.
    return getNativeObject().getFileSegmentCount();
  }

  public void setPdf417MacroECIEncoding(int value) {
    getNativeObject().setFileSegmentCount(value);
  }

  public int getPdf417MacroTerminator() {
    return getNativeObject().getMacroTerminator().getValue();
  }

  public void setPdf417MacroTerminator(int value) {
    // Picks the constant by its position in values(), while the getter returns getValue, so a
    // round trip gives back the same integer only when a constant's value equals its ordinal. A
    // negative or too-large index throws ArrayIndexOutOfBoundsException.
    getNativeObject().setMacroTerminator(Pdf417MacroTerminator.values()[value]);
  }

  public boolean isReaderInitialization() {
    // ReaderInitialization is backed by the native file-name-included flag.
    return getNativeObject().isFileNameIncluded();
  }

  public void setReaderInitialization(boolean value) {
    getNativeObject().setFileNameIncluded(value);
  }

  public int getMacroCharacters() {
    return getNativeObject().getMacroCharacter().getValue();
  }

  public void setMacroCharacters(int value) {
    // Unlike the compaction mode and error level setters, an integer that matches no
    // MacroCharacter is rejected here. It raises an IllegalArgumentException with no message, and
    // nothing is written.
    MacroCharacter macroCharacter = null;
    for (MacroCharacter c : MacroCharacter.values()) {
      if (c.getValue() == value) {
        macroCharacter = c;
        break;
      }
    }
    if (macroCharacter == null) {
      throw new IllegalArgumentException();
    }
    getNativeObject().setMacroCharacter(macroCharacter);
  }

  public boolean isLinked() {
    // Linked is backed by the native time-included flag.
    return getNativeObject().isTimeIncluded();
  }

  public void setLinked(boolean value) {
    getNativeObject().setTimeIncluded(value);
  }

  public boolean isCode128Emulation() {
    // Code128Emulation is backed by the native checksum-included flag.
    return getNativeObject().isChecksumIncluded();
  }

  public void setCode128Emulation(boolean value) {
    getNativeObject().setChecksumIncluded(value);
  }

  @Override
  public String toString() {
    return getNativeObject().toString();
  }

  @Override
  protected void init() {
  }
}
