/*
 * Holds an assembly's name, version token, culture and public key token as plain mutable
 * properties and formats them as one display string; the no-argument constructor leaves every
 * field null except culture, which starts as CultureInfo.getDefault().
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.calendar.CultureInfo;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.PublicKeyToken;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class AssemblyName {
    private String name;
    private String publicKeyToken;
    private CultureInfo culture = CultureInfo.getDefault();
    private PublicKeyToken version;

    public AssemblyName(String assemblyName) {
        throw new NotImplementedException();
    }

    public AssemblyName() {
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getPublicKeyToken() {
        return publicKeyToken;
    }

    public void setPublicKeyToken(String value) {
        publicKeyToken = value;
    }

    public CultureInfo getCulture() {
        return culture;
    }

    public void setCulture(CultureInfo value) {
        culture = value;
    }

    public PublicKeyToken getVersion() {
        return version;
    }

    public void setVersion(PublicKeyToken value) {
        version = value;
    }

    @Override
    public String toString() {
        // Fills the four slots in order name, version, the fixed text "neutral", then the token,
        // e.g. "Lib, Version=V, Culture=neutral, PublicKeyToken=T"; the culture field is never
        // read here.
        return StringUtil.format("{0}, Version={1}, Culture={2}, PublicKeyToken={3}", name, version, "neutral", publicKeyToken);
    }
}
