/*
 * Mutable 3D vectors with a static pool of up to 16 spare instances. obtain and create pop a
 * pooled vector or allocate one when the pool is empty, release pushes one back, and both lock on
 * the pool array. Fields and every (x, z, y) parameter list share one order, so a call's second
 * argument is always z and its third is y. sum and cross return freshly obtained vectors and leave
 * their inputs unchanged, while the instance methods change the vector in place.
 */
package com.solsalor;

/**
 * Pooled three-component vector. Components are stored and passed in
 * (x, z, y) order.
 */
public class Vector3f {

	public static final Vector3f UNIT_Z;
	public static final Vector3f NEG_Y;

	public static Vector3f[] pool;
	static int poolSize;
	public static int poolCount;
	float x;
	float z;
	float y;

	public Vector3f(float x, float z, float y) {
		this.x = x;
		this.z = z;
		this.y = y;
	}

	static {
		new Vector3f(0f, 0f, 0f);
		new Vector3f(1f, 1f, 1f);
		new Vector3f(1f, 0f, 0f);
		// Arguments are (x, z, y), so this vector has z = 1, and NEG_Y below has y = -1.
		UNIT_Z = new Vector3f(0f, 1f, 0f);
		new Vector3f(0f, 0f, 1f);
		new Vector3f(1f, 0f, 0f);
		new Vector3f(-1f, 0f, 0f);
		new Vector3f(0f, 0f, 1f);
		NEG_Y = new Vector3f(0f, 0f, -1f);
		new Vector3f(0f, 1f, 0f);
		new Vector3f(0f, -1f, 0f);
		pool = new Vector3f[0];
		poolSize = 16;
		pool = new Vector3f[poolSize];
		poolCount = 0;
	}

	/** Returns this vector to the pool if there is room left. */
	public void release() {
		Object object = pool;
		synchronized (object) {
			// Unlike the quaternion pool, all poolSize slots can be filled. A released vector must
			// not be used afterwards, because a later obtain hands it out again.
			if (poolCount < poolSize) pool[++poolCount - 1] = this;
		}
	}

	public static Vector3f obtain(float x, float z, float y) {
		Object object = pool;
		synchronized (object) {
			if (poolCount == 0) return new Vector3f(x, z, y);
			pool[--poolCount]
					.set(x, z, y);
			return pool[poolCount];
		}
	}

	/**
	 * The matrix code's name for obtain: the three values go to x, z and y in the order obtain
	 * takes them.
	 */
	public static Vector3f create(float x, float z, float y) {
		return obtain(x, z, y);
	}

	final void reset() {
		x = 0.0f;
		z = 0.0f;
		y = 0.0f;
	}

	Vector3f() {
	}

	public void set(float x, float z, float y) {
		this.x = x;
		this.z = z;
		this.y = y;
	}

	public final void add(float x, float z, float y) {
		this.x += x;
		this.z += z;
		this.y += y;
	}

	boolean isEqualTo(Vector3f other) {
		return x == other.x && z == other.z
				&& other.y == y;
	}

	final float length() {
		return (float) Math.sqrt(y * y
				+ x * x + z * z);
	}

	@Override
	public String toString() {
		return x + ", " + z + ", " + y;
	}

	public Vector3f(Vector3f other) {
		x = other.x;
		z = other.z;
		y = other.y;
	}

	/**
	 * Obtains the position for the given coordinates, resolved through the
	 * owning entity when the view is not the top-level one.
	 */
	static Vector3f obtainAt(WorldView view, int x, int z) {
		if (view != null && Client.topLevelWorldView != view) {
			LocalWorldEntity entity = ((LocalWorldEntity) Client
					.topLevelWorldView.worldEntities
					.get(
							view.id));
			return entity == null ? obtain(x, 0.0f, z)
					: entity.getLocalTransform(
									x, z);
		}
		// The int z lands in the y slot and the z slot gets 0, since obtain takes (x, z, y).
		return obtain(x, 0.0f, z);
	}

	public static Vector3f obtain(Vector3f other) {
		Object object = pool;
		synchronized (object) {
			if (poolCount == 0) return new Vector3f(other);
			pool[--poolCount]
					.set(other);
			return pool[poolCount];
		}
	}

	public static final Vector3f sum(Vector3f a, Vector3f b) {
		Vector3f result = Vector3f.obtain(a);
		result.add(b);
		return result;
	}

	void set(Vector3f other) {
		set(other.x, other.z, other.y);
	}

	public final float dot(Vector3f other) {
		return z * other.z + x * other.x
				+ y * other.y;
	}

	final void add(Vector3f other) {
		x += other.x;
		z += other.z;
		y += other.y;
	}

	public final void normalize() {
		// A zero-length vector makes scale infinite and turns each component into NaN.
		float scale = 1 / length();
		x *= scale;
		z *= scale;
		y *= scale;
	}

	public final void scale(float factor) {
		x *= factor;
		z *= factor;
		y *= factor;
	}

	public final void subtract(Vector3f other) {
		x -= other.x;
		z -= other.z;
		y -= other.y;
	}

	public static final Vector3f cross(Vector3f a, Vector3f b) {
		Vector3f result = Vector3f.obtain(a);
		result.cross(b);
		return result;
	}

	/**
	 * All three results come from the old components before set writes them, and set's argument
	 * order stores them as x, z and y.
	 */
	final void cross(Vector3f other) {
		set(z * other.y - y * other.z, y * other.x
						- other.y * x,
				other.z * x - other.x * z);
	}

}
