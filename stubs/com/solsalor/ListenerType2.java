/*
 * Stand-in for GL material type 2 (ListenerTable.listeners[2]): drawn as the plain texture pass, see
 * MaterialPass.
 */
package com.solsalor;

final class ListenerType2 extends MaterialPass {
}
