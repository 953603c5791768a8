/*
 * Holds a titled, versioned list of ItemGroup objects as a plain data holder. The list starts
 * empty and setSections replaces it; title and version start null.
 */
package com.aspose.nodejs.barcode.internal.metering;

import java.util.ArrayList;
import java.util.List;

class Section {
    private List<ItemGroup> sections = new ArrayList<ItemGroup>();
    private String title;
    private Long version;

    public Section() {
    }

    public List<ItemGroup> getSections() {
        return sections;
    }

    public void setSections(List<ItemGroup> sections) {
        this.sections = sections;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

}
