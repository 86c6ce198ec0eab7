/*
 * Holds a 4x4 float transform as sixteen values in one array. The layout is the one transform()
 * reads: entries 0-2, 4-6 and 8-10 are the images of the x, y and z axes, 12-14 are the
 * translation, and 3, 7, 11 and 15 are the w row. The matrix is filled from a buffer, a
 * quaternion, a pooled transform, affine data, a scale or a diagonal. It is changed in place by
 * add, multiply and invert, then applied to points or read back as Euler angles and axis scales. A
 * static pool, locked on the pool array, lets callers reuse instances through obtain() and
 * release().
 */
package com.solsalor;

import java.util.Arrays;

public final class Matrix4 {

	/**
	 * Created by the no-argument constructor, so it holds the identity when the class is loaded.
	 */
	public static final Matrix4 IDENTITY = new Matrix4();

	/**
	 * Flat storage in the layout transform() uses: a point (x, y, z) maps to x times entries 0-3,
	 * plus y times entries 4-7, plus z times entries 8-11, plus entries 12-15.
	 */
	public float[] elements = new float[16];

	/**
	 * Capacity of the pool; release() keeps at most this many free instances and lets any further
	 * ones go.
	 */
	static final int poolSize = 16;

	// recycled instances, handed out by obtain() and returned by release()
	public static final Matrix4[] pool = new Matrix4[poolSize];

	/**
	 * Count of free instances at the front of pool. obtain() takes the one at poolCount-1 and
	 * release() stores at poolCount, both while holding the lock on pool.
	 */
	public static int poolCount = 0;

	/**
	 * A fresh float array is all zeros, so the identity must be written here.
	 */
	public Matrix4() {
		setIdentity();
	}

	/**
	 * Copies the argument's sixteen values into this instance's own array, so later changes to
	 * either matrix leave the other alone.
	 */
	public Matrix4(Matrix4 matrix4) {
		set(matrix4);
	}

	/**
	 * Fills the matrix through read(); compressed selects six packed shorts, otherwise sixteen
	 * floats are read.
	 */
	public Matrix4(Buffer pBuffer, boolean compressed) {
		read(pBuffer, compressed);
	}

	/**
	 * Puts this instance back for obtain() to reuse; when 16 are already held, the instance is not
	 * stored. The caller must stop using it afterwards, since obtain() resets it and hands it out
	 * again. Releasing the same instance twice stores it twice, so two obtain() calls could return
	 * one object.
	 */
	public void release() {
		synchronized (pool) {
			if (poolCount < poolSize) {
				pool[poolCount++] = this;
			}
		}
	}

	/**
	 * Consumes six shorts when compressed (three rotation angles, then three translation values)
	 * or sixteen floats otherwise. The reads advance the buffer in exactly this order, so the data
	 * must be laid out to match.
	 */
	void read(final Buffer pBuffer, final boolean compressed) {
		if (compressed) {
			final AffineData affineData = new AffineData();
			// angles are packed as 14-bit values, 2*pi / 16384 radians per unit
			final float rx = (float) (0.0003834951969714103 * (pBuffer.readShort() & 0x3fff));
			// Masking keeps the low 14 bits whatever the sign. A raw 0x5000 becomes 0x1000 = 4096,
			// which gives 4096 * 2*pi / 16384 = pi/2, about 1.5708; the largest possible angle is
			// just under 2*pi.
			final float ry = (float) ((pBuffer.readShort() & 0x3fff) * 0.0003834951969714103);
			final float rz = (float) (0.0003834951969714103 * (pBuffer.readShort() & 0x3fff));
			// Rotations go onto the AffineData as X, then Y, then Z, with the translation last;
			// rotations do not in general commute, so this order is part of the data format.
			affineData.rotateX(rx);
			affineData.rotateY(ry);
			affineData.rotateZ(rz);
			// Translation shorts are neither masked nor scaled. Java evaluates arguments left to
			// right, so the first short read becomes the first argument of translate().
			affineData.translate(pBuffer.readShort(), pBuffer.readShort(), pBuffer.readShort());
			this.set(affineData);
		} else {
			// Uncompressed floats land in element order 0 to 15, so the stream uses the same
			// layout as the elements array.
			for (int i = 0; i < 16; i++) {
				this.elements[i] = pBuffer.readFloat();
			}
		}
	}

