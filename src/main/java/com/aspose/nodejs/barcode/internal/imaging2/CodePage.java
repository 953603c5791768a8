package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 
 Defines a list of supported code pages.
*/
public final class CodePage extends EnumBase {
    /**
     Represents ansi codepages.
    */
    public static final int ansi = 0;
    
    /**
     Represents default codepages.
    */
    public static final int defaultPage = 1;
    
    /**
     Represents symbol codepages.
    */
    public static final int symbol = 2;
    
    /**
     Represents shift-Jis codepages.
    */
    public static final int shiftJis = 128;
    
    /**
     Represents hangeul codepages.
    */
    public static final int hangeul = 129;
    
    /**
     Represents hangeul codepages.
    */
    public static final int hangul = 129;
    
    /**
     Represents GB2312 codepages.
    */
    public static final int gb2312 = 134;
    
    /**
     Represents Big5 codepages.
    */
    public static final int chineseBig5 = 136;
    
    /**
     Represents OEM codepages.
    */
    public static final int oem = 255;
    
    /**
     Represents johab codepages.
    */
    public static final int johab = 130;
    
    /**
     Represents hebrew codepages.
    */
    public static final int hebrew = 177;
    
    /**
     Represents arabic codepages.
    */
    public static final int arabic = 178;
    
    /**
     Represents greek codepages.
    */
    public static final int greek = 161;
    
    /**
     Represents turkish codepages.
    */
    public static final int turkish = 162;
    
    /**
     Represents Vietnamese codepages.
    */
    public static final int vietnamese = 163;
    
    /**
     Represents Thai codepages.
    */
    public static final int thai = 222;
    
    /**
     Represents eastern european codepages.
    */
    public static final int eastEurope = 238;
    
    /**
     Represents russian codepages.
    */
    public static final int russian = 204;
    
    /**
     Represents mac codepages.
    */
    public static final int mac = 77;
    
    /**
     Represents baltic codepages.
    */
    public static final int baltic = 186;
    
    private CodePage() {
    }
    
    static {
        // Hangeul and Hangul both hold 129, so the same value is registered under two names.
        // Registration order does not follow numeric order; for example, Johab 130 follows Oem
        // 255.
        EnumBase.register(new EnumBase.SimpleEnumInfo(CodePage.class, Integer.class) {
            {
                addValue("Ansi", ansi);
                addValue("Default", defaultPage);
                addValue("Symbol", symbol);
                addValue("Shiftjis", shiftJis);
                addValue("Hangeul", hangeul);
                // Alias of Hangeul with the same value.
                addValue("Hangul", hangul);
                addValue("Gb2312", gb2312);
                addValue("ChineseBig5", chineseBig5);
                addValue("Oem", oem);
                addValue("Johab", johab);
                addValue("Hebrew", hebrew);
                addValue("Arabic", arabic);
                addValue("Greek", greek);
                addValue("Turkish", turkish);
                addValue("Vietnamese", vietnamese);
                addValue("Thai", thai);
                addValue("Easteurope", eastEurope);
                addValue("Russian", russian);
                addValue("Mac", mac);
                addValue("Baltic", baltic);
            }
        });
    }
}
