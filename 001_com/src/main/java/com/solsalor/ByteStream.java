package com.solsalor;

/**
 * Buffer cursor and primitive read/write operations.
 */
class ByteStream extends Node2
{

    int pos;



    final int readShort()
    {
        pos += 2;
        // Big-endian with the low byte offset by 128: bytes 0x01, 0x85 give 0x0100 + 0x05 = 261.
        return (buf[pos - 1] - 128 & 0xff) + (0xff00 & buf[pos - 2] << 8);
    }

    final int readMedium(byte b)
    {
        try
        {
            pos += 3;
            // A zero quotient throws ArithmeticException, which is wrapped below with pos already
            // advanced.
            int check = 40 % ((-7 - b) / 47);
            // Little-endian 24-bit: the first byte is lowest.
            return ((buf[pos - 2] & 0xff) << 8) + ((buf[-1 + pos] & 0xff) << 16) + (buf[-3 + pos] & 0xff);
        }
        catch(RuntimeException e)
        {
            throw StreamErrors.wrap(e, "wa.BA(" + b + ")");
        }
    }

    final int readShiftedByte()
    {
        return 255 & buf[pos++] - 128;
    }

    final String readMarkedString(byte markerParam)
    {
        try
        {
            if(markerParam != 78)
            {
                return null;
            }
            else
            {
                // a zero byte marks an absent string
                if(buf[pos] == 0)
                {
                    pos++;
                    return null;
                }
                else
                {
                    return readStringBody();
                }
            }
        }
        catch(RuntimeException e)
        {
            throw StreamErrors.wrap(e, "wa.IB(" + markerParam + ")");
        }
    }

    final void writeRange(byte[] src, int srcOff, int len, int markerParam)
    {
        try
        {
            int i = srcOff;
            if(markerParam >= 37)
            {
                // ~i > ~end is i < end, so len bytes are copied only when markerParam >= 37.
                for(; ~i > ~(srcOff + len); i++)
                {
                    buf[pos++] = src[i];
                }

            }
        }
        catch(RuntimeException e)
        {
            throw StreamErrors.wrap(e, "wa.QC(" + (src != null ? "{...}" : "null") + "," + srcOff + "," + len + "," + markerParam + ")");
        }
    }

    final void writeIntAlt(int val)
    {
        // Mixed order: 0x11223344 is written 22 11 44 33.
        buf[pos++] = (byte)(val >> 16);
        buf[pos++] = (byte)(val >> 24);
        buf[pos++] = (byte)val;
        buf[pos++] = (byte)(val >> 8);
    }

    final void writeBytes(byte[] arr)
    {
        byte array[] = arr;
        int i = arr.length;
        for(int j = 0; j < i; j++)
        {
            byte b = array[j];
            buf[pos++] = b;
        }

    }

    final void writeInt(int val)
    {
        buf[pos++] = (byte)val;
        buf[pos++] = (byte)(val >> 8);
        buf[pos++] = (byte)(val >> 16);
        buf[pos++] = (byte)(val >> 24);
    }

    final void writeByte(int val)
    {
        buf[pos++] = (byte)val;
    }

    final int readInvertedByte()
    {
        // 0x80 reads as 0.
        return 128 - buf[pos++] & 0xff;
    }

    final long readLong()
    {
        // Masking stops the sign of the first, high int from extending.
        long high = (long)readInt() & 4294967295L;
        return (4294967295L & (long)readInt()) + (high << 32);
    }
}