	/**
	 * Extracts three angles from the rotation entries. It switches formulas when elements[2] nears
	 * plus or minus 1, where the middle angle approaches plus or minus pi/2 and the other two can
	 * no longer be separated.
	 */
	float[] getEulerAnglesXyz() {
		final float[] values = new float[3];
		// The test fails for elements[2] of 0.999 or more, -0.999 or less, and NaN; 0.999
		// corresponds to a middle angle near 1.526 radians, about 87.4 degrees. In this case the
		// first angle is fixed at 0 and the rest of the turn goes into the third.
		if (!(this.elements[2] < 0.999 && this.elements[2] > -0.999)) {
			values[0] = 0.0f;
			// With 0.0 as the second argument, atan2 gives -pi/2 when elements[2] is positive and
			// +pi/2 when it is negative.
			values[1] = (float) Math.atan2(-this.elements[2], 0.0);
			values[2] = (float) Math.atan2(-this.elements[9], this.elements[5]);
		} else {
			// Example: elements[2] = 0.5 gives values[1] = -asin(0.5) = -pi/6, about -0.5236, and
			// c = cos(pi/6), about 0.866.
			values[1] = (float) (-Math.asin(this.elements[2]));
			// Here |values[1]| stays below about 1.526, so c is positive and dividing both atan2
			// arguments by it leaves each angle unchanged.
			final double c = Math.cos(values[1]);
			values[0] = (float) Math.atan2(this.elements[6] / c, this.elements[10] / c);
			values[2] = (float) Math.atan2(this.elements[1] / c, this.elements[0] / c);
		}
		return values;
	}

	/**
	 * Returns three angles, with the one derived from elements[6] first and the two from the
	 * remaining rotation entries after it. A separate formula is used when that first angle is
	 * near plus or minus pi/2.
	 */
	public float[] getEulerAnglesZxy() {
		final float[] values = {(float) (-Math.asin(this.elements[6])), 0.0f, 0.0f};
		// cos(-asin(s)) is sqrt(1 - s*s), so this holds while |elements[6]| is below about
		// 0.9999875. An elements[6] beyond plus or minus 1 makes asin NaN and this test false, so
		// the else branch runs with values[0] left as NaN.
		if (Math.abs(Math.cos(values[0])) > 0.005) {
			final double m2 = this.elements[2];
			final double m3 = this.elements[10];
			final double m4 = this.elements[4];
			final double m5 = this.elements[5];
			values[1] = (float) Math.atan2(m2, m3);
			values[2] = (float) Math.atan2(m4, m5);
		} else {
			// At the pole the second and third angles cannot be told apart, so the third is set to
			// 0. The second comes from elements 1 and 0, negated when elements[6] is not negative.
			final double m0 = this.elements[1];
			final double m2 = this.elements[0];
			if (this.elements[6] < 0.0f) {
				values[1] = (float) Math.atan2(m0, m2);
			} else {
				values[1] = (float) (-Math.atan2(m0, m2));
			}
			values[2] = 0.0f;
		}
		return values;
	}

	/**
	 * Writes all sixteen entries, so any rotation, scale or translation held before is lost.
	 */
	public void setIdentity() {
		this.elements[0] = 1.0f;
		this.elements[1] = 0.0f;
		this.elements[2] = 0.0f;
		this.elements[3] = 0.0f;
		this.elements[4] = 0.0f;
		this.elements[5] = 1.0f;
		this.elements[6] = 0.0f;
		this.elements[7] = 0.0f;
		this.elements[8] = 0.0f;
		this.elements[9] = 0.0f;
		this.elements[10] = 1.0f;
		this.elements[11] = 0.0f;
		this.elements[12] = 0.0f;
		this.elements[13] = 0.0f;
		this.elements[14] = 0.0f;
		this.elements[15] = 1.0f;
	}

