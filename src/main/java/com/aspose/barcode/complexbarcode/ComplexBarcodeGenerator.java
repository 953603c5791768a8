/*
 * Builds a barcode generator from composite barcode data, then applies a layout chosen by the
 * data's runtime class: QR complex codetext, Mailmark DataMatrix or MaxiCode. Any other data keeps
 * the generator's defaults. Each layout step only writes settings on the shared generator field,
 * so it must run after that field is assigned in the constructor. Image output, saving and
 * codetext loading pass straight to that generator, and close disposes it.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.BarcodeGenerator2;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeSettingsAccessors;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.settings.QrSettings;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.symbology.QrEncoder;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The generator for generating 2 component composite styled barcodes
 *  
 */
public final class ComplexBarcodeGenerator 
{
    //#region Private fields
    private final BarcodeGenerator generator;
    //#endregion

    //#region public [properties]
    /**
     * For internal use only
     */
    public final BarcodeGenerator2 getGenerator()
    {
        // Returns the wrapped generator's settings object, the same one the layout methods below
        // write to, not the generator itself.
        return this.generator.getSettings();
    }
    //#endregion

    //#region Ctor
    /**
     * Creates new instance of ComplexBarcodeGenerator
     * @param data Data used in barcode generation
     *  
     */
    public ComplexBarcodeGenerator(ComplexBarcodeData data)
    {
        // The codetext is built once and reused twice: to create the generator and, for QR data,
        // to measure the encoded symbol. Shown implementations of getConstructedCodetext throw on
        // incomplete data, and such an exception leaves this constructor.
        String codetext = data.getConstructedCodetext();
        this.generator = new BarcodeGenerator(data.getBarcodeType(), codetext);
        // The checks run in order, so only the first matching branch applies.
        if (TypeUtil.isInstanceOf(data, QrComplexCodetext.class))
        {
            applySwissQrLayout(codetext);
        }
        else if (data instanceof MailmarkDataMatrix)
        {
            // The Mailmark 2D type picks a fixed DataMatrix size in applyDataMatrixLayout.
            applyDataMatrixLayout(codetext, ((MailmarkDataMatrix)data).getActualType());
        }
        else if (data instanceof MaxiCodeBase)
        {
            MaxiCodeBase maxiCodeData = (MaxiCodeBase)data;
            // MaxiCode mode, encode mode and ECI value are copied onto the settings as given,
            // without checks here.
            applyMaxiCodeLayout(maxiCodeData.getMode(), maxiCodeData.getMaxiCodeEncodeMode(), maxiCodeData.getECIEncoding());
        }
    }
    //#endregion

    //#region public

    /**
     * Returns the image with current barcode properties.
     */
    public final BufferedImage getImage()
    {
        return this.generator.getBarCodeImage();
    }

    /**
     * Saves the image to the specified stream.
     * @param stream The stream to write the image to.
     * @param imageFormat  The image format.
     *  
     */
    public final void saveToStream(OutputStream stream, BarCodeImageFormat imageFormat) throws IOException {
        this.generator.saveImage(stream, imageFormat);
    }

    /**
     * Saves the image to the specified file.
     * @param fileName The name of the file to save.
     *  
     */
    public final void saveToFile(String fileName, BarCodeImageFormat imageFormat) throws IOException {
        this.generator.saveImageToFile(fileName, imageFormat);
    }

    /**
     * Load codetext from file.
     *  
     */
    public final void loadCodetext(String fileName) throws IOException {
        // Only the generator's codetext changes. Layout values the constructor derived from the
        // earlier codetext, such as the QR module sizes, are not recomputed.
        this.generator.loadCodeTextFromFile(fileName);
    }

    /**
     * Disposes generator.
     *  
     */
    public final void close()
    {
        releaseGenerator();
    }

    private void releaseGenerator()
    {
        // The field is final and set in the constructor, so each call to close calls dispose
        // again.
        if (this.generator != null)
        {
            this.generator.dispose();     
        }
    }
    //#endregion

    //#region private
    
