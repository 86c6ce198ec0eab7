/*
 * Reads a whole file into a byte array sized from the file's reported length, and returns null
 * instead of throwing when anything fails.
 */
package com.solsalor;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class FileLoader {
	public static final byte[] readBytes(String path) {
		try {
			int length = (int) new File(path).length();
			byte[] data = new byte[length];
			DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(path)));
			try {
				stream.readFully(data, 0, length);
			} finally {
				// Closing in finally releases the file handle even when readFully stops early on a
				// short file.
				stream.close();
			}
			return data;
		} catch (Exception e) {
			return null;
		}
	}
}
