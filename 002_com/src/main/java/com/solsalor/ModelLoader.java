/*
 * Queues GL buffer, texture, list and display-list names for deferred deletion, along with their
 * byte sizes. flushDeleted deletes the queued names through GlRenderer.gl and subtracts their
 * sizes from the public counters. The generation counter lets clearAll drop pending entries and
 * reject later adds that carry an older value.
 */
package com.solsalor;

import com.jogamp.opengl.GL2;

final class ModelLoader
{
	static int textureBytes = 0;
	static int bufferBytes = 0;

	private static NodeQueue buffers = new NodeQueue();
	private static NodeQueue textures = new NodeQueue();
	private static int[] names = new int[1000];
	private static long lastGcTime = 0;
	private static NodeQueue lists = new NodeQueue();
	private static NodeQueue displayLists = new NodeQueue();
	static int listBytes = 0;

	/**
	 * Entries whose gen differs from the current generation are ignored, so a name queued before
	 * clearAll is never deleted afterwards.
	 */
	static synchronized void addBuffer(int name, int size, int gen)
	{
		if (gen == generation)
		{
			IntValueNode item = new IntValueNode(size);
			item.hash = name;
			buffers.add(item);
		}
	}

	static synchronized void addTexture(int name, int size, int gen)
	{
		if (gen == generation)
		{
			IntValueNode item = new IntValueNode(size);
			item.hash = name;
			textures.add(item);
		}
	}

	static synchronized void addList(int object, int size, int gen)
	{
		if (gen == generation)
		{
			IntValueNode item = new IntValueNode(size);
			item.hash = object;
			lists.add(item);
		}
	}

	/**
	 * Display lists carry no size, so no counter changes for them, and each one is deleted by its
	 * own glDeleteLists call.
	 */
	static synchronized void addDisplayList(int list, int gen)
	{
		if (gen == generation)
		{
			IntValueNode item = new IntValueNode();
			item.hash = list;
			displayLists.add(item);
		}
	}
	/**
	 * Afterwards any queue method throws NullPointerException, so this must follow the last
	 * flushDeleted or clearAll.
	 */
	public static void releaseAll()
	{
		buffers = null;
		textures = null;
		lists = null;
		displayLists = null;
		names = null;
	}
	// Deletes the queued GL objects in batches of up to 1000 names, then
	// requests a GC at most once a minute while tracked memory stays high.
	static synchronized void flushDeleted()
	{
		int used = 0, bytesDeleted;
		IntValueNode item;
		GL2 gl = GlRenderer.gl;
		// names is reused as a scratch batch, so 2500 buffers are deleted in calls of 1000, 1000
		// and 500.
		while ((item = (IntValueNode) buffers.poll()) != null)
		{
			names[used++] = (int) item.hash;
			bufferBytes -= item.value;
			if (used == 1000)
			{
				gl.glDeleteBuffers(used, names, 0);
				used = 0;
			}
		}
		if (used > 0)
		{
			gl.glDeleteBuffers(used, names, 0);
			used = 0;
		}
		while ((item = (IntValueNode) textures.poll()) != null)
		{
			names[used++] = (int) item.hash;
			textureBytes -= item.value;
			if (used == 1000)
			{
				gl.glDeleteTextures(used, names, 0);
				used = 0;
			}
		}
		while ((item = (IntValueNode) lists.poll()) != null)
		{
			names[used++] = (int) item.hash;
			listBytes -= item.value;
			if (used == 1000)
			{
				gl.glDeleteTextures(used, names, 0);
				used = 0;
			}
		}
		if (used > 0)
		{
			gl.glDeleteTextures(used, names, 0);
		}
		while ((item = (IntValueNode) displayLists.poll()) != null)
		{
			gl.glDeleteLists((int) item.hash, 1);
		}
		// This is the sum of the bytes still tracked after the subtractions above; the threshold
		// of 96 MiB is 100663296 bytes.
		bytesDeleted = bufferBytes + textureBytes + listBytes;
		if (bytesDeleted>1024*1024*96 && MonotonicClock.now() > lastGcTime + 60 * 1000)
		{
			System.gc();
			lastGcTime = MonotonicClock.now();
		}
	}
	static int generation = 0;
	/**
	 * Pending names are dropped without GL deletion, and the counters are zeroed.
	 */
	static synchronized void clearAll()
	{
		generation++;
		buffers.clear();
		textures.clear();
		lists.clear();
		displayLists.clear();
		bufferBytes = 0;
		textureBytes = 0;
		listBytes = 0;
	}
}
