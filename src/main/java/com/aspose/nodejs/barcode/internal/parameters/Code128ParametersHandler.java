package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.Code128Settings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of the <c>Code128Parameters</c> type.
 *
 */
class Code128ParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final Code128Settings code128;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"code128encodemode");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public Code128ParametersHandler(Code128Settings code128) {
		// The Code128 settings object is held by reference; readFrom sets its encode mode in
		// place.
		this.code128 = code128;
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
		Code128Settings code128 = this.code128;

		String elementName = reader.getName();

		skipAttributes(reader, code128);

		// With a self-closing element, the encode mode keeps its current value.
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
				// There is only one name here, so any child other than "code128encodemode"
				// (matched in any case) goes to the skip below.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						// Only XmlException is caught around this lookup, so any other exception
						// from valueOf leaves readFrom.
						code128.setEncodeMode(Code128EncodeMode.valueOf(
							reader.readElementString()));
						continue;
				}
				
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
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.Code128Parameters");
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
		Code128Settings code128 = this.code128;

		writer.writeStartElement(localName);
		// The encode mode is written through enumToString, while the other handlers here write
		// enum values with name().
		writer.writeElementString("Code128EncodeMode",
			enumToString(code128.getEncodeMode()));
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, Code128Settings settings) {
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
