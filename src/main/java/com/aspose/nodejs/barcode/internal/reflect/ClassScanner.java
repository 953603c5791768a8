/*
 * Lists the classes of a package by looking in the directories where the context class loader
 * finds that package's resources. findClasses turns the package name into a resource path and
 * decodes each resource URL into a File. findClassesIn then walks each directory recursively,
 * extending the package name with each subfolder name, and loads each .class file whose name has
 * no '$'. Paths that do not exist yield no classes.
 */
package com.aspose.nodejs.barcode.internal.reflect;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ClassScanner {
    public static List<Class> findClasses(String packageName) throws ClassNotFoundException, IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        assert loader != null;
        String path = packageName.replace('.', '/');
        Enumeration<URL> resources = loader.getResources(path);
        List<File> dirs = new ArrayList<>();
        while (resources.hasMoreElements()) {
            URL resource = resources.nextElement();
            String file = resource.getFile();
            // Plus signs are escaped to %2B first because URLDecoder would otherwise turn a
            // literal '+' in the path into a space.
            String fileName = URLDecoder.decode(file.replace("+", "%2B"), "UTF-8");
            dirs.add(new File(fileName));
        }
        List<Class> classes = new ArrayList<>();
        for (File directory : dirs) {
            classes.addAll(findClassesIn(directory, packageName));
        }
        return classes;
    }

    public static List<Class> findClassesIn(File directory, String packageName) throws ClassNotFoundException {
        List<Class> classes = new ArrayList<>();
        if (!directory.exists()) {
            return classes;
        }
        File[] files = directory.listFiles();
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                assert !name.contains(".");
                classes.addAll(findClassesIn(file, packageName + "." + name));
            } else if (name.endsWith(".class") && !name.contains("$")) {
                String className = packageName + '.' + name.substring(0, name.length() - 6);
                Class clazz = null;
                try {
                    // This first attempt uses the caller's own loader and runs static
                    // initializers, while the fallback uses the context loader.
                    clazz = Class.forName(className);
                } catch (ExceptionInInitializerError err) {//static initializer failed; load without initializing
                    clazz = Class.forName(className, false, Thread.currentThread().getContextClassLoader());
                }
                classes.add(clazz);
            }
        }
        return classes;
    }
}
