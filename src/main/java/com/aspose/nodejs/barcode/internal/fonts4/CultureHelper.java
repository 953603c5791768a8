/*
 * Wraps the culture settings of the current managed thread: setCulture and setNewZealandCulture
 * change both the UI culture and the formatting culture, and restoreSavedCulture puts back the UI
 * culture captured when the class was first initialized. It also maps the environment's platform
 * number to a Platform constant and forwards file reading to FileOperations.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.math.Environment;
import com.aspose.nodejs.barcode.internal.threading.ManagedThread;

public class CultureHelper {
    private static final CultureInfo savedCulture;
    private static final CultureInfo newZealandCulture;

    /**
     * Platform numbers 0 to 3 give WINDOWS and 6 gives MAC_OS. Every other value, including 4 and
     * 5, falls through to UNIX.
     */
    public static int getPlatformCode() {
        switch (Environment.getPlatformInfo().getPlatform()) {
            case 0:
            case 1:
            case 2:
            case 3:
                return Platform.WINDOWS;
            case 6:
                return Platform.MAC_OS;
            default:
                return Platform.UNIX;
        }
    }

    public static int getLocaleId() {
        return Environment.getZero();
    }

    public static void setCulture(String cultureName) {
        CultureInfo c = new CultureInfo(cultureName);
        ManagedThread.current().setUiCulture(c);
        ManagedThread.current().setCulture(c);
    }

    public static String getCultureName() {
        return ManagedThread.current().getUiCulture().getName();
    }

    public static void setNewZealandCulture() {
        ManagedThread.current().setUiCulture(newZealandCulture);
        ManagedThread.current().setCulture(newZealandCulture);
    }

    /**
     * Both cultures are set from the saved UI culture, so a formatting culture that differed from
     * it before initialization is not brought back.
     */
    public static void restoreSavedCulture() {
        ManagedThread.current().setUiCulture(savedCulture);
        ManagedThread.current().setCulture(savedCulture);
    }

    public static String readAllText(String path) {
        return FileOperations.readAllText(path);
    }

    static {
        // This is captured once, on the thread that first triggers class initialization, so
        // calling restoreSavedCulture on another thread applies that first thread's culture.
        savedCulture = ManagedThread.current().getUiCulture();
        newZealandCulture = new CultureInfo("en-nz");
    }
}
