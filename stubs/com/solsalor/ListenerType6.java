/*
 * Stand-in for GL material type 6 (ListenerTable.listeners[6]): drawn as the plain texture pass, see
 * MaterialPass.
 */
package com.solsalor;

final class ListenerType6 extends MaterialPass {
}
