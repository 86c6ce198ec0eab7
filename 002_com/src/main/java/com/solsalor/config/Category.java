/*
 * Defines six challenge categories, each with a display label. fromName matches case-insensitively
 * against either the label or the constant name, so "kill count" and "KILLCOUNT" both give
 * KILLCOUNT. Any other input gives null.
 */
package com.solsalor.config;

public enum Category {
    STAMINA("Stamina"),
    PERFECTION("Perfection"),
    KILLCOUNT("Kill count"),
    MECHANICAL("Mechanical"),
    RESTRICTION("Restriction"),
    SPEED("Speed"),
;
    final String name;

    Category(String name) {
        this.name = name;
    }

    public static Category fromName(String name) {
        for (Category category : values()) {
            // A null argument makes both equalsIgnoreCase calls return false, so null input falls
            // through to return null.
            if (category.name.equalsIgnoreCase(name) || category.name().equalsIgnoreCase(name)) {
                return category;
            }
        }
        return null;
    }
}
