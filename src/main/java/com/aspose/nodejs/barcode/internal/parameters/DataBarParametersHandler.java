package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.MatrixSettings;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.StringIndex;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;

/**
 * Provides serialization and deserialization of the <c>DataBarParameters</c> type.
 *
 */
class DataBarParametersHandler extends BarcodeParametersSerializer {
	//#region Fields
	private final MatrixSettings dataBar;
	//#endregion

	//#region Static Fields
	private static final StringIndex attributeNames = new StringIndex(
		"aspectratio",
		"columns",
		"is2dcompositecomponent",
		"isallowonlygs1encoding",
		"rows");
	//#endregion

	//#region Constructors
	/**
	 * Creates an instance that serializes the given settings.
	 *
	 */
	public DataBarParametersHandler(MatrixSettings dataBar) {
		// The DataBar settings object is held by reference and filled in place.
		this.dataBar = dataBar;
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
		MatrixSettings dataBar = this.dataBar;

		String elementName = reader.getName();

		skipAttributes(reader, dataBar);

		// An empty element leaves all five settings unchanged.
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
				// "Is2DCompositeComponent" lowers to "is2dcompositecomponent", index 2; the cases
				// follow the order of attributeNames.
				switch (attributeNames.indexOf(
					StringUtil.toLowerInvariant(reader.getName()))) {
					case 0:
						dataBar.setAspectRatio(parseFloat(reader.readElementString()));
						continue;
					case 1:
						dataBar.setColumn(parseInt(reader.readElementString()));
						continue;
					case 2:
						dataBar.setTwoDimensional(parseBoolean(reader.readElementString()));
						continue;
					case 3:
						dataBar.setGs1(parseBoolean(reader.readElementString()));
						continue;
					case 4:
						dataBar.setRow(parseInt(reader.readElementString()));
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
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.DataBarParameters");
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
		MatrixSettings dataBar = this.dataBar;

		writer.writeStartElement(localName);
		writer.writeElementString("AspectRatio", floatToString(dataBar.getAspectRatio()));
		writer.writeElementString("Columns", intToString(dataBar.getColumn()));
		writer.writeElementString("Is2DCompositeComponent",
			booleanToString(dataBar.isTwoDimensional()));
		writer.writeElementString("IsAllowOnlyGS1Encoding",
			booleanToString(dataBar.isGs1()));
		writer.writeElementString("Rows", intToString(dataBar.getRow()));
		writer.writeEndElement();
	}
	//#endregion

	//#region Private Implementation
	private void skipAttributes(XmlReader reader, MatrixSettings settings) {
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
