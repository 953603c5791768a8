/*
 * Maps numeric type codes to factories that build TiffDataType values at a data offset. A static
 * initializer fills the shared table once, when the class loads, with one stateless factory for
 * each code from 1 to 13. create looks the code up and delegates to that factory.
 */
package com.aspose.nodejs.barcode.internal.tagfactory2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind10Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind11Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind12Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind13Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind1Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind2Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind3Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind4Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind5Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind6Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind7Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind8Factory;
import com.aspose.nodejs.barcode.internal.tagfactories.Kind9Factory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

public class FactoryRegistry
{
	/**
	 * Shared by all callers and only written during class initialization.
	 */
	private static final ActiveSet<Integer, Factory> factories = new ActiveSet<Integer, Factory>();

	static 
	{
		factories.add(2, new Kind2Factory());
		factories.add(1, new Kind1Factory());
		factories.add(12, new Kind12Factory());
		factories.add(11, new Kind11Factory());
		factories.add(4, new Kind4Factory());
		factories.add(5, new Kind5Factory());
		factories.add(6, new Kind6Factory());
		factories.add(3, new Kind3Factory());
		factories.add(9, new Kind9Factory());
		factories.add(10, new Kind10Factory());
		factories.add(8, new Kind8Factory());
		factories.add(7, new Kind7Factory());
		factories.add(13, new Kind13Factory());
	}

	/**
	 * Returns null for any code without a factory, such as 0 or 14, so callers must check the
	 * result before using it.
	 */
	public static TiffDataType create(int type, int dataOffset)
	{
		if (factories.containsKey(type))
		{
			// Each call returns a new value object, while the factory itself is reused.
			return factories.get(type).create(dataOffset);
		}
		return null;
	}
}
