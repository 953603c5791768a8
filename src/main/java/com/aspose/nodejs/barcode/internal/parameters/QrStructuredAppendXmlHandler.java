/*
 * Reads and writes a StructuredAppendInfo as an element with ParityByte, SequenceIndicator and
 * TotalCount children. readFrom steps over the start element's attributes, then reads children
 * until the end element named like the start element, matching child names in lower case; unknown
 * children and ones that raise XmlException are skipped. writeTo emits the three children in a
 * fixed order under the given or the default element name.
 */
package com.aspose.nodejs.barcode.internal.parameters;

import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.nodejs.barcode.internal.exception.XmlException;
import com.aspose.nodejs.barcode.internal.xml.XmlReader;
import com.aspose.nodejs.barcode.internal.xml.XmlWriter;
import java.util.Locale;

public class QrStructuredAppendXmlHandler extends BarcodeParametersSerializer {
	private final StructuredAppendInfo parameters;

	public QrStructuredAppendXmlHandler(StructuredAppendInfo parameters) {
		this.parameters = parameters;
	}

	@Override
	public void readFrom(XmlReader reader) {
		StructuredAppendInfo parameters = this.parameters;
		String outerContext = reader.getName();
		skipElement(reader, parameters);

		// A self-closing element has no children and no end element, so reading stops here.
		if (reader.isEmptyElement())
			return;

		// node type 15 is an end element, 1 is an element
		boolean positioned = false;
		// positioned avoids a second read() once readElementString or skip has already advanced to
		// the next node.
		while ((positioned || reader.read()) && !reader.isEof()
				&& (reader.getNodeType() != 15
						|| !reader.getName().equals(outerContext))) {
			positioned = false;
			if (reader.getNodeType() == 1) {
				positioned = true;
				try {
					switch(reader.getName().toLowerCase(Locale.ROOT)) {
						case "paritybyte":
							// The ParityByte child feeds setType, and writeTo writes getType under
							// the same name, so both directions share this mapping.
							parameters.setType(parseByte(reader.readElementString()));
							break;

						case "sequenceindicator":
							parameters.setSequenceIndicator(parseInt(reader.readElementString()));
							break;

						case "totalcount":
							parameters.setTotalCount(parseInt(reader.readElementString()));
							break;

						default:
							reader.skip();
							break;
					}
				} catch (XmlException ex) {
					// A child whose text fails to parse is skipped and reading continues at the
					// next node.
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
		StructuredAppendInfo parameters = this.parameters;
		writer.writeStartElement(outerContext);

		writer.writeElementString("ParityByte", byteToString(parameters.getType()));
		writer.writeElementString("SequenceIndicator", intToString(parameters.getSequenceIndicator()));
		writer.writeElementString("TotalCount", intToString(parameters.getTotalCount()));

		writer.writeEndElement();
	}

	// Walks the attributes of the current element; none of them is read
	private void skipElement(XmlReader reader, StructuredAppendInfo parameters) {
		while (reader.moveToNextAttribute()) {
			if (reader.getPrefix().equals("xmlns"))
				continue;

			// Only a default branch exists, so every attribute is passed over whatever its
			// lowercased name.
			switch (reader.getLocalName().toLowerCase()) {
			default:
				continue;
			}
		}

		// Returns the reader from the attributes to the element before readFrom checks for an
		// empty element.
		reader.moveToElement();
	}
}
