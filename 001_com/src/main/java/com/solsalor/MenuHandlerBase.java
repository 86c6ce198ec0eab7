package com.solsalor;

/**
 * The base MenuProcessor extends. MenuProcessor's work is all static and nothing reads a member
 * through this type, so it declares none.
 */
public class MenuHandlerBase {
}
