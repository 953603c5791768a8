/*
 * Leaf metadata node of kind 0 carrying a qualifier's name, value and nesting level, each exposed
 * through Lombok getters and setters.
 */
package com.aspose.nodejs.barcode.internal.xmpnodes;

class Qualifier extends Node2 {
    /**
     * Qualifier nesting level
     */
    @lombok.Getter @lombok.Setter
    private int level;

    /**
     * Qualifier name
     */
    @lombok.Getter @lombok.Setter
    private String name;

    /**
     * Qualifier value
     */
    @lombok.Getter @lombok.Setter
    private String value;

    public Qualifier() {
        super(0);
    }
}
