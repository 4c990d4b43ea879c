/*
 * Lists the preview trigger modes, each with a display description.
 */
package com.ixvibex.config;

public enum PreviewMode {
    ALWAYS_HELD("Always (When Holding Item)"),
    KEY_HOLD("Only While Holding Key"),
    KEY_TOGGLE("Toggle With Key"),
    DISABLED("Disabled");

    private final String description;

    PreviewMode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Cycles in declaration order and wraps around, so DISABLED.next() gives ALWAYS_HELD because
     * (3 + 1) % 4 is 0.
     */
    public PreviewMode next() {
        PreviewMode[] values = values();
        return values[(this.ordinal() + 1) % values.length];
    }
}
