/*
 * Pairs a platform number with a version and a service pack. toString maps the platform number to
 * a display name and appends the version, plus the service pack when it is not empty.
 */
package com.aspose.nodejs.barcode.internal.math;

/**
 * The platform identifier, version and service pack of an operating system.
 */
public final class OperatingSystem {

    private final int platform;
    private final PublicKeyToken version;
    private final String servicePack;

    public OperatingSystem(int platform, PublicKeyToken version, String servicePack) {
        this.platform = platform;
        this.version = version;
        // Null is stored as "", so toString can test the length without a null check.
        this.servicePack = servicePack == null ? "" : servicePack;
    }

    public int getPlatform() {
        return platform;
    }

    public PublicKeyToken getVersion() {
        return version;
    }

    public String getServicePack() {
        return servicePack;
    }

    @Override
    public String toString() {
        String name;
        // Platform numbers 0-4 and 6 have names; 5 and any other number show "<unknown>".
        switch (platform) {
            case 0:
                name = "Microsoft Win32S";
                break;
            case 1:
                name = "Microsoft Windows 98";
                break;
            case 2:
                name = "Microsoft Windows NT";
                break;
            case 3:
                name = "Microsoft Windows CE";
                break;
            case 4:
                name = "Unix";
                break;
            case 6:
                name = "Mac OS X";
                break;
            default:
                name = "<unknown>";
        }
        // Platform 2 with version 10.0 and service pack "SP1" gives "Microsoft Windows NT 10.0
        // SP1".
        return name + " " + version + (servicePack.length() > 0 ? " " + servicePack : "");
    }
}
