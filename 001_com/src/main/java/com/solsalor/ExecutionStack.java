package com.solsalor;

/**
 * The tops of the client script's two value stacks: intTop of the int stack (GroundItem.buffer),
 * objectTop of the string stack (HashNode.objectPool). Each points one past the last value pushed;
 * ValueArray.push and pop move them (the 002 copy of pop, DbTable's popValueOfType, names them
 * ScriptState.intStackSize and stringStackSize). No script interpreter is in the build, so nothing
 * else reads or sets them.
 */
final class ExecutionStack {

	static int intTop;

	static int objectTop;

	private ExecutionStack() {
	}
}
