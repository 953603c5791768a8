package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.BarcodeEncoder;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.nodejs.barcode.internal.symbology.AbstractLinearEncoder;
import com.aspose.nodejs.barcode.internal.symbology.ArrayJoinSymbology;
import com.aspose.nodejs.barcode.internal.symbology.AustraliaPostEParcel;
import com.aspose.nodejs.barcode.internal.encoders.AustraliaPostEncoder;
import com.aspose.nodejs.barcode.internal.symbology.AztecEncoder;
import com.aspose.nodejs.barcode.internal.symbology.BarPatternSymbology;
import com.aspose.nodejs.barcode.internal.encoders.BaseLinearEncoder;
import com.aspose.nodejs.barcode.internal.symbology.BaseSymbology;
import com.aspose.nodejs.barcode.internal.symbology.Bookland978;
import com.aspose.nodejs.barcode.internal.symbology.Bookland979;
import com.aspose.nodejs.barcode.internal.symbology.BoundedSymbology;
import com.aspose.nodejs.barcode.internal.symbology.ChecksumEncoder;
import com.aspose.nodejs.barcode.internal.symbology.CodablockEncoder;
import com.aspose.nodejs.barcode.internal.symbology.Code11;
import com.aspose.nodejs.barcode.internal.symbology.Code128Barcode;
import com.aspose.nodejs.barcode.internal.symbology.Code16K;
import com.aspose.nodejs.barcode.internal.symbology.Code32;
import com.aspose.nodejs.barcode.internal.symbology.Code39;
import com.aspose.nodejs.barcode.internal.symbology.Code39Encoder;
import com.aspose.nodejs.barcode.internal.symbology.Code39MacroEncoder;
import com.aspose.nodejs.barcode.internal.symbology.Code39Vin;
import com.aspose.nodejs.barcode.internal.symbology.Code93Encoder;
import com.aspose.nodejs.barcode.internal.symbology.Code93Encoder2;
import com.aspose.nodejs.barcode.internal.symbology.Code93MacroEncoder;
import com.aspose.nodejs.barcode.internal.symbology.CompositeEncoder;
import com.aspose.nodejs.barcode.internal.symbology.DatabarLimited;
import com.aspose.nodejs.barcode.internal.symbology.DataBarOmniDirectional;
import com.aspose.nodejs.barcode.internal.encoders.DataBarStackedEncoder;
import com.aspose.nodejs.barcode.internal.encoders.DataBarStackedOmniEncoder;
import com.aspose.nodejs.barcode.internal.symbology.DataMatrixEncoder;
import com.aspose.nodejs.barcode.internal.encoders.DeutschePostIdentcodeEncoder;
import com.aspose.nodejs.barcode.internal.encoders.DeutschePostLeitcodeEncoder;
import com.aspose.nodejs.barcode.internal.symbology.DotCodeEncoder;
import com.aspose.nodejs.barcode.internal.symbology.DutchKixEncoder;
import com.aspose.nodejs.barcode.internal.symbology.Ean11Encoder;
import com.aspose.nodejs.barcode.internal.symbology.Ean13Barcode;
import com.aspose.nodejs.barcode.internal.symbology.Ean13Encoder;
import com.aspose.nodejs.barcode.internal.symbology.Ean14Barcode;
import com.aspose.nodejs.barcode.internal.symbology.Ean8Barcode;
import com.aspose.nodejs.barcode.internal.symbology.EncodeSettings;
import com.aspose.nodejs.barcode.internal.symbology.EncodedDigitSymbology;
import com.aspose.nodejs.barcode.internal.symbology.ExtendedCode93Encoder;
import com.aspose.nodejs.barcode.internal.symbology.ExtendedCode93MacroEncoder;
import com.aspose.nodejs.barcode.internal.symbology.FixedPatternEncoder;
import com.aspose.nodejs.barcode.internal.symbology.GS1DataMatrixEncoder;
import com.aspose.nodejs.barcode.internal.symbology.GS1DotCodeEncoder;
import com.aspose.nodejs.barcode.internal.symbology.GS1QREncoder;
import com.aspose.nodejs.barcode.internal.symbology.Gs1CodablockFBarcode;
import com.aspose.nodejs.barcode.internal.symbology.Gs1Code128Barcode;
import com.aspose.nodejs.barcode.internal.symbology.Gs1DataMatrixBarcode;
import com.aspose.nodejs.barcode.internal.symbology.Gs1HanXinBarcode;
import com.aspose.nodejs.barcode.internal.symbology.HanXinBarcode;
import com.aspose.nodejs.barcode.internal.symbology.HeaderPlusSlashChecksum;
import com.aspose.nodejs.barcode.internal.symbology.HeaderPlusSlashChecksumAlt;
import com.aspose.nodejs.barcode.internal.symbology.HyphenJoinSymbology;
import com.aspose.nodejs.barcode.internal.symbology.IntelligentMailEncoder;
import com.aspose.nodejs.barcode.internal.symbology.Issn977;
import com.aspose.nodejs.barcode.internal.symbology.MailEncoder;
import com.aspose.nodejs.barcode.internal.symbology.MicroPdf417Encoder;
import com.aspose.nodejs.barcode.internal.symbology.MicroQrEncoder;
import com.aspose.nodejs.barcode.internal.symbology.ModulusTenEncoder;
import com.aspose.nodejs.barcode.internal.symbology.NarrowWideEncoder;
import com.aspose.nodejs.barcode.internal.symbology.PatchCodeBarcode;
import com.aspose.nodejs.barcode.internal.symbology.PatternDigitSymbology;
import com.aspose.nodejs.barcode.internal.symbology.Pdf417Encoder;
import com.aspose.nodejs.barcode.internal.symbology.PlainJoinSymbology;
import com.aspose.nodejs.barcode.internal.symbology.PlusPrefixChecksum;
import com.aspose.nodejs.barcode.internal.symbology.PlusPrefixChecksumAlt;
import com.aspose.nodejs.barcode.internal.symbology.PostalBarEncoder;
import com.aspose.nodejs.barcode.internal.symbology.PostalBarsEncoder;
import com.aspose.nodejs.barcode.internal.symbology.PostcodeEncoder;
import com.aspose.nodejs.barcode.internal.symbology.PznBarcode;
import com.aspose.nodejs.barcode.internal.symbology.QrEncoder;
import com.aspose.nodejs.barcode.internal.symbology.RangeNumericEncoder;
import com.aspose.nodejs.barcode.internal.symbology.RectMicroQrEncoder;
import com.aspose.nodejs.barcode.internal.symbology.Scc14Encoder;
import com.aspose.nodejs.barcode.internal.symbology.SingaporePostEncoder;
import com.aspose.nodejs.barcode.internal.symbology.Sscc18Encoder;
import com.aspose.nodejs.barcode.internal.symbology.UpcE;
import com.aspose.nodejs.barcode.internal.encoding2.TextEngine;
import com.aspose.nodejs.barcode.internal.layout3.BarcodeLayoutBase2;
import com.aspose.nodejs.barcode.internal.layout3.BookendGuardLayout;
import com.aspose.nodejs.barcode.internal.layout3.BorderedBarcodeLayout;
import com.aspose.nodejs.barcode.internal.layout3.CenterGuardLayout;
import com.aspose.nodejs.barcode.internal.layout3.CompositeBarcodeLayout;
import com.aspose.nodejs.barcode.internal.layout3.CompositeComponent;
import com.aspose.nodejs.barcode.internal.layout3.DualTextLayout;
import com.aspose.nodejs.barcode.internal.layout3.FivePartLayout;
import com.aspose.nodejs.barcode.internal.layout3.IntervalSizeComponent;
import com.aspose.nodejs.barcode.internal.layout3.MultilineTextLayout;
import com.aspose.nodejs.barcode.internal.layout3.OffsetDualTextLayout;
import com.aspose.nodejs.barcode.internal.layout3.PlainBarcodeLayout;
import com.aspose.nodejs.barcode.internal.layout3.PlainLayout;
import com.aspose.nodejs.barcode.internal.layout3.QuadBarLayout;
import com.aspose.nodejs.barcode.internal.layout3.RatioSizedComponent;
import com.aspose.nodejs.barcode.internal.layout3.RotatedBarcodeLayout;
import com.aspose.nodejs.barcode.internal.layout3.SegmentedBarcodeLayout;
import com.aspose.nodejs.barcode.internal.layout3.SegmentedTextLayout;
import com.aspose.nodejs.barcode.internal.layout3.StartGuardComponent;
import com.aspose.nodejs.barcode.internal.layout3.StopGuardComponent;
import com.aspose.nodejs.barcode.internal.layout3.SwappedDualTextLayout;
import com.aspose.nodejs.barcode.internal.layout3.TrailingGuardLayout;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.parameters.AuxSettings;
import com.aspose.nodejs.barcode.internal.parameters.MaxiCodeOptions;
import com.aspose.nodejs.barcode.internal.settings.AztecSettings;
import com.aspose.nodejs.barcode.internal.settings.BarcodeParams;
import com.aspose.nodejs.barcode.internal.settings.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.settings.CodablockFSettings;
import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;
import com.aspose.nodejs.barcode.internal.settings.DataMatrixSettings;
import com.aspose.nodejs.barcode.internal.settings.DotCodeSettings;
import com.aspose.nodejs.barcode.internal.settings.QrSettings;
import com.aspose.nodejs.barcode.internal.settings.RectMicroQrSettings;
import com.aspose.nodejs.barcode.internal.parameters.PostalSettings;
import com.aspose.nodejs.barcode.internal.parameters.QrParams;
import com.aspose.nodejs.barcode.internal.dq.CodabarEncoder;
import com.aspose.nodejs.barcode.internal.dq.CodablockFEncoder;
import com.aspose.nodejs.barcode.internal.dq.Gs1MicroPdf417Encoder;
import com.aspose.nodejs.barcode.internal.macro.Pdf417MacroData;