	/**
	 * Clears every entry, including elements[15], which setIdentity sets to 1.
	 */
	public void setZero() {
		this.elements[0] = 0.0f;
		this.elements[1] = 0.0f;
		this.elements[2] = 0.0f;
		this.elements[3] = 0.0f;
		this.elements[4] = 0.0f;
		this.elements[5] = 0.0f;
		this.elements[6] = 0.0f;
		this.elements[7] = 0.0f;
		this.elements[8] = 0.0f;
		this.elements[9] = 0.0f;
		this.elements[10] = 0.0f;
		this.elements[11] = 0.0f;
		this.elements[12] = 0.0f;
		this.elements[13] = 0.0f;
		this.elements[14] = 0.0f;
		this.elements[15] = 0.0f;
	}

	/**
	 * Copies exactly sixteen values; passing this matrix itself leaves it unchanged.
	 */
	public void set(Matrix4 matrix4) {
		System.arraycopy(matrix4.elements, 0, elements, 0, 16);
	}

	/**
	 * Uniform case: setScale(2) puts 2 in the first three diagonal entries and leaves 1 in
	 * elements[15].
	 */
	public void setScale(float scale) {
		setScale(scale, scale, scale);
	}

	/**
	 * Starts from the identity, so any rotation and translation already held are discarded; only
	 * entries 0, 5 and 10 receive the factors.
	 */
	public void setScale(float x, float y, float z) {
		setIdentity();
		this.elements[0 * 4 + 0] = x;
		this.elements[1 * 4 + 1] = y;
		this.elements[2 * 4 + 2] = z;
	}

	/**
	 * Sums entry by entry in place. Adding two identities gives 2 in all four diagonal entries,
	 * elements[15] included, so w is no longer 1.
	 */
	public void add(Matrix4 matrix4) {
		for (int i = 0; i < elements.length; ++i) {
			elements[i] += matrix4.elements[i];
		}
	}

	/**
	 * Replaces this matrix with a product: entry [i*4+j] becomes the sum over k of this[i*4+k]
	 * times matrix[k*4+j]. Under transform()'s layout, a point goes through this matrix first and
	 * then the argument. Example: this translating by (1, 0, 0) and matrix scaling by 2 give a
	 * result that maps the origin to (2, 0, 0).
	 */
	public void multiply(Matrix4 matrix) {
		final float m00 = elements[0] * matrix.elements[0] + elements[1] * matrix.elements[4] + elements[2] * matrix.elements[8] + elements[3] * matrix.elements[12];
		final float m01 = elements[0] * matrix.elements[1] + elements[1] * matrix.elements[5] + elements[2] * matrix.elements[9] + elements[3] * matrix.elements[13];
		final float m02 = elements[0] * matrix.elements[2] + elements[1] * matrix.elements[6] + elements[2] * matrix.elements[10] + elements[3] * matrix.elements[14];
		final float m03 = elements[0] * matrix.elements[3] + elements[1] * matrix.elements[7] + elements[2] * matrix.elements[11] + elements[3] * matrix.elements[15];

		final float m10 = elements[4] * matrix.elements[0] + elements[5] * matrix.elements[4] + elements[6] * matrix.elements[8] + elements[7] * matrix.elements[12];
		final float m11 = elements[4] * matrix.elements[1] + elements[5] * matrix.elements[5] + elements[6] * matrix.elements[9] + elements[7] * matrix.elements[13];
		final float m12 = elements[4] * matrix.elements[2] + elements[5] * matrix.elements[6] + elements[6] * matrix.elements[10] + elements[7] * matrix.elements[14];
		final float m13 = elements[4] * matrix.elements[3] + elements[5] * matrix.elements[7] + elements[6] * matrix.elements[11] + elements[7] * matrix.elements[15];

		final float m20 = elements[8] * matrix.elements[0] + elements[9] * matrix.elements[4] + elements[10] * matrix.elements[8] + elements[11] * matrix.elements[12];
		final float m21 = elements[8] * matrix.elements[1] + elements[9] * matrix.elements[5] + elements[10] * matrix.elements[9] + elements[11] * matrix.elements[13];
		final float m22 = elements[8] * matrix.elements[2] + elements[9] * matrix.elements[6] + elements[10] * matrix.elements[10] + elements[11] * matrix.elements[14];
		final float m23 = elements[8] * matrix.elements[3] + elements[9] * matrix.elements[7] + elements[10] * matrix.elements[11] + elements[11] * matrix.elements[15];

		final float m30 = elements[12] * matrix.elements[0] + elements[13] * matrix.elements[4] + elements[14] * matrix.elements[8] + elements[15] * matrix.elements[12];
		final float m31 = elements[12] * matrix.elements[1] + elements[13] * matrix.elements[5] + elements[14] * matrix.elements[9] + elements[15] * matrix.elements[13];
		final float m32 = elements[12] * matrix.elements[2] + elements[13] * matrix.elements[6] + elements[14] * matrix.elements[10] + elements[15] * matrix.elements[14];
		final float m33 = elements[12] * matrix.elements[3] + elements[13] * matrix.elements[7] + elements[14] * matrix.elements[11] + elements[15] * matrix.elements[15];

		// All sixteen sums are taken before any entry is written, since each reads a whole group
		// of four from this array. Writing earlier would mix new and old values; this order also
		// keeps m.multiply(m) correct.
		elements[0] = m00;
		elements[1] = m01;
		elements[2] = m02;
		elements[3] = m03;
		elements[4] = m10;
		elements[5] = m11;
		elements[6] = m12;
		elements[7] = m13;
		elements[8] = m20;
		elements[9] = m21;
		elements[10] = m22;
		elements[11] = m23;
		elements[12] = m30;
		elements[13] = m31;
		elements[14] = m32;
		elements[15] = m33;
	}

