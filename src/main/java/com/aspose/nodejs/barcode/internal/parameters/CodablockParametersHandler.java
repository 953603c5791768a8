package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.CellLayout;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of the <c>CodablockParameters</c> type.
 *
 */
class CodablockParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final CellLayout codablock;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"aspectratio",
		"columns",
		"rows");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public CodablockParametersHandler(CellLayout codablock) {
		// The codablock settings object is held by reference; readFrom writes into it directly.
		this.codablock = codablock;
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
		CellLayout codablock = this.codablock;

		String elementName = reader.getName();

		skipAttributes(reader, codablock);

		// A self-closing element carries no children, so nothing is read.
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
				// "AspectRatio", "Columns" and "Rows" lower to indices 0, 1 and 2, in the order of
				// attributeNames.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						codablock.setAspectRatio(parseFloat(reader.readElementString()));
						continue;
					case 1:
						codablock.setColumn(parseInt(reader.readElementString()));
						continue;
					case 2:
						// Rows is set through setRow, and the writer reads it back through getRow.
						codablock.setRow(parseInt(reader.readElementString()));
						continue;
				}
				
				reader.skip();
			} catch (XmlException e) {
				// A value that throws XmlException is skipped, and the earlier setting stays in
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
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.CodablockParameters");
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
		CellLayout codablock = this.codablock;

		writer.writeStartElement(localName);
		writer.writeElementString("AspectRatio", floatToString(codablock.getAspectRatio()));
		writer.writeElementString("Columns", intToString(codablock.getColumn()));
		writer.writeElementString("Rows", intToString(codablock.getRow()));
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, CellLayout settings) {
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