public class SymbologyFactory
{
	/**
	 * Builds both encoders from settings and passes them on. The primary encodes the main text and
	 * the secondary encodes only the supplement.
	 */
	public static LayoutFactory createGenerator(com.aspose.barcode.generation.BarcodeSettings settings, TextEngine context)
	{
		CaptionSettings captionSettings = settings.getTextStyle();
		// The primary encoder comes from the main type dispatch. For BarcodeType.UPCA_GS1_DATABAR_COUPON and BarcodeType.UPCA_GS1_CODE128_COUPON that is
		// PostalBarEncoder, while the secondary encoder chosen below handles the supplement.
		BarcodeEncoder primaryEncoder = createEncoder(settings);
		BaseSymbology encoder;
		// Picks the encoder that turns the supplement into symbol text. It is only called when
		// getSupplement returns a supplement. For BarcodeType.UPCA_GS1_DATABAR_COUPON and BarcodeType.UPCA_GS1_CODE128_COUPON that is always the case,
		// because getSupplement throws when the '(' is missing.
		if (settings.getEncodeType().equals(BarcodeType.UPCA_GS1_DATABAR_COUPON))
		{
			// Its column and row counts come from getGraphicsStyle, not from the values that
			// createEncoder computes for its own codablockSettings.
			CodablockSettings codablockSettings = new CodablockSettings();
			copyBase(baseSettings(settings), codablockSettings);
			codablockSettings.setColumns(settings.getGraphicsStyle().getColumn());
			codablockSettings.setRows(settings.getGraphicsStyle().getRow());
			encoder = new CodablockEncoder(codablockSettings);
		}
		else if (settings.getEncodeType().equals(BarcodeType.UPCA_GS1_CODE128_COUPON))
		{
			// The linear settings here carry the same values that createEncoder copies into
			// linearSettings.
			Code128Settings linearSettings = new Code128Settings();
			copyBase(baseSettings(settings), linearSettings);
			encoder = new Gs1Code128Barcode(linearSettings);
		}
		else
			encoder = new BaseLinearEncoder(baseSettings(settings));
		// The caption is read once from settings.getTextStyle() and is used for both the main symbol and,
		// after copying, the supplement.
		return createGenerator(settings, captionSettings, primaryEncoder, encoder, context);
	}

