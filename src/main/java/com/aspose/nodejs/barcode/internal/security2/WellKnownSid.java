/*
 * Describes a well-known security identifier by type, name, SDDL string, alias and description.
 * Static finders scan the ALL table in order and return the first entry whose field matches, or
 * null when none does.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * A wellknown sid
 */
class WellKnownSid {

    /**
     * No constructor sets these fields, so each entry is filled in through its setters.
     */
    private WellKnownSidType sidType;
    private boolean enabled;
    private String name;
    private String sddl;
    private String alias;
    private String description;

    /**
     * As declared, the table has no entries, so each finder returns null for any argument.
     */
    private static final WellKnownSid[] ALL = new WellKnownSid[]{
    };

    public WellKnownSidType getSidType() {
        return sidType;
    }

    public void setSidType(WellKnownSidType sidType) {
        this.sidType = sidType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSddl() {
        return sddl;
    }

    public void setSddl(String sddl) {
        this.sddl = sddl;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static WellKnownSid findBySidType(WellKnownSidType sidType) {
        for (WellKnownSid sid : ALL) {
            // Sid types are compared by reference with ==, not with equals.
            if (sid.getSidType() == sidType)
                return sid;
        }
        // Null means that no entry matched, and callers must check for it before use.
        return null;
    }

    public static WellKnownSid findByName(String name) {
        for (WellKnownSid sid : ALL) {
            // The comparison goes through StringUtil.equalsOrdinal. When several entries match,
            // the first one in table order wins.
            if (StringUtil.equalsOrdinal(sid.getName(), name))
                return sid;
        }
        return null;
    }

    public static WellKnownSid findByAlias(String alias) {
        for (WellKnownSid sid : ALL) {
            if (StringUtil.equalsOrdinal(sid.getAlias(), alias))
                return sid;
        }
        return null;
    }

    public static WellKnownSid findByDescription(String description) {
        for (WellKnownSid sid : ALL) {
            if (StringUtil.equalsOrdinal(sid.getDescription(), description))
                return sid;
        }
        return null;
    }
}
