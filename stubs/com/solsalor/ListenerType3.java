/*
 * Stand-in for GL material type 3 (ListenerTable.listeners[3]): drawn as the plain texture pass, see
 * MaterialPass.
 */
package com.solsalor;

final class ListenerType3 extends MaterialPass {
}
