/*
 * Keeps one static array of metadata roots chosen by mode: empty, loaded from module XML
 * resources, or runtime, which throws. The static initializer starts with an empty array, and
 * select reloads only when the requested mode differs from the current one, then returns the
 * shared array.
 */
package com.aspose.nodejs.barcode.internal.registry;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.metadata22.MetadataRoot;
import com.aspose.nodejs.barcode.internal.metadata2.ModuleXmlLoader;

public class TypeSourceSelector
{
	static
	{
		applyMode(ModeEnum.EMPTY);
	}
	
	public static MetadataRoot[] select(int newMode)
	{
		// Mode is updated only after applyMode returns, so a mode whose load throws leaves the old
		// mode and array in place, and the next call tries it again.
		if (mode != newMode)
		{
			applyMode(newMode);
			mode = newMode;
		}
		
		return (types);
	}
	
	private static void applyMode(int newMode)
	{
		switch (newMode)
		{
		case ModeEnum.EMPTY:
			setEmpty();
			break;
		case ModeEnum.XML:
			loadDefault();
			break;
		case ModeEnum.RUNTIME:
			fail();
			break;
		default:
			throw new NotImplementedException();
		}
	}

	private static void setEmpty()
	{
		types = new MetadataRoot[0];
	}
	
	private static void fail()
	{
		throw new NotImplementedException();
	}
	
	private static void loadDefault()
	{
		ModuleXmlLoader loader = new ModuleXmlLoader();
		types = loader.loadAll();
	}
	
	private static int mode = ModeEnum.EMPTY;
	
	/**
	 * Declared without an initializer, so the empty array set by the earlier static block
	 * survives; adding an initializer here would overwrite it.
	 */
	private static MetadataRoot[] types;
}
