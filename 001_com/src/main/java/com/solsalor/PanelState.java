package com.solsalor;

/**
 * The state DialogChatBuilder keeps a default of; nothing reads it.
 */
final class PanelState {
}
