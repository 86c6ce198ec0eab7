/*
 * Stand-in for the older menu entry value type of the outside client API (not served by any
 * registry): a plain holder of the values the project's menu entries copy to and from it.
 */
package net.runelite.api;

import java.util.function.Consumer;

public class MenuEntryOld
{
	private String option;
	private String target;
	private long identifier;
	private int opcode;
	private int param0;
	private int param1;
	private boolean forceLeftClick;
	private Consumer consumer;
	private MenuEntry parent;

	public String getOption()
	{
		return option;
	}

	public void setOption(String option)
	{
		this.option = option;
	}

	public String getTarget()
	{
		return target;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	public long getIdentifier()
	{
		return identifier;
	}

	public void setIdentifier(long identifier)
	{
		this.identifier = identifier;
	}

	public int getOpcode()
	{
		return opcode;
	}

	public void setOpcode(int opcode)
	{
		this.opcode = opcode;
	}

	public int getParam0()
	{
		return param0;
	}

	public void setParam0(int param0)
	{
		this.param0 = param0;
	}

	public int getParam1()
	{
		return param1;
	}

	public void setParam1(int param1)
	{
		this.param1 = param1;
	}

	public boolean isForceLeftClick()
	{
		return forceLeftClick;
	}

	public void setForceLeftClick(boolean forceLeftClick)
	{
		this.forceLeftClick = forceLeftClick;
	}

	public Consumer getConsumer()
	{
		return consumer;
	}

	public void setConsumer(Consumer consumer)
	{
		this.consumer = consumer;
	}

	public MenuEntry getParent()
	{
		return parent;
	}

	public void setParent(MenuEntry parent)
	{
		this.parent = parent;
	}
}
