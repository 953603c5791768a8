package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.QuietZoneSettings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of the <c>Code16KParameters</c> type.
 *
 */
class Code16KParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final QuietZoneSettings code16K;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"aspectratio",
		"quietzoneleftcoef",
		"quietzonerightcoef");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public Code16KParametersHandler(QuietZoneSettings code16K) {
		// The Code16K settings object is held by reference and filled in place.
		this.code16K = code16K;
	}
	//#endregion
	
	//#region Public Implementation
	/**
	 * Reads the object from an XML format.
	 *
	 * @param reader
	 *     The reader to read from.
	 */
	@Override
	public void readFrom(XmlReader reader) {
		QuietZoneSettings code16K = this.code16K;

		String elementName = reader.getName();

		skipAttributes(reader, code16K);

		// An empty element leaves the aspect ratio and both quiet zone values unchanged.
		if (reader.isEmptyElement()) {
			return;
		}

		boolean positioned = false;
		while ((positioned || reader.read()) && !reader.isEof()) {
			positioned = false;
			if (reader.getNodeType() == 15 &&
				StringUtil.equalsOrdinal(reader.getName(), elementName)) {
				break;
			}

			if (reader.getNodeType() != 1) {
				continue;
			}
			
			positioned = true;
			try {
				// "QuietZoneLeftCoef" lowers to "quietzoneleftcoef", index 1; the cases follow the
				// order of attributeNames.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						code16K.setAspectRatio(parseFloat(reader.readElementString()));
						continue;
					case 1:
						code16K.setQuietZoneLeft(parseInt(reader.readElementString()));
						continue;
					case 2:
						// The right coefficient is set through setQuietZoneRight and written back from getQuietZoneRight.
						code16K.setQuietZoneRight(parseInt(reader.readElementString()));
						continue;
				}
				
				reader.skip();
			} catch (XmlException e) {
				// A child that throws XmlException is skipped, and the earlier value stays in
				// place.
				reader.skip();
			}
		}
	}

	/**
	 * Writes the object to an XML format.
	 *
	 * @param writer
	 *     The writer to write to.
	 */
	@Override
	public void writeTo(XmlWriter writer) {
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Code16KParameters");
	}

	/**
	 * Writes the object enclosed by a specified name to an XML format.
	 *
	 * @param writer
	 *     The writer to write to.
	 * @param localName
	 *     Name of the enclosed object.
	 */
	@Override
	public void writeTo(XmlWriter writer, String localName) {
		QuietZoneSettings code16K = this.code16K;

		writer.writeStartElement(localName);
		writer.writeElementString("AspectRatio", floatToString(code16K.getAspectRatio()));
		writer.writeElementString("QuietZoneLeftCoef",
			intToString(code16K.getQuietZoneLeft()));
		writer.writeElementString("QuietZoneRightCoef",
			intToString(code16K.getQuietZoneRight()));
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, QuietZoneSettings settings) {
		// Attributes are walked but none is applied; the reader then returns to the element.
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			switch (attributeNames.indexOf(
				StringUtil.toLowerInvariant(reader.getLocalName()))) {
			}
		}

		reader.moveToElement();
	}
	//#endregion
}
