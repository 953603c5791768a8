package com.aspose.nodejs.barcode.internal.tiff;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

/**
 * The directory that a tag belongs to when none is given: 1 for the tags of the EXIF
 * sub-directory, 2 for the GPS tags. Tags not listed go to the main directory (0).
 */
final class TagIndexDefaults {
    private static final int[] EXIF_TAGS = new int[] {
        33434, 33437, 34850, 34852, 34855, 34856, 34864, 34865, 34866, 34867, 34868, 34869,
        36864, 36867, 36868, 37121, 37122, 37377, 37378, 37379, 37380, 37381, 37382, 37383,
        37384, 37385, 37386, 37396, 37500, 37510, 37520, 37521, 37522, 40960, 40961, 40962,
        40963, 40964, 41483, 41484, 41486, 41487, 41488, 41492, 41493, 41495, 41728, 41729,
        41730, 41985, 41986, 41987, 41988, 41989, 41990, 41991, 41992, 41993, 41994, 41995,
        41996, 42016, 42032, 42033, 42034, 42035, 42036, 42240 };

    /** The GPS tags are numbered from 0 to 31. */
    private static final int GPS_TAG_COUNT = 32;

    static final ActiveSet<Integer, Integer> defaultIndexes = new ActiveSet<Integer, Integer>();

    static {
        for (int tag : EXIF_TAGS) {
            defaultIndexes.addItem(tag, 1);
        }

        for (int tag = 0; tag < GPS_TAG_COUNT; tag++) {
            defaultIndexes.addItem(tag, 2);
        }
    }

    private TagIndexDefaults() {
    }
}
