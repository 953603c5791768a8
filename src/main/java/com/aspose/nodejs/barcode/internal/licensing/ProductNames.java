/*
 * Turns barcode types into lookup strings by prefixing each type's getName result, one array entry
 * per type in argument order. defaultNames concatenates the names for every BarcodeType value with
 * those for every type in BarcodeTypes.ALL_SUPPORTED_TYPES, with the generator names first.
 */
package com.aspose.nodejs.barcode.internal.licensing;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.generation.BarcodeType;
import com.aspose.barcode.generation.EncodeType;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * Builds the lookup names used by the name cache: "gen" or "rec" followed by the type's name.
 */
public class ProductNames
{

    static String[] generatorNames(EncodeType... generatorTypes)
    {
        // An empty varargs call yields an empty array.
        String[] names = new String[generatorTypes.length];
        for(int i = 0; i < generatorTypes.length; ++i)
            names[i] = generatorName(generatorTypes[i]);


        return names;
    }

    public static String generatorName(EncodeType generatorType)
    {
        return "gen" + generatorType.getName();
    }

    static String[] recognizerNames(SymbologyIdentifier... recognizerTypes)
    {
        String[] names = new String[recognizerTypes.length];
        for(int i = 0; i < recognizerTypes.length; ++i)
            names[i] = recognizerName(recognizerTypes[i]);


        return names;
    }

    public static String recognizerName(SymbologyIdentifier symbology)
    {
        return "rec" + symbology.getName();
    }

    static String[] defaultNames()
    {
        ObjectList<String> names = new ObjectList<String>();

        names.addRange(generatorNames(BarcodeType.values()));
        // The supported-types collection is converted to a list and then to an array because
        // recognizerNames takes varargs.
        names.addRange(recognizerNames(BarcodeTypes.ALL_SUPPORTED_TYPES.toList().toArray(new SymbologyIdentifier[0])));

        // No duplicates are removed here; NameCache's addName skips any repeats when the names are
        // added.
        String[] result = names.toArray(new String[0]);
        return result;
    }
}
