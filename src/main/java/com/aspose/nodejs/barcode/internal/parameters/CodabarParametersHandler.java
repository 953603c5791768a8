package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.barcode.generation.CodabarSettings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeBase;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of the <c>CodabarParameters</c> type.
 *
 */
class CodabarParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final CodabarSettings codabar;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"codabarchecksummode",
		"codabarstartsymbol",
		"codabarstopsymbol");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public CodabarParametersHandler(CodabarSettings codabar) {
		// The codabar settings object is held by reference and updated in place by readFrom.
		this.codabar = codabar;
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
		CodabarSettings codabar = this.codabar;

		String elementName = reader.getName();

		skipAttributes(reader, codabar);

		// An empty element leaves all three symbols and the checksum mode unchanged.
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
				// Lookup is case-insensitive: "CodabarStartSymbol" lowers to "codabarstartsymbol",
				// which is index 1.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						codabar.setChecksumMode(CodabarChecksumMode.valueOf(
							reader.readElementString()));
						continue;
					case 1:
						// The start and stop symbols are both parsed against the CodabarSymbol
						// type and narrowed to short before they are stored. A result outside the
						// short range wraps under the Java cast.
						codabar.setStartWidth((short)parseEnumValue(
							TypeBase.getType(CodabarSymbol.class.getName()),
							reader.readElementString()));
						continue;
					case 2:
						// The stop symbol uses setStopWidth and the start symbol uses setStartWidth. Swapping
						// them would swap the two ends.
						codabar.setStopWidth((short)parseEnumValue(
							TypeBase.getType(CodabarSymbol.class.getName()),
							reader.readElementString()));
						continue;
				}
				
				// Names not in attributeNames are skipped whole, so an unknown child does not stop
				// the loop.
				reader.skip();
			} catch (XmlException e) {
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
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CodabarParameters");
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
		CodabarSettings codabar = this.codabar;

		writer.writeStartElement(localName);
		writer.writeElementString("CodabarChecksumMode", codabar.getChecksumMode().name());
		// Both symbols are formatted through the same CodabarSymbol type that readFrom uses to
		// parse them.
		writer.writeElementString("CodabarStartSymbol", formatEnumValue(
			TypeBase.getType(CodabarSymbol.class.getName()),
			codabar.getStartWidth()));
		writer.writeElementString("CodabarStopSymbol", formatEnumValue(
			TypeBase.getType(CodabarSymbol.class.getName()),
			codabar.getStopWidth()));
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, CodabarSettings settings) {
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