	/**
	 * Builds the rotation entries from the quaternion in transform.transform and the translation
	 * from transform.position, and sets the w row to 0, 0, 0, 1. Diagonal entries are sums of
	 * squares, such as qw*qw + qx*qx - qy*qy - qz*qz, so a quaternion of length L scales the whole
	 * rotation by L squared.
	 */
	public void set(final PooledTransform transform) {
		final float xx = transform.transform.qw * transform.transform.qw;
		final float xy = transform.transform.qx * transform.transform.qw;
		final float xz = transform.transform.qy * transform.transform.qw;
		final float xw = transform.transform.qw * transform.transform.qz;

		final float yx = transform.transform.qx * transform.transform.qx;
		final float yy = transform.transform.qx * transform.transform.qy;
		final float yz = transform.transform.qz * transform.transform.qx;

		final float zx = transform.transform.qy * transform.transform.qy;
		final float zy = transform.transform.qy * transform.transform.qz;
		final float zz = transform.transform.qz * transform.transform.qz;

		// Each local holds the product on its line, for example xx is qw squared. Example: qw = qz
		// = sqrt(0.5) and qx = qy = 0 give entries 0, 1, 4 and 5 of 0, 1, -1 and 0, and entry 10
		// of 1. transform() then sends (1, 0, 0) to (0, 1, 0), a quarter turn about z.
		elements[0] = yx + xx - zz - zx;
		elements[1] = xw + xw + yy + yy;
		elements[2] = yz + (yz - xz - xz);
		elements[3] = 0.0f;

		elements[4] = yy - xw - xw + yy;
		elements[5] = xx + zx - yx - zz;
		elements[6] = xy + zy + xy + zy;
		elements[7] = 0.0f;

		elements[8] = xz + yz + xz + yz;
		elements[9] = zy + (zy - xy - xy);
		elements[10] = zz + xx - zx - yx;
		elements[11] = 0.0f;

		// position is stored with y and z swapped
		elements[12] = (transform.position.x);
		elements[13] = (transform.position.z);
		elements[14] = (transform.position.y);
		elements[15] = 1.0f;
	}

	/**
	 * Uses the same rotation formulas as set(PooledTransform) but writes only the nine rotation
	 * entries. Entries 3, 7, 11 and 12 to 15 keep their old values, so an existing translation
	 * survives.
	 */
	public void set(final Quaternion q) {
		final float xx = q.qw * q.qw;
		final float xy = q.qx * q.qw;
		final float xz = q.qy * q.qw;
		final float xw = q.qw * q.qz;

		final float yx = q.qx * q.qx;
		final float yy = q.qx * q.qy;
		final float yz = q.qz * q.qx;

		final float zx = q.qy * q.qy;
		final float zy = q.qy * q.qz;
		final float zz = q.qz * q.qz;

		elements[0] = yx + xx - zz - zx;
		elements[1] = xw + xw + yy + yy;
		elements[2] = yz + (yz - xz - xz);
		elements[4] = yy - xw - xw + yy;

		elements[5] = xx + zx - yx - zz;
		elements[6] = xy + zy + xy + zy;
		elements[8] = xz + yz + yz + xz;
		elements[9] = zy - xy - xy + zy;

		elements[10] = xx + zz - zx - yx;
	}

