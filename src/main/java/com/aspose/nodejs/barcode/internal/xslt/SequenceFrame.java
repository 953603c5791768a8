/*
 * Pairs a node sequence with its own copy of the given scope, taken through Scope.copy when the
 * frame is built.
 */
package com.aspose.nodejs.barcode.internal.xslt;

import com.aspose.nodejs.barcode.internal.expressions.NodeSet;

public final class SequenceFrame
{
	public Scope node;
	private NodeSet sequence;

	public final NodeSet getSequence()
	{
		return sequence;
	}

	public SequenceFrame(NodeSet sequence, Scope node)
	{
		this.sequence = sequence;
		this.node = node.copy();
	}
}
