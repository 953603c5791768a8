/*
 * Exception whose message is rebuilt from a native error code rather than from stored text. Each
 * constructor records a code, either the one given or the value of MemoryHelper.getLastError().
 * getMessage looks up the template for that code. formatMessage then rewrites the template's
 * placeholders into java.util.Formatter syntax through the static Replacement list. It formats the
 * result with the LocaleContext locale and the arguments set by setArguments.
 */
package com.aspose.nodejs.barcode.internal.exception;

import com.aspose.nodejs.barcode.internal.interop.MemoryHelper;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

public class FormattedException extends ExternalException {
    private final int nativeErrorCode;
    private Object[] arguments;

    /**
     * Ordered pattern and replacement pairs that applyReplacements runs in sequence. Order matters
     * because the last rule adds $s only to placeholders not already followed by $, so the
     * specific rules must run before it.
     */
    private static List<Replacement> replacements = null;

    static {
        // Example: "%1!s!" becomes "%1$s", "0x%2!08lx!" becomes "0x%2$08X", and "%wZ" becomes
        // "%s".
        replacements = Replacement.buildReplacements(
                //change param specifier
                "(\\%\\d+)(!s!|!hs!)", "$1\\$s",
                "(\\%\\d+)(!lx!)", "$1\\$x",
                "(\\%\\d+)(!d!|!ld!)", "$1\\$d",
                "(\\%\\d+)(]|\\))", "$1\\$s$2",
                "(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2",
                //change param type
                "(\\%)(wZ)", "$1s",
                //change 0x00000000!08lx! to %n$08X
                "(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X",
                //add specifier
                "(\\%\\d+)(?=[^$\\]\\)\\w])", "$1\\$s");

    }

    public FormattedException(){
        this(MemoryHelper.getLastError());
    }

    public FormattedException(int code){
        this.nativeErrorCode = code;
    }

    public FormattedException(String message){
        this(MemoryHelper.getLastError(),message);
    }

    public FormattedException(int code, String message){
        super(message);
        this.nativeErrorCode = code;
    }

    public FormattedException(String message , java.lang.Throwable cause) {
        super(message, cause);
        this.nativeErrorCode = MemoryHelper.getLastError();
    }

    @Override
    public String getMessage(){
        return formatMessage(com.aspose.nodejs.barcode.internal.errors.ErrorMessages.getMessage(this.nativeErrorCode));
    }

    public int getNativeErrorCode() {
        return this.nativeErrorCode;
    }

    public void setArguments(Object ... arguments) {
        this.arguments = arguments;
    }

    public Object [] getArguments(){
        // Lazily replaces null with an empty array, so formatMessage always passes an array to
        // format.
        if(this.arguments == null) this.arguments = new Object[0];
        return this.arguments;
    }


    String applyReplacements(String input) {
        String result = input;
        for (Replacement replacement : replacements) {
            result = result.replaceAll(replacement.getPattern(), replacement.getReplacement());
        }
        return result;

    }

    String formatMessage(String msg) {
        String message = applyReplacements(msg);
        final StringBuilder sb = new StringBuilder();
        final Formatter formatter = new Formatter(sb);
        formatter.format(com.aspose.nodejs.barcode.internal.math.LocaleContext.getLocale(), message, getArguments());
        formatter.close();
        System.out.println("result string = "+sb.toString());
        return sb.toString();
    }

    static class Replacement {
        String pattern;
        String replacement;

        /**
         * Reads the strings two at a time, pattern then replacement. An odd count makes the last
         * read go past the array and throw ArrayIndexOutOfBoundsException.
         */
        public static List<Replacement> buildReplacements(String ... strings) {
            List<Replacement> replacements = new ArrayList<>();

            String a = "";
            String b = "";

            for (int i = 0; i < strings.length;){
                a = strings[i];
                i+=1;
                b = strings[i];
                i+=1;

                replacements.add(new Replacement(a, b));
            }
            return replacements;
        }

        Replacement(String pattern, String replacement) {
            this.pattern = pattern;
            this.replacement = replacement;
        }

        public String getPattern() {
            return pattern;
        }

        public String getReplacement() {
            return replacement;
        }

    }
}
