/*
 * Stand-in for GL material type 1 (ListenerTable.listeners[1]): drawn as the plain texture pass, see
 * MaterialPass.
 */
package com.solsalor;

final class ListenerType1 extends MaterialPass {
}
