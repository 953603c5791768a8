/*
 * Wraps a native BarcodeGenerator so a caller working in ints and strings can pick a symbology by
 * numeric index, set codetext or Base64 bytes, and get the rendered image back as Base64. Numeric
 * type codes become EncodeType values through findEncodeTypeByIndex, which the constructor and
 * setBarcodeType share. init wraps the native settings once into the parameters object.
 * exportToXml and importFromXml move a generator's state as Base64 XML, and the import path uses
 * the private constructor.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.mw.barcode.util.MwAssist;

import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

public class MwBarcodeGenerator  extends MwJavaWrapper<BarcodeGenerator> {
    /**
     * Built in init from the native settings and handed out unchanged by getParameters.
     */
    private MwBaseGenerationParameters parameters;

    /**
     * Used only by importFromXml, which already holds a native generator loaded from XML.
     */
    private MwBarcodeGenerator(BarcodeGenerator barcodeGenerator) throws MwBarcodeException {
        super(barcodeGenerator);
    }

    public MwBarcodeGenerator(int type, String text) throws MwBarcodeException {
        // An unknown type code does not fail here. findEncodeTypeByIndex falls back to BarcodeType.NONE.
        super(new BarcodeGenerator(findEncodeTypeByIndex(type)));
        // A null text leaves the generator's default codetext in place.
        if(text != null)
            nativeObject.setCodeText(text);
    }

    public MwBarcodeGenerator(int type) throws MwBarcodeException {
        this(type, null);
    }

    @Override
    protected void init() throws MwBarcodeException {
        parameters = new MwBaseGenerationParameters(nativeObject.getSettings());
    }

    public MwBaseGenerationParameters getParameters() throws MwBarcodeException {
        try {
            return parameters;
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public String generateBarCodeImage(int imageType) throws MwBarcodeException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Codes outside 0..8 fall back to PNG's value, e.g. 12 renders PNG; any native failure
            // is wrapped with a fixed message plus the cause text.
            if(imageType < 0 || imageType > 8){
                imageType = BarCodeImageFormat.PNG.getValue();
            }
            nativeObject.saveImage(byteArrayOutputStream, BarCodeImageFormat.values()[imageType]);
            return Base64.getEncoder().encodeToString(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            throw new MwBarcodeException("Cannot convert image to Base64", e.getMessage());
        }
    }

    public String getCodeText() throws MwBarcodeException {
        try {
            return nativeObject.getCodeText();
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setCodeBytes(String codeBytes) throws MwBarcodeException {
        try {
            // A string that fails isBase64 is ignored without error, e.g. "abc" (length 3) sets
            // nothing.
            if (isBase64(codeBytes)) {
                byte[] info = Base64.getDecoder().decode(codeBytes);
                nativeObject.setBinaryData(info);
            }
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setCodeText(String text, String encoding, String insertBom) throws MwBarcodeException {
        try{
            // A BOM flag only makes sense with an encoding. Blank encoding sets plain text, an
            // encoding alone sets encoded text, and both use parseBoolean, so any flag other than
            // "true" (ignoring case) means no preamble.
            if(MwAssist.isBlank(encoding) && !MwAssist.isBlank(insertBom)){
                throw new IllegalStateException("Encoding is blank, but insert BOM is not blank");
            }
           if (MwAssist.isBlank(encoding)){
               nativeObject.setCodeText(text);
           }
           else {
               if(MwAssist.isBlank(insertBom)){
                   // An unknown charset name throws from Charset.forName and reaches the caller as
                   // MwBarcodeException.
                   nativeObject.setCodeTextEncoded(text, Charset.forName(encoding));
               }else{
                   nativeObject.setCodeTextEncodedWithPreamble(text, Charset.forName(encoding), Boolean.parseBoolean(insertBom));
               }
           }
        } catch (Exception e){
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * The length and character checks reject most bad input cheaply. The regex still allows '='
     * anywhere, so the final decode is what enforces padding placement.
     */
    private static boolean isBase64(String codeText) {
        // Check for null and length being a multiple of 4
        if (codeText == null || codeText.length() % 4 != 0) {
            return false;
        }
        // Check if string contains only base64 characters
        if (!codeText.matches("^[A-Za-z0-9+/=]*$")) {
            return false;
        }
        try {
            Base64.getDecoder().decode(codeText); // Try to decode
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public short getBarcodeType() throws MwBarcodeException {
        try {
            return nativeObject.getSymbology().getIndex();
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setBarcodeType(int encodeType) throws MwBarcodeException {
        try {
            EncodeType type = findEncodeTypeByIndex(encodeType);
            nativeObject.setSymbology(type);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * The format name goes to ImageIO, defaulting to "PNG" when null; writer failures are wrapped
     * with a fixed message.
     */
    private static String imageToBase64(RenderedImage image, String imageType) throws MwBarcodeException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            if (imageType == null) {
                imageType = "PNG";
            }
            ImageIO.write(image, imageType, byteArrayOutputStream);
            return Base64.getEncoder().encodeToString(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            throw new MwBarcodeException("Cannot convert image to Base64", e.getMessage());
        }
    }

    public static EncodeType findEncodeTypeByIndex(int index) throws MwBarcodeException {
        try {
            // The cast keeps the low 16 bits, e.g. 65537 becomes 1 and matches that index; no
            // match returns BarcodeType.NONE rather than failing.
            short typeIndex = (short) index;
            for (EncodeType type : BarcodeType.values()) {
                if (type.getIndex() == typeIndex) {
                    return type;
                }
            }
        } catch (Exception e) {
            throw new MwBarcodeException("Waiting for short type, but got '" + index);
        }
        return BarcodeType.NONE;
    }

    public String exportToXml() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // saveIfValid reports failure by returning false, which is turned into a BarCodeException;
        // on success the XML bytes are returned Base64-encoded.
        boolean success = nativeObject.saveIfValid(outputStream);
        if(!success) {
            throw new BarCodeException("Cannot export to XML");
        }
        return Base64.getEncoder().encodeToString(outputStream.toByteArray());
    }

    public static MwBarcodeGenerator importFromXml(String xmlContentBase64) throws MwBarcodeException {
        // Create the MwBarcodeGenerator object from the XML content
        byte[] decodedBytes = Base64.getDecoder().decode(xmlContentBase64);
        // Invalid Base64 makes the decoder throw IllegalArgumentException, which is not wrapped.
        // The bytes pass through a UTF-8 string and back before parsing, so malformed UTF-8
        // sequences are replaced.
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        InputStream inputStream = new ByteArrayInputStream(decodedString.getBytes(StandardCharsets.UTF_8));
        BarcodeGenerator barcodeGenerator = BarcodeGenerator.fromStream(inputStream);
        return new MwBarcodeGenerator(barcodeGenerator);
    }

    @Override
    public String toString() {
        // Only the parameters are shown, not the codetext or symbology.
        return "MwBarcodeGenerator{" +
                "parameters=" + parameters +
                '}';
    }
}
