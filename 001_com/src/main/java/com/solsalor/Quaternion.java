/*
 * Keeps rotations as four floats and reuses instances through a fixed-size static pool. obtain
 * pops a pooled instance reset to the identity, or allocates one when the pool is empty, and
 * release pushes it back; both lock on the pool array. setEuler builds a rotation from three
 * axis-angle steps joined by multiply, borrowing a temporary from the same pool.
 */
package com.solsalor;

public final class Quaternion {

	static Quaternion[] pool;
	static int poolSize;
	static int poolCount;

	float qx;
	float qy;
	float qz;
	float qw;

	static {
		pool = new Quaternion[0];
		initPool(16);
		new Quaternion();
	}

	static void initPool(int size) {
		poolSize = size;
		pool = new Quaternion[poolSize];
		poolCount = 0;
	}

	Quaternion() {
		reset();
	}

	public Quaternion(
			float yaw, float pitch, float roll) {
		setEuler(yaw, pitch, roll);
	}

	/** Returns this quaternion to the pool if there is room left. */
	public void release() {
		Object object = pool;
		synchronized (object) {
			// At most poolSize - 1 entries are kept, so with 16 slots the pool holds 15, and any
			// further release is left to the garbage collector.
			if (poolCount < poolSize - 1) pool[++poolCount - 1] = this;
		}
	}

	void set(float x, float y, float z, float w) {
		qx = x;
		qy = y;
		qz = z;
		qw = w;
	}

	public void setAxisAngle(float x, float y, float z, float angle) {
		// Half-angle form: for angle π, sin is 1 and cos is about 0, so a unit axis gives roughly
		// (x, y, z, 0).
		float sin = (float) Math.sin(0.5f * angle);
		float cos = (float) Math.cos(0.5f * angle);
		qx = x * sin;
		qy = y * sin;
		qz = z * sin;
		qw = cos;
	}

	/** Rotates about Y, then X, then Z. */
	void setEuler(float yaw, float pitch, float roll) {
		setAxisAngle(0, 1, 0, yaw);
		Quaternion temp = Quaternion.obtain();
		temp.setAxisAngle(1, 0, 0, pitch);
		multiply(temp);
		temp.setAxisAngle(0, 0, 1, roll);
		multiply(temp);
		temp.release();
	}

	public static Quaternion obtain() {
		Object object = pool;
		synchronized (object) {
			if (poolCount == 0) return new Quaternion();
			pool[--poolCount].reset();
			return pool[poolCount];
		}
	}

	final void reset() {
		qz = 0.0f;
		qy = 0.0f;
		qx = 0.0f;
		qw = 1.0f;
	}

	/**
	 * Stores other times this, with other on the left, so each setEuler step puts the newer
	 * rotation in front. All four terms are computed before set writes them, so passing this
	 * itself also works.
	 */
	public final void multiply(Quaternion other) {
		set(
				other.qw * qx + qw * other.qx + other.qy * qz - other.qz * qy,
				other.qz * qx + other.qw * qy - other.qx * qz + qw * other.qy,
				other.qx * qy + qz * other.qw - other.qy * qx + other.qz * qw,
				qw * other.qw - other.qx * qx - other.qy * qy - other.qz * qz
		);
	}

	@Override
	public int hashCode() {
		float hash = 31.0f * 1.0f + qx;
		hash = 31.0f * hash + qy;
		hash = 31.0f * hash + qz;
		return (int) (31.0f * hash + qw);
	}

	@Override
	public String toString() {
		return qx + "," + qy + "," + qz + "," + qw;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Quaternion)) return false;
		Quaternion another = (Quaternion) other;
		return qx == another.qx && qy == another.qy
				&& another.qz == qz
				&& another.qw == qw;
	}

	static float evaluatePolynomial(float[] coef,
			int len, float value) {
		// Horner's rule over coef[0..len], with coef[0] as the constant term: coef {1, 2, 3}, len
		// 2, value 2 gives 3, then 8, then 17.
		float result = coef[len];
		for (int i = len - 1; i >= 0; i--) {
			result = coef[i] + value * result;
		}
		return result;
	}

}