    private void applySwissQrLayout(String codetext)
    {
        // Error level M is set before the QrSettings below copy it, so the trial encoding uses the
        // same level as the final image.
        this.generator.getSettings().getBarcodeData().getMargins().setErrorLevel(QRErrorLevel.LEVEL_M);
        this.generator.getSettings().getBarcodeData().getTextStyle().setLocation(CodeLocation.NONE);
        BarcodeSettingsAccessors.getLayoutSettings(this.generator.getSettings().getBarcodeData()).setEnabled(true);

        // Width of the encoded QR code in modules
        BarcodeSettings barcodeSettings = this.generator.getSettings().getBarcodeData();
        // A separate QrEncoder encodes the codetext with a copy of the current settings, only to
        // learn the symbol width in modules.
        QrSettings qrSettings = new QrSettings();
        qrSettings.setSymbology(barcodeSettings.getEncodeType());
        qrSettings.setValidationEnabled(barcodeSettings.isWrapText());
        qrSettings.setChecksumAlwaysShown(barcodeSettings.isTextEnabled());
        qrSettings.setChecksumMode(barcodeSettings.getChecksumMode());
        qrSettings.setErrorLevel(barcodeSettings.getMargins().getErrorLevel());
        qrSettings.setEncodeMode(barcodeSettings.getMargins().getEncodeMode());
        qrSettings.setVersion(barcodeSettings.getMargins().getVersion());
        qrSettings.setEciEncoding(barcodeSettings.getMargins().getQuietZone());
        qrSettings.setStructuredAppend(barcodeSettings.getMargins().getStructuredAppend());
        QrEncoder encoder = new QrEncoder(qrSettings);

        // Each line of the encoder output is one row of the symbol, so the first row's length is
        // the width in modules.
        String[] codetextLines = StringUtil.split(encoder.encode(codetext), '\n');
        float encodedCodeWidth = codetextLines[0].length();

        // Sizes in millimeters, scaled by the number of modules in the encoded code
        final float QR_BARCODE_LENGTH = 46;
        // 46 divided by the module width, with a floor of 0.4. Example: 25 modules give 1.84; 129
        // modules give about 0.357, which is raised to 0.4.
        this.generator.getSettings().getBarcodeData().getCaptionAbove().setMillimeters(MathHelper.max(QR_BARCODE_LENGTH / encodedCodeWidth, 0.4f));
        // Top and bottom are both fixed at 46 mm, whatever the module count.
        this.generator.getSettings().getCaptionTop().setMillimeters(QR_BARCODE_LENGTH);
        this.generator.getSettings().getCaptionBottom().setMillimeters(QR_BARCODE_LENGTH);

        final float PADDING_LENGTH = 138;
        // 138 divided by the width, with a floor of 1.6. For example, 25 modules give 5.52, and
        // any width of 87 modules or more falls back to 1.6.
        float paddingWidth = MathHelper.max(PADDING_LENGTH / encodedCodeWidth, 1.6f);
        // All four bar dimensions get the same padding value.
        this.generator.getSettings().getBarcodeData().getBarDimensions().getBar4().setMillimeters(paddingWidth);
        this.generator.getSettings().getBarcodeData().getBarDimensions().getBar1().setMillimeters(paddingWidth);
        this.generator.getSettings().getBarcodeData().getBarDimensions().getBar3().setMillimeters(paddingWidth);
        this.generator.getSettings().getBarcodeData().getBarDimensions().getBar2().setMillimeters(paddingWidth);
    }
    
    private void applyDataMatrixLayout(String codetext, Mailmark2DType type)
    {
        // No case matches any other type, so the DataMatrix version stays unchanged. A null type
        // throws here before any setting is written.
        switch (type)
        {
            case TYPE_7:
                this.generator.getSettings().getBarcodeData().getSpacingSettings().setVersion(DataMatrixVersion.ECC200_24x24);
                break;
            case TYPE_9:
                this.generator.getSettings().getBarcodeData().getSpacingSettings().setVersion(DataMatrixVersion.ECC200_32x32);
                break;
            case TYPE_29:
                this.generator.getSettings().getBarcodeData().getSpacingSettings().setVersion(DataMatrixVersion.ECC200_16x48);
                break;
        }
        // Encode mode and hidden text are set for every Mailmark type, after the size choice.
        this.generator.getSettings().getBarcodeData().getSpacingSettings().setEncodeMode(DataMatrixEncodeMode.EXTENDED_CODETEXT);
        this.generator.getSettings().getBarcodeData().getTextStyle().setLocation(CodeLocation.NONE);
    }
    
    private void applyMaxiCodeLayout(int mode, MaxiCodeEncodeMode encodeMode, int eci)
    {
        this.generator.getSettings().getBarcodeData().getCaptionSettings().setMode(mode);
        this.generator.getSettings().getBarcodeData().getCaptionSettings().setEncodeMode(encodeMode);
        this.generator.getSettings().getBarcodeData().getCaptionSettings().setEciEncoding(eci);
    }
    //#endregion
}
