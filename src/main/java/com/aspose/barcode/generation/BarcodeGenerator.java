/*
 * Configures and renders a barcode: one settings object holds the symbology, the code text and
 * every layout default, and the output methods turn it into an image or bytes. Each constructor
 * fills the settings through applyDefaults, which sets generic values, then applies the
 * symbology-specific layout from LayoutFactory, then attaches validators. Every render goes
 * through createRenderer, which runs the license check, disposes the previously held TextEngine
 * and builds a new one that both caption renderers and the symbology generator share. The image
 * methods report usage after producing output, parameter files are read and written through
 * BarcodeGeneratorSerializer, and dispose releases the last TextEngine.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.nodejs.barcode.internal.captions.CaptionRenderer;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.factory.SymbologyFactory;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.metering.ElapsedReporter;
import com.aspose.nodejs.barcode.internal.layout2.LayoutFactory;
import com.aspose.nodejs.barcode.internal.licensing.LicenseStatus;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.ms.System.Text.DecoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.nodejs.barcode.internal.ms.System.Text.EncoderFallbackException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.licensing.ProductNames;
import com.aspose.nodejs.barcode.internal.licensing.ScrambledText;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.ImageFormats;
import com.aspose.nodejs.barcode.internal.render.LineStyle;
import com.aspose.nodejs.barcode.internal.parameters.BarcodeGeneratorSerializer;
import com.aspose.nodejs.barcode.internal.timing.ImageElapsedReporter;
import com.aspose.nodejs.barcode.internal.tuples.Holder;
import com.aspose.nodejs.barcode.internal.dp.NonNegativeValidator;
import com.aspose.nodejs.barcode.internal.dp.PositiveValidator;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.time.Instant;
import java.time.ZoneId;

public final class BarcodeGenerator
{
	/**
	 * Created at field initialization, before any constructor body runs, so applyDefaults and the
	 * encode-type setters always find a settings object to write into.
	 */
	private BarcodeGenerator2 settings = new BarcodeGenerator2();
	/**
	 * TextEngine built by the most recent createRenderer call; null before the first render and
	 * after dispose, and replaced, with the old one disposed, on each new render.
	 */
	private TextEngine renderer;
	/**
	 * Flag read and written only through the package-private accessors at the end of the class; it
	 * starts false.
	 */
	private boolean rebuildPending;

	public BarcodeGenerator2 getSettings()
	{
		return settings;
	}

	public EncodeType getSymbology()
	{
		return getSettings().getBarcodeData().getEncodeType();
	}
	/**
	 * Changing the symbology re-runs only the symbology-specific layout step, not the whole of
	 * applyDefaults, so generic settings changed by the caller stay as they are.
	 */
	public void setSymbology(EncodeType value)
	{
		// Setting the type already in use skips the LayoutFactory step, so values that layout
		// would write are left untouched.
		if(getSettings().getBarcodeData().getEncodeType() != value)
		{
			getSettings().getBarcodeData().setEncodeType(value);
			LayoutFactory.forSymbology(getSettings().getBarcodeData().getEncodeType()).configure(getSettings());
		}
	}

	public String getCodeText()
	{
		return getSettings().getBarcodeData().getCodeText();
	}
	public void setCodeText(String value)
	{
		getSettings().getBarcodeData().setCodeText(value);
	}

	/**
	 * The encode type is stored before applyDefaults because that method reads it: it picks the QR
	 * error level from it and passes it to LayoutFactory for the symbology-specific defaults.
	 */
	public BarcodeGenerator(EncodeType symbology)
	{
		getSettings().getBarcodeData().setEncodeType(symbology);
		applyDefaults();
	}

	/**
	 * Package-private; applyDefaults runs with whatever encode type a fresh settings object holds,
	 * since none is set here.
	 */
	BarcodeGenerator()
	{
		applyDefaults();
	}

	public BarcodeGenerator(EncodeType symbology, String str)
	{
		this(symbology);
		// The code text is set after this(symbology) returns, because applyDefaults stores the
		// default code text "0123456789", which would otherwise replace str.
		getSettings().getBarcodeData().setCodeText(str);
	}

	/// <summary> Encodes supplied binary data. </summary>
	/// <param name="bytes">Binary data.</param>
	public void setBinaryData(byte[] bytes)
	{
		// Each byte is converted on its own by TypeUtil.convert with the argument 6 and the pieces
		// are joined in order; an empty array yields an empty code text, and a null array throws
		// NullPointerException from the for-each loop.
		MutableStringBuilder sb = new MutableStringBuilder();
		for (byte ach : bytes)
		{
			sb.append(TypeUtil.convert(ach, 6));
		}
		setCodeText(sb.toString());
	}

	/**
	 * Same as the method below with the preamble included.
	 */
	public void setCodeTextEncoded(String text, Charset enc)
	{
		setCodeTextEncodedWithPreamble(text, enc, true);
	}

	/**
	 * The text is encoded into bytes, optionally preceded by the encoding's preamble, and every
	 * byte goes through the same per-byte conversion as setBinaryData before the result replaces
	 * the code text.
	 */
	public void setCodeTextEncodedWithPreamble(String text, Charset enc, boolean useBom)
	{
		// The encoding is rebuilt from the charset's code page with exception fallbacks on both
		// sides, so a character the charset cannot represent raises an exception instead of being
		// replaced silently.
		TextEncoding encoding = TextEncoding.getEncoding(
			TextEncoding.fromJava(enc).getCodePage(), 
			EncoderFallback.getExceptionFallback(), 
			DecoderFallback.getExceptionFallback());

		byte[] bytes;
		try
		{
			bytes = encoding.getBytes(text);
		}
		catch(EncoderFallbackException ex)
		{
			// The fallback exception becomes an InvalidCodeException whose message names the
			// rejected text and the encoding's body name; the code text is left unchanged in this
			// case.
			throw new InvalidCodeException(
				StringUtil.format(
					"String \"{0}\" cannot be encoded with selected {1} encoding.", 
					new Object[]{text, 
					TextEncoding.fromJava(enc).getBodyName()}));
		}

		MutableStringBuilder sb = new MutableStringBuilder();

		// With useBom false, or an encoding whose preamble is empty, only the text bytes are
		// converted.
		if (useBom)
		{
			byte[] preambles = encoding.getPreamble();
			for (byte cp : preambles)
			{
				sb.append(TypeUtil.convert(cp, 6));
			}
		}

		// Text bytes follow any preamble bytes, so the preamble always comes first in the
		// resulting code text.
		for (byte aby : bytes)
		{
			sb.append(TypeUtil.convert(aby, 6));
		}

		setCodeText(sb.toString());
	}

	/**
	 * Every call checks the license and builds a new renderer. The canvas's pixels are reported
	 * to the usage meter before it is returned.
	 */
	public BufferedImage getBarCodeImage()
	{
		// The local renderer shadows the field; the TextEngine it was built on stays in
		// this.renderer until the next render or dispose.
		BarcodeRenderer renderer = createRenderer(getSettings());
		Bitmap w = renderer.getCanvas();
		new ImageElapsedReporter(w).reportElapsed();
		return w.getBufferedImage();
	}

	/// <summary>
	/// Saves barcode to the stream in specified image format.
	/// The stream is closed afterwards.
	/// </summary>
	/// <param name="stream">Stream where barcode image will be saved.</param>
	/// <param name="imageFormat">Desired image format.</param>
	@SuppressWarnings("resource")
	public void saveImage(
		OutputStream stream, BarCodeImageFormat imageFormat)
			throws IOException
	{
		// Rendering runs before the output stream is touched, so a license or rendering failure
		// leaves nothing written.
		BarcodeRenderer renderer = createRenderer(getSettings());
		
		// The image is first rendered completely into an in-memory stream, then copied to the
		// caller's stream in one write.
		ColorProfile ms = new ByteStream();
		ElapsedReporter binaryWriter = new ElapsedReporter(ms);

		// The stream is rewound before save and again before reading back, so the copy starts at
		// the first byte the renderer wrote.
		ms.setPosition(0L);
		renderer.save(ms, imageFormat);

		ms.setPosition(0L);

		// The buffer is sized from the in-memory stream's length cast to int.
		byte[] imageBytes = new byte[(int) ms.getLength()];
		ms.read(imageBytes, 0, imageBytes.length);

		stream.write(imageBytes, 0, imageBytes.length);
		stream.flush();
		stream.close();
		// Usage is reported only after the write, flush and close succeed; an exception in any
		// earlier step skips the report.
		binaryWriter.reportElapsed();
	}

	/**
	 * The format is given explicitly; the file name's extension is not consulted here.
	 */
	public void saveImageToFile(
		String fileName, BarCodeImageFormat imageFormat)
			throws IOException
	{
		// The FileOutputStream opened here is closed by saveImage, or here if saving fails. Opening
		// it creates or truncates the file before rendering starts.
		try (FileOutputStream fs = new FileOutputStream(fileName))
		{
			saveImage(fs, imageFormat);
		}
	}
	
	// Saves the image to the file, picking the format from the file extension.
	public void loadCodeTextFromFile(String fileName) throws IOException
	{
		// The extension returned by Path.getExtension is mapped to an image format by
		// ImageFormats.parseFormat before the file is opened.
		saveImageToFile(fileName, ImageFormats.parseFormat(
			Path.getExtension(fileName)));
	}

	/**
	 * The result is whatever the serializer's trySaveTo reports for the given path, with the
	 * serializer bound to this generator's current state.
	 */
	public boolean isReadable(String imageFileName)
	{
		return new BarcodeGeneratorSerializer(this).trySaveTo(imageFileName);
	}

	/**
	 * The serializer writes into an in-memory buffer first, so the caller's stream only receives
	 * bytes once trySaveTo has finished.
	 */
	public boolean saveIfValid(OutputStream stream) throws IOException
	{
		BarcodeGeneratorSerializer serializer = new BarcodeGeneratorSerializer(this);
		ByteStream ms = new ByteStream();
		// The buffered output is written to the stream whatever trySaveTo returns; ret only reports
		// that result. Unlike saveImage, this method leaves the stream open.
		boolean ret = serializer.trySaveTo(ms);
		// toArray copies the whole buffer, and the bytes are written even when ret is false.
		stream.write(ms.toArray());
		return ret;
	}

	/// <summary>
	/// Creates new instance of the <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator" class/> using file path.
	/// </summary>
	/// <param name="fileName">The path to the file.</param>
	/// <returns>New instance of the <see cref="T:Aspose.BarCode.Generation.BarcodeGenerator" class/>.</returns>
	public static BarcodeGenerator fromFile(String fileName)
	{
		// The generator is fully defaulted for CODE39 before loadFrom reads the file into it, so
		// the serializer works on an initialized instance.
		BarcodeGenerator generator = new BarcodeGenerator(BarcodeType.CODE39);
		new BarcodeGeneratorSerializer(generator).loadFrom(fileName);
		return generator;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="BarcodeGenerator"/> class using stream
	/// </summary>
	/// <param name="stream">The stream to the file.</param>
	/// <returns>New instance of the <see cref="BarcodeGenerator"/> class.</returns>
	public static BarcodeGenerator fromStream(InputStream stream)
	{
    	// Same sequence as fromFile: a CODE39 generator with all defaults is built first and then
    	// loaded.
    	BarcodeGenerator generator = new BarcodeGenerator(BarcodeType.CODE39);
    	// The InputStream is wrapped with ColorProfile.fromInputStream for the serializer; this
    	// method does not close the caller's stream.
    	new BarcodeGeneratorSerializer(generator).loadFrom(ColorProfile.fromInputStream(stream));
    	return generator;
	}

	/// <summary>
	/// Checks the license and creates a renderer for the specified parameters
	/// </summary>
	/// <param name="settings">Parameters of barcode</param>
	/// <returns>Renderer of the barcode image</returns>
	private BarcodeRenderer createRenderer(
		BarcodeGenerator2 settings)
	{
		// The license check runs first because it may change the settings' text measure, and
		// everything built below reads those settings.
		checkLicense(settings);
		// The previous TextEngine is disposed before a new one is assigned, so at most one is held
		// at a time.
		releaseRenderer();
		// The engine takes the settings' resolution, and a LineStyle built from the enabled flag.
		this.renderer = new TextEngine(settings.getResolution(), 
			new LineStyle(settings.isEnabled()));
		// Both caption renderers and the symbology generator receive the same TextEngine instance,
		// so they share one engine for the whole render.
		return new BarcodeRenderer(
			settings, 
			new CaptionRenderer(this.renderer, 
				settings.getPrimaryComponent()),
			new CaptionRenderer(this.renderer, 
				settings.getSecondaryComponent()),
			SymbologyFactory.createGenerator(
				settings.getBarcodeData(), 
				this.renderer)
			);
	}

	/**
	 * Holders act as out-parameters: the measurer's checkLicense gets the product name for the
	 * current encode type and can write a status and scrambled text back.
	 */
	private void checkLicense(
		BarcodeGenerator2 settings)
	{
		// The status starts as Unknown and the text as null, so a check that writes nothing leaves
		// the generator treated as unlicensed.
		Holder<LicenseStatus> status = new Holder<LicenseStatus>(LicenseStatus.Unknown);
		Holder<ScrambledText> scrambledText = new Holder<ScrambledText>(null);
		settings.getMeasurer().checkLicense(
			new Holder<String>(ProductNames.generatorName(settings.getBarcodeData().getEncodeType())),
			status,
			scrambledText);
		// Without a license the scrambled text replaces the regular output
		if(LicenseStatus.Licensed != status.value)
		{
			// Any status other than Licensed, Unknown included, passes the scrambled text to
			// setTextMeasure; that value is null if the check never set it.
			settings.setTextMeasure(scrambledText.value);
		}
	}
	
	/**
	 * The order is fixed: generic defaults first, then the symbology-specific layout, which can
	 * build on them, then validator listeners attached to the final measurement objects.
	 */
	private void applyDefaults()
	{
		getSettings().setBackColor(Color.WHITE);
		getSettings().setRotation(0.0f);
		getSettings().setEnabled(true);
	
		// Several sizes are created with new Measurement and others through
		// MeasurementFactory.create; both forms use points as the unit.
		getSettings().setCaptionBottom(new Measurement(100f, GraphicsUnit.POINT));
		getSettings().setCaptionTop(new Measurement(60f, GraphicsUnit.POINT));
		getSettings().getBarcodeData().setCaptionBelow(new Measurement(15f, GraphicsUnit.POINT));
		getSettings().getBarcodeData().setCaptionAbove(new Measurement(1f, GraphicsUnit.POINT));
		getSettings().getBarcodeData().setTextEnabled(false);

		getSettings().getGraphicsSettings().setLineWidth(
			MeasurementFactory.create(0f, GraphicsUnit.POINT));
		getSettings().getGraphicsSettings().setColor(Color.BLACK);
		getSettings().getGraphicsSettings().setDashStyle(BorderDashStyle.SOLID);
		getSettings().getGraphicsSettings().setVisible(false);
		
		getSettings().getBarcodeData().setChecksumMode(EnableChecksum.DEFAULT);
		getSettings().getBarcodeData().setChecksumVisible(false);
		getSettings().getBarcodeData().setWrapText(false);
	
	
		getSettings().getPrimaryComponent().setColor(Color.BLACK);
		getSettings().getPrimaryComponent().setText("");
		getSettings().getPrimaryComponent().setAlignment(TextAlignment.CENTER);

		getSettings().getPrimaryComponent().setVisible(false);
		
		getSettings().getPrimaryComponent().setFont(
			new FontUnit("Arial", 8f, 
				GraphicsUnit.POINT, 96f, 0));
		
		getSettings().getPrimaryComponent().getOptions().setBar1(
			MeasurementFactory.create(5f, GraphicsUnit.POINT));
		getSettings().getPrimaryComponent().getOptions().setBar2(
			MeasurementFactory.create(0f, GraphicsUnit.POINT));
		getSettings().getPrimaryComponent().getOptions().setBar4(
			MeasurementFactory.create(5f, GraphicsUnit.POINT));
		getSettings().getPrimaryComponent().getOptions().setBar3(
			MeasurementFactory.create(5f, GraphicsUnit.POINT));
		
		getSettings().getSecondaryComponent().setColor(Color.BLACK);
		getSettings().getSecondaryComponent().setText("");
		getSettings().getSecondaryComponent().setAlignment(TextAlignment.CENTER);

		getSettings().getSecondaryComponent().setVisible(false);
		
		getSettings().getSecondaryComponent().setFont(
			new FontUnit("Arial", 8f, 
				GraphicsUnit.POINT, 96f, 0));
		
		getSettings().getSecondaryComponent().getOptions().setBar1(
			MeasurementFactory.create(0f, GraphicsUnit.POINT));
		getSettings().getSecondaryComponent().getOptions().setBar2(
			MeasurementFactory.create(5f, GraphicsUnit.POINT));
		getSettings().getSecondaryComponent().getOptions().setBar4(
			MeasurementFactory.create(5f, GraphicsUnit.POINT));
		getSettings().getSecondaryComponent().getOptions().setBar3(
			MeasurementFactory.create(5f, GraphicsUnit.POINT));
		
		// This default code text is why the constructor that takes a string sets the code text
		// only after applyDefaults has run.
		getSettings().getBarcodeData().setCodeText("0123456789");
		
		getSettings().getBarcodeData().getTextStyle().setLocation(CodeLocation.BELOW);
		getSettings().getBarcodeData().getTextStyle().setFontMode(FontMode.AUTO);
		
		getSettings().getBarcodeData().getTextStyle().setMargin(new Measurement(2f, GraphicsUnit.POINT));
		getSettings().getBarcodeData().setBackColor(Color.BLACK);
		
		getSettings().getBarcodeData().setCaptionRight(
			MeasurementFactory.create(0f, 
				GraphicsUnit.POINT));
		
		getSettings().getBarcodeData().getBarDimensions().setBar4(
			MeasurementFactory.create(5f, 
				GraphicsUnit.POINT));
		getSettings().getBarcodeData().getBarDimensions().setBar3(
			MeasurementFactory.create(5f, 
				GraphicsUnit.POINT));
		getSettings().getBarcodeData().getBarDimensions().setBar1(
			MeasurementFactory.create(5f, 
				GraphicsUnit.POINT));
		getSettings().getBarcodeData().getBarDimensions().setBar2(
			MeasurementFactory.create(5f, 
				GraphicsUnit.POINT));
			
		getSettings().getBarcodeData().getLineSettings().setBar(
			MeasurementFactory.create(12f, 
				GraphicsUnit.POINT));
		getSettings().getBarcodeData().getLineSettings().setBorderType(ITF14BorderType.BAR);
		getSettings().getBarcodeData().getLineSettings().setQuietZoneCoef(10);
		
		getSettings().getBarcodeData().getAdditionalTextSettings().setQuietZoneLeft(10);
		getSettings().getBarcodeData().getAdditionalTextSettings().setQuietZoneRight(1);
		getSettings().getBarcodeData().getAdditionalTextSettings().setAspectRatio(8.0f);
				
		getSettings().getBarcodeData().getExtensionSettings().setSpacing(
			MeasurementFactory.create(
				10f, GraphicsUnit.POINT));
		
		getSettings().getBarcodeData().getBorderSettings().setSpace(
			MeasurementFactory.create(
				10f, GraphicsUnit.POINT));
				
		getSettings().getBarcodeData().getFontSettings().setDimension(
			new Measurement(0f, GraphicsUnit.POINT));
		
		getSettings().getBarcodeData().getBarStyle().setBar(
			new Measurement(0f, GraphicsUnit.POINT));
		
		getSettings().getBarcodeData().getShapeSettings().setAspectRatio(1.0f);
		getSettings().getBarcodeData().getCaptionSettings().setAspectRatio(0.8660258f); 
		getSettings().getBarcodeData().getMargins().setAspectRatio(1.0f);
		getSettings().getBarcodeData().getTextPadding().setAspectRatio(1.0f);
		getSettings().getBarcodeData().getSpacingSettings().setAspectRatio(1.0f);
		getSettings().getBarcodeData().getRotationSettings().setAspectRatio(1.0f);
		getSettings().getBarcodeData().getGraphicsStyle().setAspectRatio(1.0f);
		getSettings().setResolution(MeasurementFactory.defaultDpi);
		getSettings().getBarcodeData().getBorderSettings().setText("");
		
		getSettings().getBarcodeData().getCaptionSettings().setMode(4);

		getSettings().getBarcodeData().getCaptionSettings().setBarcodeId(0);
		getSettings().getBarcodeData().getCaptionSettings().setBarcodesCount(-1);
		getSettings().getBarcodeData().getCaptionSettings().setEncodeMode(MaxiCodeEncodeMode.AUTO);

		getSettings().getBarcodeData().getCaptionSettings().setEciEncoding(ECIEncodings.UTF8);

		getSettings().getBarcodeData().getMarkerSettings().setCompactionMode(Pdf417CompactionMode.AUTO);

		getSettings().getBarcodeData().getMarkerSettings().setFileName("");		
		// The file timestamp defaults to the epoch instant taken in UTC and converted to a local
		// date-time.
		getSettings().getBarcodeData().getMarkerSettings().setFileTimestamp(
			Instant.EPOCH.atZone(ZoneId.of("UTC")).toLocalDateTime());
		getSettings().getBarcodeData().getMarkerSettings().setSender("");
		getSettings().getBarcodeData().getMarkerSettings().setAddressee("");
		getSettings().getBarcodeData().getMarkerSettings().setFileSize(-1);
		getSettings().getBarcodeData().getMarkerSettings().setMacroSegmentCount(0);
		getSettings().getBarcodeData().getMarkerSettings().setMacroSegmentId(0);
		getSettings().getBarcodeData().getMarkerSettings().setMacroTerminator(Pdf417MacroTerminator.AUTO);
		getSettings().getBarcodeData().getMarkerSettings().setErrorLevel(Pdf417ErrorLevel.LEVEL_2);
		getSettings().getBarcodeData().getMarkerSettings().setTruncated(false);		
		getSettings().getBarcodeData().getMarkerSettings().setAspectRatio(3.0f);
		getSettings().getBarcodeData().getMarkerSettings().setColumns(0);
		getSettings().getBarcodeData().getMarkerSettings().setRows(0);
		getSettings().getBarcodeData().getMarkerSettings().setChecksum(0);
		getSettings().getBarcodeData().getMarkerSettings().setFileIdNumber(26);
		getSettings().getBarcodeData().getMarkerSettings().setFileSegmentCount(26);
		getSettings().getBarcodeData().getMarkerSettings().setFileNameIncluded(false);
		getSettings().getBarcodeData().getMarkerSettings().setMacroCharacter(MacroCharacter.NONE);
		getSettings().getBarcodeData().getMarkerSettings().setTimeIncluded(false);
		getSettings().getBarcodeData().getMarkerSettings().setChecksumIncluded(false);
		getSettings().getBarcodeData().getExtraSettings().setLinearComponentType(BarcodeType.GS1_CODE128);
		getSettings().getBarcodeData().getExtraSettings().setTwoDComponentType(TwoDComponentType.AUTO);
		getSettings().getBarcodeData().getExtraSettings().setAllowOnlyGs1Encoding(true);
		getSettings().getBarcodeData().setWideNarrowRatio(3.0f);
		getSettings().getBarcodeData().setDrawBorder(true);
		getSettings().setAutoSizeMode(AutoSizeMode.NONE);
		getSettings().getBarcodeData().getFontSettings().setInterpretingType(CustomerInformationInterpretingType.C_TABLE);
		getSettings().getBarcodeData().getShapeSettings().setSymbolMode(
			AztecSymbolMode.AUTO);

		getSettings().getBarcodeData().getShapeSettings().setErrorCorrection(23);
		
		getSettings().getBarcodeData().getShapeSettings().setEncodeMode(AztecEncodeMode.AUTO);
	
		getSettings().getBarcodeData().getShapeSettings().setLayers(26);
		getSettings().getBarcodeData().getShapeSettings().setDataCodewords(0);
		getSettings().getBarcodeData().getShapeSettings().setDataBits(0);
		getSettings().getBarcodeData().getShapeSettings().setText(StringUtil.EMPTY);
		getSettings().getBarcodeData().getShapeSettings().setReaderInit(false);
		getSettings().getBarcodeData().getShapeSettings().setMargin(0);
		getSettings().getBarcodeData().getTextOptions().setChecksumMode(
			CodabarChecksumMode.MOD_16);

		getSettings().getBarcodeData().getTextOptions().setStartWidth((short) 65);
		
		getSettings().getBarcodeData().getTextOptions().setStopWidth((short) 65);
	
		getSettings().getBarcodeData().getTextPadding().setColumns(-1);
		getSettings().getBarcodeData().getTextPadding().setRows(-1);
		getSettings().getBarcodeData().getTextPadding().setEncodeMode(
			DotCodeEncodeMode.AUTO);
		getSettings().getBarcodeData().getTextPadding().setEciEncoding(ECIEncodings.UTF8);
		getSettings().getBarcodeData().getTextPadding().setReaderInitialization(false);
		getSettings().getBarcodeData().getTextPadding().setBarcodeId(-1);
		getSettings().getBarcodeData().getTextPadding().setBarcodesCount(-1);
		getSettings().getBarcodeData().getSpacingSettings().setEccType(
			DataMatrixEccType.ECC_200);
		getSettings().getBarcodeData().getSpacingSettings().setEncodeMode(
			DataMatrixEncodeMode.AUTO);
		getSettings().getBarcodeData().getSpacingSettings().setColumn(0);
		getSettings().getBarcodeData().getSpacingSettings().setRow(0);
		getSettings().getBarcodeData().getSpacingSettings().setFileId(0);
		getSettings().getBarcodeData().getSpacingSettings().setEciEncoding(ECIEncodings.UTF8);
		getSettings().getBarcodeData().getSpacingSettings().setVersion(DataMatrixVersion.AUTO);
		getSettings().getBarcodeData().getSpacingSettings().setReaderProgramming(false);
		getSettings().getBarcodeData().getMargins().setEncodeMode(QREncodeMode.AUTO);
		getSettings().getBarcodeData().getMargins().setVersion(QRVersion.AUTO);
		getSettings().getBarcodeData().getMargins().setMicroVersion(MicroQRVersion.AUTO);
		getSettings().getBarcodeData().getMargins().setRectMicroVersion(RectMicroQRVersion.AUTO);
		getSettings().getBarcodeData().getMargins().setEncodeType(QREncodeType.FORCE_QR);
		getSettings().getBarcodeData().getMargins().setQuietZone(ECIEncodings.UTF8);
		// The error level depends on the encode type stored before applyDefaults: a generator
		// built for BarcodeType.RECT_MICRO_QR gets LEVEL_M, while one built for CODE39, as in
		// fromFile, gets LEVEL_L.
		getSettings().getBarcodeData().getMargins().setErrorLevel(
				getSettings().getBarcodeData().getEncodeType() == BarcodeType.RECT_MICRO_QR
				? QRErrorLevel.LEVEL_M
				: QRErrorLevel.LEVEL_L);
		getSettings().getBarcodeData().getGridSettings().setErrorLevel(
			HanXinErrorLevel.L1);
		getSettings().getBarcodeData().getGridSettings().setVersion(HanXinVersion.AUTO);
		getSettings().getBarcodeData().getGridSettings().setEncodeMode(
			HanXinEncodeMode.AUTO);
		getSettings().getBarcodeData().getGridSettings().setEciEncoding(
			26);
		
		// symbology specific defaults
		LayoutFactory.forSymbology(getSettings().getBarcodeData().getEncodeType()).configure(getSettings());

		// Listeners are attached only after the defaults and the symbology layout have set these
		// measurements, each labelled with the property name passed to its validator; positive
		// validators are used for the bar height, X dimension and image width and height entries,
		// non-negative ones for padding, border width and the other entries.
		getSettings().getPrimaryComponent().getOptions().getBar1().setListener(
			new NonNegativeValidator("CaptionAbove.Padding.Top"));
		getSettings().getPrimaryComponent().getOptions().getBar3().setListener(
			new NonNegativeValidator("CaptionAbove.Padding.Right"));
		getSettings().getPrimaryComponent().getOptions().getBar4().setListener(
			new NonNegativeValidator("CaptionAbove.Padding.Left"));
		getSettings().getPrimaryComponent().getOptions().getBar2().setListener(
			new NonNegativeValidator("CaptionAbove.Padding.Bottom"));
		
		getSettings().getSecondaryComponent().getOptions().getBar1().setListener(
			new NonNegativeValidator("CaptionBelow.Padding.Top"));
		getSettings().getSecondaryComponent().getOptions().getBar3().setListener(
			new NonNegativeValidator("CaptionBelow.Padding.Right"));
		getSettings().getSecondaryComponent().getOptions().getBar4().setListener(
			new NonNegativeValidator("CaptionBelow.Padding.Left"));
		getSettings().getSecondaryComponent().getOptions().getBar2().setListener(
			new NonNegativeValidator("CaptionBelow.Padding.Bottom"));
		
		getSettings().getGraphicsSettings().getLineWidth().setListener(
			new NonNegativeValidator("Border.Width"));
		
		getSettings().getBarcodeData().getCaptionBelow().setListener(
			new PositiveValidator("BarHeight"));
		
		getSettings().getBarcodeData().getCaptionAbove().setListener(
			new PositiveValidator("XDimension"));
		
		getSettings().getCaptionBottom().setListener(new PositiveValidator("BarCodeWidth"));
		getSettings().getCaptionTop().setListener(new PositiveValidator("BarCodeHeight"));
	
		getSettings().getBarcodeData().getBarStyle().getBar().setListener(
			new NonNegativeValidator("PostalShortBarHeight"));
		
		getSettings().getBarcodeData().getFontSettings().getDimension().setListener(
			new NonNegativeValidator("PostalShortBarHeight"));

		getSettings().getBarcodeData().getCaptionRight().setListener(
			new NonNegativeValidator("BarWidthReduction"));
		getSettings().getBarcodeData().getLineSettings().getBar().setListener(
			new PositiveValidator("BarCodeWidth"));
	}

	/**
	 * Only the TextEngine held from the last render is released; the settings stay usable, and a
	 * later render builds a new engine.
	 */
	public void dispose()
	{
		releaseRenderer();
	}
	private void releaseRenderer()
	{
		// The null check makes a second dispose, or a dispose before any render, do nothing.
		if(this.renderer != null)
		{
			this.renderer.dispose();
			this.renderer = null;
		}
	}

	/**
	 * Package-private accessors for the flag; this class itself neither sets nor tests it
	 * elsewhere.
	 */
	boolean isRebuildPending()
	{
		return rebuildPending;
	}
	
	void setRebuildPending(boolean value)
	{
		rebuildPending = value;
	}
}
