/*
 * Enumerates three font size choices, in order SMALL, REGULAR, BOLD.
 */
package com.solsalor;

enum FontSize
 {
 	SMALL, REGULAR, BOLD
 }
