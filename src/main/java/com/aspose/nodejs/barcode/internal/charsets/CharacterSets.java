package com.aspose.nodejs.barcode.internal.charsets;

/**
 * Character sets shared by the encoders.
 */
public final class CharacterSets {
    /**
     * The 27 characters of the Data Matrix C40/Text shift-2 set, in code order.
     */
    public static final String PUNCTUATION = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";

    private CharacterSets() {
    }
}
