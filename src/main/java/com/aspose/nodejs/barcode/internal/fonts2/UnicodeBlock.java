package com.aspose.nodejs.barcode.internal.fonts2;

/**
 * Script and character-block categories. The constants carry no code point ranges, and SUPERSCRIPT
 * and SUBSCRIPT are both documented as the same block.
 */
public enum UnicodeBlock {
	   /**
	    * Constant for the "CJK" Unicode character block.
	    */
	   CJK,
	   /**
	    * Constant for the "Arabic" Unicode character block.
	    */
	   ARABIC,
	   /**
	    * Constant for the "Thai" Unicode character block.
	    */
	   THAI,
	   /**
	    * Constant for the "Hindi" Unicode character block.
	    */
	   HINDI,
	   /**
	    * Constant for the "Tamil" Unicode character block.
	    */
	   TAMIL,
	   /**
	    * Constant for the "Telugu" Unicode character block.
	    */
	   TELUGU,
	   /**
	    * Constant for the "Tibetan" Unicode character block.
	    */
	   TIBET,
	   /**
	    * Constant for the "Mongolian" Unicode character block.
	    */
	   MONGOL,
	   /**
	    * Constant for the "Ethiopic" Unicode character block.
	    */
	   ETHIOPIC,
	   /**
	    * Constant for the "Syriac" Unicode character block.
	    */
	   SYRIAC,
	   /**
	    * Constant for the "Thaana" Unicode character block.
	    */
	   THAANA,
	   /**
	    * Constant for the "Armenian" Unicode character block.
	    */
	   ARMENIAN,
	   /**
	    * Constant for the "Georgian" Unicode character block.
	    */
	   GEORGIAN,
	   /**
	    * Constant for the "Superscripts and Subscripts" Unicode character block
	    */
	   SUPERSCRIPT,
	   /**
	    * Constant for the "Superscripts and Subscripts" Unicode character block
	    */
	   SUBSCRIPT,
	   /**
	    * Constant for the "Lao" Unicode character block.
	    */
	   LAO,
	   /**
	    * Constant for the "Khmer" Unicode character block.
	    */
	   KHMER,
	   /**
	    * Constant for the "Thai Extra" Unicode character block.
	    */
	   THAI_EXTRA,
	   /**
	    * Constant for the "Hiragana" Unicode character block.
	    */
	   HIRAGANA,
	   /**
	    * Constant for the "Katakana" Unicode character block.
	    */
	   KATAKANA,
	   /**
	    * Constant for the "Yi Syllables" Unicode character block.
	    */
	   YI_SYLLABLES,
	   /**
	    * Constant for the "Cherokee" Unicode character block.
	    */
	   CHEROKEE,
	   /**
	    * Constant for the "Canadian Aboriginal Syllabics" Unicode character
	    * block.
	    */
	   CANADIAN_ABORIGINAL,
	   /**
	    * Constant for the "Hangul Jamo" Unicode character block.
	    */
	   HANGUL_JAMO,
	   /**
	    * Constant for the "Fullwidth" Unicode character block.
	    */
	   FULLWIDTH,
	   /**
	    * Constant for the "Bengali" Unicode character block.
	    */
	   BENGALI,
	   /**
	    * Constant for the "Gujarati" Unicode character block.
	    */
	   GUJARATI,
	   /**
	    * Constant for the "Kannada" Unicode character block.
	    */
	   KANNADA,
	   /**
	    * Constant for the "Malayalam" Unicode character block.
	    */
	   MALAYALAM,
	   /**
	    * Constant for the "Oriya" Unicode character block.
	    */
	   ORIYA,
	   /**
	    * Constant for the "Sinhala" Unicode character block.
	    */
	   SINHALA,
	   /**
	    * Constant for the "Hangul Syllables" Unicode character block.
	    */
	   HANGUL_SYLLABLES,
	   /**
	    * Constant for the "High and Low Surrogates" Unicode character
	    */
	   HIGH_AND_LOW_SURROGATES,
	   /**
	    * Constant for the "Mathematical Operators" Unicode character
	    * block.
	    */
	   MATHEMATICAL_OPERATORS,
	   /**
	    * This is the last constant; adding new constants after it keeps every existing ordinal
	    * unchanged.
	    */
	   LATIN;
	    /**
	     * Follows declaration order. The returned array is a copy, so writing to it never changes
	     * the constants or what later calls return.
	     */
	    public static UnicodeBlock[] copyValues() {
	        return values().clone();
	    }
	 /**
	  * name must match a constant exactly, case included: "THAI" works but "Thai" does not. An
	  * unknown name throws IllegalArgumentException and null throws NullPointerException.
	  */
	 public static UnicodeBlock fromName(String name)
	 {
		 return Enum.valueOf(UnicodeBlock.class, name);
	 }
}
