package com.aspose.barcode.internal.ms.core.resources;

import com.aspose.nodejs.barcode.internal.ej.w;

import java.io.InputStream;

public final class ResourcesLoader {

    public static w loadResource(String packageName, String fileName) {
        String relativePath = resolvePath(packageName, fileName);
        // A path for a named package starts with a slash and resolves from the classpath root; a
        // bare file name resolves relative to this class's package.
        InputStream inputStream = ResourcesLoader.class.getResourceAsStream(relativePath);
        if (inputStream == null) {
            throw new IllegalStateException(String.format("Resource file %s not found in assembly", relativePath));
        }

        return w.b(inputStream);
    }

    // Turns a dotted package name into a slash-separated resource path ending with the file name.
    private static String resolvePath(String packageName, String fileName) {
        if (packageName == null) {
            throw new IllegalStateException("packageName is null");
        }

        if (fileName == null) {
            throw new IllegalStateException("fileName is null");
        }

        if (fileName.length() == 0) {
            throw new IllegalStateException("fileName is empty");
        }

        // An empty package returns the bare file name, which is likewise resolved beside this
        // class.
        if (packageName.length() == 0) {
            return fileName;
        }

        String path = "/" + packageName.replace('.', '/');
        // A trailing dot in the package already becomes a slash, so no second one is added.
        if (path.charAt(path.length() - 1) != '/') {
            path = path + '/';
        }

        return path + fileName;
    }
}
