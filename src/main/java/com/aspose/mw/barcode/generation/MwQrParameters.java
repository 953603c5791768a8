/*
 * Adapts QrEncodeOptions to integer properties and a structured-append wrapper. Enum settings
 * cross the boundary as their getValue integers; on write, a linear search finds the matching
 * constant, and an unknown integer is ignored. init wraps the native structured-append object and
 * keeps it in a field, which setStructuredAppend replaces. The QR accessors print the stack trace
 * and rethrow failures as MwBarcodeException. The micro versions and the structured-append pair
 * let exceptions through unchanged.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.generation.QrEncodeOptions;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwQrParameters extends MwJavaWrapper<QrEncodeOptions> {
  /**
   * Built in init from getNativeObject().getStructuredAppend(). getStructuredAppend returns this instance until
   * setStructuredAppend replaces it.
   */
  private MwQrStructuredAppendParameters structuredAppend;

  public MwQrParameters(QrEncodeOptions nativeObject) throws MwBarcodeException {
    super(nativeObject);
  }

  public MwQrStructuredAppendParameters getStructuredAppend() {
    return structuredAppend;
  }

  /**
   * The field is replaced before the native write. A null argument therefore stores null here and
   * then throws NullPointerException on the next line, with no wrapping.
   */
  public void setStructuredAppend(MwQrStructuredAppendParameters value) {
    structuredAppend = value;
    getNativeObject().setStructuredAppend(value.getNativeObject());
  }

  public int getQrECIEncoding() throws MwBarcodeException {
    try {
      // QrECIEncoding is backed by the native quiet zone value.
      return getNativeObject().getQuietZone();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setQrECIEncoding(int value) throws MwBarcodeException {
    try {
      getNativeObject().setQuietZone(value);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getQrEncodeMode() throws MwBarcodeException {
    try {
      return getNativeObject().getEncodeMode().getValue();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setQrEncodeMode(int value) throws MwBarcodeException {
    try {
      // Only the first constant whose value matches is applied. An unmatched integer leaves the
      // encode mode as it was, without an error.
      for (QREncodeMode q : QREncodeMode.values()) {
        if (q.getValue() == value) {
          getNativeObject().setEncodeMode(q);
          break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getQrEncodeType() throws MwBarcodeException {
    try {
      return getNativeObject().getEncodeType().getValue();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setQrEncodeType(int value) throws MwBarcodeException {
    try {
      // Uses the same lookup as the encode mode, so an unknown integer leaves the encode type
      // unchanged.
      for (QREncodeType q : QREncodeType.values()) {
        if (q.getValue() == value) {
          getNativeObject().setEncodeType(q);
          break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getQrErrorLevel() throws MwBarcodeException {
    try {
      return getNativeObject().getErrorLevel().getValue();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setQrErrorLevel(int value) throws MwBarcodeException {
    try {
      // Uses the same lookup again, so an integer that is not a QRErrorLevel value is silently
      // ignored.
      for (QRErrorLevel q : QRErrorLevel.values()) {
        if (q.getValue() == value) {
          getNativeObject().setErrorLevel(q);
          break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getQrVersion() throws MwBarcodeException {
    try {
      return getNativeObject().getVersion().getValue();
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public void setQrVersion(int value) throws MwBarcodeException {
    try {
      // Uses the same lookup again, so an unmatched integer keeps the current version.
      for (QRVersion q : QRVersion.values()) {
        if (q.getValue() == value) {
          getNativeObject().setVersion(q);
          break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new MwBarcodeException(ex.getMessage());
    }
  }

  public int getMicroQRVersion() {
    // This accessor and the three after it have no try block, so failures reach the caller without
    // wrapping.
    return getNativeObject().getMicroVersion().getValue();
  }

  public void setMicroQRVersion(int value) {
    // MicroQRVersion.fromValue alone decides what happens to an integer with no matching version.
    getNativeObject().setMicroVersion(MicroQRVersion.fromValue(value));
  }

  public int getRectMicroQrVersion() {
    return getNativeObject().getRectMicroVersion().getValue();
  }

  public void setRectMicroQrVersion(int value) {
    getNativeObject().setRectMicroVersion(RectMicroQRVersion.fromValue(value));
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

  @Override
  public String toString() {
    return getNativeObject().toString();
  }

  @Override
  protected void init() throws MwBarcodeException {
    // Wraps whatever structured-append object the options hold at this point. If the native object
    // is replaced other than through setStructuredAppend, the field keeps the old wrapper.
    structuredAppend = new MwQrStructuredAppendParameters(getNativeObject().getStructuredAppend());
  }
}
