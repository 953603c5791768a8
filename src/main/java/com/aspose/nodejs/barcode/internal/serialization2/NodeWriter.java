/*
 * Writes a node tree depth-first. Each node's offset goes out as a long, and that same offset then
 * picks the payload encoder. Pair payloads call back here for their left and right nodes.
 */
package com.aspose.nodejs.barcode.internal.serialization2;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.model.BinaryOperation;
import com.aspose.nodejs.barcode.internal.model.Slot;
import com.aspose.nodejs.barcode.internal.model.ValueReference;

/** 
 Represents node serializer.
*/
public class NodeWriter
{
	/** 
	 Serializes node.
	 
	 @param node The node.
	 @param output The output stream.
	*/
	public static void writeNode(Slot node, ByteOutput output)
	{
		output.writeLong(node.getOffset());

		// Any other offset writes only the long and no payload.
		switch (node.getOffset())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				PairWriter.writePair((BinaryOperation)node.getPayload(), output);
				break;
			case 0x10000000:
				RectWriter.writeRect(node.getPayload(), output);
				break;
			case 0x10000001:
				GroupWriter.writeGroup((ValueReference)node.getPayload(), output);
				break;
		}
	}
}
