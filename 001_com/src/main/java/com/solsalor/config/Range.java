package com.solsalor.config;

/**
 * The values a Setting may take. No setting is declared and nothing reads a range, so it holds
 * nothing yet.
 */
final class Range {
}
