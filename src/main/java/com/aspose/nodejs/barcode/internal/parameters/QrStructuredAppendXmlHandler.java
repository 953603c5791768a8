package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.bi;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;
import java.util.Locale;

/**
 * Reads and writes the structured append parameters, matching child names after lowercasing.
 */
public class QrStructuredAppendXmlHandler extends BarcodeParametersSerializer {
	private final bi parameters;

	public QrStructuredAppendXmlHandler(bi parameters) {
		this.parameters = parameters;
	}

	@Override
	public void readFrom(XmlReader reader) {
		bi parameters = this.parameters;
		// The name is kept so the loop below stops at this element's own end tag.
		String outerContext = reader.getName();
		skipElement(reader, parameters);

		// An empty element has no end tag, so reading on would run into the next sibling.
		if (reader.isEmptyElement())
			return;

		// node type 15 is an end element, 1 is an element
		while (reader.read() && !reader.isEof()
				&& (reader.getNodeType() != 15
						|| !reader.getName().equals(outerContext))) {
			if (reader.getNodeType() == 1) {
				try {
					// Locale.ROOT keeps the lowercasing the same under any default locale; the
					// case labels must stay lowercase.
					switch(reader.getName().toLowerCase(Locale.ROOT)) {
						case "paritybyte":
							parameters.a(parseByte(reader.readElementString()));
							break;

						case "sequenceindicator":
							parameters.a(parseInt(reader.readElementString()));
							break;

						case "totalcount":
							parameters.b(parseInt(reader.readElementString()));
							break;

						default:
							reader.skip();
							break;
					}
				} catch (XmlException ex) {
					// A child that fails to parse is skipped so the rest still load.
					reader.skip();
				}
			}
		}
	}

	@Override
	public void writeTo(XmlWriter writer) {
		writeTo(writer, "Aspose.BarCode.Reader.Properties.BarcodeParameters.QrParameters.QrStructuredAppend");
	}

	@Override
	public void writeTo(XmlWriter writer, String outerContext) {
		bi parameters = this.parameters;
		writer.writeStartElement(outerContext);

		// These names lowercase to the case labels in readFrom, so written output reads back.
		writer.writeElementString("ParityByte", byteToString(parameters.a()));
		writer.writeElementString("SequenceIndicator", intToString(parameters.b()));
		writer.writeElementString("TotalCount", intToString(parameters.c()));

		writer.writeEndElement();
	}

	// Walks the attributes of the current element; none of them is read
	private void skipElement(XmlReader reader, bi parameters) {
		while (reader.moveToNextAttribute()) {
			if (reader.getPrefix().equals("xmlns"))
				continue;

			switch (reader.getLocalName().toLowerCase()) {
			default:
				continue;
			}
		}

		// Returns the reader from the attributes to the element before isEmptyElement is checked.
		reader.moveToElement();
	}
}
