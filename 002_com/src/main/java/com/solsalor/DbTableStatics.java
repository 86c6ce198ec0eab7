package com.solsalor;

/*
 * Static members that stood in {@link DbTable}, moved here unchanged: nothing calls them, and the
 * client-script stacks they pop (ScriptState, GroundItem.scratchBuffer, RenderBase.stringStack) and
 * VarBaseType/TypeFactory are declared in no file, so this file stays out of the build until they are.
 */
final class DbTableStatics {

	static Object popValue(int stackState) {
		return popValueOfType((VarBaseType) TypeFactory.create(VarBaseType.getDefault(), stackState));
	}

	static Object popValueOfType(VarBaseType baseVarType) {
		if (baseVarType == null) {
			throw new IllegalStateException("popValueOfType() failure - null baseVarType");
		} else {
			// Only stack types 0 and 2 can be popped.
			switch (baseVarType.stackType) {
				case 0:
					return GroundItem.scratchBuffer[--ScriptState.intStackSize];
				case 2:
					return RenderBase.stringStack[--ScriptState.stringStackSize];
				default:
					throw new IllegalStateException("popValueOfType() failure - unsupported type");
			}
		}
	}
}
