/*
 * Finds which installed family fontconfig uses for the generic names serif, sans-serif and
 * monospace. getGenericFamily maps a type to one of those names. resolveFamily asks fc-match first
 * and scans the alias files under /etc/fonts/conf.d only when fc-match yields no name. The
 * resulting family is cached per generic name, so later calls reuse it without starting a process
 * or reading files.
 */
package com.aspose.nodejs.barcode.internal.fonts3;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.file.Directories;
import com.aspose.nodejs.barcode.internal.file.StreamReader;
import com.aspose.nodejs.barcode.internal.fonts2.FontUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class LinuxGenericFamilyHelper {
    private static HashMap<String, FontFamily> familyCache = new HashMap<String, FontFamily>(3);

    /// Query fontconfig for the actual font which serves as a specific generic family.
    public static FontFamily getGenericFamily(int type) {
        String family;
        // Any type other than 0 or 1 falls through to monospace.
        switch(type) {
            case 0:
                family = "serif";
                break;

            case 1:
                family = "sans-serif";
                break;

            default:
                family = "monospace";
                break;
        }
        return resolveFamily(family);
    }

    /// Perform a query for font family which serves as generic one.
    private static FontFamily resolveFamily(String family) {
        if (!familyCache.containsKey(family)) {
            String name = queryFcMatch(family);
            if (name == null)
                name = scanFontConfig(family);
            // Whatever tryCreateFont returns is cached, so a lookup that found nothing is not
            // retried on later calls.
            familyCache.put(family, FontUtils.tryCreateFont(name));
        }

        return familyCache.get(family);
    }

    /**
     * Runs "fc-match <family>" and returns the quoted family name from its output. It returns null
     * when the command exits non-zero, prints nothing usable or throws. Errors are written to
     * TraceLog, and the finally block destroys the process.
     */
    private static String queryFcMatch(String family) {
        String	name = null;
        Process process = null;
        try
        {
            // prepare process
            process = Runtime.getRuntime().exec("fc-match " + family);

            // wait for it
            process.waitFor();

            // only read the output when fc-match succeeded
            if (process.exitValue() == 0){
                // read
                final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line = null;
                StringBuilder output = new StringBuilder();
                // Output lines are joined without separators; the parsing below expects the single
                // line fc-match prints.
                while ((line = reader.readLine()) != null) {
                    output.append(line);
                }
                reader.close();

                // we should have only one line of output due 'fc-match' utility behavior
                if (output.length() > 0) {
                    String result = output.toString();

                    // parse output
                    //>LiberationSerifAlt-Regular.ttf: "LiberationSerif" "Regular"
                    // 1. find quotes
                    //<LiberationSerif
                    if (result.indexOf(":") > 0) {
                        // Takes everything after the first colon, then the text between the first
                        // two double quotes. For 'a.ttf: "Foo" "Regular"' the tail is ' "Foo"
                        // "Regular"', quoteStart is 1 and quoteEnd is 5, which gives "Foo". With
                        // fewer than two quotes, substring throws and the catch-all below leaves
                        // name null.
                        String dirtyName = result.substring(result.indexOf(":") + 1);

                        //>"LiberationSerif" "Regular"
                        int quoteStart = -1;
                        int quoteEnd = -1;
                        for (int i = 0; i < dirtyName.length(); i++) {
                            if (dirtyName.charAt(i) == '"') {
                                if (quoteStart >= 0) {
                                    quoteEnd = i;
                                    break;
                                } else
                                    quoteStart = i;
                            }
                        }

                        //>LiberationSerif
                        name = dirtyName.substring(quoteStart + 1, quoteEnd);
                    }
                }
            }
        }
        catch (IOException e) {
            TraceLog.writeLine("Unexpected IOException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (InterruptedException e) {
            TraceLog.writeLine("Unexpected InterruptedException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (SecurityException e) {
            TraceLog.writeLine("Unexpected SecurityException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (Exception e){
            TraceLog.writeLine("Unexpected Exception in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } finally {
            if (process != null)
                process.destroy();
        }

        return name;
    }

    /**
     * Parses each file in /etc/fonts/conf.d matching 6?-*.conf with a fresh FontConfigAliasParser
     * and returns the first preferred family found, or null. Lines containing a DOCTYPE
     * declaration are dropped before parsing, and the remaining lines are joined without newlines.
     * Any exception ends the scan and returns null, because name is non-null only just before the
     * break.
     */
    private static String scanFontConfig(String family) {
        String	name = null;
        // look for the alias in fontconfig's 6?-*.conf files, one file at a time
        try  {

            FontConfigAliasParser parser;
            for (String fileName : Directories.listFilesMatching("/etc/fonts/conf.d/", "6?-*.conf")) {
                // read the file
                StreamReader reader = new StreamReader(fileName);
                String line;
                StringBuilder content =  new StringBuilder();
                while((line = reader.readLine()) != null) {
                    if (line.contains("<!DOCTYPE")) // skip the DOCTYPE declaration
                        continue;
                    content.append(line);
                }
                String fileContent = content.toString();
                reader.close();
                parser = new FontConfigAliasParser(family);
                parser.parse(fileContent);
                name = parser.getFamily();
                if (name != null)
                    break;
            }
        }
        catch(Exception e) {
        }
        return name;
    }

}
