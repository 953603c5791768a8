package com.aspose.nodejs.barcode.internal.licensing;

import com.aspose.barcode.barcoderecognition.am;
import com.aspose.barcode.barcoderecognition.x;
import com.aspose.barcode.generation.af;
import com.aspose.barcode.generation.g;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * Builds the lookup names used by the name cache: "gen" or "rec" followed by the type's b() value.
 */
public class ProductNames
{

    /**
     * The output has the same length and order as the input; an empty argument list gives an empty
     * array.
     */
    static String[] generatorNames(g... generatorTypes)
    {
        String[] names = new String[generatorTypes.length];
        for(int i = 0; i < generatorTypes.length; ++i)
            names[i] = generatorName(generatorTypes[i]);


        return names;
    }

    public static String generatorName(g generatorType)
    {
        return "gen" + generatorType.b();
    }

    static String[] recognizerNames(am... recognizerTypes)
    {
        String[] names = new String[recognizerTypes.length];
        for(int i = 0; i < recognizerTypes.length; ++i)
            names[i] = recognizerName(recognizerTypes[i]);


        return names;
    }

    public static String recognizerName(am symbology)
    {
        return "rec" + symbology.b();
    }

    /**
     * One array holding all generator names first, then all recognizer names.
     */
    static String[] defaultNames()
    {
        ObjectList<String> names = new ObjectList<String>();

        names.addRange(generatorNames(af.a()));
        names.addRange(recognizerNames((am[])x.aG.a().toArray(new am[0])));

        String[] result = names.toArray(new String[0]);
        return result;
    }
}
