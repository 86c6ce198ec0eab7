package com.solsalor;

/*
 * Static members that stood in {@link DbTable}: nothing calls them, and the
 * client-script stacks they pop (ScriptState, GroundItem.scratchBuffer, RenderBase.stringStack) and
 * VarBaseType/TypeFactory are declared in no file, so this file stays out of the build until they are.
 * popValueOfType is the 002 copy of the built ValueArray.pop (the same failure texts, the same two
 * stacks): its VarBaseType is DataType, its stackType DataType's tag (0 the int stack, 2 the string
 * stack, as pop's code 3 and 0), GroundItem.scratchBuffer is GroundItem.buffer (the 002 copy of
 * GroundItem's release uj.C clears it), RenderBase.stringStack is HashNode.objectPool and
 * ScriptState.intStackSize/stringStackSize are ExecutionStack.intTop/objectTop; so it stays here.
 * popValue looks its type up by tag; DataType has no such lookup in the build (DataType.forCode, which
 * DbTable's column types took for TypeFactory.create, maps type characters and gives null for 0).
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
