package com.solsalor;

/**
 * Only the type of OctantOperation.view, a field that is only ever cleared: no file sets one or
 * calls a member of it.
 */
final class RenderView {
}