	/**
	 * AffineData field mRC goes to elements[R*4+C]; its row 3 becomes the translation in 12 to 14,
	 * and the w row is forced to 0, 0, 0, 1.
	 */
	public void set(final AffineData affine) {
		elements[0] = affine.m00;
		elements[1] = affine.m01;
		elements[2] = affine.m02;
		elements[3] = 0.0f;
		elements[4] = affine.m10;
		elements[5] = affine.m11;
		elements[6] = affine.m12;
		elements[7] = 0.0f;
		elements[8] = affine.m20;
		elements[9] = affine.m21;
		elements[10] = affine.m22;
		elements[11] = 0.0f;
		elements[12] = (affine.m30);
		elements[13] = (affine.m31);
		elements[14] = (affine.m32);
		elements[15] = 1.0f;
	}

	/**
	 * Full 4x4 determinant written out as 24 signed products, each taking one entry from every
	 * group of four and one from every position within a group. A matrix and its transpose have
	 * equal determinants, so reading the array as rows or columns gives the same result. For the
	 * identity, only elements[0]*[5]*[10]*[15] is nonzero, giving 1.
	 */
	float determinant() {
		return this.elements[14] * this.elements[3] * this.elements[5] * this.elements[8]
				+ this.elements[5] * this.elements[2] * this.elements[11] * this.elements[12]
				+ (this.elements[12] * this.elements[7] * this.elements[1] * this.elements[10]
				+ (this.elements[1] * this.elements[4] * this.elements[11] * this.elements[14]
				+ (this.elements[9] * this.elements[7] * this.elements[0] * this.elements[14]
				+ this.elements[10] * this.elements[0] * this.elements[5] * this.elements[15]
				- this.elements[0] * this.elements[5] * this.elements[11] * this.elements[14]
				- this.elements[9] * this.elements[6] * this.elements[0] * this.elements[15]
				+ this.elements[13] * this.elements[6] * this.elements[0] * this.elements[11]
				- this.elements[10] * this.elements[0] * this.elements[7] * this.elements[13]
				- this.elements[15] * this.elements[1] * this.elements[4] * this.elements[10])
				+ this.elements[8] * this.elements[6] * this.elements[1] * this.elements[15]
				- this.elements[12] * this.elements[11] * this.elements[6] * this.elements[1]
				- this.elements[14] * this.elements[8] * this.elements[7] * this.elements[1])
				+ this.elements[2] * this.elements[4] * this.elements[9] * this.elements[15]
				- this.elements[11] * this.elements[4] * this.elements[2] * this.elements[13]
				- this.elements[8] * this.elements[2] * this.elements[5] * this.elements[15])
				+ this.elements[13] * this.elements[7] * this.elements[2] * this.elements[8]
				- this.elements[12] * this.elements[9] * this.elements[2] * this.elements[7]
				- this.elements[4] * this.elements[3] * this.elements[9] * this.elements[14]
				+ this.elements[4] * this.elements[3] * this.elements[10] * this.elements[13]
				- this.elements[12] * this.elements[5] * this.elements[3] * this.elements[10]
				- this.elements[8] * this.elements[6] * this.elements[3] * this.elements[13]
				+ this.elements[12] * this.elements[6] * this.elements[3] * this.elements[9];
	}

