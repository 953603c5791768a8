package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.ar;
import com.aspose.barcode.generation.t;
import com.aspose.barcode.generation.u;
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
import com.aspose.nodejs.barcode.internal.encoders.DataBarLimitedEncoder;
import com.aspose.nodejs.barcode.internal.symbology.DataBarOmniDirectional;
import com.aspose.nodejs.barcode.internal.encoders.DataBarStackedEncoder;
import com.aspose.nodejs.barcode.internal.encoders.DataBarStackedOmniEncoder;
import com.aspose.nodejs.barcode.internal.encoders.DataBarTruncatedEncoder;
import com.aspose.nodejs.barcode.internal.symbology.DataMatrixEncoder;
import com.aspose.nodejs.barcode.internal.encoders.DeutschePostIdentcodeEncoder;
import com.aspose.nodejs.barcode.internal.encoders.DeutschePostLeitcodeEncoder;
import com.aspose.nodejs.barcode.internal.encoders.DotCodeEncoder;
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
import com.aspose.nodejs.barcode.internal.encoders.RowBasedEncoder;
import com.aspose.nodejs.barcode.internal.symbology.Scc14Encoder;
import com.aspose.nodejs.barcode.internal.symbology.SingaporePostEncoder;
import com.aspose.nodejs.barcode.internal.symbology.Sscc18Encoder;
import com.aspose.nodejs.barcode.internal.symbology.UpcE;
import com.aspose.nodejs.barcode.internal.encoding2.RenderContext;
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
import com.aspose.nodejs.barcode.internal.layouts.SupplementGuardLayout;
import com.aspose.nodejs.barcode.internal.layout3.SwappedDualTextLayout;
import com.aspose.nodejs.barcode.internal.layout3.TrailingGuardLayout;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.parameters.AuxSettings;
import com.aspose.nodejs.barcode.internal.parameters.AztecSettings;
import com.aspose.nodejs.barcode.internal.parameters.BarcodeParams;
import com.aspose.nodejs.barcode.internal.parameters.BarcodeSettings;
import com.aspose.nodejs.barcode.internal.parameters.CodablockSettings;
import com.aspose.nodejs.barcode.internal.parameters.CompositeSettings;
import com.aspose.nodejs.barcode.internal.parameters.DataBarSettings;
import com.aspose.nodejs.barcode.internal.parameters.DataMatrixSettings;
import com.aspose.nodejs.barcode.internal.parameters.ExtendedSettings;
import com.aspose.nodejs.barcode.internal.parameters.LinearSettings;
import com.aspose.nodejs.barcode.internal.parameters.MaxiCodeOptions;
import com.aspose.nodejs.barcode.internal.parameters.PdfSettings;
import com.aspose.nodejs.barcode.internal.parameters.PlainSettings;
import com.aspose.nodejs.barcode.internal.parameters.PostalSettings;
import com.aspose.nodejs.barcode.internal.parameters.QrParams;
import com.aspose.nodejs.barcode.internal.parameters.TwoDSettings;
import com.aspose.nodejs.barcode.internal.dq.CodabarEncoder;
import com.aspose.nodejs.barcode.internal.dq.CodablockFEncoder;
import com.aspose.nodejs.barcode.internal.dq.Gs1MicroPdf417Encoder;

public class SymbologyFactory
{
	/**
	 * Builds both encoders from settings and passes them on. The primary encodes the main text and
	 * the secondary encodes only the supplement.
	 */
	public static LayoutFactory createGenerator(com.aspose.barcode.generation.e settings, RenderContext context)
	{
		t captionSettings = settings.m();
		// The primary encoder comes from the main type dispatch. For BarcodeType.UPCA_GS1_DATABAR_COUPON and BarcodeType.UPCA_GS1_CODE128_COUPON that is
		// PostalBarEncoder, while the secondary encoder chosen below handles the supplement.
		ar primaryEncoder = createEncoder(settings);
		BaseSymbology encoder;
		// Picks the encoder that turns the supplement into symbol text. It is only called when
		// getLeadingData returns a supplement. For BarcodeType.UPCA_GS1_DATABAR_COUPON and BarcodeType.UPCA_GS1_CODE128_COUPON that is always the case,
		// because getLeadingData throws when the '(' is missing.
		if (settings.a().equals(BarcodeType.UPCA_GS1_DATABAR_COUPON))
		{
			// Its width values come from settings.s().c() and d(), not from the e() and b() values
			// that createEncoder uses for its own codablockSettings.
			CodablockSettings codablockSettings = new CodablockSettings();
			codablockSettings.a(settings.a());
			codablockSettings.c(settings.k());
			codablockSettings.d(settings.h());
			codablockSettings.a(settings.i());
			codablockSettings.a(settings.s().c());
			codablockSettings.b(settings.s().d());
			encoder = new CodablockEncoder(codablockSettings);
		}
		else if (settings.a().equals(BarcodeType.UPCA_GS1_CODE128_COUPON))
		{
			// The linear settings here carry the same six values that createEncoder copies into
			// linearSettings.
			encoder = new Gs1Code128Barcode(new LinearSettings(settings.a(), settings.k(), settings.h(), settings.i(), settings.j(), settings.E().a()));
		}
		else
			encoder = new BaseLinearEncoder(new BarcodeSettings(settings.a(), settings.k(), settings.h(), settings.i()));
		// The caption is read once from settings.m() and is used for both the main symbol and,
		// after copying, the supplement.
		return createGenerator(settings, captionSettings, primaryEncoder, encoder, context);
	}

