/*
 * Builds a composite symbol from codetext of the form "linear|2D". The linear part goes to a
 * component encoder chosen by the mode. The 2D part goes to DataBarExpandedEncoder, which calls
 * back getComponent to pick a CC_A, CC_B or CC_C size, and is then rendered with the PDF417 or
 * MicroPDF417 encoders. encode must run first, because it stores both text parts, the chosen
 * component and the widest linear line; getComponent, getCodetext and getPlainText read these
 * afterwards. The result is the linear and 2D encodings joined by '|'.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.BarcodeEncoder;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.composite.CodewordEncoder;
import com.aspose.nodejs.barcode.internal.composite.Pdf417Sizing;
import com.aspose.nodejs.barcode.internal.composite.Pdf417Tables;
import com.aspose.nodejs.barcode.internal.composite.Pdf417Tables.Dimensions;
import com.aspose.nodejs.barcode.internal.databar2.ComponentProvider;
import com.aspose.nodejs.barcode.internal.databar2.DataBarExpandedEncoder;
import com.aspose.nodejs.barcode.internal.math.CharUtils;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ObjectConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.pdf4172.Pdf417Encoder.ByteCompaction;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.settings.CodablockSettings;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.tuples.Triple;

public class CompositeEncoder implements BarcodeEncoder, ComponentProvider, Code128Barcode.Composite {
	private EncodeSettings settings;
	private BarcodeEncoder component;
	/**
	 * These hold the last linear and 2D parts split from the codetext by encode; getCodetext joins
	 * them again.
	 */
	private String linearText;
	private String twoDText;
	/**
	 * Longest line, in characters, of the last linear encoding. It is set before encodeTwoD
	 * because getComponent, called back during that step, sizes the 2D part from it.
	 */
	private int linearLength;

	public CompositeEncoder(EncodeSettings settings) {
		this.settings = settings;
	}

	@Override
	public String encode(String codetext) {
		// One-element arrays serve as out-parameters for splitCodetext.
		String[] linearOut = new String[] { linearText };
		String[] twoDOut = new String[] { twoDText };

		splitCodetext(codetext, linearOut, twoDOut);

		linearText = linearOut[0];
		twoDText = twoDOut[0];

		String linear = encodeLinear(linearText);

		linearLength = maxLineLength(linear);

		String twoD = encodeTwoD(twoDText);

		return StringUtil.concat(new Object[] { linear, TypeUtil.charToString('|'), twoD });
	}

	/**
	 * Replaces component on every call. getCodetext and getPlainText dereference it, so calling
	 * them before any encode throws NullPointerException.
	 */
	public String encodeLinear(String text) {
		CodablockSettings symSettings = settings.getSymbolData();

		// Any mode outside this chain, null included, ends in the exception at the bottom.
		if (settings.getMode() == BarcodeType.EAN13)
			component = new Ean13Barcode(symSettings);
		else if (settings.getMode() == BarcodeType.UPCA)
			component = new PostalBarEncoder(symSettings);
		else if (settings.getMode() == BarcodeType.DATABAR_EXPANDED)
			component = new ChecksumEncoder(symSettings);
		else if (settings.getMode() == BarcodeType.DATABAR_OMNIDIRECTIONAL)
			component = new DataBarOmniDirectional(symSettings);
		else if (settings.getMode() == BarcodeType.DATABAR_EXPANDED_STACKED)
			component = new CodablockEncoder(symSettings);
		else if (settings.getMode() == BarcodeType.EAN8)
			component = new Ean8Barcode(symSettings);
		else if (settings.getMode() == BarcodeType.DATABAR_LIMITED)
			component = new DatabarLimited(symSettings);
		else if (settings.getMode() == BarcodeType.UPCE)
			component = new UpcE(symSettings);
		else if (settings.getMode() == BarcodeType.DATABAR_STACKED)
			component = new com.aspose.nodejs.barcode.internal.encoders.DataBarStackedEncoder(symSettings);
		else if (settings.getMode() == BarcodeType.DATABAR_STACKED_OMNIDIRECTIONAL)
			component = new com.aspose.nodejs.barcode.internal.encoders.DataBarStackedOmniEncoder(symSettings);
		else if (settings.getMode() == BarcodeType.GS1_CODE128) {
			// The GS1 Code 128 part gets its own settings copied from the symbol data.
			Code128Settings cs128 = new Code128Settings();
			// Only these four values are copied; every other Code128Settings value keeps the
			// default of the no-argument constructor.
			cs128.setSymbology(symSettings.getSymbology());
			cs128.setValidationEnabled(symSettings.isValidationEnabled());
			cs128.setChecksumAlwaysShown(symSettings.isChecksumAlwaysShown());
			cs128.setChecksumMode(symSettings.getChecksumMode());

			// The back-link set next hands this encoder, as a Code128Barcode.Composite, to the GS1
			// Code 128 component.
			component = new Gs1Code128Barcode(cs128);
			((Gs1Code128Barcode) component).composite = this;
		} else
			throw new BarCodeException("Incorrect 1D component type.");

		return component.encode(text);
	}

	// cycles through the three Code 128 code sets in the order required by the 2D component type
	@Override
	public int rotateCodeset(int cs) {
		// AUTO, CC_A and CC_B use the forward cycle: 1 to 2, 2 to 3, 3 to 1.
		if (TwoDComponentType.AUTO == settings.getComponentType() || TwoDComponentType.CC_A == settings.getComponentType()
				|| TwoDComponentType.CC_B == settings.getComponentType()) {
			switch (cs) {
			case 1:
				return 2;

			case 2:
				return 3;

			case 3:
				return 1;
			}
		}

		// CC_C runs the cycle the other way: 1 to 3, 3 to 2, 2 to 1.
		if (TwoDComponentType.CC_C == settings.getComponentType()) {
			switch (cs) {
			case 1:
				return 3;

			case 2:
				return 1;

			case 3:
				return 2;

			}
		}

		// Reached when cs is outside 1 to 3, or when the component type matches neither block
		// above.
		throw new BarCodeException(
				StringUtil.concatAll(new String[] { "Wrong codeset:", EnumFormatter.toName(Code128Barcode.Codeset.class, cs) }));
	}

	@Override
	public Pair<TwoDComponentType, Dimensions> getComponent(int capacity) {
		TwoDComponentType type = TwoDComponentType.CC_A;
		// The code level depends on linearLength, so it reflects the linear part of the most
		// recent encode.
		int codeLevel = Pdf417Sizing.selectSize(settings.getMode(), settings.getComponentType(), calcSymbolSize(linearLength));

		Dimensions dims = null;

		if (TwoDComponentType.AUTO != settings.getComponentType())
			type = settings.getComponentType();

		// The lookups cascade: a capacity CC_A cannot hold moves type on to CC_B, and then to
		// CC_C. Because dims starts null, each first test here depends only on type.
		if (null == dims && TwoDComponentType.CC_A == type) {
			dims = Pdf417Tables.lookupCcA(capacity, codeLevel);

			if (null == dims) {
				type = TwoDComponentType.CC_B;
			}
		}

		if (null == dims && TwoDComponentType.CC_B == type) {
			dims = Pdf417Tables.lookupCcB(capacity, codeLevel);

			if (null == dims) {
				type = TwoDComponentType.CC_C;
			}
		}

		if (null == dims && TwoDComponentType.CC_C == type) {
			dims = Pdf417Tables.lookupCcC(capacity, codeLevel);
		}

		// A fixed type that had to be escalated also fails here. For example, with CC_A requested
		// and a capacity only CC_B can hold, type ends as CC_B and the check throws.
		if (null == dims || !(settings.getComponentType() == type || settings.getComponentType() == TwoDComponentType.AUTO)) {
			throw new BarCodeException(
					StringUtil.concatAll(new String[] { "2D Codetext cannot be fit to TwoDComponentType: ",
							EnumFormatter.toName(TwoDComponentType.class, settings.getComponentType().getValue()) }));
		}

		// CC_C is accepted only in GS1_CODE128 mode, whether it was requested directly or reached
		// by escalation.
		if(TwoDComponentType.CC_C == type && settings.getMode() != BarcodeType.GS1_CODE128)
			throw new BarCodeException(
					StringUtil.concatAll(new String[] { "Cannot fit to CC_A or CC_B with ", IntFormatter.format(capacity),
							" bits. Can be encoded in CC_C but it requires GS1Code128" }));

		Pair<TwoDComponentType, Dimensions> res = new Pair<TwoDComponentType, Dimensions>(type, dims);

		return res;
	}

	public String encodeTwoD(String str) {
		Triple data = DataBarExpandedEncoder.encode(str, this, settings.getGs1());

		// data.first is the component type, data.second its Dimensions and data.third the payload
		// string. The CC_A branch reads the payload as text; the CC_B and CC_C branches read it as
		// binary digits.
		switch ((TwoDComponentType) data.first) {
		case CC_A:
			IntList word = new IntList(
					SystemArray.asReadOnly(CodewordEncoder.encodeCodewords((String) data.third).toArray(new Integer[0])));
			
			Pdf417Renderer rend = new Pdf417Renderer();
			
			return rend.render(word, (Dimensions) data.second);

		case CC_B:
			IntList tbCodewords_2 = ByteCompaction.encodeByteSegments(decodeBinaryText((String) data.third));

			// Codeword 920 goes in front of the byte-compacted data before MicroPDF417 encoding at
			// the chosen rows and columns.
			tbCodewords_2.insert(0, 920);

			return MicroPdf417Encoder.encodeWithDimensions(tbCodewords_2, null, ((Dimensions) data.second).getRows(),
					((Dimensions) data.second).getColumns());

		case CC_C:
			IntList byteSegs = ByteCompaction.encodeByteSegments(decodeBinaryText((String) data.third));

			byteSegs.insert(0, 920);
			// Next, a length codeword that counts itself is placed first. For example, 10 byte
			// codewords plus 920 make 11, so 12 is inserted, giving 12 codewords in all.
			byteSegs.insert(0, byteSegs.size() + 1);

			return Pdf417Encoder.buildSymbol(byteSegs, null, Pdf417Encoder.dataLevelForSize(byteSegs.size()),
					((Dimensions) data.second).getRows(), ((Dimensions) data.second).getColumns(), false);

		default:
			throw new BarCodeException("Incorrect 2D component codetext.");
		}
	}

	@Override
	public String getCodetext() {
		// Falls back to the stored linear text when the component reports no codetext.
		String cod = component.getCodetext();

		if (StringUtil.isNullOrEmpty(cod))
			cod = linearText;

		return StringUtil.concatAll(new String[] { cod, CharUtils.charToString('|'), twoDText });
	}

	@Override
	public String getPlainText() {
		return component.getPlainText();
	}

	private int maxLineLength(String linear) {
		// The linear encoding may span several lines, so the sizing width is taken from the
		// longest one.
		String[] lines = StringUtil.split(linear, '\n');
		int res = 0;

		for (String l : lines)
			res = MathHelper.max(res, l.length());

		return res;
	}

	private int calcSymbolSize(int dataWordCount) {
		// Example: a width of 171 gives (171 - 67) / 17 ≈ 6.12, which rounds to 6. Any width up to
		// 160 yields the floor of 5.
		return MathHelper.max(5, (int) MathHelper.roundToEven((dataWordCount - 68 + 1) / 17.0));
	}

	private void splitCodetext(String codetext, String[] linearOut, String[] twoDOut) {
		String[] parts = StringUtil.split(codetext, '|');

		// The codetext must split on '|' into exactly two parts; otherwise the exception shows the
		// expected form.
		if (2 != parts.length)
			throw new BarCodeException(StringUtil.concatAll(new String[] { "Incorrect codetext:\"", codetext,
					"\". Barcode splitter must be \"|\" and codetext \"12345670|(21)A12345678\"." }));

		linearOut[0] = parts[0];
		twoDOut[0] = parts[1];
	}

	private String decodeBinaryText(String binary) {
		MutableStringBuilder builder = new MutableStringBuilder();

		// Reads 8-digit chunks, the last one possibly shorter, parses each in base 2 and appends
		// it as one character holding the unsigned byte.
		for (int i = 0; i < binary.length(); i += 8) {
			// With 10 digits, i takes the values 0 and 8, and the second chunk takes min(8, 10 -
			// 8) = 2 digits.
			builder.append(TypeUtil.toChar(
					ObjectConverter.toByte(StringUtil.substring(binary, i, MathHelper.min(8, binary.length() - i)), 2),
					6));
		}

		return builder.toString();
	}
}