	/**
	 * Replaces the matrix with its inverse: each new entry is a cofactor of the old matrix times
	 * 1/determinant. Example: the identity with elements[12] = 3 has determinant 1, and m30
	 * reduces to -elements[10]*elements[5]*elements[12] = -3, so the inverse translates by -3.
	 */
	public void invert() {
		// A zero determinant makes det_1 infinite; the new entries then come out infinite or NaN
		// and no exception is raised.
		final float det_1 = 1.0f / determinant();
		final float m00 = det_1 * (this.elements[13] * this.elements[11] * this.elements[6]
				+ (this.elements[15] * this.elements[5] * this.elements[10] - this.elements[5] * this.elements[11] * this.elements[14] - this.elements[15] * this.elements[6] * this.elements[9])
				+ this.elements[9] * this.elements[7] * this.elements[14] - this.elements[13] * this.elements[7] * this.elements[10]);
		final float m01 = (this.elements[10] * -this.elements[1] * this.elements[15] + this.elements[14] * this.elements[1] * this.elements[11] + this.elements[2] * this.elements[9] * this.elements[15]
				- this.elements[13] * this.elements[11] * this.elements[2] - this.elements[14] * this.elements[9] * this.elements[3] + this.elements[10] * this.elements[3] * this.elements[13]) * det_1;
		final float m02 = (this.elements[14] * this.elements[3] * this.elements[5] + this.elements[15] * this.elements[1] * this.elements[6] - this.elements[1] * this.elements[7] * this.elements[14]
				- this.elements[5] * this.elements[2] * this.elements[15] + this.elements[13] * this.elements[7] * this.elements[2] - this.elements[13] * this.elements[3] * this.elements[6]) * det_1;
		final float m03 = (this.elements[6] * this.elements[3] * this.elements[9] + (this.elements[6] * -this.elements[1] * this.elements[11] + this.elements[10] * this.elements[7] * this.elements[1]
				+ this.elements[11] * this.elements[5] * this.elements[2] - this.elements[9] * this.elements[7] * this.elements[2] - this.elements[10] * this.elements[3] * this.elements[5])) * det_1;
		final float m10 = (this.elements[12] * this.elements[10] * this.elements[7] + (this.elements[14] * this.elements[11] * this.elements[4] + this.elements[15] * this.elements[10] * -this.elements[4]
				+ this.elements[8] * this.elements[6] * this.elements[15] - this.elements[6] * this.elements[11] * this.elements[12] - this.elements[8] * this.elements[7] * this.elements[14])) * det_1;
		final float m11 = (this.elements[14] * this.elements[3] * this.elements[8] + this.elements[12] * this.elements[2] * this.elements[11]
				+ (this.elements[0] * this.elements[10] * this.elements[15] - this.elements[14] * this.elements[0] * this.elements[11] - this.elements[2] * this.elements[8] * this.elements[15])
				- this.elements[10] * this.elements[3] * this.elements[12]) * det_1;
		final float m12 = det_1 * (this.elements[15] * this.elements[2] * this.elements[4] + this.elements[14] * this.elements[0] * this.elements[7] + -this.elements[0] * this.elements[6] * this.elements[15]
				- this.elements[12] * this.elements[2] * this.elements[7] - this.elements[3] * this.elements[4] * this.elements[14] + this.elements[3] * this.elements[6] * this.elements[12]);
		final float m13 = det_1 * (this.elements[6] * this.elements[0] * this.elements[11] - this.elements[10] * this.elements[7] * this.elements[0] - this.elements[2] * this.elements[4] * this.elements[11]
				+ this.elements[8] * this.elements[2] * this.elements[7] + this.elements[10] * this.elements[4] * this.elements[3] - this.elements[6] * this.elements[3] * this.elements[8]);
		final float m20 = det_1 * (this.elements[12] * this.elements[11] * this.elements[5]
				+ (this.elements[9] * this.elements[4] * this.elements[15] - this.elements[13] * this.elements[4] * this.elements[11] - this.elements[8] * this.elements[5] * this.elements[15])
				+ this.elements[7] * this.elements[8] * this.elements[13] - this.elements[12] * this.elements[7] * this.elements[9]);
		final float m21 = det_1 * (this.elements[9] * -this.elements[0] * this.elements[15] + this.elements[11] * this.elements[0] * this.elements[13] + this.elements[15] * this.elements[1] * this.elements[8]
				- this.elements[1] * this.elements[11] * this.elements[12] - this.elements[8] * this.elements[3] * this.elements[13] + this.elements[12] * this.elements[9] * this.elements[3]);
		final float m22 = det_1 * (this.elements[12] * this.elements[7] * this.elements[1]
				+ (this.elements[15] * this.elements[0] * this.elements[5] - this.elements[0] * this.elements[7] * this.elements[13] - this.elements[1] * this.elements[4] * this.elements[15])
				+ this.elements[13] * this.elements[3] * this.elements[4] - this.elements[12] * this.elements[5] * this.elements[3]);
		final float m23 = det_1 * (this.elements[8] * this.elements[3] * this.elements[5] + (this.elements[4] * this.elements[1] * this.elements[11] + this.elements[11] * -this.elements[0] * this.elements[5]
				+ this.elements[9] * this.elements[0] * this.elements[7] - this.elements[8] * this.elements[1] * this.elements[7] - this.elements[3] * this.elements[4] * this.elements[9]));
		final float m30 = (this.elements[9] * this.elements[6] * this.elements[12] + (this.elements[5] * this.elements[8] * this.elements[14] + this.elements[14] * -this.elements[4] * this.elements[9]
				+ this.elements[10] * this.elements[4] * this.elements[13] - this.elements[10] * this.elements[5] * this.elements[12] - this.elements[6] * this.elements[8] * this.elements[13])) * det_1;
		final float m31 = det_1 * (this.elements[12] * this.elements[1] * this.elements[10]
				+ (this.elements[14] * this.elements[9] * this.elements[0] - this.elements[10] * this.elements[0] * this.elements[13] - this.elements[8] * this.elements[1] * this.elements[14])
				+ this.elements[8] * this.elements[2] * this.elements[13] - this.elements[12] * this.elements[9] * this.elements[2]);
		final float m32 = det_1 * (this.elements[12] * this.elements[5] * this.elements[2] + (this.elements[6] * this.elements[0] * this.elements[13] + this.elements[5] * -this.elements[0] * this.elements[14]
				+ this.elements[14] * this.elements[4] * this.elements[1] - this.elements[12] * this.elements[1] * this.elements[6] - this.elements[13] * this.elements[2] * this.elements[4]));
		final float m33 = (this.elements[2] * this.elements[4] * this.elements[9] + this.elements[8] * this.elements[6] * this.elements[1]
				+ (this.elements[10] * this.elements[0] * this.elements[5] - this.elements[6] * this.elements[0] * this.elements[9] - this.elements[4] * this.elements[1] * this.elements[10])
				- this.elements[8] * this.elements[5] * this.elements[2]) * det_1;
		// Written only after all sixteen cofactors are computed, because every cofactor reads the
		// original entries.
		this.elements[0] = m00;
		this.elements[1] = m01;
		this.elements[2] = m02;
		this.elements[3] = m03;
		this.elements[4] = m10;
		this.elements[5] = m11;
		this.elements[6] = m12;
		this.elements[7] = m13;
		this.elements[8] = m20;
		this.elements[9] = m21;
		this.elements[10] = m22;
		this.elements[11] = m23;
		this.elements[12] = m30;
		this.elements[13] = m31;
		this.elements[14] = m32;
		this.elements[15] = m33;
	}