	/**
	 * Encodes the main text and any supplement, then selects the layout class for settings.a().
	 * The result depends only on the type, except that some types switch layout on whether a
	 * supplement exists and BarcodeType.PATCH_CODE switches on the patch format.
	 */
	public static LayoutFactory createGenerator(com.aspose.barcode.generation.e settings, t captionSettings, ar primaryEncoder, ar secondaryEncoder, RenderContext context)
	{
		String codeText = primaryEncoder.a(settings.b());
		// This changes captionSettings before the caption is copied for the supplement below. Any
		// value it sets is therefore carried into guardRightCaption as well.
		u.a(captionSettings, primaryEncoder.b());
		// Falls back to the raw code text when the encoder's a() is null or empty.
		String leadingText = !StringUtil.isNullOrEmpty(primaryEncoder.a()) ? primaryEncoder.a() : settings.b();
		// For types where BarcodeType.isTwoD(type) holds, non-empty text from settings.m().a() takes the place
		// of leadingText as the parameters text.
		String codeTextParameters = BarcodeType.isTwoD(settings.a()) && !StringUtil.isNullOrEmpty(settings.m().a()) ? settings.m().a() : leadingText;
		// Non-null only for the supplement types handled in getLeadingData. For BarcodeType.UPCA_GS1_DATABAR_COUPON and BarcodeType.UPCA_GS1_CODE128_COUPON
		// that call throws instead of returning null.
		String guardRight = getLeadingData(settings.a(), settings.b(), settings.B().a());
		String guardRightText = null;
		String guardRightParameters = null;
		t guardRightCaption = null;
		// The supplement locals stay null unless a supplement was found. Branches that need
		// non-null text pass "" and a null caption instead.
		if (!StringUtil.isNullOrEmpty(guardRight))
		{
			guardRightText = secondaryEncoder.a(guardRight);
			guardRightParameters = guardRight;
			// The supplement gets its own t instance, built by copySettings, instead of sharing
			// captionSettings with the main symbol.
			guardRightCaption = copySettings(captionSettings);
			// A non-empty a() from the secondary encoder, read after it has encoded the
			// supplement, replaces the raw supplement as the parameters text.
			if (!StringUtil.isNullOrEmpty(secondaryEncoder.a()))
				guardRightParameters = secondaryEncoder.a();
		}
		LayoutFactory generator;
		// Each type is matched once, and anything unmatched throws a BarCodeException naming the
		// type. Types BarcodeType.INTERLEAVED_2_OF_5, BarcodeType.STANDARD_2_OF_5, BarcodeType.EAN13, BarcodeType.EAN8, BarcodeType.UPCA, BarcodeType.UPCE, BarcodeType.ISBN, BarcodeType.ISSN, BarcodeType.ISMN, BarcodeType.UPCA_GS1_CODE128_COUPON and BarcodeType.UPCA_GS1_DATABAR_COUPON are
		// the only ones that take the supplement values. For BarcodeType.PATCH_CODE, PlainBarcodeLayout is used
		// only when settings.q().b() is PatchFormat.PATCH_ONLY; every other patch format gets
		// RotatedBarcodeLayout.
		if (settings.a().equals(BarcodeType.CODABAR))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.CODE128))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.GS1_CODE128))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.CODE11))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.CODE39_FULL_ASCII))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.CODE39))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.CODE93))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.INTERLEAVED_2_OF_5))
		{
			// CompositeBarcodeLayout is used only when a supplement exists. Without one this type
			// falls back to the plain base layout.
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
			else
				generator = new CompositeBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.MSI))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.STANDARD_2_OF_5))
		{
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
			else
				generator = new CompositeBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.MATRIX_2_OF_5))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATA_LOGIC_2_OF_5))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.PZN))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.ITALIAN_POST_25))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.IATA_2_OF_5))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.VIN))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DEUTSCHE_POST_IDENTCODE))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DEUTSCHE_POST_LEITCODE))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.OPC))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.EAN13))
		{
			// Without a supplement these layouts are still built with the supplement arguments,
			// using "" for both texts and a null caption.
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new SupplementGuardLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new SupplementGuardLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.EAN8))
		{
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new StartGuardComponent(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new StartGuardComponent(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.UPCA))
		{
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new BookendGuardLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new BookendGuardLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.UPCE))
		{
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new TrailingGuardLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new TrailingGuardLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.EAN14))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.SSCC18))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.SCC14))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.ISBN))
		{
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new DualTextLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new DualTextLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.ISSN))
		{
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new OffsetDualTextLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new OffsetDualTextLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.ISMN))
		{
			if (StringUtil.isNullOrEmpty(guardRight))
				generator = new SwappedDualTextLayout(settings, codeText, codeTextParameters, captionSettings, "", "", null, context);
			else
				generator = new SwappedDualTextLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		}
		else if (settings.a().equals(BarcodeType.AUSTRALIA_POST))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.AUSTRALIAN_POSTE_PARCEL))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.ONE_CODE))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.SINGAPORE_POST))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.RM4SCC))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.MAILMARK))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATABAR_OMNIDIRECTIONAL))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATABAR_TRUNCATED))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATABAR_LIMITED))
			generator = new PlainLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATABAR_EXPANDED))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATABAR_STACKED))
			generator = new RatioSizedComponent(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATABAR_EXPANDED_STACKED))
			generator = new QuadBarLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL))
			generator = new FivePartLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.POSTNET))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.PLANET))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DUTCH_KIX))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.SWISS_POST_PARCEL))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.CODE32))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.QR))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.GS1_QR))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.AZTEC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.GS1_AZTEC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DATA_MATRIX))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.GS1_DATA_MATRIX))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.PDF417))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.MICRO_PDF417))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.GS1_MICRO_PDF417))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.MACRO_PDF417))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.ITF14))
			generator = new BorderedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.ITF6))
			generator = new BorderedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.PHARMACODE))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.PATCH_CODE))
			if (settings.q().b() != PatchFormat.PATCH_ONLY)
				generator = new RotatedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
			else
				generator = new PlainBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.CODE16K))
			generator = new SegmentedTextLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.CODABLOCK_F))
			generator = new MultilineTextLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.GS1_CODABLOCK_F))
			generator = new MultilineTextLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.DOTCODE))
			generator = new IntervalSizeComponent(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.MAXICODE))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.UPCA_GS1_CODE128_COUPON))
			generator = new BookendGuardLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		else if (settings.a().equals(BarcodeType.UPCA_GS1_DATABAR_COUPON))
			generator = new CenterGuardLayout(settings, codeText, codeTextParameters, captionSettings, guardRightText, guardRightParameters, guardRightCaption, context);
		else if (settings.a().equals(BarcodeType.GS1_COMPOSITE_BAR))
			generator = new CompositeComponent(settings, codeText, codeTextParameters, captionSettings, context, settings.t().a());
		else if (settings.a().equals(BarcodeType.HIBC_CODE39_LIC))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_CODE128_LIC))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_AZTEC_LIC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_DATA_MATRIX_LIC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_QR_LIC))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_CODE39_PAS))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_CODE128_PAS))
			generator = new BarcodeLayoutBase2(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_AZTEC_PAS))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_DATA_MATRIX_PAS))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HIBC_QR_PAS))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.GS1_DOTCODE))
			generator = new IntervalSizeComponent(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.HAN_XIN))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.GS1_HAN_XIN))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.RECT_MICRO_QR))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else if (settings.a().equals(BarcodeType.MICRO_QR))
			generator = new SegmentedBarcodeLayout(settings, codeText, codeTextParameters, captionSettings, context);
		else
			throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[] { settings.a() }));
		return generator;
	}

	// Returns the secondary text drawn beside the main symbol, or null when there is none
	private static String getLeadingData(com.aspose.barcode.generation.EncodeType encodeType, String codeText, String guardRight)
	{
		String leadingData = null;
		// Only these types read a supplement from the separate guardRight argument. Every type
		// outside this list and the BarcodeType.UPCA_GS1_DATABAR_COUPON and BarcodeType.UPCA_GS1_CODE128_COUPON pair gets null.
		if (encodeType.equals(BarcodeType.INTERLEAVED_2_OF_5) || encodeType.equals(BarcodeType.STANDARD_2_OF_5) || encodeType.equals(BarcodeType.EAN13) || encodeType.equals(BarcodeType.EAN8) || encodeType.equals(BarcodeType.UPCA) || encodeType.equals(BarcodeType.UPCE) || encodeType.equals(BarcodeType.ISBN) || encodeType.equals(BarcodeType.ISSN) || encodeType.equals(BarcodeType.ISMN))
		{
			// Supplements shorter than two characters give null, so no supplement part is built
			// for them. Otherwise a supplement of 2 to 4 characters keeps its first 2, and one of
			// 5 or more keeps its first 5. For example "1234" gives "12" and "9781234" gives
			// "97812".
			if (StringUtil.isNullOrEmpty(guardRight) || guardRight.length() < 2)
				leadingData = null;
			else if (guardRight.length() == 1)
				leadingData = StringUtil.concatAll(new String[] { guardRight, "0" });
			else if (guardRight.length() < 5 && guardRight.length() >= 2)
				leadingData = StringUtil.substring(guardRight, 0, 2);
			else if (guardRight.length() >= 5)
				leadingData = StringUtil.substring(guardRight, 0, 5);
			else
				leadingData = guardRight;
		}
		else if (encodeType.equals(BarcodeType.UPCA_GS1_DATABAR_COUPON) || encodeType.equals(BarcodeType.UPCA_GS1_CODE128_COUPON))
		{
			// For these types the supplement is the code text from the first '(' to the end, so
			// "ABC(8110)123" gives "(8110)123". Input without '(' is rejected with a
			// BarCodeException rather than returning null, so these two types always get a
			// non-empty supplement.
			int delimiterIndex = StringUtil.indexOfChar(codeText, '(');
			if (delimiterIndex != -1)
				leadingData = StringUtil.substring(codeText, delimiterIndex, codeText.length() - delimiterIndex);
			else
				throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
		}
		return leadingData;
	}

	public static ar createEncoder(com.aspose.barcode.generation.e settings)
	{
		Object pendingEncoder = null;
		// Every settings object below is filled on every call, whatever the type, and only the one
		// passed to the chosen encoder is used. Each one starts from the same values, a(), k(),
		// h() and i(), taken from settings.
		BarcodeSettings isoSettings = new BarcodeSettings();
		isoSettings.a(settings.a());
		isoSettings.c(settings.k());
		isoSettings.d(settings.h());
		isoSettings.a(settings.i());
		// Used by QrEncoder, GS1QREncoder, PlusPrefixChecksumAlt and HeaderPlusSlashChecksumAlt,
		// so a change here affects all four.
		ExtendedSettings extendedSettings = new ExtendedSettings();
		extendedSettings.a(settings.a());
		extendedSettings.c(settings.k());
		extendedSettings.d(settings.h());
		extendedSettings.a(settings.i());
		extendedSettings.a(settings.A().a());
		extendedSettings.a(settings.A().b());
		extendedSettings.a(settings.A().c());
		extendedSettings.a(settings.A().d());
		extendedSettings.a(settings.A().e());
		extendedSettings.a(settings.A().i());
		// Used only by RowBasedEncoder.
		MaxiCodeOptions maxiCodeOptions = new MaxiCodeOptions();
		maxiCodeOptions.a(settings.a());
		maxiCodeOptions.c(settings.k());
		maxiCodeOptions.d(settings.h());
		maxiCodeOptions.a(settings.i());
		maxiCodeOptions.a(settings.C().a());
		maxiCodeOptions.a(settings.C().b());
		maxiCodeOptions.b(settings.C().c());
		maxiCodeOptions.c(settings.C().d());
		maxiCodeOptions.d(settings.C().e());
		// Used by Pdf417Encoder, MicroPdf417Encoder, Gs1MicroPdf417Encoder and BoundedSymbology.
		BarcodeParams barcodeParams = new BarcodeParams();
		barcodeParams.a(settings.a());
		barcodeParams.c(settings.k());
		barcodeParams.d(settings.h());
		barcodeParams.a(settings.i());
		barcodeParams.a(settings.z().e());
		barcodeParams.b(settings.z().f());
		barcodeParams.b(settings.j());
		barcodeParams.a(settings.z().a());
		barcodeParams.a(settings.z().b());
		barcodeParams.c(settings.z().q());
		barcodeParams.a(settings.z().c());
		barcodeParams.a(settings.z().d());
		barcodeParams.f(settings.z().t());
		barcodeParams.a(settings.z().u());
		barcodeParams.g(settings.z().v());
		barcodeParams.h(settings.z().w());
		CompositeSettings compositeSettings = new CompositeSettings();
		compositeSettings.a(settings.z().h());
		compositeSettings.c(settings.z().j());
		compositeSettings.b(settings.z().i());
		compositeSettings.a(settings.z().k());
		compositeSettings.a(settings.z().l());
		compositeSettings.b(settings.z().m());
		compositeSettings.c(settings.z().n());
		compositeSettings.d(settings.z().o());
		compositeSettings.e(settings.z().p());
		compositeSettings.a(settings.z().s());
		compositeSettings.f(settings.z().r());
		// The composite values reach these four encoders only through barcodeParams. partParams
		// below gets none.
		barcodeParams.a(compositeSettings);
		// Used by the Code 128, GS1 Code 128, Ean14, Sscc18, Scc14, AustraliaPostEParcel,
		// MailEncoder, Code39Encoder and Code39MacroEncoder encoders.
		LinearSettings linearSettings = new LinearSettings();
		linearSettings.a(settings.a());
		linearSettings.c(settings.k());
		linearSettings.d(settings.h());
		linearSettings.a(settings.i());
		linearSettings.a(settings.j());
		linearSettings.a(settings.E().a());
		// Used by DotCodeEncoder and GS1DotCodeEncoder.
		PdfSettings pdfSettings = new PdfSettings();
		pdfSettings.a(settings.a());
		pdfSettings.a(settings.x().b());
		pdfSettings.b(settings.x().d());
		pdfSettings.c(settings.x().e());
		pdfSettings.d(settings.x().f());
		pdfSettings.a(settings.x().c());
		pdfSettings.e(settings.x().g());
		pdfSettings.f(settings.x().h());
		pdfSettings.c(settings.k());
		pdfSettings.d(settings.h());
		pdfSettings.a(settings.i());
		// Used by DataMatrixEncoder, GS1DataMatrixEncoder, PlusPrefixChecksum and
		// HeaderPlusSlashChecksum.
		DataMatrixSettings dataMatrixSettings = new DataMatrixSettings();
		dataMatrixSettings.a(settings.a());
		dataMatrixSettings.c(settings.k());
		dataMatrixSettings.d(settings.h());
		dataMatrixSettings.a(settings.i());
		dataMatrixSettings.a(settings.v().i());
		dataMatrixSettings.b(settings.v().j());
		dataMatrixSettings.a(settings.j());
		dataMatrixSettings.a(settings.v().c());
		dataMatrixSettings.a(settings.v().b());
		dataMatrixSettings.a(settings.v().a());
		dataMatrixSettings.a(settings.v().h());
		dataMatrixSettings.c(settings.v().d());
		dataMatrixSettings.d(settings.v().e());
		dataMatrixSettings.e(settings.v().f());
		dataMatrixSettings.f(settings.v().l());
		dataMatrixSettings.b(settings.v().g());
		// Used only by the two Codablock F encoders.
		TwoDSettings twoDSettings = new TwoDSettings();
		twoDSettings.a(settings.a());
		twoDSettings.c(settings.k());
		twoDSettings.d(settings.h());
		twoDSettings.a(settings.i());
		// These two values are computed from the whole settings object by f.h and f.i, not read
		// from a sub-object. codablockSettings takes the same pair.
		twoDSettings.a(com.aspose.barcode.generation.f.h(settings));
		twoDSettings.b(com.aspose.barcode.generation.f.i(settings));
		twoDSettings.a(settings.j());
		twoDSettings.a(settings.E().a());
		// Used by AztecEncoder, Gs1DataMatrixBarcode, Code93Encoder and Code93MacroEncoder.
		DataBarSettings dataBarSettings = new DataBarSettings();
		dataBarSettings.a(settings.a());
		dataBarSettings.c(settings.k());
		dataBarSettings.d(settings.h());
		dataBarSettings.a(settings.i());
		dataBarSettings.b(settings.D().f());
		dataBarSettings.a(settings.D().g());
		dataBarSettings.a(settings.D().a());
		dataBarSettings.a(settings.D().b());
		dataBarSettings.d(settings.D().c());
		dataBarSettings.e(settings.D().d());
		dataBarSettings.a(settings.D().e());
		dataBarSettings.a(settings.D().i());
		dataBarSettings.c(settings.D().h());
		// Used only by AustraliaPostEncoder.
		AztecSettings aztecSettings = new AztecSettings();
		aztecSettings.a(settings.a());
		aztecSettings.c(settings.k());
		aztecSettings.d(settings.h());
		aztecSettings.a(settings.i());
		aztecSettings.a(settings.r().b());
		// Used only by CodabarEncoder.
		PostalSettings postalSettings = new PostalSettings();
		postalSettings.a(settings.a());
		postalSettings.c(settings.k());
		postalSettings.d(settings.h());
		postalSettings.a(settings.i());
		postalSettings.a(settings.F().a());
		postalSettings.a(settings.F().b());
		postalSettings.b(settings.F().c());
		// Used by the seven DataBar-family and CodablockEncoder branches. Its widths come from
		// s().a() and s().b(), unlike the secondary encoder in createGenerator.
		CodablockSettings codablockSettings = new CodablockSettings();
		codablockSettings.a(settings.a());
		codablockSettings.c(settings.k());
		codablockSettings.d(settings.h());
		codablockSettings.a(settings.i());
		codablockSettings.e(settings.s().a());
		codablockSettings.a(settings.s().b());
		codablockSettings.a(com.aspose.barcode.generation.f.h(settings));
		codablockSettings.b(com.aspose.barcode.generation.f.i(settings));
		EncodeSettings encodeSettings = new EncodeSettings();
		// Settings for the linear part of the composite symbol. It is copied from the same sources
		// as barcodeParams, but the macro character is forced to NONE and g and h to false.
		BarcodeParams partParams = new BarcodeParams();
		partParams.a(settings.a());
		partParams.c(settings.k());
		partParams.d(settings.h());
		partParams.a(settings.i());
		partParams.a(settings.z().e());
		partParams.b(settings.z().f());
		partParams.b(settings.j());
		partParams.a(settings.z().a());
		partParams.c(settings.z().q());
		partParams.a(settings.z().c());
		partParams.a(settings.z().d());
		partParams.f(settings.z().t());
		partParams.a(MacroCharacter.NONE);
		partParams.g(false);
		partParams.h(false);
		encodeSettings.a(partParams);
		// The part type comes from settings.t().a(), not from settings.a(). Both flags are forced
		// to true whatever the input.
		CodablockSettings partCodablockSettings = new CodablockSettings();
		partCodablockSettings.a(settings.t().a());
		partCodablockSettings.c(settings.k());
		partCodablockSettings.d(settings.h());
		partCodablockSettings.a(settings.i());
		partCodablockSettings.a(settings.s().c());
		partCodablockSettings.b(settings.s().d());
		partCodablockSettings.e(true);
		partCodablockSettings.a(true);
		encodeSettings.a(partCodablockSettings);
		// The same t().a() value is also passed to CompositeComponent when the layout is chosen,
		// so both must agree on the part type.
		encodeSettings.a(settings.t().a());
		encodeSettings.a(settings.t().b());
		encodeSettings.a(settings.t().c());
		// Used by the an and am encoders.
		AuxSettings auxSettings = new AuxSettings();
		auxSettings.a(settings.a());
		auxSettings.c(settings.k());
		auxSettings.d(settings.h());
		auxSettings.a(settings.i());
		auxSettings.a(settings.H().b());
		auxSettings.a(settings.H().c());
		auxSettings.a(settings.H().a());
		auxSettings.a(settings.H().d());
		// Used only by MicroQrEncoder.
		QrParams qrParams = new QrParams();
		qrParams.a(settings.a());
		qrParams.c(settings.k());
		qrParams.d(settings.h());
		qrParams.a(settings.i());
		qrParams.a(settings.A().b());
		qrParams.a(settings.A().d());
		qrParams.a(settings.A().f());
		// Used only by RectMicroQrEncoder.
		PlainSettings dotCodeSettings = new PlainSettings();
		dotCodeSettings.a(settings.a());
		dotCodeSettings.c(settings.k());
		dotCodeSettings.d(settings.h());
		dotCodeSettings.a(settings.i());
		dotCodeSettings.a(settings.A().a());
		dotCodeSettings.a(settings.A().d());
		dotCodeSettings.a(settings.A().b());
		dotCodeSettings.a(settings.A().g());
		// Several types share an encoder class. BarcodeType.RM4SCC and BarcodeType.DUTCH_KIX both use DutchKixEncoder, and
		// BarcodeType.UPCA, BarcodeType.UPCA_GS1_CODE128_COUPON and BarcodeType.UPCA_GS1_DATABAR_COUPON all use PostalBarEncoder. Unknown types throw the same
		// BarCodeException as in createGenerator.
		ar encoder;
		if (settings.a().equals(BarcodeType.CODABAR))
			encoder = new CodabarEncoder(postalSettings);
		else if (settings.a().equals(BarcodeType.CODE128))
			encoder = new Code128Barcode(linearSettings);
		else if (settings.a().equals(BarcodeType.GS1_CODE128))
			encoder = new Gs1Code128Barcode(linearSettings);
		else if (settings.a().equals(BarcodeType.CODE11))
			encoder = new Code11(isoSettings);
		else if (settings.a().equals(BarcodeType.CODE39_FULL_ASCII))
			encoder = new AbstractLinearEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.CODE39))
			encoder = new Code39(isoSettings);
		else if (settings.a().equals(BarcodeType.CODE93))
			encoder = new Code93Encoder2(isoSettings);
		else if (settings.a().equals(BarcodeType.INTERLEAVED_2_OF_5))
			encoder = new EncodedDigitSymbology(isoSettings);
		else if (settings.a().equals(BarcodeType.MSI))
			encoder = new PatternDigitSymbology(isoSettings);
		else if (settings.a().equals(BarcodeType.STANDARD_2_OF_5))
			encoder = new NarrowWideEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.MATRIX_2_OF_5))
			encoder = new PostalBarsEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.PZN))
			encoder = new PznBarcode(isoSettings);
		else if (settings.a().equals(BarcodeType.ITALIAN_POST_25))
			encoder = new HyphenJoinSymbology(isoSettings);
		else if (settings.a().equals(BarcodeType.IATA_2_OF_5))
			encoder = new BarPatternSymbology(isoSettings);
		else if (settings.a().equals(BarcodeType.VIN))
			encoder = new Code39Vin(isoSettings);
		else if (settings.a().equals(BarcodeType.DEUTSCHE_POST_IDENTCODE))
			encoder = new DeutschePostIdentcodeEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.DEUTSCHE_POST_LEITCODE))
			encoder = new DeutschePostLeitcodeEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.OPC))
			encoder = new ModulusTenEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.EAN13))
			encoder = new Ean13Barcode(isoSettings);
		else if (settings.a().equals(BarcodeType.EAN8))
			encoder = new Ean8Barcode(isoSettings);
		else if (settings.a().equals(BarcodeType.UPCA))
			encoder = new PostalBarEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.UPCE))
			encoder = new UpcE(isoSettings);
		else if (settings.a().equals(BarcodeType.EAN14))
			encoder = new Ean14Barcode(linearSettings);
		else if (settings.a().equals(BarcodeType.SSCC18))
			encoder = new Sscc18Encoder(linearSettings);
		else if (settings.a().equals(BarcodeType.SCC14))
			encoder = new Scc14Encoder(linearSettings);
		else if (settings.a().equals(BarcodeType.ISBN))
			encoder = new Bookland978(isoSettings);
		else if (settings.a().equals(BarcodeType.ISSN))
			encoder = new Issn977(isoSettings);
		else if (settings.a().equals(BarcodeType.ISMN))
			encoder = new Bookland979(isoSettings);
		else if (settings.a().equals(BarcodeType.AUSTRALIA_POST))
			encoder = new AustraliaPostEncoder(aztecSettings);
		else if (settings.a().equals(BarcodeType.AUSTRALIAN_POSTE_PARCEL))
			encoder = new AustraliaPostEParcel(linearSettings);
		else if (settings.a().equals(BarcodeType.ONE_CODE))
			encoder = new IntelligentMailEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.SINGAPORE_POST))
			encoder = new SingaporePostEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.RM4SCC))
			encoder = new DutchKixEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.MAILMARK))
			encoder = new PostcodeEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.DATABAR_OMNIDIRECTIONAL))
			encoder = new DataBarOmniDirectional(codablockSettings);
		else if (settings.a().equals(BarcodeType.DATABAR_TRUNCATED))
			encoder = new DataBarTruncatedEncoder(codablockSettings);
		else if (settings.a().equals(BarcodeType.DATABAR_LIMITED))
			encoder = new DataBarLimitedEncoder(codablockSettings);
		else if (settings.a().equals(BarcodeType.DATABAR_EXPANDED))
			encoder = new ChecksumEncoder(codablockSettings);
		else if (settings.a().equals(BarcodeType.DATABAR_STACKED))
			encoder = new DataBarStackedEncoder(codablockSettings);
		else if (settings.a().equals(BarcodeType.DATABAR_EXPANDED_STACKED))
			encoder = new CodablockEncoder(codablockSettings);
		else if (settings.a().equals(BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL))
			encoder = new DataBarStackedOmniEncoder(codablockSettings);
		else if (settings.a().equals(BarcodeType.POSTNET))
			encoder = new Ean11Encoder(isoSettings);
		else if (settings.a().equals(BarcodeType.PLANET))
			encoder = new Ean13Encoder(isoSettings);
		else if (settings.a().equals(BarcodeType.DUTCH_KIX))
			encoder = new DutchKixEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.SWISS_POST_PARCEL))
			encoder = new MailEncoder(linearSettings);
		else if (settings.a().equals(BarcodeType.CODE32))
			encoder = new Code32(isoSettings);
		else if (settings.a().equals(BarcodeType.QR))
			encoder = new QrEncoder(extendedSettings);
		else if (settings.a().equals(BarcodeType.GS1_QR))
			encoder = new GS1QREncoder(extendedSettings);
		else if (settings.a().equals(BarcodeType.AZTEC))
			encoder = new AztecEncoder(dataBarSettings);
		else if (settings.a().equals(BarcodeType.GS1_AZTEC))
			encoder = new Gs1DataMatrixBarcode(dataBarSettings);
		else if (settings.a().equals(BarcodeType.DATA_MATRIX))
			encoder = new DataMatrixEncoder(dataMatrixSettings);
		else if (settings.a().equals(BarcodeType.GS1_DATA_MATRIX))
			encoder = new GS1DataMatrixEncoder(dataMatrixSettings);
		else if (settings.a().equals(BarcodeType.PDF417))
			encoder = new Pdf417Encoder(barcodeParams);
		else if (settings.a().equals(BarcodeType.MICRO_PDF417))
			encoder = new MicroPdf417Encoder(barcodeParams);
		else if (settings.a().equals(BarcodeType.GS1_MICRO_PDF417))
			encoder = new Gs1MicroPdf417Encoder(barcodeParams);
		else if (settings.a().equals(BarcodeType.MACRO_PDF417))
			encoder = new BoundedSymbology(barcodeParams);
		else if (settings.a().equals(BarcodeType.ITF14))
			encoder = new ArrayJoinSymbology(isoSettings);
		else if (settings.a().equals(BarcodeType.ITF6))
			encoder = new PlainJoinSymbology(isoSettings);
		else if (settings.a().equals(BarcodeType.PHARMACODE))
			encoder = new RangeNumericEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.PATCH_CODE))
			encoder = new PatchCodeBarcode(isoSettings);
		else if (settings.a().equals(BarcodeType.CODE16K))
			encoder = new Code16K(isoSettings);
		else if (settings.a().equals(BarcodeType.DATA_LOGIC_2_OF_5))
			encoder = new FixedPatternEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.CODABLOCK_F))
			encoder = new CodablockFEncoder(twoDSettings);
		else if (settings.a().equals(BarcodeType.GS1_CODABLOCK_F))
			encoder = new Gs1CodablockFBarcode(twoDSettings);
		else if (settings.a().equals(BarcodeType.DOTCODE))
			encoder = new DotCodeEncoder(pdfSettings);
		else if (settings.a().equals(BarcodeType.MAXICODE))
			encoder = new RowBasedEncoder(maxiCodeOptions);
		else if (settings.a().equals(BarcodeType.UPCA_GS1_CODE128_COUPON))
			encoder = new PostalBarEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.UPCA_GS1_DATABAR_COUPON))
			encoder = new PostalBarEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.GS1_COMPOSITE_BAR))
			encoder = new CompositeEncoder(encodeSettings);
		else if (settings.a().equals(BarcodeType.HIBC_CODE39_LIC))
			encoder = new ExtendedCode93Encoder(isoSettings);
		else if (settings.a().equals(BarcodeType.HIBC_CODE128_LIC))
			encoder = new Code39Encoder(linearSettings);
		else if (settings.a().equals(BarcodeType.HIBC_AZTEC_LIC))
			encoder = new Code93Encoder(dataBarSettings);
		else if (settings.a().equals(BarcodeType.HIBC_DATA_MATRIX_LIC))
			encoder = new PlusPrefixChecksum(dataMatrixSettings);
		else if (settings.a().equals(BarcodeType.HIBC_QR_LIC))
			encoder = new PlusPrefixChecksumAlt(extendedSettings);
		else if (settings.a().equals(BarcodeType.HIBC_CODE39_PAS))
			encoder = new ExtendedCode93MacroEncoder(isoSettings);
		else if (settings.a().equals(BarcodeType.HIBC_CODE128_PAS))
			encoder = new Code39MacroEncoder(linearSettings);
		else if (settings.a().equals(BarcodeType.HIBC_AZTEC_PAS))
			encoder = new Code93MacroEncoder(dataBarSettings);
		else if (settings.a().equals(BarcodeType.HIBC_DATA_MATRIX_PAS))
			encoder = new HeaderPlusSlashChecksum(dataMatrixSettings);
		else if (settings.a().equals(BarcodeType.HIBC_QR_PAS))
			encoder = new HeaderPlusSlashChecksumAlt(extendedSettings);
		else if (settings.a().equals(BarcodeType.GS1_DOTCODE))
			encoder = new GS1DotCodeEncoder(pdfSettings);
		else if (settings.a().equals(BarcodeType.HAN_XIN))
			encoder = new com.aspose.barcode.generation.an(auxSettings);
		else if (settings.a().equals(BarcodeType.GS1_HAN_XIN))
			encoder = new com.aspose.barcode.generation.am(auxSettings);
		else if (settings.a().equals(BarcodeType.RECT_MICRO_QR))
			encoder = new RectMicroQrEncoder(dotCodeSettings);
		else if (settings.a().equals(BarcodeType.MICRO_QR))
			encoder = new MicroQrEncoder(qrParams);
		else
			throw new BarCodeException(StringUtil.format("Symbology {0} is not supported", new Object[] { settings.a() }));
		return encoder;
	}

	/**
	 * Builds a fresh t from captionSettings. c() is passed through ak.a, d() is wrapped in a new
	 * bo, and the remaining values are assigned as they are.
	 */
	private static t copySettings(t captionSettings)
	{
		t settings = new t();
		settings.a(com.aspose.barcode.generation.ak.a(captionSettings.c()));
		settings.a(captionSettings.b());
		settings.a(captionSettings.e());
		// Copies the value that u keeps for the source caption onto the new instance.
		u.a(settings, u.b(captionSettings));
		settings.a(captionSettings.f());
		settings.a(captionSettings.j());
		settings.a(new com.aspose.barcode.generation.bo(captionSettings.d()));
		settings.a(captionSettings.a());
		settings.a(captionSettings.k());
		return settings;
	}
}
