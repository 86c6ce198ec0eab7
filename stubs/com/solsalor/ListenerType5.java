/*
 * Stand-in for GL material type 5 (ListenerTable.listeners[5]): drawn as the plain texture pass, see
 * MaterialPass.
 */
package com.solsalor;

final class ListenerType5 extends MaterialPass {
}
