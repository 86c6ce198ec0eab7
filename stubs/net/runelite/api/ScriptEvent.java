/*
 * Stand-in for the script event interface of the outside client API (not served by any registry):
 * the methods that the project's script event class implements.
 */
package net.runelite.api;

import net.runelite.api.widgets.Widget;

public interface ScriptEvent
{
	Widget getSource();

	ScriptEvent setSource(Widget widget);

	int getOp();

	ScriptEvent setOp(int op);

	Widget getTarget();

	ScriptEvent setTarget(Widget widget);

	String getOpbase();

	int getMouseX();

	int getMouseY();

	int getTypedKeyCode();

	int getTypedKeyChar();

	void run();

	Object[] getArguments();
}
