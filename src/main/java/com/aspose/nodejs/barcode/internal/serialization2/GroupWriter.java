package com.aspose.nodejs.barcode.internal.serialization2;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.model.ValueReference;

/** 
 Represents group node serializer.
*/
public class GroupWriter
{
	/** 
	 Serializes group node.
	 
	 @param node The node.
	 @param output The output stream.
	*/
	public static void writeGroup(ValueReference node, ByteOutput output)
	{
		// Kind precedes the symbol, which then starts with its own tag.
		output.writeInt(node.getKind());
		SymbolWriter.writeSymbol(node.getTarget(), output);
	}
}
