/*
 * Loads extra font files on top of the system fonts and keeps a font registry in step with them.
 * The constructor builds the registry over the shared system font map, adds every source from the
 * font configuration to `fontList`, and then builds the font families. `loadFontFile` reads each
 * face in a file and passes it to `addFont`. `addFont` registers the face with AWT, adds it to the
 * map and source list, and rebuilds the families. After `dispose` the registry is null, so any
 * later `addFont` call fails.
 */
package com.aspose.nodejs.barcode.internal.fonts;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.FileNotFoundException2;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.font2.FontCollection;
import com.aspose.nodejs.barcode.internal.font2.FontFileSource;
import com.aspose.nodejs.barcode.internal.font2.FontInfo;
import com.aspose.nodejs.barcode.internal.font2.FontLoader;
import com.aspose.nodejs.barcode.internal.font2.FontSettings;
import com.aspose.nodejs.barcode.internal.font2.FontSource;
import com.aspose.nodejs.barcode.internal.fontcollections.FontCollectionBase;
import com.aspose.nodejs.barcode.internal.fontcollections.FontConfigProvider;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Iterator;

final class CustomFontLoader extends FontCollectionBase
{
    /**
     * Font sources seeded from the font configuration and grown by each loaded face; it is also
     * handed to the registry as its provider.
     */
    private FontCollection fontList;

    public CustomFontLoader()
    {
        this.fontList = new FontCollection(new FontSource[0]);


        // The registry wraps the same map instance `SystemFonts` returns, so every font registered
        // later is written into that shared map.
        this.registry = new FontRegistry(SystemFonts.getFontMap());
        Iterator iterator = ((FontSettings) new FontConfigProvider().getConfiguration().getSettings())
                .getCollection().getSources().getItems().iterator();
        while (iterator.hasNext())
        {
            FontInfo fontInfo = (FontInfo) iterator.next();
            this.fontList.addFont(fontInfo.getSource());
        }

        // Families are built only after all configured sources are in `fontList`, so the provider
        // already holds them.
        this.registry.configure(FontUtils.createFontFamilies(this.registry.getFontMap(), this), this.fontList);
    }

    public void loadFontFile(String path)
            throws FileNotFoundException2
    {
        // Relative paths are resolved first, so both the source and any error message carry the
        // full path.
        path = Path.getFullPath(path);
        FontFileSource fileSource = new FontFileSource(path);
        try
        {
            FontLoader loader = new FontLoader();
            // One file can yield several faces; they load in order, and a failure stops the rest
            // while earlier faces stay registered.
            FontSource[] fonts = loader.load(fileSource);
            for (FontSource f : fonts)
            {
                loadFontEntry(f);
            }
        }
        catch (Exception ex)
        {
            // Every failure is rewrapped with this path, including a `FileNotFoundException2`
            // already thrown by `loadFontEntry`.
            throw new FileNotFoundException2(StringUtil.format(
                    "The specified font '{0}' is not supported or the font file cannot be found", new Object[]{path}), ex);
        }
    }

    private void loadFontEntry(FontSource source)
    {
        try
        {
            // Stays null if `getData` throws, which is why the finally block checks it before
            // closing.
            ColorProfile stream = null;
            try
            {
                stream = source.getData();
                Font font = FontFileReader.createFont(stream.toInputStream());

                addFont(font, source);
            }
            finally
            {
                // Closes the data even when `createFont` fails, because `Font.createFont` does not
                // close the stream it reads.
                if (stream != null)
                {
                    stream.close();
                }
            }
        }
        catch (Exception ex)
        {
            String str = "File not found";
            // Only file sources have a path to report; other sources get the generic text.
            if ((source instanceof FontFileSource))
            {
                str = StringUtil.format(
                        "The specified font '{0}' is not supported or the font file cannot be found",
                        new Object[]{((FontFileSource) source).getPath()});
            }
            throw new FileNotFoundException2(str, ex);
        }
    }

    private void addFont(Font font, FontSource source)
    {
        // `registry` is null only after `dispose`.
        if (this.registry == null)
        {
            throw new ArgumentException("Parameter is not valid");
        }
        // The face must be registered with AWT first: `registerFont` then calls `deriveStyles`,
        // which builds `new Font(name)` and needs the new family to resolve.
        GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font);
        // Holding the lock keeps the map, the source list and the rebuilt families consistent; the
        // families are rebuilt for each added face.
        synchronized (this.registry)
        {
            this.registry.registerFont(font);
            this.fontList.addFont(source);
            this.registry.configure(FontUtils.createFontFamilies(this.registry.getFontMap(), this), this.fontList);
        }
    }

    @Override
    protected void dispose(boolean disposing)
    {
        // Clearing the registry makes any later `addFont` call throw `ArgumentException`.
        this.registry = null;
        super.dispose(disposing);
    }
}
