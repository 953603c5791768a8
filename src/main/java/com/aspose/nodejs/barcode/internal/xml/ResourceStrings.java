/*
 * Returns messages unchanged and fills in their numbered placeholders. get and the one-argument
 * getString never format, so any braces in the message stay as written.
 */
package com.aspose.nodejs.barcode.internal.xml;

/**
 * Messages of the XML classes. A message is its own English text; the arguments replace its
 * {0}, {1}, ... placeholders.
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String get(String message) {
        return message;
    }

    public static String getString(String message) {
        return message;
    }

    public static String getString(String message, Object... args) {
        return format(message, args);
    }

    public static String format(String message, Object[] args) {
        // A null message, null arguments or an empty argument array returns the message unchanged,
        // braces included.
        if (message == null || args == null || args.length == 0)
            return message;
        StringBuilder result = new StringBuilder(message.length());
        int i = 0;
        while (i < message.length()) {
            char c = message.charAt(i);
            int close = c == '{' ? message.indexOf('}', i) : -1;
            // Only a brace pair with something between the braces can be replaced. A digits-only
            // index below args.length is substituted, and anything else, such as {} or {5} with
            // two arguments, is copied literally. E.g. "at {0}:{1}" with 3 and 7 gives "at 3:7".
            if (close > i + 1) {
                String index = message.substring(i + 1, close);
                if (index.matches("\\d+") && Integer.parseInt(index) < args.length) {
                    result.append(args[Integer.parseInt(index)]);
                    i = close + 1;
                    continue;
                }
            }
            result.append(c);
            i++;
        }
        return result.toString();
    }
}
