/*
 * Loads fonts either from a file path or from a byte array reached through a LongKey handle. The
 * data is split into font sources, and each one becomes an AWT Font registered with the local
 * graphics environment, the inherited fontProvider and this loader's fontSet. Repeat loads are
 * skipped using a set of hash codes taken from the full path or from the bytes. After each font is
 * registered, the provider's families are rebuilt from its font map and fontSet. Once
 * releaseResources has run, fontProvider is null, so every later load fails its null check with
 * ArgumentException.
 */
package com.aspose.nodejs.barcode.internal.font;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.font2.ByteFontData;
import com.aspose.nodejs.barcode.internal.font2.FontCollection;
import com.aspose.nodejs.barcode.internal.font2.FontFileSource;
import com.aspose.nodejs.barcode.internal.font2.FontSource;
import com.aspose.nodejs.barcode.internal.font2.FontSourceReader;
import com.aspose.nodejs.barcode.internal.fonts.FontFileReader;
import com.aspose.nodejs.barcode.internal.font2.FontProvider;
import com.aspose.nodejs.barcode.internal.fonts.FontUtils;
import com.aspose.nodejs.barcode.internal.math.LongKey;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Loads fonts from file or memory and registers them.
 */
public final class FontLoader extends com.aspose.nodejs.barcode.internal.imaging2.AbstractOptions {
    /**
     * Starts empty and gains one entry for each registered source; isSameFontSet compares it, and
     * it is passed whenever families are rebuilt.
     */
    private FontCollection fontSet = new FontCollection(new FontSource[0]);
    /**
     * Path hashes and byte hashes share this one set; any hash already present causes the load to
     * be skipped.
     */
    private HashSet<Integer> loadedFontHashes = new HashSet<Integer>();

    public FontLoader() {
        // The families are first built while fontSet is still empty.
        fontProvider = new FontProvider(FontUtils.newFontMap());
        fontProvider.setFontFamilies(FontUtils.createFontFamilies(fontProvider.getFontMap(), this), fontSet);
    }

    /**
     * Loads a font from a file and registers it.
     *
     * @param filename The file name.
     * @throws FileNotFoundException2
     */
    public void loadFont(String filename) throws FileNotFoundException2 {
        if (filename == null) {
            throw new ArgumentNullException("filename");
        }

        if (this.fontProvider == null) {
            throw new ArgumentException("Parameter is not valid");
        }

        // The hash is taken over the resolved full path rather than the argument as given.
        final String fullFileName = Path.getFullPath(filename);
        int hash = hashFileName(fullFileName);

        // A path whose hash is already recorded returns without reading the file.
        if (loadedFontHashes.contains(hash) == false) {
            FontFileSource source = new FontFileSource(fullFileName);
            try {
                FontSource[] fontSources = new FontSourceReader().readFontSources(source);
                for (FontSource fontSource : fontSources) {
                    this.loadFontSource(fontSource);
                }
            } catch (Exception ex) {
                // Every failure is rewrapped with the path, including a FileNotFoundException2 or
                // ArgumentException already thrown by loadFontSource.
                throw new FileNotFoundException2(StringUtil.format("The specified font '{0}' is not supported or the font file cannot be found",
                        new Object[]{fullFileName}), ex);
            }
            // The hash is recorded only after every source has loaded; if a later source fails,
            // the earlier ones stay registered, and a retry reads the file again.
            loadedFontHashes.add(hash);
        }
    }

    /**
     * Loads a font from the bytes referenced by the pointer and registers it.
     *
     * @param pointer The pointer.
     * @param length  The length.
     */
    public void loadFontBytes(LongKey pointer, int length) {
        if (pointer == null) {
            throw new ArgumentException("Pointer can't be null");
        }

        if (this.fontProvider == null) {
            throw new ArgumentException("Parameter is not valid");
        }

        try {
            // The handle's target must be a byte[]; anything else makes the cast fail, and that
            // failure is reported as "File not found".
            byte[] bytes = (byte[]) pointer.getHandle().getTarget();

            // Arrays.copyOfRange trims or pads: with a 1000-byte buffer, a length of 600 keeps the
            // first 600 bytes, a length of 1200 appends 200 zero bytes, and a negative length
            // throws, which is then wrapped below.
            if (length != bytes.length) {
                byte[] actualBytes = Arrays.copyOfRange(bytes, 0, length);
                bytes = actualBytes;
            }

            // Because the hash is taken over the adjusted content, the same bytes arriving in a
            // different buffer are recognised as already loaded.
            int hash = hashBytes(bytes);

            if (!loadedFontHashes.contains(hash)) {
                {
                    ByteFontData source = new ByteFontData(bytes);
                    FontSource[] fontSources = new FontSourceReader().readFontSources(source);
                    for (FontSource source2 : fontSources) {
                        this.loadFontSource(source2);
                    }
                    loadedFontHashes.add(hash);
                }
            }

        } catch (Exception ex) {
            throw new FileNotFoundException2("File not found", ex);
        }
    }

    /**
     * Determines whether loaded fonts by first Font Loader are same as by second Font Loader
     *
     * @param loader1 Font loader 1
     * @param loader2 Font loader 2
     * @return Are fonts the same
     */
    public static boolean isSameFontSet(FontLoader loader1, FontLoader loader2) {
        // Only the two fontSet collections are compared; a null loader causes a
        // NullPointerException.
        return FontCollection.isEquivalent(loader1.fontSet, loader2.fontSet);
    }

    private void loadFontSource(FontSource source) {
        try {
            ColorProfile memory = null;
            try {
                // The stream is closed in the finally block even if reading it or creating the
                // font throws.
                memory = source.getData();
                Font font = FontFileReader.createFont(com.aspose.nodejs.barcode.internal.streams2.StreamUtil.readAll(memory).toArray());
                this.registerFont2(font, source);
            } finally {
                if (memory != null) {
                    memory.close();
                }
            }
        } catch (ArgumentException ex) {
            // ArgumentException passes through unchanged, so the null-provider check is not turned
            // into FileNotFoundException2 here.
            throw ex;
        } catch (Exception ex) {
            // Byte-based sources have no path, so they keep this generic message.
            String exceptionMessage = "File not found";
            if (source instanceof FontFileSource) {
                String path = ((FontFileSource) source).getPath();
                exceptionMessage = StringUtil.format("The specified font '{0}' is not supported or the font file cannot be found",
                        new Object[]{path});
            }
            throw new FileNotFoundException2(exceptionMessage, ex);
        }
    }

    private void registerFont2(Font font, FontSource source) {
        if (this.fontProvider == null) {
            throw new ArgumentException("Parameter is not valid");
        }
        final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Registration with the JVM-wide graphics environment happens outside the lock below.
        ge.registerFont(font);
        // Locking the provider keeps the registration, the fontSet addition and the family rebuild
        // together for any other code that locks the same provider.
        synchronized (this.fontProvider) {
            this.fontProvider.registerFont(font);
            fontSet.addFont(source);
            this.fontProvider.setFontFamilies(FontUtils.createFontFamilies(this.fontProvider.getFontMap(), this), fontSet);
        }
    }

    private int hashFileName(String filename) {
        return filename.hashCode();
    }

    private int hashBytes(byte[] buffer) {
        return Arrays.hashCode(buffer);
    }

    @Override
    protected void releaseResources() {
        if (this.fontProvider != null) {
            this.fontProvider.clear();
        }
        // With both fields set to null, the null checks in the load methods then throw
        // ArgumentException.
        this.fontProvider = null;
        this.loadedFontHashes = null;
    }
}
