package com.aspose.nodejs.barcode.internal.ms.core.resources;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

import java.io.InputStream;

public final class ResourcesLoader {

    /**
     * Resolves the file from packageName and loads it as a class resource. A path for a named
     * package starts with '/' and resolves from the classpath root; a bare file name resolves
     * relative to this class's package. A missing resource throws IllegalStateException instead
     * of returning null.
     */
    public static ColorProfile loadResource(String packageName, String fileName){
        String filePath = buildResourcePath(packageName, fileName);
        InputStream resourceStream = ResourcesLoader.class.getResourceAsStream(filePath);
        if (resourceStream == null)
            throw new IllegalStateException(String.format("Resource file %s not found in assembly", filePath));
        return ColorProfile.fromInputStream(resourceStream);
    }
    /**
     * Turns dots into '/' and appends the file name, adding no second separator. For example,
     * ("a.b", "x.bin") gives "/a/b/x.bin" and ("a.b.", "x.bin") also gives "/a/b/x.bin". An empty
     * packageName returns fileName unchanged.
     */
    private static String buildResourcePath(String packageName, String fileName){
        if (packageName == null)
            throw new IllegalStateException("packageName is null");
        if (fileName == null)
            throw new IllegalStateException("fileName is null");
        if (fileName.length() == 0)
            throw new IllegalStateException("fileName is empty");
        if (packageName.length() == 0)
            return fileName;
        final char filePathSeparator = '/';
        String path = filePathSeparator + packageName.replace('.', filePathSeparator);
        if (path.charAt(path.length() - 1) != filePathSeparator)
            path += filePathSeparator;
        path += fileName;
        return path;
    }
}
