package com.solsalor;

/**
 * Only the type of OctantOperation.view, a field that only OctantOperation.setView (called by nothing)
 * sets and unload clears: no file makes one or calls a member of it.
 */
final class RenderView {
}
