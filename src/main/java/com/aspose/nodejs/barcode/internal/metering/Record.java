/*
 * Describes a range between a start id and an end id with a name, a Double ratio, a unit, a label
 * and an enabled flag. It is a plain data holder with no logic; every field is a boxed type that
 * starts null, so a caller that unboxes one must check it for null first.
 */
package com.aspose.nodejs.barcode.internal.metering;

class Record {
    private Long startId;
    private Long endId;
    private String name;
    private Double ratio;
    private String unit;
    private String label;
    private Boolean enabled;

    public Record() {
    }

    public Long getStartId() {
        return startId;
    }

    public void setStartId(Long startId) {
        this.startId = startId;
    }

    public Long getEndId() {
        return endId;
    }

    public void setEndId(Long endId) {
        this.endId = endId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
