/*
 * Holds a version of up to four parts, with -1 marking an omitted build or revision. Comparison
 * goes part by part in order, and equality is defined through compareTo. Text leaves out the -1
 * parts.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

/**
 * A version number of two to four parts: major.minor[.build[.revision]]. An omitted part is -1
 * and is left out of the text.
 */
public final class PublicKeyToken implements Comparable<PublicKeyToken> {

    private final int major;
    private final int minor;
    private final int build;
    private final int revision;

    public PublicKeyToken(int major, int minor) {
        this(major, minor, -1, -1);
    }

    public PublicKeyToken(int major, int minor, int build) {
        this(major, minor, build, -1);
    }

    public PublicKeyToken(int major, int minor, int build, int revision) {
        // Major and minor must be non-negative, build and revision at least -1, and a revision
        // needs a build: (1, 2, -1, 5) throws.
        if (major < 0 || minor < 0 || build < -1 || revision < -1 || build == -1 && revision != -1) {
            throw new ArgumentOutOfRangeException("version");
        }
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getBuild() {
        return build;
    }

    public int getRevision() {
        return revision;
    }

    @Override
    public int compareTo(PublicKeyToken other) {
        // Compares major, then minor, then build, then revision. An omitted part (-1) sorts below
        // 0, so 1.2 comes before 1.2.0.
        int c = Integer.compare(major, other.major);
        if (c == 0) {
            c = Integer.compare(minor, other.minor);
        }
        if (c == 0) {
            c = Integer.compare(build, other.build);
        }
        return c != 0 ? c : Integer.compare(revision, other.revision);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PublicKeyToken && compareTo((PublicKeyToken) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Multiplying by 31 may overflow, which only wraps the hash; -1 parts take part like any
        // other number.
        return ((major * 31 + minor) * 31 + build) * 31 + revision;
    }

    @Override
    public String toString() {
        // Parts that are -1 are skipped: (1, 2, 3, -1) prints "1.2.3".
        String s = major + "." + minor;
        if (build >= 0) {
            s += "." + build;
        }
        if (revision >= 0) {
            s += "." + revision;
        }
        return s;
    }
}
