/*
 * Reads one fontconfig XML text and finds the first preferred family listed for a given alias. The
 * callbacks keep a stack of lowercased element names, and toString joins it into a path such as
 * "/fontconfig/alias/family". Text at that path equal to the target family sets matched. While
 * matched holds, text at "/fontconfig/alias/prefer/family" is recorded, and closing the alias
 * element clears the flag. Call parse, then getFamily.
 */
package com.aspose.nodejs.barcode.internal.fonts3;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.file.StringReader;
import com.aspose.nodejs.barcode.internal.xml.XmlParser;

import java.util.Iterator;

class FontConfigAliasParser extends XmlParser implements XmlParser.ContentHandler {
    private ObjectList<String>		items = new ObjectList<String>();
    private static final String FAMILY_PATH = "/fontconfig/alias/family";
    private static final String PREFER_PATH = "/fontconfig/alias/prefer/family";
    private String targetFamily = null;
    private String resolvedFamily = null;
    private boolean matched = false;
    private boolean inPreferPath = false;
    private boolean seenFlag = false;

    FontConfigAliasParser(String family) {
        // This value is compared against lowercased element text, so callers must pass the family
        // in lower case.
        targetFamily = family;
    }

    public void parse(String text) {
        // Resets all state so one instance can parse several texts in turn.
        items.clear();
        resolvedFamily = null;
        matched = false;
        parse(new StringReader(text), this);
    }

    public String getFamily() {
        return resolvedFamily;
    }

    private void recordFamily(String family) {
        // Keeps only the first preferred family; later ones in the same alias or in other matching
        // aliases are ignored.
        if (resolvedFamily == null)
            resolvedFamily = family;
    }

    private boolean matchesPath(String path) {
        return path.equals(toString());
    }

    private boolean isFamilyPath() {
        return matchesPath("/fontconfig/alias/family");
    }

    private boolean isPreferPath() {
        return matchesPath("/fontconfig/alias/prefer/family");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = items.getIterator();
        while (iterator.hasNext()) {
            String child = iterator.next();
            sb.append("/").append(child);
        }
        return sb.toString();
    }

    @Override
    public void onStartParsing(XmlParser parser) {
    }

    @Override
    public void onEndParsing(XmlParser parser) {
    }

    @Override
    public void onStartElement(String name, XmlParser.AttributeList attributes) {
        items.add(name.toLowerCase());
    }

    @Override
    public void onEndElement(String name) {
        // This check runs before the pop, so the path still ends in "alias" while that element
        // closes. Each following alias must match the target family again on its own.
        if (matchesPath("/fontconfig/alias"))
            matched = false;
        items.removeAt(items.size() - 1);
    }

    @Override
    public void onProcessingInstruction(String name, String value) {
    }

    @Override
    public void onText(String value) {
        if (isFamilyPath()) {
            if (value.toLowerCase().equals(targetFamily))
                matched = true;
        } else if (isPreferPath() && matched)
            recordFamily(value);
    }

    @Override
    public void onIgnorableWhitespace(String name) {
    }
}
