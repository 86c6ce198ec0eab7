/*
 * Holds one key-to-value enum table, either decoded from a config archive file or built in code,
 * and answers lookups by key as well as reverse membership checks. The two static lookups first
 * check a cache, then decode the file through decode and decodeOpcode. The extended lookup also
 * runs applyOverrides, which can replace the decoded entries with item groups, fixed lists or
 * string sets. Decoded entries are kept twice: as the parallel keys, intValues and stringValues
 * arrays, read by the EnumComposition getters and getKeyArray/getValueArray, and as nodeTable,
 * read by lookupInt and lookupString. containsString and containsInt build a reverse index in
 * stringIndex on first use.
 */
package com.solsalor;

import java.util.ArrayList;

import com.solsalor.custom.ClueScrolls;
import com.solsalor.config.ClueTier;
import com.solsalor.custom.CustomStringEnum;
import com.solsalor.config.lookup.ItemGroups;
import com.solsalor.config.lookup.ItemEntry;
import com.solsalor.core.model.Kind;
import com.solsalor.core.model.Group;
import net.runelite.api.EnumComposition;

public final class EnumDefinition extends Node2
		implements EnumComposition {

	static boolean enabled = true;
	/**
	 * Returned by lookupString and getStringValue when there is no table or no entry for the key;
	 * opcode 3 replaces it.
	 */
	public String defaultString = Strings.nullString;
	/**
	 * Returned by lookupInt and getIntValue when there is no table or no entry for the key; opcode
	 * 4 replaces it.
	 */
	public int defaultInt;
	/**
	 * Set by opcode 5 or 6 or by applyOverrides; size() returns it, and getEntryCount can return
	 * clue counts instead.
	 */
	public int count;
	/**
	 * Keys in entry order; position i pairs with intValues[i] or stringValues[i], and the linear
	 * getters rely on that pairing.
	 */
	public int[] keys;
	public int[] intValues;
	public String[] stringValues;

	/**
	 * A value of 115 makes getValueArray wrap stringValues instead of intValues.
	 */
	public int type;
	public int flags;
	/**
	 * applyOverrides chooses its replacements by this id, so it must be set before that call.
	 */
	public int compositionId;
	/**
	 * Maps each key to its value node for lookupInt and lookupString; it stays null until opcode 5
	 * or 6 or applyOverrides creates it, and lookups return the defaults while it is null.
	 */
	public NodeHashTable nodeTable;
	/**
	 * Reverse index: containsString fills it with string nodes keyed by NameHasher hash, and
	 * containsInt with nodes keyed by value; once set, neither method rebuilds it.
	 */
	private NodeHashTable stringIndex;
	/**
	 * Built lazily by getKeyArray and getValueArray and returned as is after that.
	 */
	ValueArray keyIndex;
	ValueArray valueIndex;

	@SuppressWarnings("all")
	static EnumDefinition lookupEnum(
			final int i
	) {
		// Definitions are cached by id, so a repeat call for the same id returns the same object.
		EnumDefinition cached = (
				EnumDefinition
		) Caches.enumTypes.fetch(
				i, 0x578
		);
		if (cached != null) {
			return cached;
		}
		// A missing file still yields an empty definition with default values, which is cached
		// under the id.
		byte[] data = Archive.configs.getFile(
				0x8, i
		);
		EnumDefinition definition = new EnumDefinition();
		if (null != data) {
			definition.decode(
					new Buffer(
							data), -0x7a);
		}
		definition.compositionId = i;
		Caches.enumTypes.put(
				definition, i, (byte) -115
		);
		return definition;
	}

	@SuppressWarnings("all")
	static EnumDefinition lookupEnumOrNull(
			final int i
	) {
		EnumDefinition cached = (
				EnumDefinition
		) Caches.extendedEnumTypes.fetch(
				i, 0x578
		);
		if (cached != null) {
			return cached;
		}
		EnumDefinition definition;
		// ids from 1000000 up are generated in code instead of read from the cache
		if (i >= 1000000) {
			definition = ItemGroups.build(
					i
			);
		} else {
			// This reads file group 0x1f, where lookupEnum reads group 8, and it uses a separate
			// cache. compositionId is set before applyOverrides because the overrides are chosen
			// by it.
			byte[] data = Archive.configs.getFile(
					0x1f, i
			);
			definition = new EnumDefinition();
			if (null != data) {
				definition.decode(
						new Buffer(
								data), -0x7a
				);
			}
			definition.compositionId = i;
			definition.applyOverrides();
		}
		Caches.extendedEnumTypes.put(
				definition, i, (byte) -115
		);
		return definition;
	}

	@SuppressWarnings("all")
	private void decodeOpcode(
			final int i, final Buffer buffer, final byte b
	) {
		try {
			// Opcodes are 1 flags, 2 type, 3 default string and 4 default int. Opcodes 5 and 6
			// read an unsigned-short count, then that many int keys, each followed by a string (5)
			// or an int (6).
			switch (i) {
				case 0x1:
					flags = buffer.readUnsignedByte();
					break;
				case 0x2:
					type = buffer.readUnsignedByte();
					break;
				case 0x3:
					defaultString = buffer.readString();
					break;
				case 0x4:
					defaultInt = buffer.readInt();
					break;
				case 0x5:
				case 0x6:
					final int i1 =
							buffer.readUnsignedShort();
					count = i1;
					// Each entry opcode replaces keys and nodeTable completely; the value array of
					// the other kind is left as it was.
					keys = new int[count];
					nodeTable = new NodeHashTable(
							Util.nextPowerOfTwo(
									i1
							));
					if (i == 0x5) {
						stringValues = new String[i1];
					} else {
						intValues = new int[i1];
					}
					for (int i2 = 0x0; i2 < i1; i2++) {
						final int i3 = buffer.readInt();
						keys[i2] = i3;
						HashNode node;
						if (i == 0x5) {
							final String text = buffer.readString();
							stringValues[i2] = text;
							node = new StringNode(text);
						} else {
							final int i4 = buffer.readInt();
							intValues[i2] = i4;
							node = new IntValueNode(i4);
						}
						// Each value node is filed under its key, so lookups fetch by key without
						// scanning.
						nodeTable.put(
								node,
								i3
						);
					}
					break;
			}
		} catch (RuntimeException exception) {
			exception.printStackTrace();
			throw ErrorReporter.wrap(exception,
					"ml.C(" + i + "," + (buffer != null
							? "{...}" : "null") + "," + b + ")");
		}
	}

	@SuppressWarnings("all")
	String lookupString(
			final int i, final byte b
	) {
		try {
			final int i1 = 0xa / ((b - 0x44) / 0x32);
			// Returns defaultString when there is no table or the key is absent. On a table of int
			// nodes the cast throws, and the error is rethrown wrapped.
			if (null == nodeTable) {
				return defaultString;
			}
			final StringNode stringNode = (StringNode) nodeTable.get(i);
			return null == stringNode ? defaultString : stringNode.value;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception,
					"ml.S(" + i + "," + b + ")");
		}
	}

	@SuppressWarnings("all")
	boolean containsString(
			final String text, final int i
	) {
		try {
			if (null == nodeTable) {
				return false;
			}
			if (0x2219 != i) {
				decodeOpcode(-97, null, (byte) -91);
			}
			if (null == stringIndex) {
				buildStringIndex(0x0);
			}
			// Several strings can share one NameHasher hash, so each node under that hash is
			// compared with equals before returning true.
			for (IndexedStringNode node = (
					IndexedStringNode
			) stringIndex.get(NameHasher.hash(
					text
			)); node != null; node = (
					IndexedStringNode
			) stringIndex.nextWithSameKey()) {
				if (node.text.equals(
						text
				)) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception,
					"ml.F(" + (text != null
							? "{...}" : "null") + "," + i + ")");
		}
	}

	@SuppressWarnings("all")
	private void buildStringIndex(
			final int i
	) {
		try {
			stringIndex = new NodeHashTable(
					nodeTable.bucketCount()
			);
			// Each new node keeps the string and its original key and is filed under the string's
			// hash. The loop runs only for argument 0, which is the value containsString passes.
			StringNode stringNode = (StringNode) nodeTable.first(
			);
			if (i == 0x0) {
				for (; stringNode
						!= null; stringNode = (
						StringNode
				) nodeTable.next(
				)) {
					final IndexedStringNode node = new IndexedStringNode(
							stringNode.value, (int) stringNode.hash
					);
					stringIndex.put(
							node, NameHasher.hash(
									stringNode.value
							));
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception,
					"ml.O(" + i + ")");
		}
	}

	@SuppressWarnings("all")
	int lookupInt(
			final int i, final int i1
	) {
		try {
			// Follows the same pattern as lookupString, but for int nodes: it returns the default
			// when there is no table or the key is absent.
			if (nodeTable != null) {
				final IntValueNode intNode = (IntValueNode) nodeTable.get(i1);
				return intNode != null ? intNode.value : defaultInt;
			} else {
				return defaultInt;
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception,
					"ml.E(" + i + "," + i1 + ")");
		}
	}

	@SuppressWarnings("all")
	boolean containsInt(
			final int i, final int i1
	) {
		try {
			if (null == nodeTable) {
				return false;
			}
			if (null == stringIndex) {
				buildIntIndex(
						0x6d
				);
			}
			// Looks up by value, because buildIntIndex filed each node under the value it came
			// from.
			return (IntValueNode) stringIndex.get(i1) != null;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception,
					"ml.B(" + i + "," + i1 + ")");
		}
	}

	@SuppressWarnings("all")
	private void buildIntIndex(
			final int i
	) {
		try {
			stringIndex = new NodeHashTable(
					nodeTable.bucketCount()
			);
			final int i1 = -0x30 % ((0x1a - i) / 0x3a);
			for (IntValueNode intNode = (IntValueNode) nodeTable.first(
					); null
					!= intNode; intNode = (IntValueNode) nodeTable.next(
					)) {
				// The new node holds the entry's key (the source node's hash) and is filed under
				// the entry's value, which reverses the map.
				final IntValueNode indexNode = new IntValueNode((int) intNode.hash);
				stringIndex.put(
						indexNode, intNode.value
				);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception,
					"ml.D(" + i + ")");
		}
	}

	/**
	 * Rebuilds entries for ids produced in code. The checks run in order, and a later matching
	 * step overwrites fields set by an earlier one, so their order decides the result.
	 */
	public void applyOverrides() {
		final Kind[] groups = Kind.values();
		for (int length = groups.length, i = 0x0; i < length; i++) {
			final Kind group = groups[i];
			// The first Kind whose enum id matches supplies its item ids as int values, keyed by
			// position 0 to count-1; stringValues is cleared.
			if (compositionId == group.getEnumId()) {
				final ArrayList items = Group
						.itemsOf(group, true);
				count = items.size();
				keys = new int[count];
				stringValues = null;
				nodeTable = new NodeHashTable(
						Util.nextPowerOfTwo(
								count
						));
				intValues = new int[count];
				int i2 = 0x0;
				for (ItemEntry item : (ArrayList<ItemEntry>) items) {
					intValues[i2] = item.getItemId();
					i2++;
				}
				for (int i3 = 0x0; i3 < count; i3++) {
					keys[i3] = i3;
					final HashNode node = new IntValueNode(intValues[i3]);
					nodeTable.put(node, keys[i3]);
				}
				break;
			}
		}
		if (0xce6 == compositionId) {
			final Group[] itemSets = Group
					.values();
			count = itemSets.length;
			keys = new int[count];
			stringValues = new String[count];
			nodeTable = new NodeHashTable(
					Util.nextPowerOfTwo(
							count
					));
			int i4 = 0x0;
			for (Group itemSet : itemSets) {
				// The key is the group's first item id; the value is the group title, or that
				// item's name when the title is null.
				keys[i4] = itemSet.items[0x0].getItemId();
				stringValues[i4] = itemSet.title != null
						? itemSet.title
						: ItemDefinition.fromItemId(itemSet.items[0x0].getItemId()).name;
				i4++;
			}
			for (int i5 = 0x0; i5 < count; i5++) {
				final StringNode stringNode = new StringNode(stringValues[i5]);
				nodeTable.put(stringNode, keys[i5]);
			}
		} else if (0xc05 == compositionId) {
			final ArrayList itemSets = ItemGroups.multiItemGroups();
			count = itemSets.size();
			keys = new int[count];
			intValues = new int[count];
			nodeTable = new NodeHashTable(
					Util.nextPowerOfTwo(
							count
					));
			int i6 = 0x0;
			for (Group itemSet : (ArrayList<Group>) itemSets) {
				// Values start at 1000000, so a group with ordinal 3 maps to 1000003, which falls
				// in the range lookupEnumOrNull sends to ItemGroups.build.
				intValues[i6] = 1000000 + itemSet.ordinal();
				keys[i6] = itemSet.items[0x0].getItemId();
				i6++;
			}
			for (int i7 = 0x0; i7 < count; i7++) {
				final HashNode node = new IntValueNode(intValues[i7]);
				nodeTable.put(node, keys[i7]);
			}
		} else if (0xce7 == compositionId) {
			final ArrayList entries = ItemGroups.itemsWithVariant();
			count = entries.size();
			keys = new int[count];
			intValues = new int[count];
			nodeTable = new NodeHashTable(
					Util.nextPowerOfTwo(
							count
					));
			int i8 = 0x0;
			for (ItemEntry item : (ArrayList<ItemEntry>) entries) {
				// Each item id is mapped to its variant number.
				intValues[i8] = item.getVariant();
				keys[i8] = item.getItemId();
				i8++;
			}
			for (int i9 = 0x0; i9 < count; i9++) {
				final HashNode node = new IntValueNode(intValues[i9]);
				nodeTable.put(node, keys[i9]);
			}
		} else if (0xce8 == compositionId) {
			// Leaves an empty table: nodeTable exists but holds nothing, so lookups return the
			// defaults.
			count = 0x0;
			keys = new int[count];
			intValues = new int[count];
			nodeTable = new NodeHashTable(
					Util.nextPowerOfTwo(
							count
					));
		}
		// There is no break here, so if several string sets share the id, the last one's values
		// remain; intValues is not touched.
		for (CustomStringEnum stringEnum : CustomStringEnum.values()) {
			if (stringEnum.enumId == compositionId) {
				keys = new int[count = stringEnum.values.length];
				nodeTable = new NodeHashTable(
						Util.nextPowerOfTwo(
								count
						));
				stringValues = stringEnum.values;
				for (int i11 = 0x0; i11 < count; i11++) {
					keys[i11] = i11;
					final StringNode stringNode = new StringNode(stringValues[i11]);
					nodeTable.put(stringNode, i11);
				}
			}
		}
		final PresetEnum[] presets = PresetEnum.values();
		for (int length1 = presets.length, i1 = 0x0; i1 < length1; i1++) {
			final PresetEnum preset = presets[i1];
			// Only intValues and count are replaced. keys and nodeTable keep their earlier
			// contents, so getIntValue pairs those keys with these values by position, while
			// lookupInt still reads the earlier nodes.
			if (compositionId == preset.enumId) {
				intValues = new int[preset.getEntries().length];
				for (int i2 = 0x0; i2 < preset.getEntries().length; i2++) {
					intValues[i2] = preset.getEntries()[i2].getValue();
				}
				count = preset.getEntries().length;
				break;
			}
		}
		// The arrays are emptied but nodeTable is kept, so getIntValue returns defaultInt while
		// lookupInt can still find decoded entries.
		if (0xe89 == compositionId) {
			intValues = new int[0x0];
			keys = new int[0x0];
			count = 0x0;
		}
		// The arrays and the new nodeTable are filled together, so lookupInt and getIntValue
		// agree. Keys are positions 0..12, and position 0 holds -1.
		if (0x331 == compositionId) {
			final int[] itemIds = {-1, 28134, 28157, 10939, 10940, 10941, 10933, 28169, 28171, 28173, 28175, 9807, 9808};
			count = itemIds.length;
			keys = new int[count];
			intValues = new int[count];
			nodeTable = new NodeHashTable(
					Util.nextPowerOfTwo(
							count
					));
			// For example, getIntValue(1) gives 28134, and getIntValue(13) finds no key and
			// returns defaultInt.
			for (int i2 = 0x0; i2 < count; i2++) {
				intValues[i2] = itemIds[i2];
				keys[i2] = i2;
				nodeTable.put(new IntValueNode(itemIds[i2]), i2);
			}
		}
	}

	@SuppressWarnings("all")
	public int getEntryCount(
			final int i
	) {
		// Only when the argument is 0x1436 do the six clue ids return a live per-tier count from
		// ClueScrolls; any other id or argument gets the stored count.
		if (0x1436 == i) {
			switch (compositionId) {
				case 0xf8d:
					return ClueScrolls.count(ClueTier.EASY);
				case 0xf8e:
					return ClueScrolls.count(ClueTier.MEDIUM);
				case 0xf8f:
					return ClueScrolls.count(ClueTier.HARD);
				case 0xf90:
					return ClueScrolls.count(ClueTier.ELITE);
				case 0xf91:
					return ClueScrolls.count(ClueTier.MASTER);
				case 0xf92:
					return ClueScrolls.count(ClueTier.GRANDMASTER);
			}
		}
		return count;
	}

	@SuppressWarnings("all")
	void decode(final Buffer buffer,
			final int i
	) {
		try {
			while (true) {
				final int opcode = buffer.readUnsignedByte();
				// ~opcode equals 0xffffffff (-1) only when opcode is 0, so a zero byte ends the
				// stream. Other bytes go to decodeOpcode, and unknown ones read nothing before the
				// loop continues.
				if (0xffffffff == ~opcode) {
					return;
				}
				decodeOpcode(opcode, buffer, (byte) -84);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception,
					"ml.Q(" + (buffer != null
							? "{...}" : "null") + "," + i + ")");
		}
	}

	public ValueArray getKeyArray() {
		if (keyIndex == null) {
			int[] keys = this.keys;
			ValueArray array = new ValueArray(
					DataType.INTEGER, false
			);
			// The key array is shared, not copied, and built only once, so keys reassigned
			// afterward are not seen by this ValueArray.
			array.intValues = keys;
			array.rawSize = keys.length * 1090132113;
			array.capacity = keys.length;
			keyIndex = array;
		}
		return keyIndex;
	}

	public ValueArray getValueArray() {
		if (valueIndex == null) {
			// 's' marks an enum with string values
			if (type == 115) {
				valueIndex = StringArrayCodec.wrapStrings(stringValues);
			} else {
				// As in getKeyArray, the int array is shared and the view is built only once, so
				// later changes to type or values are not reflected.
				int[] values = intValues;
				ValueArray array = new ValueArray(
						DataType.INTEGER, false
				);
				array.intValues = values;
				array.rawSize = values.length * 1090132113;
				array.capacity = values.length;
				valueIndex = array;
			}
		}
		return valueIndex;
	}

	@Override
	public int size() {
		return count;
	}

	@Override
	public int[] getKeys() {
		return keys;
	}

	@Override
	public int[] getIntVals() {
		return intValues;
	}

	@Override
	public String[] getStringVals() {
		return stringValues;
	}

	@Override
	public int getIntValue(int id) {
		// Scans keys linearly instead of using nodeTable, so with duplicate keys the first
		// position wins; a null key array gives defaultInt.
		int[] keys = getKeys();
		if (keys == null) {
			return defaultInt;
		} else {
			for (int i = 0x0; i < keys.length; i++) {
				if (keys[i] == id) {
					return getIntVals()[i];
				}
			}
			return defaultInt;
		}
	}

	@Override
	public String getStringValue(int id) {
		// Uses the same scan as getIntValue, but indexes stringValues and returns defaultString
		// when no key matches.
		int[] keys = getKeys();
		if (keys == null) {
			return defaultString;
		} else {
			for (int i = 0x0; i < keys.length; i++) {
				if (keys[i] == id) {
					return getStringVals()[i];
				}
			}
			return defaultString;
		}
	}

}
