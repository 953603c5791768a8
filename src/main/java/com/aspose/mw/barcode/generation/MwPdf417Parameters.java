package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.Pdf417CompactionMode;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.barcode.generation.Pdf417ErrorLevel;
import com.aspose.barcode.generation.Pdf417MacroTerminator;
import com.aspose.barcode.generation.bd;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Exposes the native PDF417 settings as plain ints, booleans and strings, with enum settings
 * passed as their getValue() numbers. Methods with a try block print the stack trace and rethrow
 * as MwBarcodeException carrying only the message. The rest let exceptions propagate unchanged.
 */
public class MwPdf417Parameters extends MwJavaWrapper<bd> {
  public MwPdf417Parameters(bd nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  public int getPdf417CompactionMode() throws MwBarcodeException {
    try {
      return getNativeObject().a().getValue();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  /**
   * Matches by getValue(), not by ordinal. A value with no matching constant leaves the current
   * mode in place and raises nothing.
   */
  public void setPdf417CompactionMode(int value) throws MwBarcodeException {
    try {
      for (Pdf417CompactionMode c : Pdf417CompactionMode.values()) {
        if (c.getValue() == value) {
          getNativeObject().a(c);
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
      return getNativeObject().c().getValue();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  /**
   * As with the compaction mode, a value matching no constant is ignored without an error.
   */
  public void setPdf417ErrorLevel(int value) throws MwBarcodeException {
    try {
      for (Pdf417ErrorLevel p : Pdf417ErrorLevel.values()) {
        if (p.getValue() == value) {
          getNativeObject().a(p);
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
      return getNativeObject().d();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417Truncate(boolean value) throws MwBarcodeException {
    try {
      getNativeObject().a(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getColumns() throws MwBarcodeException {
    try {
      return getNativeObject().e();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  /**
   * The native a is overloaded on boolean, int, float and String. The int type of value is what
   * selects the column setter here, so changing the parameter type would reach a different
   * setting.
   */
  public void setColumns(int value) throws MwBarcodeException {
    try {
      getNativeObject().a(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getRows() throws MwBarcodeException {
    try {
      return getNativeObject().f();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setRows(int value) throws MwBarcodeException {
    try {
      getNativeObject().b(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public float getAspectRatio() throws MwBarcodeException {
    try {
      return getNativeObject().g();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setAspectRatio(float value) throws MwBarcodeException {
    try {
      getNativeObject().a(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroFileID() throws MwBarcodeException {
    try {
      return getNativeObject().h();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroFileID(int value) throws MwBarcodeException {
    try {
      getNativeObject().c(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroSegmentID() throws MwBarcodeException {
    try {
      return getNativeObject().i();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroSegmentID(int value) throws MwBarcodeException {
    try {
      getNativeObject().d(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroSegmentsCount() throws MwBarcodeException {
    try {
      return getNativeObject().j();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroSegmentsCount(int value) throws MwBarcodeException {
    try {
      getNativeObject().e(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public String getPdf417MacroFileName() throws MwBarcodeException {
    try {
      return getNativeObject().k();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroFileName(String value) throws MwBarcodeException {
    try {
      getNativeObject().a(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  /**
   * The stored LocalDateTime is read as UTC and returned as whole epoch seconds in decimal.
   * Integer division drops the milliseconds, so 1970-01-01T00:00:01.900 gives "1".
   */
  public String getPdf417MacroTimeStamp() throws MwBarcodeException {
    try {
      LocalDateTime timeStamp = getNativeObject().l();
      long seconds = timeStamp.atZone(ZoneId.of("UTC")).toInstant().toEpochMilli() / 1000;
      return String.valueOf(seconds);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  /**
   * Accepts a decimal string. The cast binds before the multiplication, so the fraction is dropped
   * before scaling: "1.9" becomes 1, then 1000 ms, and is stored as 1970-01-01T00:00:01 in UTC. A
   * null or non-numeric string ends as MwBarcodeException.
   */
  public void setPdf417MacroTimeStamp(String value) throws MwBarcodeException {
    try {
      long timeStamp = (long) Double.parseDouble(value) * 1000;
      getNativeObject().a(LocalDateTime.ofInstant(Instant.ofEpochMilli(timeStamp), ZoneId.of("UTC")));
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public String getPdf417MacroSender() throws MwBarcodeException {
    try {
      return getNativeObject().m();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroSender(String value) throws MwBarcodeException {
    try {
      getNativeObject().b(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public String getPdf417MacroAddressee() throws MwBarcodeException {
    try {
      return getNativeObject().n();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroAddressee(String value) throws MwBarcodeException {
    try {
      getNativeObject().c(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroFileSize() throws MwBarcodeException {
    try {
      return getNativeObject().o();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroFileSize(int value) throws MwBarcodeException {
    try {
      getNativeObject().f(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getPdf417MacroChecksum() throws MwBarcodeException {
    try {
      return getNativeObject().p();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setPdf417MacroChecksum(int value) throws MwBarcodeException {
    try {
      getNativeObject().g(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  /**
   * From here on nothing is wrapped, so failures reach the caller as the original runtime
   * exceptions.
   */
  public int getPdf417EncodeMode() {
    return getNativeObject().b().getValue();
  }

  public void setPdf417EncodeMode(int pdf417EncodeMode) {
    getNativeObject().a(Pdf417EncodeMode.fromValue(pdf417EncodeMode));
  }

  public int getPdf417ECIEncoding() {
    return getNativeObject().q();
  }

  public void setPdf417ECIEncoding(int value) {
    getNativeObject().h(value);
  }

  public int getPdf417MacroECIEncoding() {
    return getNativeObject().r();
  }

  public void setPdf417MacroECIEncoding(int value) {
    getNativeObject().i(value);
  }

  public int getPdf417MacroTerminator() {
    return getNativeObject().s().getValue();
  }

  /**
   * value is used as the position of the constant in Pdf417MacroTerminator.values(). Outside 0 to
   * length-1 it throws ArrayIndexOutOfBoundsException.
   */
  public void setPdf417MacroTerminator(int value) {
    getNativeObject().a(Pdf417MacroTerminator.values()[value]);
  }

  public boolean isReaderInitialization() {
    return getNativeObject().t();
  }

  public void setReaderInitialization(boolean value) {
    getNativeObject().b(value);
  }

  public int getMacroCharacters() {
    return getNativeObject().u().getValue();
  }

  /**
   * Unlike the setters above, a value matching no MacroCharacter throws IllegalArgumentException
   * and leaves the setting untouched.
   */
  public void setMacroCharacters(int value) {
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
    getNativeObject().a(macroCharacter);
  }

  public boolean isLinked() {
    return getNativeObject().v();
  }

  public void setLinked(boolean value) {
    getNativeObject().c(value);
  }

  public boolean isCode128Emulation() {
    return getNativeObject().w();
  }

  public void setCode128Emulation(boolean value) {
    getNativeObject().d(value);
  }

  @Override
  public String toString() {
    return getNativeObject().toString();
  }

  /**
   * Nothing to cache here, because every accessor reads the native object directly.
   */
  @Override
  protected void init() {
  }
}
