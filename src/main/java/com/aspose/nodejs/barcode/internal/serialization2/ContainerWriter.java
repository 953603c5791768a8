package com.aspose.nodejs.barcode.internal.serialization2;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.model.CompositeBox;
import com.aspose.nodejs.barcode.internal.model.PackedInfo;
import com.aspose.nodejs.barcode.internal.model.Slot;

/** 
 Represents container node serializer.
*/
public class ContainerWriter
{
	/** 
	 Serializes container node.
	 
	 @param node The node.
	 @param output The output stream.
	*/
	public static void writeContainer(CompositeBox node, ByteOutput output)
	{
		writeTag(node.getTag(), output);
		output.writeLong(node.getVersion());		
		
		// Children follow in iteration order with no count before them.
		for (Slot child : node.getChildren())
            NodeWriter.writeNode(child, output);
	}

	static void writeTag(PackedInfo tag, ByteOutput output)
	{		
		// Magic sits above bit 12 and version in the low 12 bits: magic 3, version 5 gives 0x3005.
		// Version must stay below 4096.
		output.writeInt((tag.getMagic() << 12) | tag.getVersion());	
	}
}