	/**
	 * Sets every entry and zeroes all off-diagonal ones; setDiagonal(1, 1, 1, 1) matches
	 * setIdentity().
	 */
	public void setDiagonal(final float m00, final float m11, final float m22, final float m33) {
		elements[0] = m00;
		elements[1] = 0.0f;
		elements[2] = 0.0f;
		elements[3] = 0.0f;

		elements[4] = 0.0f;
		elements[5] = m11;
		elements[6] = 0.0f;
		elements[7] = 0.0f;

		elements[8] = 0.0f;
		elements[9] = 0.0f;
		elements[10] = m22;
		elements[11] = 0.0f;

		elements[12] = 0.0f;
		elements[13] = 0.0f;
		elements[14] = 0.0f;
		elements[15] = m33;
	}

	/**
	 * Writes the transformed x, y and z into a[0..2] without dividing by w; a[3] receives w only
	 * when the array has room. Example: with elements[12] = 3, the point (1, 2, 3) gives a[0] = 4.
	 * An array shorter than three entries throws ArrayIndexOutOfBoundsException.
	 */
	public void transform(float x, float y, float z, float[] a) {
		a[0] = this.elements[0] * x + this.elements[4] * y + this.elements[8] * z + this.elements[12];
		a[1] = this.elements[1] * x + this.elements[5] * y + this.elements[9] * z + this.elements[13];
		a[2] = this.elements[2] * x + this.elements[6] * y + this.elements[10] * z + this.elements[14];
		if (a.length > 3) a[3] = this.elements[3] * x + this.elements[7] * y + this.elements[11] * z + this.elements[15];
	}

