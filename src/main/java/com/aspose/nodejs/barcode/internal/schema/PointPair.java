/*
 * A key object pairing a name with a component's base URI, with matching equals and hashCode.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PointPair
{
	public String name;
	public com.aspose.nodejs.barcode.internal.math.Uri valueType;
	public SchemaComponent owner;
	private int hashValue;

	public PointPair(String groupName, SchemaComponent component)
	{
		name = groupName;
		valueType = component.getBaseUri();
		// The owner is kept only when the base URI is empty, so equal names with the same
		// non-empty URI compare equal across components.
		if (valueType.getRawValue().length() == 0)
		{
			owner = component;
		}
	}

	@Override
	public int hashCode()
	{
		// The hash is cached lazily, and a computed 0 is recomputed on each call; changing the
		// public fields after hashing leaves the cache stale.
		if (hashValue == 0)
		{
			hashValue = name.hashCode() + valueType.hashCode() + (owner == null ? 0 : owner.hashCode());
		}
		return hashValue;
	}

	@Override
	public boolean equals(Object value)
	{
		if (com.aspose.nodejs.barcode.internal.math.TypeUtils.areSame(this, value))
		{
			return true;
		}
		PointPair pair = TypeUtil.tryCast(value, PointPair.class);
		if (pair != null)
		{
			// Names compare ordinally, URIs by equals and owners by identity.
			return com.aspose.nodejs.barcode.internal.math.StringUtil.equalsOrdinal(name, pair.name) && valueType.equals(pair.valueType) && com.aspose.nodejs.barcode.internal.math.TypeUtils.areSame(owner, pair.owner);
		}
		return false;
	}
}
