/*
 * Reads a whole file into a byte array sized from the file's reported length, returning null
 * instead of throwing on any failure.
 */
package com.solsalor;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class FileUtils {


    public static final byte[] readFileBytes(String pathFile) {
        try {
            File f = new File(pathFile);
            int length = (int) f.length();
            byte[] retVal = new byte[length];
            DataInputStream buf = new DataInputStream(new BufferedInputStream(new FileInputStream(pathFile)));
            try {
                // readFully throws if the file ends before the array is full, and that exception
                // is caught below as a null result.
                buf.readFully(retVal, 0, retVal.length);
            } finally {
                // Closing in finally releases the stream whether or not the read succeeded.
                buf.close();
            }
            return retVal;
        } catch (Exception e) {
            return null;
        }

    }


}
