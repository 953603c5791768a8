/*
 * Supplies the directories to scan for font files, chosen by the platform code that CultureHelper
 * reports. One shared provider is created lazily by getInstance and can be replaced through
 * setInstance. On Windows one directory comes from the WINDIR variable or a fixed fallback path.
 * On macOS a fixed set of user, system and network folders is returned. On Unix the dir entries of
 * up to three fontconfig files are collected, and the well-known fallback folders are probed only
 * if those files yield nothing; any other platform code throws InvalidOperationException.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.collections.ObjectDictionary;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.file.Directories;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.xml.Document;
import com.aspose.nodejs.barcode.internal.xml.Node2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.io.File;
import java.util.Iterator;

public class DefaultFontFolderProvider implements FontFolderProvider
{
    private static FontFolderProvider instance;
    /**
     * Probed only when no fontconfig file gives a directory, and each entry is kept only if it
     * exists as a directory. The home-relative entry is resolved once, when the provider is
     * constructed.
     */
    protected final String[] fallbackDirectories = new String[] { "/usr/share/fonts", Path.combine(System.getProperty("user.home"), ".fonts"), "/usr/local/share/fonts", "/usr/X11R6/lib/X11/fonts", "/usr/openwin/lib/X11/fonts", "/opt/kde3/share/fonts", "/usr/share/X11/fonts", "/run/current-system/sw/share/X11-fonts" };
    
    private DefaultFontFolderProvider()
    {
    }
    
    public static FontFolderProvider getInstance()
    {
        // Creates the default on first use; after setInstance(null) the next call creates a fresh
        // default again.
        if (instance == null)
        {
            instance = new DefaultFontFolderProvider();
        }
        return instance;
    }
    
    /**
     * Replaces the provider that getInstance returns, for example with one that reports custom
     * folders.
     */
    public static void setInstance(FontFolderProvider value)
    {
        instance = value;
    }
    
    @Override
    public final String[] getFontDirectories()
    {
        switch (CultureHelper.getPlatformCode())
        {
            case Platform.WINDOWS:
                // May hold an empty string when neither WINDIR nor the fixed Windows path can be
                // used.
                return new String[] { this.getWindowsFontDirectory() };
            case Platform.UNIX:
                return this.readFontConfigurationFiles();
            case Platform.MAC_OS:
                return new String[] { Path.combine(System.getProperty("user.home"), "Library/Fonts/"), "/Library/Fonts/", "/Network/Library/Fonts/", "/System/Library/Fonts/", "/System Folder/Fonts/" };
            default:
                throw new InvalidOperationException("Unknown operating system.");
        }
    }
    
    /**
     * Ignores the handler, because this provider holds no cache state.
     */
    @Override
    public final void setFontCacheHandler(ObjectDictionary value)
    {
    }
    
    private String[] readFontConfigurationFiles()
    {
        // The system-wide file comes first, then the two per-user locations, and directories are
        // gathered in that order.
        final String[] array = { "/etc/fonts/fonts.conf", Path.combine(System.getProperty("user.home"), ".fonts.conf"), Path.combine(System.getProperty("user.home"), ".config/fontconfig/fonts.conf") };
        final ObjectList list = new ObjectList();
        for (final String text : array)
        {
            try
            {
                if (FileOperations.fileExists(text))
                {
                    final String[] array3 = this.readConfigDirectories(text);
                    // Directories listed in configuration are taken as written and are not checked
                    // for existence.
                    list.addRange(array3);
                }
            }
            catch (Exception ex)
            {
                // A file that fails to load or parse is logged and skipped, so the remaining files
                // are still read.
                TraceLog.writeLine(StringUtil.format("Error occurs on reading file: '{0}'.{1}", new Object[] { text, ex.getMessage() }));
            }
        }
        // Fallback folders are used only when the configuration files gave nothing at all, not to
        // fill gaps.
        if (list.isEmpty())
        {
            for (final String text2 : this.fallbackDirectories)
            {
                try
                {
                    if (Directories.isDirectory2(text2))
                    {
                        list.add3(text2);
                    }
                }
                catch (Exception ex2)
                {
                    TraceLog.writeLine(StringUtil.format("Error occurs in FontsSubsystem.readFontConfigurationFiles.\r\nDirectory: {0}\r\nMessage: {1}", new Object[] { text2, ex2.getMessage() }));
                }
            }
        }
        return (String[])list.toArray(new String[0]);
    }
    
    private String[] readConfigDirectories(final String s)
    {
        final ObjectList list = new ObjectList();
        final Document document = new Document();
        // A load failure propagates to readFontConfigurationFiles, which logs it and moves on.
        document.load(s);
        // Every dir element in the document counts, whatever its parent, and entries keep document
        // order.
        final Iterator iterator = document.getElementsByTagName("dir").iterator();
        try
        {
            while (iterator.hasNext())
            {
                final Node2 node2 = (Node2)iterator.next();
                String s2 = node2.getInnerText();
                if (StringUtil.startsWith(s2, "~"))
                {
                    // Replace the leading "~/" with the user's home directory
                    s2 = StringUtil.removeRange(s2, 0, 2);
                    s2 = Path.combine(System.getProperty("user.home"), s2);
                }
                list.add3(s2);
            }
        }
        finally
        {
            // Releases the iterator even when reading a node throws.
            if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
            {
                ((Disposable2)iterator).dispose();
            }
        }
        return (String[])list.toArray(new String[0]);
    }
    
    private String getWindowsFontDirectory()
    {
        try
        {
            // An exception from the environment lookup falls through to the fixed path check
            // below.
            return Path.combine(Environment.getVariable("WINDIR"), "Fonts");
        }
        catch (Exception ex)
        {
            try
            {
                final String text = "C:\\Windows\\Fonts";
                if (new File(text).exists())
                {
                    return text;
                }
                // An empty string, not null, signals that no Windows font folder was found.
                return StringUtil.EMPTY;
            }
            catch (Exception ex2)
            {
                return StringUtil.EMPTY;
            }
        }
    }
}
