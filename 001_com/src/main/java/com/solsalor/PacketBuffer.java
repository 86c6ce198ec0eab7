package com.solsalor;

class PacketBuffer extends Node2 {

  int pos;

  static final TileObject objectAt(int x, int y, int z, SceneTiles tiles) {
    ObjectRef ref = tiles.objects[x][y][z];
    return ref != null && ref.object != null ? ref.object : null;
  }

  public String readString() {
    // A lone zero byte encodes null and consumes one byte.
    if (data[pos] == 0) {
      ++pos;
      return null;
    } else {
      return readCStringBody();
    }
  }

  public static String decodeChars(byte[] bytes, int offset, int length) {
    char[] cs = new char[length];
    int j = 0;
    for (int i = 0; i < length; i++) {
      int c = bytes[i + offset] & 0xff;
      // Zero bytes are dropped, so the result can be shorter than length.
      if (c != 0) {
        // bytes 128..159 are mapped through a lookup table, unmapped ones become '?'
        if (c >= 128 && c < 160) {
          char mapped = extendedChars[c + -128];
          if (mapped == 0) {
            mapped = '?';
          }
          c = mapped;
        }
        cs[j++] = (char) c;
      }
    }
    return new String(cs, 0, j);
  }

  static final void setStateByte(byte check, int state) {
    try {
    if (check != 14) {
          pendingAction = null;
    }

    Client.network.setState(state);
    } catch (RuntimeException e) {
      throw ErrorReporter.report(e, "wa.OC(" + check + ',' + state + ')');
    }
  }

  static final String describeOption(MenuEntryImpl entry) {
    return entry.target != null && entry.target.length() > 0 ? entry.option + ModelBuilder.label + entry.target + (entry.subMenu != null ? " <col=ffffff>></col>" : "") : entry.option;
  }

  final int readUnsignedShortSwapped() {
    pos += 2;
    return (data[pos - 2] << 8 & 65280) + (data[pos - 1] & 255);
  }

  public int readNegatedByte() {
    // The result is (128 - b) & 255, so a stored 0x80 reads as 0.
    return 128 - data[++pos - 1] & 255;
  }

  public int readUnsignedShortA() {
    pos += 2;
    // The low byte comes first, stored plus 128; bytes 0x80, 0x01 read as 256.
    return ((data[pos - 1] & 255) << 8) + (data[pos - 2] - 128 & 255);
  }

  final int readUnsignedShort() {
    pos += 2;
    return (data[pos - 2] << 8 & 65280) + (data[pos - 1] & 255);
  }

  final void writeInt(int value) {
    data[pos++] = (byte) (value >> 24);
    data[pos++] = (byte) (value >> 16);
    data[pos++] = (byte) (value >> 8);
    data[pos++] = (byte) value;
  }

  final void writeLongBytes(int mode, int byteCount, long value) {
    try {
      --byteCount;
      // After the decrement, this accepts only an original byteCount of 1 to 8; anything else
      // throws before a byte is written.
      if (0 <= ~byteCount || ~byteCount < -8) {
        throw new IllegalArgumentException();
      }
      if (mode == 0) {
        // Writes big-endian, most significant byte first; byteCount 3 emits shifts 16, 8, 0. Only
        // mode 0 writes anything.
        for (int offset = byteCount * 8; offset >= 0; offset -= 8) {
          data[pos++] = (byte) (int) (value >> offset);
        }
      }
    } catch (RuntimeException e) {
      throw ErrorReporter.report(e, "wa.OB(" + mode + ',' + byteCount + ',' + value + ')');
    }
  }
}