	/**
	 * Encodes the main text and any supplement, then selects the layout class for settings.getEncodeType().
	 * The result depends only on the type, except that some types switch layout on whether a
	 * supplement exists and BarcodeType.PATCH_CODE switches on the patch format.
	 */
	public static LayoutFactory createGenerator(com.aspose.barcode.generation.BarcodeSettings settings, CaptionSettings captionSettings, BarcodeEncoder primaryEncoder, BarcodeEncoder secondaryEncoder, TextEngine context)
	{
		String codeText = primaryEncoder.encode(settings.getCodeText());
		// This changes captionSettings before the caption is copied for the supplement below. Any
		// value it sets is therefore carried into supplementCaption as well.
		com.aspose.barcode.generation.CaptionAccessor.setLabel(captionSettings, primaryEncoder.getPlainText());
		// Falls back to the raw code text when the encoder's getCodetext() is null or empty.
		String leadingText = !StringUtil.isNullOrEmpty(primaryEncoder.getCodetext()) ? primaryEncoder.getCodetext() : settings.getCodeText();
		// For types where BarcodeType.isTwoD(type) holds, non-empty text from settings.getTextStyle().getText() takes the place
		// of leadingText as the parameters text.
		String codeTextParameters = BarcodeType.isTwoD(settings.getEncodeType()) && !StringUtil.isNullOrEmpty(settings.getTextStyle().getText()) ? settings.getTextStyle().getText() : leadingText;
		// Non-null only for the supplement types handled in getSupplement. For BarcodeType.UPCA_GS1_DATABAR_COUPON and BarcodeType.UPCA_GS1_CODE128_COUPON
		// that call throws instead of returning null.
		String supplement = getSupplement(settings.getEncodeType(), settings.getCodeText(), settings.getBorderSettings().getText());
		String supplementText = null;
		String supplementParameters = null;
		CaptionSettings supplementCaption = null;
		// The supplement locals stay null unless a supplement was found. Branches that need
		// non-null text pass "" and a null caption instead.
		if (!StringUtil.isNullOrEmpty(supplement))
		{
			supplementText = secondaryEncoder.encode(supplement);
			supplementParameters = supplement;
			// The supplement gets its own CaptionSettings instance, built by copySettings, instead of sharing
			// captionSettings with the main symbol.
			supplementCaption = copySettings(captionSettings);
			// A non-empty getCodetext() from the secondary encoder, read after it has encoded the
			// supplement, replaces the raw supplement as the parameters text.
			if (!StringUtil.isNullOrEmpty(secondaryEncoder.getCodetext()))
				supplementParameters = secondaryEncoder.getCodetext();
		}
		LayoutFactory generator;
		// Each type is matched once, and anything unmatched throws a BarCodeException naming the
		// type. Types BarcodeType.INTERLEAVED_2_OF_5, BarcodeType.STANDARD_2_OF_5, BarcodeType.EAN13, BarcodeType.EAN8, BarcodeType.UPCA, BarcodeType.UPCE, BarcodeType.ISBN, BarcodeType.ISSN, BarcodeType.ISMN, BarcodeType.UPCA_GS1_CODE128_COUPON and BarcodeType.UPCA_GS1_DATABAR_COUPON are
		// the only ones that take the supplement values. For BarcodeType.PATCH_CODE, PlainBarcodeLayout is used
		// only when settings.getSymbolStyle().getFormat() is PatchFormat.PATCH_ONLY; every other patch format gets
		// RotatedBarcodeLayout.
		if (settings.getEncodeType().equals(BarcodeType.CODABAR))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.CODE128))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_CODE128))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.CODE11))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.CODE39_FULL_ASCII))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.CODE39))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.CODE93))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.INTERLEAVED_2_OF_5))
		{
			// CompositeBarcodeLayout is used only when a supplement exists. Without one this type
			// falls back to the plain base layout.
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
			else
				generator = new CompositeBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.MSI))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.STANDARD_2_OF_5))
		{
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
			else
				generator = new CompositeBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.MATRIX_2_OF_5))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATA_LOGIC_2_OF_5))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.PZN))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.ITALIAN_POST_25))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.IATA_2_OF_5))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.VIN))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DEUTSCHE_POST_IDENTCODE))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DEUTSCHE_POST_LEITCODE))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.OPC))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.EAN13))
		{
			// Without a supplement these layouts are still built with the supplement arguments,
			// using "" for both texts and a null caption.
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new StopGuardComponent(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new StopGuardComponent(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.EAN8))
		{
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new StartGuardComponent(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new StartGuardComponent(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.UPCA))
		{
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new BookendGuardLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new BookendGuardLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.UPCE))
		{
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new TrailingGuardLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new TrailingGuardLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.EAN14))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.SSCC18))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.SCC14))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.ISBN))
		{
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new DualTextLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new DualTextLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.ISSN))
		{
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new OffsetDualTextLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new OffsetDualTextLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.ISMN))
		{
			if (StringUtil.isNullOrEmpty(supplement))
				generator = new SwappedDualTextLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new SwappedDualTextLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		}
		else if (settings.getEncodeType().equals(BarcodeType.AUSTRALIA_POST))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.AUSTRALIAN_POSTE_PARCEL))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.ONE_CODE))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.SINGAPORE_POST))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.RM4SCC))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.MAILMARK))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_OMNIDIRECTIONAL))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_TRUNCATED))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_LIMITED))
			generator = new PlainLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_EXPANDED))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_STACKED))
			generator = new RatioSizedComponent(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_EXPANDED_STACKED))
			generator = new QuadBarLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL))
			generator = new FivePartLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.POSTNET))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.PLANET))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DUTCH_KIX))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.SWISS_POST_PARCEL))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.CODE32))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.QR))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_QR))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.AZTEC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_AZTEC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DATA_MATRIX))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_DATA_MATRIX))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.PDF417))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.MICRO_PDF417))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_MICRO_PDF417))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.MACRO_PDF417))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.ITF14))
			generator = new BorderedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.ITF6))
			generator = new BorderedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.PHARMACODE))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.PATCH_CODE))
			if (settings.getSymbolStyle().getFormat() != PatchFormat.PATCH_ONLY)
				generator = new RotatedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
			else
				generator = new PlainBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.CODE16K))
			generator = new SegmentedTextLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.CODABLOCK_F))
			generator = new MultilineTextLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_CODABLOCK_F))
			generator = new MultilineTextLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.DOTCODE))
			generator = new IntervalSizeComponent(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.MAXICODE))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.UPCA_GS1_CODE128_COUPON))
			generator = new BookendGuardLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		else if (settings.getEncodeType().equals(BarcodeType.UPCA_GS1_DATABAR_COUPON))
			generator = new CenterGuardLayout(settings, codeText, codeTextParameters, captionSettings, supplementText, supplementParameters, supplementCaption, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_COMPOSITE_BAR))
			generator = new CompositeComponent(settings, codeText, codeTextParameters, captionSettings, context, settings.getExtraSettings().getLinearComponentType());
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_CODE39_LIC))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_CODE128_LIC))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_AZTEC_LIC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_DATA_MATRIX_LIC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_QR_LIC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_CODE39_PAS))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_CODE128_PAS))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_AZTEC_PAS))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_DATA_MATRIX_PAS))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_QR_PAS))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_DOTCODE))
			generator = new IntervalSizeComponent(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.HAN_XIN))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_HAN_XIN))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.RECT_MICRO_QR))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.getEncodeType().equals(BarcodeType.MICRO_QR))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else
			throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[] { settings.getEncodeType() }));
		return generator;
	}

	// Returns the secondary text drawn beside the main symbol, or null when there is none
	private static String getSupplement(com.aspose.barcode.generation.EncodeType encodeType, String codeText, String supplementInput)
	{
		String supplement = null;
		// Only these types read a supplement from the separate supplementInput argument. Every type
		// outside this list and the BarcodeType.UPCA_GS1_DATABAR_COUPON and BarcodeType.UPCA_GS1_CODE128_COUPON pair gets null.
		if (encodeType.equals(BarcodeType.INTERLEAVED_2_OF_5) || encodeType.equals(BarcodeType.STANDARD_2_OF_5) || encodeType.equals(BarcodeType.EAN13) || encodeType.equals(BarcodeType.EAN8) || encodeType.equals(BarcodeType.UPCA) || encodeType.equals(BarcodeType.UPCE) || encodeType.equals(BarcodeType.ISBN) || encodeType.equals(BarcodeType.ISSN) || encodeType.equals(BarcodeType.ISMN))
		{
			// Supplements shorter than two characters give null, so no supplement part is built
			// for them. Otherwise a supplement of 2 to 4 characters keeps its first 2, and one of
			// 5 or more keeps its first 5. For example "1234" gives "12" and "9781234" gives
			// "97812".
			if (StringUtil.isNullOrEmpty(supplementInput) || supplementInput.length() < 2)
				supplement = null;
			else if (supplementInput.length() == 1)
				supplement = StringUtil.concatAll(new String[] { supplementInput, "0" });
			else if (supplementInput.length() < 5 && supplementInput.length() >= 2)
				supplement = StringUtil.substring(supplementInput, 0, 2);
			else if (supplementInput.length() >= 5)
				supplement = StringUtil.substring(supplementInput, 0, 5);
			else
				supplement = supplementInput;
		}
		else if (encodeType.equals(BarcodeType.UPCA_GS1_DATABAR_COUPON) || encodeType.equals(BarcodeType.UPCA_GS1_CODE128_COUPON))
		{
			// For these types the supplement is the code text from the first '(' to the end, so
			// "ABC(8110)123" gives "(8110)123". Input without '(' is rejected with a
			// BarCodeException rather than returning null, so these two types always get a
			// non-empty supplement.
			int delimiterIndex = StringUtil.indexOfChar(codeText, '(');
			if (delimiterIndex != -1)
				supplement = StringUtil.substring(codeText, delimiterIndex, codeText.length() - delimiterIndex);
			else
				throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
		}
		return supplement;
	}

	public static BarcodeEncoder createEncoder(com.aspose.barcode.generation.BarcodeSettings settings)
	{
		// Every settings object below is filled on every call, whatever the type, and only the one
		// passed to the chosen encoder is used. Each one starts from the same values: the type,
		// whether incorrect codetext throws, whether the checksum is always shown and the checksum
		// mode.
		BarcodeSettings isoSettings = baseSettings(settings);
		// Used by QrEncoder, GS1QREncoder, PlusPrefixChecksumAlt and HeaderPlusSlashChecksumAlt,
		// so a change here affects all four.
		QrSettings qrSettings = new QrSettings();
		copyBase(isoSettings, qrSettings);
		qrSettings.setEciEncoding(settings.getMargins().getQuietZone());
		qrSettings.setEncodeMode(settings.getMargins().getEncodeMode());
		qrSettings.setEncodeType(settings.getMargins().getEncodeType());
		qrSettings.setErrorLevel(settings.getMargins().getErrorLevel());
		qrSettings.setVersion(settings.getMargins().getVersion());
		qrSettings.setStructuredAppend(settings.getMargins().getStructuredAppend());
		// Used only by RowBasedEncoder.
		MaxiCodeOptions maxiCodeOptions = new MaxiCodeOptions();
		maxiCodeOptions.setSymbology(settings.getEncodeType());
		maxiCodeOptions.setValidationEnabled(settings.isWrapText());
		maxiCodeOptions.setChecksumAlwaysShown(settings.isTextEnabled());
		maxiCodeOptions.setChecksumMode(settings.getChecksumMode());
		maxiCodeOptions.setMode(settings.getCaptionSettings().getMode());
		maxiCodeOptions.setEncodeMode(settings.getCaptionSettings().getEncodeMode());
		maxiCodeOptions.setEci(settings.getCaptionSettings().getEciEncoding());
		maxiCodeOptions.setMessageId(settings.getCaptionSettings().getBarcodeId());
		maxiCodeOptions.setMessagesCount(settings.getCaptionSettings().getBarcodesCount());
		// Used by Pdf417Encoder, MicroPdf417Encoder, Gs1MicroPdf417Encoder and BoundedSymbology.
		BarcodeParams barcodeParams = new BarcodeParams();
		copyBase(isoSettings, barcodeParams);
		barcodeParams.setErrorLevel(settings.getMarkerSettings().getErrorLevel());
		barcodeParams.setCompact(settings.getMarkerSettings().isTruncated());
		barcodeParams.setColumns(settings.getMarkerSettings().getColumns());
		barcodeParams.setRows(settings.getMarkerSettings().getRows());
		barcodeParams.setCompactionMode(settings.getMarkerSettings().getCompactionMode());
		barcodeParams.setReaderInitialization(settings.getMarkerSettings().isFileNameIncluded());
		barcodeParams.setLinked(settings.getMarkerSettings().isTimeIncluded());
		barcodeParams.setEciEncoding(settings.getMarkerSettings().getFileIdNumber());
		if (settings.getEncodeType().equals(BarcodeType.MACRO_PDF417))
			barcodeParams.setMacroData(macroData(settings.getMarkerSettings()));
		// Used by the Code 128, GS1 Code 128, Ean14, Sscc18, Scc14, AustraliaPostEParcel,
		// MailEncoder, Code39Encoder and Code39MacroEncoder encoders.
		Code128Settings linearSettings = new Code128Settings();
		copyBase(isoSettings, linearSettings);
		// Used by DotCodeEncoder and GS1DotCodeEncoder.
		DotCodeSettings dotCodeSettings = new DotCodeSettings();
		copyBase(isoSettings, dotCodeSettings);
		dotCodeSettings.setEncodeMode(settings.getTextPadding().getEncodeMode());
		dotCodeSettings.setEciEncoding(settings.getTextPadding().getEciEncoding());
		dotCodeSettings.setReaderInitialization(settings.getTextPadding().isReaderInitialization());
		dotCodeSettings.setBarcodeId(settings.getTextPadding().getBarcodeId());
		dotCodeSettings.setBarcodesCount(settings.getTextPadding().getBarcodesCount());
		dotCodeSettings.setRows(settings.getTextPadding().getRows());
		dotCodeSettings.setColumns(settings.getTextPadding().getColumns());
		// Used by DataMatrixEncoder, GS1DataMatrixEncoder, PlusPrefixChecksum and
		// HeaderPlusSlashChecksum.
		DataMatrixSettings dataMatrixSettings = new DataMatrixSettings();
		copyBase(isoSettings, dataMatrixSettings);
		dataMatrixSettings.setEncodeMode(settings.getSpacingSettings().getEncodeMode());
		dataMatrixSettings.setEccType(settings.getSpacingSettings().getEccType());
		dataMatrixSettings.setMacroCharacter(settings.getSpacingSettings().getMacroCharacters());
		dataMatrixSettings.setVersion(settings.getSpacingSettings().getVersion());
		dataMatrixSettings.setColumns(settings.getSpacingSettings().getColumn());
		dataMatrixSettings.setRows(settings.getSpacingSettings().getRow());
		dataMatrixSettings.setStructuredAppendBarcodeId(settings.getSpacingSettings().getBarcodeId());
		dataMatrixSettings.setStructuredAppendBarcodesCount(settings.getSpacingSettings().getBarcodesCount());
		dataMatrixSettings.setStructuredAppendFileId(settings.getSpacingSettings().getFileId());
		dataMatrixSettings.setReaderProgramming(settings.getSpacingSettings().isReaderProgramming());
		dataMatrixSettings.setEciEncoding(settings.getSpacingSettings().getEciEncoding());
		// Used only by the two Codablock F encoders.
		CodablockFSettings codablockFSettings = new CodablockFSettings();
		copyBase(isoSettings, codablockFSettings);
		codablockFSettings.setColumns(settings.getRotationSettings().getColumn());
		codablockFSettings.setRows(settings.getRotationSettings().getRow());
		// Used by AztecEncoder, Gs1DataMatrixBarcode, Code93Encoder and Code93MacroEncoder.
		AztecSettings aztecSettings = new AztecSettings();
		copyBase(isoSettings, aztecSettings);
		aztecSettings.setAztecErrorLevel(settings.getShapeSettings().getErrorCorrection());
		aztecSettings.setAztecSymbolMode(settings.getShapeSettings().getSymbolMode());
		aztecSettings.setAztecEncodeMode(settings.getShapeSettings().getEncodeMode());
		aztecSettings.setLayersCount(settings.getShapeSettings().getMargin());
		aztecSettings.setStructuredAppendBarcodeId(settings.getShapeSettings().getDataCodewords());
		aztecSettings.setStructuredAppendBarcodesCount(settings.getShapeSettings().getDataBits());
		aztecSettings.setStructuredAppendFileId(settings.getShapeSettings().getText());
		aztecSettings.setReaderInitialization(settings.getShapeSettings().isReaderInit());
		aztecSettings.setECIEncoding(settings.getShapeSettings().getLayers());
		// Used only by AustraliaPostEncoder.
		com.aspose.nodejs.barcode.internal.parameters.AztecSettings australiaPostSettings = new com.aspose.nodejs.barcode.internal.parameters.AztecSettings();
		australiaPostSettings.setSymbology(settings.getEncodeType());
		australiaPostSettings.setValidationEnabled(settings.isWrapText());
		australiaPostSettings.setChecksumAlwaysShown(settings.isTextEnabled());
		australiaPostSettings.setChecksumMode(settings.getChecksumMode());
		australiaPostSettings.setInterpretingType(settings.getFontSettings().getInterpretingType());
		// Used only by CodabarEncoder.
		PostalSettings postalSettings = new PostalSettings();
		postalSettings.setSymbology(settings.getEncodeType());
		postalSettings.setValidationEnabled(settings.isWrapText());
		postalSettings.setChecksumAlwaysShown(settings.isTextEnabled());
		postalSettings.setChecksumMode(settings.getChecksumMode());
		postalSettings.setCodabarChecksumMode(settings.getTextOptions().getChecksumMode());
		postalSettings.setStartSymbol(settings.getTextOptions().getStartWidth());
		postalSettings.setStopSymbol(settings.getTextOptions().getStopWidth());
		// Used by the seven DataBar-family and CodablockEncoder branches. Its flags come from
		// getGraphicsStyle, like the secondary encoder in createGenerator.
		CodablockSettings codablockSettings = new CodablockSettings();
		copyBase(isoSettings, codablockSettings);
		codablockSettings.setLinked(settings.getGraphicsStyle().isTwoDimensional());
		codablockSettings.setStrictValidation(settings.getGraphicsStyle().isGs1());
		codablockSettings.setColumns(com.aspose.barcode.generation.BarcodeSettingsAccessors.getLeftMargin(settings));
		codablockSettings.setRows(com.aspose.barcode.generation.BarcodeSettingsAccessors.getRightMargin(settings));
		EncodeSettings encodeSettings = new EncodeSettings();
		// Settings for the linear part of the composite symbol, copied from the same sources as
		// barcodeParams.
		BarcodeParams partParams = new BarcodeParams();
		copyBase(isoSettings, partParams);
		partParams.setErrorLevel(settings.getMarkerSettings().getErrorLevel());
		partParams.setCompact(settings.getMarkerSettings().isTruncated());
		encodeSettings.setOptions(partParams);
		// The part type comes from getExtraSettings, not from getEncodeType. Both flags are forced
		// to true whatever the input.
		CodablockSettings partCodablockSettings = new CodablockSettings();
		copyBase(isoSettings, partCodablockSettings);
		partCodablockSettings.setSymbology(settings.getExtraSettings().getLinearComponentType());
		partCodablockSettings.setColumns(settings.getGraphicsStyle().getColumn());
		partCodablockSettings.setRows(settings.getGraphicsStyle().getRow());
		partCodablockSettings.setLinked(true);
		partCodablockSettings.setStrictValidation(true);
		encodeSettings.setSymbolData(partCodablockSettings);
		// The same linear type is also passed to CompositeComponent when the layout is chosen, so
		// both must agree on the part type.
		encodeSettings.setMode(settings.getExtraSettings().getLinearComponentType());
		encodeSettings.setComponentType(settings.getExtraSettings().getTwoDComponentType());
		encodeSettings.setGs1(settings.getExtraSettings().isAllowOnlyGs1Encoding());
		// Used by the two Han Xin encoders.
		AuxSettings auxSettings = new AuxSettings();
		auxSettings.setSymbology(settings.getEncodeType());
		auxSettings.setValidationEnabled(settings.isWrapText());
		auxSettings.setChecksumAlwaysShown(settings.isTextEnabled());
		auxSettings.setChecksumMode(settings.getChecksumMode());
		auxSettings.setErrorLevel(settings.getGridSettings().getErrorLevel());
		auxSettings.setEncodeMode(settings.getGridSettings().getEncodeMode());
		auxSettings.setVersion(settings.getGridSettings().getVersion());
		auxSettings.setEciEncoding(settings.getGridSettings().getEciEncoding());
		// Used only by MicroQrEncoder.
		QrParams qrParams = new QrParams();
		qrParams.setSymbology(settings.getEncodeType());
		qrParams.setValidationEnabled(settings.isWrapText());
		qrParams.setChecksumAlwaysShown(settings.isTextEnabled());
		qrParams.setChecksumMode(settings.getChecksumMode());
		qrParams.setEncodeMode(settings.getMargins().getEncodeMode());
		qrParams.setErrorLevel(settings.getMargins().getErrorLevel());
		qrParams.setMicroVersion(settings.getMargins().getMicroVersion());
		// Used only by RectMicroQrEncoder.
		RectMicroQrSettings rectMicroQrSettings = new RectMicroQrSettings();
		copyBase(isoSettings, rectMicroQrSettings);
		rectMicroQrSettings.setEciEncoding(settings.getMargins().getQuietZone());
		rectMicroQrSettings.setErrorLevel(settings.getMargins().getErrorLevel());
		rectMicroQrSettings.setEncodeMode(settings.getMargins().getEncodeMode());
		rectMicroQrSettings.setRectVersion(settings.getMargins().getRectMicroVersion());
		BarcodeEncoder encoder;
		if (settings.getEncodeType().equals(BarcodeType.CODABAR))
			encoder = new CodabarEncoder(postalSettings);
		else if (settings.getEncodeType().equals(BarcodeType.CODE128))
			encoder = new Code128Barcode(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_CODE128))
			encoder = new Gs1Code128Barcode(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.CODE11))
			encoder = new Code11(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.CODE39_FULL_ASCII))
			encoder = new AbstractLinearEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.CODE39))
			encoder = new Code39(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.CODE93))
			encoder = new Code93Encoder2(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.INTERLEAVED_2_OF_5))
			encoder = new EncodedDigitSymbology(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.MSI))
			encoder = new PatternDigitSymbology(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.STANDARD_2_OF_5))
			encoder = new NarrowWideEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.MATRIX_2_OF_5))
			encoder = new PostalBarsEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.PZN))
			encoder = new PznBarcode(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.ITALIAN_POST_25))
			encoder = new HyphenJoinSymbology(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.IATA_2_OF_5))
			encoder = new BarPatternSymbology(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.VIN))
			encoder = new Code39Vin(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DEUTSCHE_POST_IDENTCODE))
			encoder = new DeutschePostIdentcodeEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DEUTSCHE_POST_LEITCODE))
			encoder = new DeutschePostLeitcodeEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.OPC))
			encoder = new ModulusTenEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.EAN13))
			encoder = new Ean13Barcode(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.EAN8))
			encoder = new Ean8Barcode(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.UPCA))
			encoder = new PostalBarEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.UPCE))
			encoder = new UpcE(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.EAN14))
			encoder = new Ean14Barcode(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.SSCC18))
			encoder = new Sscc18Encoder(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.SCC14))
			encoder = new Scc14Encoder(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.ISBN))
			encoder = new Bookland978(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.ISSN))
			encoder = new Issn977(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.ISMN))
			encoder = new Bookland979(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.AUSTRALIA_POST))
			encoder = new AustraliaPostEncoder(australiaPostSettings);
		else if (settings.getEncodeType().equals(BarcodeType.AUSTRALIAN_POSTE_PARCEL))
			encoder = new AustraliaPostEParcel(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.ONE_CODE))
			encoder = new IntelligentMailEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.SINGAPORE_POST))
			encoder = new SingaporePostEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.RM4SCC))
			encoder = new DutchKixEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.MAILMARK))
			encoder = new PostcodeEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_OMNIDIRECTIONAL))
			encoder = new DataBarOmniDirectional(codablockSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_TRUNCATED))
			encoder = new DataBarOmniDirectional(codablockSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_LIMITED))
			encoder = new DatabarLimited(codablockSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_EXPANDED))
			encoder = new ChecksumEncoder(codablockSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_STACKED))
			encoder = new DataBarStackedEncoder(codablockSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_EXPANDED_STACKED))
			encoder = new CodablockEncoder(codablockSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL))
			encoder = new DataBarStackedOmniEncoder(codablockSettings);
		else if (settings.getEncodeType().equals(BarcodeType.POSTNET))
			encoder = new Ean11Encoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.PLANET))
			encoder = new Ean13Encoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DUTCH_KIX))
			encoder = new DutchKixEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.SWISS_POST_PARCEL))
			encoder = new MailEncoder(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.CODE32))
			encoder = new Code32(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.QR))
			encoder = new QrEncoder(qrSettings);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_QR))
			encoder = new GS1QREncoder(qrSettings);
		else if (settings.getEncodeType().equals(BarcodeType.AZTEC))
			encoder = new AztecEncoder(aztecSettings);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_AZTEC))
			encoder = new Gs1DataMatrixBarcode(aztecSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATA_MATRIX))
			encoder = new DataMatrixEncoder(dataMatrixSettings);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_DATA_MATRIX))
			encoder = new GS1DataMatrixEncoder(dataMatrixSettings);
		else if (settings.getEncodeType().equals(BarcodeType.PDF417))
			encoder = new Pdf417Encoder(barcodeParams);
		else if (settings.getEncodeType().equals(BarcodeType.MICRO_PDF417))
			encoder = new MicroPdf417Encoder(barcodeParams);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_MICRO_PDF417))
			encoder = new Gs1MicroPdf417Encoder(barcodeParams);
		else if (settings.getEncodeType().equals(BarcodeType.MACRO_PDF417))
			encoder = new BoundedSymbology(barcodeParams);
		else if (settings.getEncodeType().equals(BarcodeType.ITF14))
			encoder = new ArrayJoinSymbology(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.ITF6))
			encoder = new PlainJoinSymbology(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.PHARMACODE))
			encoder = new RangeNumericEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.PATCH_CODE))
			encoder = new PatchCodeBarcode(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.CODE16K))
			encoder = new Code16K(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DATA_LOGIC_2_OF_5))
			encoder = new FixedPatternEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.CODABLOCK_F))
			encoder = new CodablockFEncoder(codablockFSettings);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_CODABLOCK_F))
			encoder = new Gs1CodablockFBarcode(codablockFSettings);
		else if (settings.getEncodeType().equals(BarcodeType.DOTCODE))
			encoder = new DotCodeEncoder(dotCodeSettings);
		else if (settings.getEncodeType().equals(BarcodeType.MAXICODE))
			encoder = new com.aspose.nodejs.barcode.internal.dt.MaxiCodeEncoder(maxiCodeOptions);
		else if (settings.getEncodeType().equals(BarcodeType.UPCA_GS1_CODE128_COUPON))
			encoder = new PostalBarEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.UPCA_GS1_DATABAR_COUPON))
			encoder = new PostalBarEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_COMPOSITE_BAR))
			encoder = new CompositeEncoder(encodeSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_CODE39_LIC))
			encoder = new ExtendedCode93Encoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_CODE128_LIC))
			encoder = new Code39Encoder(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_AZTEC_LIC))
			encoder = new Code93Encoder(aztecSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_DATA_MATRIX_LIC))
			encoder = new PlusPrefixChecksum(dataMatrixSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_QR_LIC))
			encoder = new PlusPrefixChecksumAlt(qrSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_CODE39_PAS))
			encoder = new ExtendedCode93MacroEncoder(isoSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_CODE128_PAS))
			encoder = new Code39MacroEncoder(linearSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_AZTEC_PAS))
			encoder = new Code93MacroEncoder(aztecSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_DATA_MATRIX_PAS))
			encoder = new HeaderPlusSlashChecksum(dataMatrixSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HIBC_QR_PAS))
			encoder = new HeaderPlusSlashChecksumAlt(qrSettings);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_DOTCODE))
			encoder = new GS1DotCodeEncoder(dotCodeSettings);
		else if (settings.getEncodeType().equals(BarcodeType.HAN_XIN))
			encoder = new HanXinBarcode(auxSettings);
		else if (settings.getEncodeType().equals(BarcodeType.GS1_HAN_XIN))
			encoder = new Gs1HanXinBarcode(auxSettings);
		else if (settings.getEncodeType().equals(BarcodeType.RECT_MICRO_QR))
			encoder = new RectMicroQrEncoder(rectMicroQrSettings);
		else if (settings.getEncodeType().equals(BarcodeType.MICRO_QR))
			encoder = new MicroQrEncoder(qrParams);
		else
			throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[] { settings.getEncodeType() }));
		return encoder;
	}

	// Pdf417Settings holds the macro values under other names; MwPdf417Parameters shows which is
	// which (the file ID in getMacroSegmentIndex, the segment index in getMacroSegmentCount and the
	// segment count in getMacroSegmentId).
	private static Pdf417MacroData macroData(com.aspose.barcode.generation.Pdf417Settings pdf417)
	{
		Pdf417MacroData macro = new Pdf417MacroData();
		macro.setFileId(pdf417.getMacroSegmentIndex());
		macro.setSegmentIndex(pdf417.getMacroSegmentCount());
		macro.setSegmentCount(pdf417.getMacroSegmentId());
		macro.setFileName(pdf417.getFileName());
		macro.setTimestamp(pdf417.getFileTimestamp());
		macro.setSender(pdf417.getSender());
		macro.setAddressee(pdf417.getAddressee());
		macro.setFileSize(pdf417.getFileSize());
		macro.setChecksum(pdf417.getChecksum());
		macro.setTerminator(pdf417.getMacroTerminator());
		return macro;
	}

	private static BarcodeSettings baseSettings(com.aspose.barcode.generation.BarcodeSettings settings)
	{
		return new BarcodeSettings(settings.getEncodeType(), settings.isWrapText(), settings.isTextEnabled(), settings.getChecksumMode());
	}

	private static void copyBase(BarcodeSettings source, BarcodeSettings target)
	{
		target.setSymbology(source.getSymbology());
		target.setValidationEnabled(source.isValidationEnabled());
		target.setChecksumAlwaysShown(source.isChecksumAlwaysShown());
		target.setChecksumMode(source.getChecksumMode());
	}

	/**
	 * Builds a fresh caption from captionSettings. The font is copied, the margin is wrapped in a
	 * new measurement, and the remaining values are assigned as they are.
	 */
	private static CaptionSettings copySettings(CaptionSettings captionSettings)
	{
		CaptionSettings settings = new CaptionSettings();
		settings.setFont(com.aspose.barcode.generation.FontUnitFactory.copy(captionSettings.getFont()));
		settings.setFontMode(captionSettings.getFontMode());
		settings.setAlignment(captionSettings.getAlignment());
		// Copies the label kept for the source caption onto the new instance.
		com.aspose.barcode.generation.CaptionAccessor.setLabel(settings, com.aspose.barcode.generation.BarcodeSettingsAccessors.getText(captionSettings));
		settings.setColor(captionSettings.getColor());
		settings.setLocation(captionSettings.getLocation());
		settings.setMargin(new com.aspose.barcode.generation.Measurement(captionSettings.getMargin()));
		settings.setText(captionSettings.getText());
		settings.setEnabled(captionSettings.isEnabled());
		return settings;
	}
}
