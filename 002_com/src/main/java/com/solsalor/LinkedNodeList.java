/*
 * Keeps a circular doubly linked list of Node2 entries around a sentinel, with a cursor for
 * stepping through it, plus static helpers that update scene wall objects, reset camera state and
 * search object nodes. Insertions first unlink a node from any list it is in, so a node sits in
 * one list at a time. A pass starts with peekFirstOrCursor, which primes the cursor that
 * takeCursor then advances.
 */
package com.solsalor;

import net.runelite.api.events.WallObjectDespawned;

final class LinkedNodeList
{
	private final Node2 sentinel;
	private Node2 cursor;

	static WallObject cachedWall;

	/**
	 * The argument is unused; the call only resets the cached wall to null.
	 */
	static void clearCachedWall(byte ignored)
	{
		cachedWall = null;
	}

	/**
	 * Looks up a wall object by plane, x, y and z. A match gets despawnCycle -1; a miss is
	 * created, registered and stored. Either way, the remaining arguments then overwrite that
	 * object's fields.
	 */
	static void updateWallObject(int plane, int x, int level, int y, int hitpoints, int id, int z, int status, int delay) {
		WallObject wallObject = null;

		for (WallObject obj = (WallObject) SceneObjects.wallObjects.first(); obj != null; obj = (WallObject) SceneObjects.wallObjects.next()) {
			// Complementing both sides gives the same result as plain equality.
			if (obj.plane == plane && ~obj.y == ~y && obj.x == x && ~obj.z == ~z) {
				wallObject = obj;
				obj.despawnCycle = -1;
				break;
			}
		}

		if (null == wallObject) {
			wallObject = new WallObject();
			wallObject.y = y;
			wallObject.x = x;
			wallObject.plane = plane;
			wallObject.z = z;
			SceneManager.register(72, wallObject);
			SceneObjects.wallObjects.add(wallObject);
		} else {
			// Only an existing object with status 0 posts a WallObjectDespawned event for its
			// tile; newly created objects post none.
			if (status == 0) {
				WallObjectDespawned wallObjectDespawned = new WallObjectDespawned();
				wallObjectDespawned.setTile(Scene.tiles[plane][x][y]);
				wallObjectDespawned.setWallObject(wallObject);

				Client.getInstance().getCallbacks().post(wallObjectDespawned);
			}
		}

		wallObject.status = status;
		wallObject.delay = delay;
		wallObject.hitpoints = hitpoints;
		wallObject.id = id;
		wallObject.level = level;
	}

	static void resetCamera(int pitch, int angle) {
		try {
			CameraMotion.progress = 0;
			SceneManager.selectedIndex = -1;
			CameraMode.mode = 1;
			CameraAngles.angle = angle;
			CameraLock.locked = false;
			CameraTarget.target = null;
			CameraPitch.pitch = pitch;
		} catch (RuntimeException e) {
			// Rethrows with the arguments appended, so the failure report carries its inputs.
			throw ErrorReporter.wrap(e, "ce.F(" + pitch + "," + angle + ")");
		}
	}

	static ObjectNode findActiveObject(int plane, byte salt, int y) {
		try {
			ObjectNode obj = (ObjectNode) ObjectNodeStore.objectNodes.first();
			// Throws ArithmeticException for salt values in -20..42.
			int check = -82 % ((salt - 11) / 32);

			while (obj != null) {
				// Returns the first active node, in list order, whose isAt check passes; null if
				// none does.
				if (obj.active && obj.isAt(y, (byte) 97, plane)) {
					return obj;
				}

				obj = (ObjectNode) ObjectNodeStore.objectNodes.next();
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ce.D(" + plane + "," + salt + "," + y + ")");
		}
	}

	public LinkedNodeList()
	{
		this.sentinel = new Node2();
		// Empty circular list: the sentinel links to itself.
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	Node2 peekFirstOrCursor()
	{
		Node2 first = this.sentinel.next;
		if (this.sentinel != first)
		{
			// The cursor is primed to the second node, so the next takeCursor yields the node
			// after the one returned here.
			this.cursor = first.next;
			return first;
		}
		else
		{
			this.cursor = null;
			return null;
		}
	}

	Node2 pollFirst() {
		Node2 first = this.sentinel.next;
		if (first == this.sentinel)
		{
			return null;
		}
		else
		{
			first.unlink2();
			return first;
		}
	}

	Node2 peekFirst()
	{
		Node2 first = this.sentinel.next;
		return first == this.sentinel ? null : first;
	}


	Node2 takeCursor()
	{
		Node2 current = this.cursor;
		// Reaching the sentinel ends the pass: the cursor is cleared and null returned.
		if (current == this.sentinel)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = current.next;
			return current;
		}
	}

	void addLast(Node2 node)
	{
		// A node still linked elsewhere is detached first, so its old neighbours stay consistent.
		if (node.previous != null)
		{
			node.unlink2();
		}

		// On an empty list, the node gets the sentinel as both neighbours, and the sentinel's next
		// and previous both point to the node.
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	void addFirst(Node2 node)
	{
		if (node.previous != null)
		{
			node.unlink2();
		}

		node.next = this.sentinel.next;
		node.previous = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	void clear()
	{
		while (true)
		{
			// Unlinks the head until the sentinel links to itself, then drops the cursor so no
			// removed node is returned.
			Node2 node = this.sentinel.next;
			if (this.sentinel == node)
			{
				this.cursor = null;
				return;
			}

			node.unlink2();
		}
	}
}
