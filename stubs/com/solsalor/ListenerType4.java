/*
 * Stand-in for GL material type 4 (ListenerTable.listeners[4]): drawn as the plain texture pass, see
 * MaterialPass.
 */
package com.solsalor;

final class ListenerType4 extends MaterialPass {
}
