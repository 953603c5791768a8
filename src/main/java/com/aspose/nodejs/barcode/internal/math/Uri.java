package com.aspose.nodejs.barcode.internal.math;

import java.net.URI;
import java.net.URISyntaxException;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidFormatException;

/**
 * A uniform resource identifier: an absolute one with scheme, host, port and path, or a
 * relative reference.
 */
public class Uri {

    private static final int ABSOLUTE = 1;
    private static final int RELATIVE = 2;

    private final String text;
    private final URI uri;

    public Uri(String text) {
        if (text == null) {
            throw new ArgumentNullException("uriString");
        }
        try {
            this.uri = new URI(text);
        } catch (URISyntaxException e) {
            throw new InvalidFormatException("Invalid URI: " + e.getReason());
        }
        this.text = text;
    }

    /**
     * Whether the string is a URI of the kind: 1 absolute, 2 relative, anything else either.
     */
    public static boolean isWellFormedUriString(String text, int kind) {
        if (text == null) {
            return false;
        }
        try {
            URI u = new URI(text);
            return kind == ABSOLUTE ? u.isAbsolute() : kind == RELATIVE ? !u.isAbsolute() : true;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public boolean isAbsoluteUri() {
        return uri.isAbsolute();
    }

    public String getHost() {
        return uri.getHost() == null ? "" : uri.getHost();
    }

    /**
     * The port, or the scheme's default (80 for http, 443 for https, 21 for ftp), or -1.
     */
    public int getPort() {
        if (uri.getPort() >= 0) {
            return uri.getPort();
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        return scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : scheme.equals("ftp") ? 21 : -1;
    }

    public String getAbsolutePath() {
        String path = uri.getRawPath();
        return path == null || path.length() == 0 ? "/" : path;
    }

    /**
     * The string the URI was made from.
     */
    public String getRawValue() {
        return text;
    }

    public String toUriString() {
        return uri.toString();
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Uri && ((Uri) obj).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
