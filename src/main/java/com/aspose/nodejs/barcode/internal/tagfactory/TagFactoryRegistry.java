/*
 * Maps numeric entry type codes to factories so that a type code and a tag index can be turned
 * into an empty entry of the matching class. The table is filled once in the static initializer
 * and is only read afterwards. createTag looks up the factory and delegates to it, or returns null
 * for a code with no factory. For the entry classes whose code appears here, the key equals what
 * their getType returns, for example 2 for AsciiStringTag and 12 for DoubleArrayTag.
 */
package com.aspose.nodejs.barcode.internal.tagfactory;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.AsciiTagFactory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.ByteTagFactory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.DoubleArrayTagFactory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.FloatArrayTagFactory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag10Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag3Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag5Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag6Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag7Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag8Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.Tag9Factory;
import com.aspose.nodejs.barcode.internal.tagfactory.impl.UIntArrayTagFactory;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public class TagFactoryRegistry
{
	private static final ActiveSet<Integer, TagFactory> factories;

	static
	{
		factories = new ActiveSet<Integer, TagFactory>();

		factories.addItem(Integer.valueOf(2), new AsciiTagFactory());
		factories.addItem(Integer.valueOf(1), new ByteTagFactory());
		factories.addItem(Integer.valueOf(12), new DoubleArrayTagFactory());
		factories.addItem(Integer.valueOf(11), new FloatArrayTagFactory());
		factories.addItem(Integer.valueOf(4), new UIntArrayTagFactory());
		factories.addItem(Integer.valueOf(5), new Tag5Factory());
		factories.addItem(Integer.valueOf(6), new Tag6Factory());
		factories.addItem(Integer.valueOf(3), new Tag3Factory());
		factories.addItem(Integer.valueOf(9), new Tag9Factory());
		factories.addItem(Integer.valueOf(10), new Tag10Factory());
		factories.addItem(Integer.valueOf(8), new Tag8Factory());
		factories.addItem(Integer.valueOf(7), new Tag7Factory());
	}

	/**
	 * Example: createTag(4, 273) yields a UIntArrayTag built with tag 273, while createTag(99,
	 * 273) yields null, so callers must handle unknown type codes.
	 */
	public static TiffEntry createTag(int type, int index)
	{
		if (factories.containsKey(Integer.valueOf(type)))
		{
			return factories.get(Integer.valueOf(type)).createTag(index);
		}
		return null;
	}
}
