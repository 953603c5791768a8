/*
 * Lets the Node.js side run barcode recognition. An image arrives as Base64 text with optional
 * areas and is handed to NativeReaderBridge; decode types become the reader's hint through
 * MwDecodeTypeUtils; readBarCodes wraps each native result in an MwBarCodeResult. Settings can be
 * saved to XML and loaded back, both as Base64 text. Failures inside the try blocks reach the
 * caller as MwBarcodeException, except that an aborted recognition gets its own exception type.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.BarcodeTypeSet;
import com.aspose.barcode.barcoderecognition.NativeReaderBridge;
import com.aspose.barcode.barcoderecognition.RecognitionAbortedException;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;

/**
 * Wraps the barcode reader: the image comes in as Base64, decode types as the int ids of
 * MwDecodeTypeUtils, and the results go out as MwBarCodeResult.
 */
public class MwBarCodeReader extends MwJavaWrapper<BarCodeReader> {
    /**
     * Wraps the reader's current config and is replaced whenever setQualitySettings installs a new
     * config.
     */
    private MwQualitySettings qualitySettings;

    public MwBarCodeReader() throws MwBarcodeException {
        super(new BarCodeReader());
    }

    /**
     * A null image leaves the reader without one; null areas read the whole image; null decode
     * types keep the reader's default hint.
     */
    public MwBarCodeReader(String imageBase64, Rectangle[] areas, int[] decodeTypes) throws MwBarcodeException {
        // Runs the no-argument constructor first, which creates the native reader and, through
        // init, the quality settings. The decode-type hint is then set before the image goes to
        // NativeReaderBridge.
        this();
        if (decodeTypes != null)
            setBarCodeReadType(decodeTypes);
        if (imageBase64 != null)
            setBarCodeImage(imageBase64, areas);
    }

    /**
     * Wraps a reader loaded by importFromXml instead of a new one.
     */
    private MwBarCodeReader(BarCodeReader reader) throws MwBarcodeException {
        super(reader);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // Built from the reader's config, so getQualitySettings works right after construction.
        qualitySettings = new MwQualitySettings(getNativeObject().getConfig());
    }

    public void setBarCodeImage(String imageBase64, Rectangle[] areas) throws MwBarcodeException {
        try {
            // A null or malformed Base64 string throws here and ends up as MwBarcodeException with
            // that exception's message, which may be null.
            byte[] bytes = Base64.getDecoder().decode(imageBase64);
            Bitmap image = new Bitmap(ColorProfile.fromInputStream(new ByteArrayInputStream(bytes)));
            // A null or empty areas array takes the overload without areas, so the whole image is
            // used; otherwise the areas are passed along.
            if (areas == null || areas.length == 0)
                NativeReaderBridge.decode(this, image);
            else
                NativeReaderBridge.decode(this, image, areas);
        } catch (Exception e) {
            // Only the message is kept; the original exception and its stack trace are dropped.
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setBarCodeReadType(int[] decodeTypes) throws MwBarcodeException {
        try {
            // The int ids are converted to decode types and set as the reader's hint in one step.
            // A conversion failure surfaces as MwBarcodeException.
            getNativeObject().setHint(new BarcodeTypeSet(MwDecodeTypeUtils.convertToDecodeType(decodeTypes)));
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public List<Integer> getBarCodeReadType() {
        // Converts the current hint back to int ids, the same kind of ids that setBarCodeReadType
        // takes.
        return MwDecodeTypeUtils.convertFromDecodeType(getNativeObject().getHint());
    }

    public MwQualitySettings getQualitySettings() {
        return qualitySettings;
    }

    public void setQualitySettings(MwQualitySettings value) throws MwBarcodeException {
        // A null value fails here with a NullPointerException before the reader changes.
        getNativeObject().setConfig(value.getNativeObject());
        // Rewraps what the reader now reports as its config rather than keeping the passed
        // wrapper, so getQualitySettings reflects the reader itself.
        qualitySettings = new MwQualitySettings(getNativeObject().getConfig());
    }

    /**
     * Time limit of a recognition in milliseconds; zero or less means none.
     */
    public int getTimeout() {
        // The value goes to and from the native status accessor unchanged.
        return getNativeObject().getStatus();
    }

    public void setTimeout(int value) {
        getNativeObject().setStatus(value);
    }

    public MwBarCodeResult[] readBarCodes() throws MwBarcodeException {
        try {
            BarCodeResult[] results = getNativeObject().recognize();
            // Builds one wrapper per native result, in the same order. No results give an empty
            // array.
            MwBarCodeResult[] wrapped = new MwBarCodeResult[results.length];
            for (int i = 0; i < results.length; i++)
                wrapped[i] = new MwBarCodeResult(results[i]);
            return wrapped;
        } catch (RecognitionAbortedException e) {
            // An aborted recognition keeps its own exception type, so the caller can tell it apart
            // from other failures.
            throw new MwRecognitionAbortedException(e);
        } catch (MwBarcodeException e) {
            // Rethrown as is, so a failure while wrapping a result keeps its own instance instead
            // of being wrapped again by the catch below.
            throw e;
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public String exportToXml() throws MwBarcodeException {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // saveTo reports failure by returning false, which becomes MwBarcodeException with a
            // fixed message. The catch below then lets it through unchanged.
            if (!getNativeObject().saveTo(outputStream))
                throw new MwBarcodeException("Cannot export to XML");
            // The XML bytes are Base64-encoded, which is the form importFromXml decodes.
            return Base64.getEncoder().encodeToString(outputStream.toByteArray());
        } catch (MwBarcodeException e) {
            throw e;
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public static MwBarCodeReader importFromXml(String xmlContentBase64) throws MwBarcodeException {
        try {
            byte[] bytes = Base64.getDecoder().decode(xmlContentBase64);
            // Uses the private constructor, so init wraps the loaded reader's config.
            return new MwBarCodeReader(BarCodeReader.loadStream(new ByteArrayInputStream(bytes)));
        } catch (MwBarcodeException e) {
            throw e;
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }
}
