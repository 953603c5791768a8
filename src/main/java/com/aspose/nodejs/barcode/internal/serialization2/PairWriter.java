package com.aspose.nodejs.barcode.internal.serialization2;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.model.BinaryOperation;

/** 
 Represents pair node serializer.
*/
public class PairWriter
{
	/** 
	 Serializes pair node.
	 
	 @param node The node.
	 @param output The output stream.
	*/
	public static void writePair(BinaryOperation node, ByteOutput output)
	{
		// Left is written in full before right, recursing through NodeWriter as deep as the tree
		// nests.
		NodeWriter.writeNode(node.getLeft(), output);
		NodeWriter.writeNode(node.getRight(), output);
	}
}
