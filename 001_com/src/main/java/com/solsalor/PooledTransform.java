/*
 * Keeps a rotation quaternion, a position vector and a scale vector together, and reuses instances
 * through a static stack of up to 16 entries. obtain pops a reset instance or builds a new one,
 * and recycle pushes one back while there is room. Both lock the pool array, so threads never
 * share a slot. The constructor draws its position vector from Vector3f's pool in the same way.
 */
package com.solsalor;

public class PooledTransform
{
	public Quaternion transform = new Quaternion();

	public Vector3f position;

	public Vector3f scale;

	public PooledTransform()
	{
		Vector3f vector;
		// take a vector from the shared pool, or create one if it is empty
		synchronized (Vector3f.pool)
		{
			if (Vector3f.poolCount == 0)
			{
				vector = new Vector3f();
			}
			else
			{
				// poolCount is decremented first, so reset and the read on the next line both
				// touch the same top slot.
				Vector3f.pool[--Vector3f.poolCount].reset();
				vector = Vector3f.pool[Vector3f.poolCount];
			}
		}
		position = vector;

		scale = Vector3f.create(1.0f, 1.0f, 1.0f);
	}

	public static PooledTransform obtain()
	{
		synchronized (pool)
		{
			if (poolCount == 0)
			{
				return new PooledTransform();
			}

			pool[--poolCount].reset();

			return pool[poolCount];
		}
	}

	/**
	 * The pool array is sized from this value when the class initializes.
	 */
	public static int poolSize = 16;

	static final PooledTransform[] pool = new PooledTransform[poolSize];

	static int poolCount;

	public void recycle()
	{
		synchronized (pool)
		{
			// When the stack already holds poolSize entries, the instance is not stored.
			if (poolCount < poolSize)
			{
				pool[poolCount++] = this;
			}
		}
	}

	/**
	 * Restores the state a new instance has, with scale back to 1 on every axis, before obtain
	 * hands it out again.
	 */
	void reset()
	{
		transform.reset();

		position.reset();

		scale.x = 1.0f;
		scale.z = 1.0f;
		scale.y = 1.0f;
	}

	public void release()
	{
		transform.release();
		position.release();
		scale.release();
	}

	@Override
	public String toString()
	{
		return "[" + transform.toString() + "|" + position.toString() + "|" + scale.toString() + "]";
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (this == obj)
		{
			return true;
		}

		if (obj instanceof PooledTransform == false)
		{
			return false;
		}

		PooledTransform transform = (PooledTransform)obj;

		return this.transform.equals(transform.transform)
			&& this.position.equals(transform.position)
			&& this.scale.equals(transform.scale);
	}

	@Override
	public int hashCode()
	{
		int result = 1;

		// Hashes the same three components that equals compares, so equal transforms give equal
		// hashes.
		result = 31 * result + transform.hashCode();
		result = 31 * result + position.hashCode();
		result = 31 * result + scale.hashCode();

		return result;
	}
}
