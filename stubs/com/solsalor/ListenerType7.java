/*
 * Stand-in for GL material type 7 (ListenerTable.listeners[7]): drawn as the plain texture pass, see
 * MaterialPass.
 */
package com.solsalor;

final class ListenerType7 extends MaterialPass {
}
