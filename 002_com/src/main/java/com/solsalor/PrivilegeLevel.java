/*
 * Holds four fixed instances with ids 0 to 3, which ALL lists in ascending id order.
 */
package com.solsalor;

class PrivilegeLevel
{
	static final PrivilegeLevel ID_0 = new PrivilegeLevel(0);
	static final PrivilegeLevel ID_1 = new PrivilegeLevel(1);
	static final PrivilegeLevel ID_2 = new PrivilegeLevel(2);
	static final PrivilegeLevel ID_3 = new PrivilegeLevel(3);
	static final PrivilegeLevel[] ALL = {PrivilegeLevel.ID_0, PrivilegeLevel.ID_1, PrivilegeLevel.ID_2, PrivilegeLevel.ID_3};

	private final int id;

	/**
	 * Private, so only this class creates instances; the shown code makes just these four.
	 */
	private PrivilegeLevel(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
