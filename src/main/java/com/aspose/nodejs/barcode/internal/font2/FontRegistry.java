/*
 * Serves font lookups for the whole process through one shared instance, passing each query to a
 * FontCollection2 built lazily from the files found in the configured folders. Changing the
 * folders drops the built collection and the cached default typeface, so the next lookup rebuilds
 * from the new folders. Mutable state is guarded by lock. When the collection holds no typeface at
 * all, findAny falls back to a separate collection built from the system folders.
 */
package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.collections.ObjectDictionary;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.SystemFonts;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.Directories;
import com.aspose.nodejs.barcode.internal.fonts4.CultureHelper;
import com.aspose.nodejs.barcode.internal.fonts4.DefaultFontFolderProvider;
import com.aspose.nodejs.barcode.internal.collections.Hashtable2;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 * Font registry that holds the font folders and the font collection built from them.
 */
public class FontRegistry extends FontProvider {
    private final Object lock = new Object();

    private java.lang.String[] fontsFolders;
    private boolean searchSubfolders;
    private FontFace defaultTypeface;

    /**
     * Null means not yet built or revoked, and volatile lets reads outside the lock see a fully
     * built collection.
     */
    private volatile FontCollection2 collection;

    private static final FontRegistry INSTANCE = new FontRegistry();

    private FontRegistry() {
        try {
            // If the default folders cannot be obtained, the exception is swallowed and the
            // folders stay unset until a setter is called.
            useSystemFolders();
        } catch (RuntimeException e) {
            /* Just ignore */
        }
    }

    public final void setFontsFolder(String folder) {
        setFontsFolders(new String[] { folder }, false);
    }

    /**
     * The array is stored as given, and collection and defaultTypeface are cleared under the same
     * lock so a rebuild never pairs old settings with new ones.
     */
    public final void setFontsFolders(String[] folders, boolean includeSubfolders) {
        if (folders == null) {
            throw new ArgumentNullException("fontsFolders");
        }

        synchronized (lock) {
            fontsFolders = folders;
            searchSubfolders = includeSubfolders;
            /* Revoke previously cached collection */
            collection = null;
            defaultTypeface = null;
        }
    }

    public final java.lang.String[] getFontsFolders() {
        // Returns a copy, so callers cannot alter the array that buildCollection scans.
        return fontsFolders.clone();
    }

    public final void useSystemFolders() {
        setFontsFolders(DefaultFontFolderProvider.getInstance().getFontDirectories(), true);
    }

    @Override
    public FontFace findTypeface(String familyName, int style) {
        return getCollection().findTypeface(familyName, style);
    }

    @Override
    public FontFamily findFamily(String familyName) {
        return getCollection().getFamily(familyName);
    }

    @Override
    public FontFace findFallback(int style) {
        return getCollection().getDefaultTypeface(style);
    }

    @Override
    public FontFace findAny() {
        FontFace face = getCollection().getAnyTypeface();
        if (face == null) {
            // Reached only when the cached collection has no usable typeface; a found face is
            // cached in defaultTypeface, so the system scan runs again only while it keeps finding
            // nothing.
            synchronized (lock) {
                if (defaultTypeface == null) {
                    /* Switch to system folders and try find default font */
                    java.lang.String[] userFontsFolders = fontsFolders;
                    boolean userSearchSubfolders = searchSubfolders;
                    // A separate collection is built from the system folders; the cached
                    // collection is left in place.
                    FontCollection2 systemCollection;
                    // The user settings are swapped for the system folders only while the lock is
                    // held, and buildCollection can take the same lock again because Java monitors
                    // are reentrant; the finally block restores them even if the build throws.
                    fontsFolders = DefaultFontFolderProvider.getInstance().getFontDirectories();
                    searchSubfolders = true;
                    try {
                        systemCollection = buildCollection();
                    } finally {
                        /* Switch back to the user selected fonts folders */
                        fontsFolders = userFontsFolders;
                        searchSubfolders = userSearchSubfolders;
                    }
                    // Tries the default family with style 0 first, then the family of the
                    // platform's default font.
                    face = systemCollection.getDefaultTypeface(0);
                    if (face == null) {
                        face = systemCollection.findTypeface(SystemFonts.getDefaultFont().getFamily().getFamilyName(), 0);
                    }
                    defaultTypeface = face;
                } else {
                    face = defaultTypeface;
                }
            }
        }
        return face;
    }

    public FontCollection2 getCollection() {
        // Reading the volatile field once into a local keeps the returned value non-null even if
        // setFontsFolders clears the field concurrently.
        FontCollection2 result = collection;
        if (result == null) {
            synchronized (lock) {
                if (collection == null) {
                    collection = buildCollection();
                }
                result = collection;
            }
        }
        return result;
    }

    private FontCollection2 buildCollection() {
        java.lang.String[] fontsFolders;
        boolean searchSubfolders;

        // Both settings are copied together under the lock, so the scan, which runs unlocked, sees
        // a consistent pair; getFontsFolders returns a copy.
        synchronized (lock) {
            fontsFolders = getFontsFolders();
            searchSubfolders = this.searchSubfolders;
        }

        ObjectDictionary fonts = new Hashtable2();
        for (java.lang.String directory : fontsFolders) {
            if (!StringUtil.isNullOrEmpty(directory)) {
                scanFolder(directory, searchSubfolders, fonts);

                // On platform code 0, a directory that equals a default system folder hands the
                // scanned dictionary to the font cache handler; one match is enough, hence the
                // break.
                if (CultureHelper.getPlatformCode() == 0) {
                    for (java.lang.String folder : DefaultFontFolderProvider.getInstance().getFontDirectories()) {
                        if (StringUtil.equalsOrdinal(folder, directory)) {
                            /* Font cache is available only for default system font folders */
                            DefaultFontFolderProvider.getInstance().setFontCacheHandler(fonts);
                            break;
                        }
                    }
                }
            }
        }

        /* Create collection containing font file sources */
        ObjectList<FontFileSource> sources = new ObjectList<FontFileSource>();
        // Sources follow the dictionary's key order, which matters because FontCollection2 keeps
        // the first typeface seen for a key unless a later one is preferred.
        Iterator<java.lang.String> iterator = fonts.keys().getEnumerator();
        try {
            while (iterator.hasNext()) {
                String fileName = iterator.next();
                sources.addItem(new FontFileSource(fileName));
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
        return new FontCollection2(sources.toArray(new FontSource[0]));
    }

    private static void scanFolder(String folderName, boolean searchSubfolders, ObjectDictionary fonts) {
        try {
            for (java.lang.String filePath : Directories.listFiles(folderName)) {
                /* Add files to dictionary */
                fonts.put(filePath, filePath);
            }

            if (searchSubfolders) {
                for (java.lang.String subfolder : Directories.listSubdirectories(folderName)) {
                    // Recursion always passes true, so below the first level every subfolder is
                    // scanned; a folder that fails to list is skipped, keeping the files already
                    // added from it.
                    scanFolder(subfolder, true, fonts);
                }
            }
        } catch (RuntimeException e) {
            /* Just ignore */
        }
    }

    public static FontRegistry getInstance() {
        return INSTANCE;
    }
}
