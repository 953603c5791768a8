/*
 * Builds matching state for one IdentityConstraint: its field count, a ContentMatcher over its
 * primary path, a first-positions list and, unless it is a KEYREF, a last-positions table.
 */
package com.aspose.nodejs.barcode.internal.schema;

public final class ContentModel
{
	public IdentityConstraint particle;
	public ContentMatcher matcher;
	public com.aspose.nodejs.barcode.internal.collections.ListStorage firstPositions;
	public com.aspose.nodejs.barcode.internal.collections.Hashtable2 lastPositions;
	public com.aspose.nodejs.barcode.internal.collections.Hashtable2 followPositions;
	private int childCount;

	public final int getChildCount()
	{
		return childCount;
	}

	public ContentModel(IdentityConstraint particle)
	{
		this.particle = particle;
		// The particle's child-part array must be set; IdentityConstraint.DEFAULT never sets it,
		// so passing DEFAULT fails here.
		childCount = (particle.getChildParts()).length;
		firstPositions = new com.aspose.nodejs.barcode.internal.collections.ListStorage();
		matcher = new ContentMatcher(particle.getPrimaryChild(), this);
		// For KEYREF, lastPositions stays null, and followPositions is never set in this
		// constructor.
		if (this.particle.getKind() != IdentityConstraint.IdentityKind.KEYREF)
		{
			lastPositions = new com.aspose.nodejs.barcode.internal.collections.Hashtable2();
		}
	}
}