	/**
	 * Computes w once, takes its reciprocal and multiplies each coordinate by it. When entries 3,
	 * 7 and 11 are 0 and entry 15 is 1, w is 1 and the result matches transform(); w = 0 makes oow
	 * infinite.
	 */
	public Vector3f transformPoint(final float x, final float y, final float z) {
		final float oow = 1.0f / (this.elements[3] * x + this.elements[7] * y + this.elements[11] * z + this.elements[15]);

		final float x2 = (this.elements[0] * x + this.elements[4] * y + this.elements[8] * z + this.elements[12]) * oow;
		final float y2 = (this.elements[1] * x + this.elements[5] * y + this.elements[9] * z + this.elements[13]) * oow;
		final float z2 = (this.elements[2] * x + this.elements[6] * y + this.elements[10] * z + this.elements[14]) * oow;
		return Vector3f.create(x2, y2, z2);
	}

	/**
	 * Same sum as a[0] in transform(), with no w division; with transformY and transformZ it gives
	 * the result one coordinate at a time.
	 */
	public float transformX(float x, float y, float z) {
		return this.elements[0] * x + this.elements[4] * y + this.elements[8] * z + this.elements[12];
	}

	public float transformY(float x, float y, float z) {
		return this.elements[1] * x + this.elements[5] * y + this.elements[9] * z + this.elements[13];
	}

	public float transformZ(float x, float y, float z) {
		return this.elements[2] * x + this.elements[6] * y + this.elements[10] * z + this.elements[14];
	}


	/**
	 * Returns the length of each axis group (entries 0-2, 4-6 and 8-10) as Vector3f.length()
	 * computes it. After setScale(2, 3, 4), the groups are (2, 0, 0), (0, 3, 0) and (0, 0, 4).
	 */
	public float[] getScale() {
		float[] scale = new float[3];
		final Vector3f v1 = new Vector3f(this.elements[0], this.elements[1], this.elements[2]);
		final Vector3f v2 = new Vector3f(this.elements[4], this.elements[5], this.elements[6]);
		final Vector3f v3 = new Vector3f(this.elements[8], this.elements[9], this.elements[10]);
		scale[0] = v1.length();
		scale[1] = v2.length();
		scale[2] = v3.length();
		return scale;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		getEulerAnglesZxy();
		getEulerAnglesXyz();

		// Prints the array in storage order, four tab-separated entries per line. Under
		// transform()'s layout, each line holds one axis or the translation.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				if (j > 0) sb.append("\t");
				float value = this.elements[j + (i * 4)];
				// sqrt(value*value) is |value|, so entries with magnitude under 0.0001 print as
				// 0.0, and a -0.0 also prints as 0.0.
				if (Math.sqrt(value * value) < 0.0001f) {
					value = 0.0f;
				}
				sb.append(value);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode on a float array hashes by Float.floatToIntBits, the same comparison
		// equals() uses, so equal matrices share a hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(this.elements);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// null and other types fail here. Entries are compared bit for bit, so 0.0 and -0.0 count
		// as different while NaN matches NaN.
		if (!(obj instanceof Matrix4)) return false;
		Matrix4 other = (Matrix4) obj;
		for (int i = 0; i < 16; i++) {
			if (Float.floatToIntBits(this.elements[i]) != Float.floatToIntBits(other.elements[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Hands out a pooled instance reset to identity, or a new one when the pool is empty, so the
	 * caller receives an identity matrix either way.
	 */
	public static Matrix4 obtain() {
		synchronized (pool) {
			if (poolCount == 0) {
				return new Matrix4();
			}
			// The count is decremented first, so the most recently released instance is the next
			// one reused.
			pool[--poolCount].setIdentity();
			return pool[poolCount];
		}
	}
}
