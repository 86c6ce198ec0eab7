package com.solsalor;

/**
 * What an {@link Archive} is opened from; the archive keeps no reference to it.
 */
interface ArchiveSource {
}
