/*
 * Name table preloaded with the CODE39 and CODE39_FULL_ASCII generator and recognizer names, which
 * each reset loads again. There are two shared instances. getInstance returns one holding only
 * those defaults, and getDefaultInstance returns one that also holds every generator and
 * recognizer name.
 */
package com.aspose.nodejs.barcode.internal.licensing;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.nodejs.barcode.internal.tuples.Holder;

public class NameCache extends NameHashTable
{

    private static NameCache instance = new NameCache();
    private static NameCache defaultInstance = new NameCache(new Holder<String[]>(ProductNames.defaultNames())); // preloaded with all generator and recognizer names

    static NameCache getInstance()
    {
        return instance;
    }

    static NameCache getDefaultInstance()
    {
        return defaultInstance;
    }

    public NameCache()
    {
        this.loadDefaults();
    }

    NameCache(Holder<String[]> productNames)
        {
        // this() runs first, so the table is initialized and the defaults are loaded before the
        // extra names; addName then skips any repeats.
        this();

        this.addNames(productNames);
    }

@Override
void reset()
{
	this.init();
	// init discards every bucket and rebuilds the scramble key, so the defaults must be added
	// again afterwards.
	this.loadDefaults();
}

private void loadDefaults()
{
    this.addNames(new Holder<String[]>(ProductNames.generatorNames(BarcodeType.CODE39, BarcodeType.CODE39_FULL_ASCII)));
    this.addNames(new Holder<String[]>(ProductNames.recognizerNames(BarcodeTypes.CODE39, BarcodeTypes.CODE39_FULL_ASCII)));
}
}
