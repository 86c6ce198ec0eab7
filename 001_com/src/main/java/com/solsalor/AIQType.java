package com.solsalor;

/**
 * The fairy ring codes that interface 740 lists (SearchFilterLayout): a code's row shows its name
 * spaced out and its description, and the panel's search matches either. The first, AIQ, is the
 * row the interface's own widgets hold: SearchFilterLayout copies that row for each further code
 * and reads no description of AIQ. The further codes and their descriptions are in no file of the
 * project, so the list holds AIQ alone.
 */
enum AIQType {
    AIQ(null);

    /** What a code's row says of it (read for the codes after AIQ). */
    final String description;

    AIQType(String description) {
        this.description = description;
    }
}
