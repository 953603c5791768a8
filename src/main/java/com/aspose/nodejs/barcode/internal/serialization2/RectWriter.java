package com.aspose.nodejs.barcode.internal.serialization2;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.model.Node2;
import com.aspose.nodejs.barcode.internal.model.Wrapper;

/** 
 Represents rect node serializer.
*/
public class RectWriter
{
	/** 
	 Serializes rect node.
	 
	 @param node The node.
	 @param output The output stream.
	*/
	public static void writeRect(Node2 node, ByteOutput output)
	{
		// Throws ClassCastException if the node is not a Wrapper.
		Wrapper wrapper = (Wrapper)node;
		
		// Order is left, top, right, bottom: the edges are written, not a width and height.
		output.writeInt32(wrapper.getCanvas().getLeft());
		output.writeInt32(wrapper.getCanvas().getTop());
		
		output.writeInt32(wrapper.getCanvas().getRight());
		output.writeInt32(wrapper.getCanvas().getBottom());	
	}
}
