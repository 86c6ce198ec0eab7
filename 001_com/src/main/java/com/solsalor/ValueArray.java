/*
 * A growable array of ints, longs or strings, backed by one of three arrays chosen by its
 * DataType, plus static helpers that work on it: sorting with an optional parallel rank array,
 * shuffling, searching, min/max, fill, reverse, rotate, range copy, insert/remove, and string
 * split/join. The element count is kept only in scrambled form in rawSize, so every read
 * multiplies by one constant and setSize stores through the other. Capacity grows by half up to a
 * hard cap of 5000, and most mutating helpers first pass through validate, which rejects null and
 * non-resizable arrays. Two helpers at the end push and pop single values on stacks held in other
 * classes, selected by the type's code.
 */
package com.solsalor;

import java.util.Arrays;
import java.util.Random;

public class ValueArray {

    /**
     * Decides which backing array is live: intValues for INTEGER, longValues for LONG,
     * objectValues for STRING; every type switch below depends on this.
     */
    public final DataType type;
    /**
     * Public and read directly by intArray and other code, so it can hold more slots than size();
     * only the first size() entries are meaningful.
     */
    public int[] intValues;
    // Stored scrambled; the real size is rawSize * 935110769.
    public int rawSize;
    /**
     * Length of the live backing array, kept in step with it by setCapacity and never above 5000
     * once ensureCapacity has grown it.
     */
    public int capacity;
    /**
     * When false, validate(arr) and ensureCapacity reject the array, so only the read-only helpers
     * (checkArray, sum, join, findByOffset) accept it.
     */
    public final boolean resizable;

    /**
     * Value written into new slots when setSize grows the array; it must be an Integer for INTEGER
     * and a Long for LONG, because setSize unboxes it.
     */
    Object fillValue;
    long[] longValues;
    Object[] objectValues;

    // Scratch companion array used when an int array is sorted without ranks.
    static final int[] INT_BUFFER = new int[5000];

    /**
     * Creates a shell with no backing array, size zero and capacity zero; the caller must attach
     * storage itself, as of() does.
     */
    public ValueArray(DataType type, boolean resizable) {
        this.type = type;
        this.resizable = resizable;
    }

    /**
     * Allocates the backing array at the given capacity, then grows from size zero to size, so the
     * first size slots hold fillValue; a type other than the three known ones leaves all arrays
     * null.
     */
    public ValueArray(DataType type, Object fillValue, int size, int capacity) {
        this.resizable = true;
        this.type = type;
        this.capacity = capacity;
        this.fillValue = fillValue;

        // A STRING array is created as String[] so that the String[] casts in join and quickSort
        // succeed.
        if (type == DataType.INTEGER) {
            intValues = new int[capacity];
        }
        else if (type == DataType.LONG) {
            longValues = new long[capacity];
        }
        else if (type == DataType.STRING) {
            objectValues = new String[capacity];
        }
        setSize(size);
    }

    public final int[] intArray() {
        return intValues;
    }

    final long[] longArray() {
        return longValues;
    }

    public final Object[] objectArray() {
        return objectValues;
    }

    /**
     * Undoes the scrambling that setSize applies when it stores the count.
     */
    public final int size() {
        return rawSize * 935110769;
    }

    /**
     * Boxes int and long elements; no bounds check beyond the backing array, so indexes between
     * size() and capacity are readable.
     */
    final Object get(int index) {
        if (type == DataType.INTEGER) {
            return intValues[index];
        }
        return type == DataType.LONG ? Long.valueOf(longValues[index]) : objectValues[index];
    }

    /**
     * The value must already be boxed as Integer or Long for those types, otherwise the cast
     * throws.
     */
    final void set(int index, Object value) {
        if (type == DataType.INTEGER) {
            intValues[index] = (Integer) value;
        }
        else if (type == DataType.LONG) {
            longValues[index] = (Long) value;
        }
        else {
            objectValues[index] = value;
        }
    }

    /**
     * Grows storage first so setSize never writes past the backing array; shrinking leaves
     * capacity unchanged.
     */
    public final void resize(int newSize) {
        ensureCapacity(newSize);
        setSize(newSize);
    }

    /**
     * Throws for non-resizable arrays and for any request outside 0..5000, even one that needs no
     * growth.
     */
    final void ensureCapacity(int minCapacity) {
        if (!resizable) {
            throw new RuntimeException();
        }
        if (minCapacity < 0 || minCapacity > 5000) {
            throw new RuntimeException();
        }
        if (minCapacity > capacity) {
            setCapacity(newCapacity(minCapacity));
        }
    }

    /**
     * Grows by half, capped at 5000, but never below what was asked: capacity 100 with min 101
     * gives 150, capacity 4000 with min 4001 gives 5000.
     */
    int newCapacity(int min) {
        return Math.max(min, Math.min(capacity + (capacity >> 1), 5000));
    }

    /**
     * Arrays.copyOf keeps the existing contents and the String[] runtime type of objectValues.
     */
    void setCapacity(int newCapacity) {
        if (capacity == newCapacity) {
            return;
        }
        capacity = newCapacity;
        if (type == DataType.INTEGER) {
            intValues = Arrays.copyOf(intValues, newCapacity);
        }
        else if (type == DataType.LONG) {
            longValues = Arrays.copyOf(longValues, newCapacity);
        }
        else if (type == DataType.STRING) {
            objectValues = Arrays.copyOf(objectValues, newCapacity);
        }
    }

    /**
     * Reads the old count before overwriting rawSize, because the fill ranges below are computed
     * from both counts.
     */
    final void setSize(int newSize) {
        int oldSize = rawSize * 935110769;
        rawSize = newSize * 1090132113;
        // Shrinking clears the vacated slots to 0, 0L or null, so stale values are not kept behind
        // the new size and later growth starts from a known state.
        if (newSize < oldSize) {
            if (type == DataType.INTEGER) {
                Arrays.fill(intValues, newSize, oldSize, 0);
            }
            else if (type == DataType.LONG) {
                Arrays.fill(longValues, newSize, oldSize, 0L);
            }
            else {
                Arrays.fill(objectValues, newSize, oldSize, null);
            }
        }
        else if (newSize > oldSize) {
            if (type == DataType.INTEGER) {
                int filler = (Integer) fillValue;
                if (filler != 0) {
                    Arrays.fill(intValues, oldSize, newSize, filler);
                }
            }
            else if (type == DataType.LONG) {
                long filler = (Long) fillValue;
                if (0L != filler) {
                    Arrays.fill(longValues, oldSize, newSize, filler);
                }
            }
            else if (fillValue != null) {
                Arrays.fill(objectValues, oldSize, newSize, fillValue);
            }
        }
    }

    static ValueArray asArray(int index, Object value) {
        ValueArray result = (ValueArray) value;
        if (result == null) {
            throw new RuntimeException();
        }
        return result;
    }

    static ValueArray castArray(Object value, String action) {
        if (value == null) {
            throw new RuntimeException();
        }
        return (ValueArray) value;
    }

    /**
     * Sorts values in ascending order and, when ranks is given, applies the same swaps to ranks so
     * each rank stays paired with its key; arrays of size 0 or 1, or a null values, are left as
     * they are.
     */
    public static void quickSort(ValueArray values, ValueArray ranks) {
        if (values != null && values.size() > 1) {
            validate(values);
            if (ranks != null) {
                validate(ranks);
            }
            int count = values.size();
            // Ranks may be longer than values; only its first count entries take part in the sort.
            if (ranks != null && ranks.size() < count) {
                throw new RuntimeException();
            }
            if (values.type == DataType.INTEGER) {
                if (ranks == null) {
                    // With no ranks the int sort still needs a companion array, so the shared
                    // INT_BUFFER is used for up to 5000 elements and a fresh array beyond that;
                    // its contents are discarded.
                    quickSort(values.intArray(), count > INT_BUFFER.length ? new int[count] : INT_BUFFER, 0, count - 1);
                }
                else if (DataType.INTEGER == ranks.type) {
                    quickSort(values.intArray(), ranks.intArray(), 0, count - 1);
                }
                else if (DataType.LONG == ranks.type) {
                    quickSort(values.intArray(), ranks.longArray(), 0, count - 1);
                }
                else {
                    quickSort(values.intArray(), ranks.objectArray(), 0, count - 1);
                }
            }
            else if (values.type == DataType.LONG) {
                if (ranks == null) {
                    // Long and string keys without ranks use the library sort instead of the
                    // paired quicksort.
                    Arrays.sort(values.longArray(), 0, count);
                }
                else if (DataType.INTEGER == ranks.type) {
                    quickSort(values.longArray(), ranks.intArray(), 0, count - 1);
                }
                else if (DataType.LONG == ranks.type) {
                    quickSort(values.longArray(), ranks.longArray(), 0, count - 1);
                }
                else {
                    quickSort(values.longArray(), ranks.objectArray(), 0, count - 1);
                }
            }
            else if (values.type == DataType.STRING) {
                if (ranks == null) {
                    Arrays.sort(values.objectArray(), 0, count);
                }
                else if (DataType.INTEGER == ranks.type) {
                    quickSort((String[]) values.objectArray(), ranks.intArray(), 0, count - 1);
                }
                else if (DataType.LONG == ranks.type) {
                    quickSort((String[]) values.objectArray(), ranks.longArray(), 0, count - 1);
                }
                else {
                    quickSort((String[]) values.objectArray(), ranks.objectArray(), 0, count - 1);
                }
            }
            else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Accepts any element type but requires a non-null, resizable array.
     */
    static void validate(ValueArray arr) {
        validate(arr, (DataType) null, true);
    }

    /**
     * A null type skips the type check; checkResizable false lets read-only helpers accept fixed
     * arrays.
     */
    static void validate(ValueArray arr, DataType type, boolean checkResizable) {
        if (arr == null) {
            throw new RuntimeException();
        }
        if (type != null && arr.type != type) {
            throw new RuntimeException();
        }
        if (checkResizable && !arr.resizable) {
            throw new RuntimeException();
        }
    }

    // The (i & flag) term alternates ties between both sides; the flag is 0 for a maximal pivot to avoid overflow.
    public static void quickSort(int[] keys, int[] values, int low, int high) {
        // Lomuto-style partition around the middle element: the pivot is parked at high, smaller
        // keys are swapped down to store, then the pivot is placed at store and both sides are
        // sorted recursively.
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;
            for (int i = low; i < high; ++i) {
                // For keys 5,5 at indexes 0 and 1 with pivot 5, index 0 stays on the right (5 >=
                // 5) while index 1 moves left (5 < 6), so runs of equal keys split between both
                // halves.
                if (keys[i] >= pivot + (i & tieBreak)) continue;
                int key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                int value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            // Swapping the pivot into store leaves every key left of store below it or tied at an
            // odd index, and every key right of it at least as large.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // Recursion depth follows the partition sizes, so it is shallow for balanced splits
            // and deep for one-sided ones.
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    /**
     * Same partition as the int/int version, with long ranks carried through every swap.
     */
    public static void quickSort(int[] keys, long[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            long pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;
            for (int i = low; i < high; ++i) {
                if (keys[i] >= pivot + (i & tieBreak)) continue;
                int key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                long value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    /**
     * Same partition as the int/int version, with object ranks carried through every swap.
     */
    public static void quickSort(int[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;
            for (int i = low; i < high; ++i) {
                if (keys[i] >= pivot + (i & tieBreak)) continue;
                int key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                Object value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    /**
     * Long keys use the same tie rule, with the flag cleared when the pivot is Long.MAX_VALUE so
     * that pivot + 1 cannot wrap.
     */
    public static void quickSort(long[] keys, int[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = pivot == Long.MAX_VALUE ? 0 : 1;
            for (int i = low; i < high; ++i) {
                if (keys[i] >= pivot + (i & tieBreak)) continue;
                long key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                int value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    public static void quickSort(long[] keys, long[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            long pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // The flag is a long here, so (i & tieBreak) is computed in long arithmetic before it
            // is added to the pivot.
            long tieBreak = pivot == Long.MAX_VALUE ? 0L : 1L;
            for (int i = low; i < high; ++i) {
                if (keys[i] >= pivot + (i & tieBreak)) continue;
                long key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                long value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    /**
     * Same long-key partition, with object ranks carried through every swap.
     */
    public static void quickSort(long[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = pivot == Long.MAX_VALUE ? 0 : 1;
            for (int i = low; i < high; ++i) {
                if (keys[i] >= pivot + (i & tieBreak)) continue;
                long key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                Object value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    /**
     * String keys compare with compareTo and the same odd-index tie rule, using (i & 1) directly
     * because no overflow is possible.
     */
    public static void quickSort(String[] keys, int[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            for (int i = low; i < high; ++i) {
                // A non-null pivot leaves null keys on its right, and a null pivot moves every key
                // to its left, so nulls end up after all non-null strings.
                if (pivot != null && (keys[i] == null || keys[i].compareTo(pivot) >= (i & 1))) continue;
                String key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                int value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    /**
     * Same string partition, with long ranks carried through every swap.
     */
    public static void quickSort(String[] keys, long[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            long pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            for (int i = low; i < high; ++i) {
                if (pivot != null && (keys[i] == null || keys[i].compareTo(pivot) >= (i & 1))) continue;
                String key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                long value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    /**
     * Same string partition, with object ranks carried through every swap.
     */
    public static void quickSort(String[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            for (int i = low; i < high; ++i) {
                if (pivot != null && (keys[i] == null || keys[i].compareTo(pivot) >= (i & 1))) continue;
                String key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                Object value = values[i];
                values[i] = values[store];
                values[store++] = value;
            }
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSort(keys, values, low, store - 1);
            quickSort(keys, values, store + 1, high);
        }
    }

    /**
     * Shuffles only the first size() elements in place; the two seed halves make the order
     * repeatable, except when both are zero.
     */
    public static void shuffle(ValueArray values, int seedHigh, int seedLow) {
        if (values != null && values.size() > 1) {
            validate(values);
            if (values.type == DataType.INTEGER) {
                shuffle(values.intArray(), values.size(), seedHigh, seedLow);
            }
            else if (values.type == DataType.LONG) {
                shuffle(values.longArray(), values.size(), seedHigh, seedLow);
            }
            else {
                shuffle(values.objectArray(), values.size(), seedHigh, seedLow);
            }
        }
    }

    /**
     * Only rejects null; fixed-size arrays are accepted.
     */
    static void checkArray(ValueArray values) {
        validate(values, null, false);
    }

    /**
     * Valid indexes run from 0 to size() - 1.
     */
    static void checkIndex(ValueArray arr, int index) {
        if (index < 0 || index >= arr.size()) {
            throw new RuntimeException();
        }
    }

    /**
     * Fisher-Yates walk from the end: each slot i is swapped with a random slot in 0..i, giving
     * every permutation the same chance for a given generator.
     */
    public static void shuffle(int[] array, int count, int seedHigh, int seedLow) {
        Random random = seededRandom(seedHigh, seedLow);
        for (int i = count - 1; i > 0; --i) {
            int other = random.nextInt(i + 1);
            if (i == other) continue;
            int tmp = array[i];
            array[i] = array[other];
            array[other] = tmp;
        }
    }

    public static void shuffle(long[] array, int count, int seedHigh, int seedLow) {
        Random random = seededRandom(seedHigh, seedLow);
        for (int i = count - 1; i > 0; --i) {
            int other = random.nextInt(i + 1);
            if (i == other) continue;
            long tmp = array[i];
            array[i] = array[other];
            array[other] = tmp;
        }
    }

    // A zero seed picks a random one.
    static Random seededRandom(int seedHigh, int seedLow) {
        // Zero for both halves is treated as "no seed", and each half is replaced by a value from
        // Math.random, so two such calls almost never repeat an order.
        if (seedHigh == 0 && seedLow == 0) {
            seedHigh = (int)(Math.random() * Integer.MAX_VALUE);
            seedLow = (int)(Math.random() * Integer.MAX_VALUE);
        }
        // seedHigh fills the upper 32 bits; seedLow is widened with sign extension before the OR.
        return new Random((long)seedHigh << 32 | (long)seedLow);
    }

    /**
     * Same Fisher-Yates walk for object arrays.
     */
    public static void shuffle(Object[] array, int count, int seedHigh, int seedLow) {
        Random random = seededRandom(seedHigh, seedLow);
        for (int i = count - 1; i > 0; --i) {
            int other = random.nextInt(i + 1);
            if (i == other) continue;
            Object tmp = array[i];
            array[i] = array[other];
            array[other] = tmp;
        }
    }

    /**
     * Lexicographic order: the first differing element decides, and an equal common prefix is
     * ordered by length, so [1,2] is before [1,2,0].
     */
    public static int compare(ValueArray first, ValueArray second) {
        // The same reference, including two nulls, is equal; otherwise null sorts before any
        // array.
        if (second == first) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        int firstSize = first.size();
        int secondSize = second.size();
        // Only the shared prefix is walked element by element; the length comparison at the end
        // settles the rest.
        int common = Math.min(firstSize, secondSize);
        if (first.type == DataType.INTEGER && DataType.INTEGER == second.type) {
            int[] firstInts = first.intArray();
            int[] secondInts = second.intArray();
            for (int i = 0; i < common; ++i) {
                if (firstInts[i] < secondInts[i]) {
                    return -1;
                }
                if (firstInts[i] <= secondInts[i]) continue;
                return 1;
            }
        }
        else if (first.type == DataType.LONG && DataType.LONG == second.type) {
            long[] firstLongs = first.longArray();
            long[] secondLongs = second.longArray();
            for (int i = 0; i < common; ++i) {
                if (firstLongs[i] < secondLongs[i]) {
                    return -1;
                }
                if (firstLongs[i] <= secondLongs[i]) continue;
                return 1;
            }
        }
        else if (first.type == DataType.STRING && DataType.STRING == second.type) {
            Object[] firstObjects = first.objectArray();
            Object[] secondObjects = second.objectArray();
            for (int i = 0; i < common; ++i) {
                // Null string elements are not handled here; both sides are cast and compared
                // directly.
                int result = ((String)firstObjects[i]).compareTo((String)secondObjects[i]);
                if (result < 0) {
                    return -1;
                }
                if (result <= 0) continue;
                return 1;
            }
        }
        else {
            // Mixed element types, or types other than the three known ones, cannot be compared.
            throw new RuntimeException();
        }
        // Reached only when every shared element is equal.
        return firstSize < secondSize ? -1 : (secondSize == firstSize ? 0 : 1);
    }

    /**
     * Returns the first index in start..end-1 holding value, or -1; a negative start becomes 0 and
     * a negative or too large end becomes size(), so -1, -1 searches the whole array.
     */
    public static int indexOf(ValueArray arr, Object value, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > arr.size()) {
            end = arr.size();
        }
        if (arr.type == DataType.INTEGER) {
            int[] ints = arr.intArray();
            // The value is unboxed, so it must be an Integer for an INTEGER array.
            int intValue = (Integer) value;
            for (int i = start; i < end; ++i) {
                if (intValue != ints[i]) continue;
                return i;
            }
        }
        else if (arr.type == DataType.LONG) {
            long[] longs = arr.longArray();
            long longValue = (Long) value;
            for (int i = start; i < end; ++i) {
                if (longs[i] != longValue) continue;
                return i;
            }
        }
        else {
            Object[] objects = arr.objectArray();
            for (int i = start; i < end; ++i) {
                // A match is the same reference or equals(), which lets a null value find null
                // slots.
                if (objects[i] != value && (objects[i] == null || !objects[i].equals(value))) continue;
                return i;
            }
        }
        return -1;
    }

    /**
     * Same clamping and matching as indexOf, but scans from end - 1 down to start and returns the
     * last match.
     */
    public static int lastIndexOf(ValueArray arr, Object value, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > arr.size()) {
            end = arr.size();
        }
        if (arr.type == DataType.INTEGER) {
            int[] ints = arr.intArray();
            int intValue = (Integer) value;
            for (int i = end - 1; i >= start; --i) {
                if (intValue != ints[i]) continue;
                return i;
            }
        }
        else if (arr.type == DataType.LONG) {
            long[] longs = arr.longArray();
            long longValue = (Long) value;
            for (int i = end - 1; i >= start; --i) {
                if (longValue != longs[i]) continue;
                return i;
            }
        }
        else {
            Object[] objects = arr.objectArray();
            for (int i = end - 1; i >= start; --i) {
                if (objects[i] != value && (objects[i] == null || !objects[i].equals(value))) continue;
                return i;
            }
        }
        return -1;
    }

    /**
     * Same clamping and matching as indexOf, but counts every match in the range instead of
     * stopping at the first.
     */
    public static int countOf(ValueArray arr, Object value, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > arr.size()) {
            end = arr.size();
        }
        int count = 0;
        if (arr.type == DataType.INTEGER) {
            int[] ints = arr.intArray();
            int intValue = (Integer) value;
            for (int i = start; i < end; ++i) {
                if (intValue != ints[i]) continue;
                ++count;
            }
        }
        else if (arr.type == DataType.LONG) {
            long[] longs = arr.longArray();
            long longValue = (Long) value;
            for (int i = start; i < end; ++i) {
                if (longValue != longs[i]) continue;
                ++count;
            }
        }
        else {
            Object[] objects = arr.objectArray();
            for (int i = start; i < end; ++i) {
                if (objects[i] != value && (objects[i] == null || !objects[i].equals(value))) continue;
                ++count;
            }
        }
        return count;
    }

    /**
     * Returns the index of the smallest element, or -1 for an empty array or an element type other
     * than the three known ones.
     */
    public static int indexOfMin(ValueArray arr) {
        checkArray(arr);
        int start = 0;
        int end = arr.size();
        int best = -1;
        if (arr.type == DataType.INTEGER) {
            int[] ints = arr.intArray();
            for (int i = start; i < end; ++i) {
                // The strict comparison keeps the earliest index among equal minimums.
                if (best != -1 && ints[i] >= ints[best]) continue;
                best = i;
            }
        }
        else if (arr.type == DataType.LONG) {
            long[] longs = arr.longArray();
            for (int i = start; i < end; ++i) {
                if (best != -1 && longs[i] >= longs[best]) continue;
                best = i;
            }
        }
        else if (arr.type == DataType.STRING) {
            String bestString = null;
            Object[] objects = arr.objectArray();
            for (int i = start; i < end; ++i) {
                String current = (String) objects[i];
                // A null string is chosen only as the first candidate; any later non-null string
                // replaces it, so nulls lose to non-null values and an all-null array gives 0.
                if (best != -1 && (current == null || bestString != null && current.compareTo(bestString) >= 0)) continue;
                best = i;
                bestString = current;
            }
        }
        return best;
    }

    /**
     * Mirror of indexOfMin: the earliest index among equal maximums wins and the same null rules
     * apply.
     */
    public static int indexOfMax(ValueArray arr) {
        checkArray(arr);
        int start = 0;
        int end = arr.size();
        int best = -1;
        if (arr.type == DataType.INTEGER) {
            int[] ints = arr.intArray();
            for (int i = start; i < end; ++i) {
                if (best != -1 && ints[i] <= ints[best]) continue;
                best = i;
            }
        }
        else if (arr.type == DataType.LONG) {
            long[] longs = arr.longArray();
            for (int i = start; i < end; ++i) {
                if (best != -1 && longs[i] <= longs[best]) continue;
                best = i;
            }
        }
        else if (arr.type == DataType.STRING) {
            String bestString = null;
            Object[] objects = arr.objectArray();
            for (int i = start; i < end; ++i) {
                String current = (String) objects[i];
                if (best != -1 && (current == null || bestString != null && current.compareTo(bestString) <= 0)) continue;
                best = i;
                bestString = current;
            }
        }
        return best;
    }

    /**
     * Writes value into length slots from start; a negative length, or an end past size() or one
     * that wraps negative, fills through to the last element.
     */
    public static void fill(ValueArray arr, Object value, int start, int length) {
        validate(arr);
        if (start < 0) {
            start = 0;
        }
        // Computed before clamping, so a start of 2 and a length of 3 fill indexes 2, 3 and 4 when
        // size() is at least 5.
        int end = start + length;
        if (length < 0 || end < 0 || end > arr.size()) {
            end = arr.size();
        }
        if (arr.type == DataType.INTEGER) {
            Arrays.fill(arr.intArray(), start, end, ((Integer) value).intValue());
        }
        else if (arr.type == DataType.LONG) {
            Arrays.fill(arr.longArray(), start, end, ((Long) value).longValue());
        }
        else {
            Arrays.fill(arr.objectArray(), start, end, value);
        }
    }

    /**
     * Writes an arithmetic sequence into an INTEGER array using the same range clamping as fill:
     * offset 10 and step 3 give 10, 13, 16 and so on.
     */
    public static void fillSequence(ValueArray arr, int offset, int step, int start, int length) {
        validate(arr, DataType.INTEGER, true);
        if (start < 0) {
            start = 0;
        }
        int end = start + length;
        if (length < 0 || end < 0 || end > arr.size()) {
            end = arr.size();
        }
        int[] ints = arr.intArray();
        int value = offset;
        // Each value is written before the step is added, so start receives offset itself; the sum
        // wraps silently on int overflow.
        for (int i = start; i < end; ++i) {
            ints[i] = value;
            value += step;
        }
    }

    /**
     * Reverses the inclusive range low..high in place by swapping from both ends toward the
     * middle.
     */
    static void reverseRange(int[] array, int low, int high) {
        while (low < high) {
            int tmp = array[low];
            array[low++] = array[high];
            array[high--] = tmp;
        }
    }

    static void reverseRange(long[] array, int low, int high) {
        while (low < high) {
            long tmp = array[low];
            array[low++] = array[high];
            array[high--] = tmp;
        }
    }

    static void reverseRange(Object[] array, int low, int high) {
        while (low < high) {
            Object tmp = array[low];
            array[low++] = array[high];
            array[high--] = tmp;
        }
    }

    /**
     * Reverses the first size() elements; spare capacity past size() is untouched.
     */
    public static void reverse(ValueArray arr) {
        validate(arr);
        int count = arr.size();
        if (count > 1) {
            if (arr.type == DataType.INTEGER) {
                reverseRange(arr.intArray(), 0, count - 1);
            }
            else if (arr.type == DataType.LONG) {
                reverseRange(arr.longArray(), 0, count - 1);
            }
            else {
                reverseRange(arr.objectArray(), 0, count - 1);
            }
        }
    }

    /**
     * Rotates right by shift with three reversals: for a,b,c,d,e and shift 2 the whole reversal
     * gives e,d,c,b,a, the first two give d,e,c,b,a, the rest gives d,e,a,b,c.
     */
    public static void rotate(ValueArray arr, int shift) {
        validate(arr);
        int count = arr.size();
        if (count > 1) {
            // Reduces the shift to -count+1..count-1, and adding count turns a negative shift into
            // the same rotation to the right: shift -1 with 5 elements becomes 4, a move of one
            // step to the left.
            shift %= count;
            if (shift != 0) {
                if (shift < 0) {
                    shift += count;
                }
                if (arr.type == DataType.INTEGER) {
                    int[] ints = arr.intArray();
                    reverseRange(ints, 0, count - 1);
                    reverseRange(ints, 0, shift - 1);
                    reverseRange(ints, shift, count - 1);
                }
                else if (arr.type == DataType.LONG) {
                    long[] longs = arr.longArray();
                    reverseRange(longs, 0, count - 1);
                    reverseRange(longs, 0, shift - 1);
                    reverseRange(longs, shift, count - 1);
                }
                else {
                    Object[] objects = arr.objectArray();
                    reverseRange(objects, 0, count - 1);
                    reverseRange(objects, 0, shift - 1);
                    reverseRange(objects, shift, count - 1);
                }
            }
        }
    }

    /**
     * Both indexes must be inside 0..size()-1, even when they are equal.
     */
    public static void swap(ValueArray arr, int first, int second) {
        validate(arr);
        if (first < 0 || second < 0 || first >= arr.size() || second >= arr.size()) {
            throw new RuntimeException();
        }
        if (second != first) {
            if (arr.type == DataType.INTEGER) {
                int[] ints = arr.intArray();
                int tmp = ints[first];
                ints[first] = ints[second];
                ints[second] = tmp;
            }
            else if (arr.type == DataType.LONG) {
                long[] longs = arr.longArray();
                long tmp = longs[first];
                longs[first] = longs[second];
                longs[second] = tmp;
            }
            else {
                Object[] objects = arr.objectArray();
                Object tmp = objects[first];
                objects[first] = objects[second];
                objects[second] = tmp;
            }
        }
    }

    /**
     * Copies count elements from source to dest, which must share source's type and be resizable;
     * a count of -1 means everything from srcIndex to the end of source.
     */
    public static void copyRange(ValueArray source, ValueArray dest, int srcIndex, int destIndex, int count) {
        checkArray(source);
        validate(dest, source.type, true);
        int sourceSize = source.size();
        int destSize = dest.size();
        if (count == -1) {
            count = source.size() - srcIndex;
        }
        // Copying onto itself at the same position changes nothing, so it returns before the
        // bounds check.
        if (count == 0 || dest == source && destIndex == srcIndex) {
            return;
        }
        // The copy has to fit within both current sizes; it never grows dest.
        if (srcIndex < 0 || srcIndex + count > sourceSize || destIndex < 0 || destIndex + count > destSize) {
            throw new RuntimeException();
        }
        copyElements(source, srcIndex, dest, destIndex, count);
    }

    /**
     * System.arraycopy behaves as if through a temporary copy when both arrays are the same, so
     * the overlapping shifts used by insert and remove keep their data.
     */
    static void copyElements(ValueArray source, int srcIndex, ValueArray dest, int destIndex, int count) {
        if (source.type == DataType.INTEGER) {
            System.arraycopy(source.intValues, srcIndex, dest.intValues, destIndex, count);
        }
        else if (source.type == DataType.LONG) {
            System.arraycopy(source.longValues, srcIndex, dest.longValues, destIndex, count);
        }
        else {
            System.arraycopy(source.objectValues, srcIndex, dest.objectValues, destIndex, count);
        }
    }

    /**
     * Adds the first size() ints into a long, so the total does not wrap as an int would.
     */
    public static long sum(ValueArray arr) {
        validate(arr, DataType.INTEGER, false);
        int[] ints = arr.intArray();
        int count = arr.size();
        long total = 0L;
        for (int i = 0; i < count; ++i) {
            total += (long)ints[i];
        }
        return total;
    }

    /**
     * Treats the elements as lengths of consecutive segments and returns the segment holding
     * offset: for 3,4,5 and offset 5, offset drops to 2 after the first entry and 2 < 4 returns 1.
     */
    public static int findByOffset(ValueArray arr, int offset) {
        validate(arr, DataType.INTEGER, false);
        if (offset >= 0) {
            int[] ints = arr.intArray();
            int count = arr.size();
            for (int i = 0; i < count; ++i) {
                // A negative offset, or one at or beyond the total of all lengths, falls through
                // to -1.
                if (offset < ints[i]) {
                    return i;
                }
                offset -= ints[i];
            }
        }
        return -1;
    }

    /**
     * Wraps the given array without copying it, so later writes through either reference are seen
     * by both; size and capacity are both its length.
     */
    public static ValueArray of(int[] data) {
        ValueArray arr = new ValueArray(DataType.INTEGER, true);
        arr.intValues = data;
        arr.rawSize = data.length * 1090132113;
        arr.capacity = data.length;
        return arr;
    }

    /**
     * Counts the separators first so the result is created with exactly one slot per piece; for
     * "a,,b" and "," it gives "a", "" and "b".
     */
    public static ValueArray split(String str, String separator) {
        if (separator == null || separator.isEmpty()) {
            throw new RuntimeException();
        }
        int sepLength = separator.length();
        int separators = 0;
        int from = 0;
        while ((from = str.indexOf(separator, from)) != -1) {
            ++separators;
            from += sepLength;
        }
        // A size equal to capacity, with a null filler, leaves every slot null until the loop
        // below fills it.
        ValueArray result = new ValueArray(DataType.STRING, null, separators + 1, separators + 1);
        int found = 0;
        int begin = 0;
        int index;
        // Each piece runs from the end of the previous separator to the next one; the text after
        // the last separator, possibly empty, is stored after the loop.
        for (index = 0; (found = str.indexOf(separator, found)) != -1; found = begin) {
            result.objectArray()[index++] = str.substring(begin, found);
            begin = found + sepLength;
        }
        // A string with no separator gives a single element holding the whole string.
        result.objectArray()[index] = str.substring(begin);
        return result;
    }

    /**
     * Joins the first size() strings with separator, building the result in one char array of
     * exactly the needed length.
     */
    public static String join(ValueArray arr, String separator) {
        validate(arr, DataType.STRING, false);
        int count = arr.size();
        String[] strings = (String[]) arr.objectArray();
        if (count == 0) {
            return "";
        }
        // A single element is returned as it is, without touching the separator.
        if (count == 1) {
            return strings[0];
        }
        int sepLength = separator.length();
        // For "ab" and "c" with "-" the total is 1 separator char plus 3 element chars, 4 in all.
        int total = sepLength * (count - 1);
        for (int i = 0; i < count; ++i) {
            total += strings[i].length();
        }
        char[] chars = new char[total];
        int pos = 0;
        for (int i = 0; i < count; ++i) {
            if (i > 0) {
                separator.getChars(0, sepLength, chars, pos);
                pos += sepLength;
            }
            strings[i].getChars(0, strings[i].length(), chars, pos);
            pos += strings[i].length();
        }
        return new String(chars);
    }

    /**
     * Inserts value at index, where index equal to size() appends; capacity is ensured first so
     * the shift has room, and the 5000 cap still applies.
     */
    public static void insert(ValueArray arr, int index, Object value) {
        validate(arr);
        if (index < 0 || index > arr.rawSize * 935110769) {
            throw new RuntimeException();
        }
        arr.ensureCapacity((arr.rawSize * 935110769 + 1));
        if (index < arr.rawSize * 935110769) {
            // Moves the tail up by one slot, from the last element down, leaving index free for
            // the new value.
            copyElements(arr, index, arr, index + 1, arr.rawSize * 935110769 - index);
        }
        arr.set(index, value);
        // Adding the scrambled step for one element adds one to the real size, because the
        // scrambling is a multiplication that distributes over wrapping int addition.
        arr.rawSize = arr.rawSize + 1090132113;
    }

    /**
     * Removes and returns the element at index, shifting the tail down by one.
     */
    public static Object remove(ValueArray arr, int index) {
        validate(arr);
        if (index < 0 || index >= arr.rawSize * 935110769) {
            throw new RuntimeException();
        }
        // Read before the shift overwrites the slot.
        Object removed = arr.get(index);
        if (index < arr.rawSize * 935110769 - 1) {
            copyElements(arr, index + 1, arr, index, arr.rawSize * 935110769 - (index + 1));
        }
        // Shrinking through setSize clears the now duplicate last slot.
        arr.setSize(arr.rawSize * 935110769 - 1);
        return removed;
    }

    /**
     * Inserts every element of other, which must have the same type, at index in arr; an empty
     * other changes nothing.
     */
    public static void insertAll(ValueArray arr, ValueArray other, int index) {
        validate(arr);
        validate(other, arr.type, false);
        if (index < 0 || index > arr.rawSize * 935110769) {
            throw new RuntimeException();
        }
        if (other.rawSize * 935110769 == 0) {
            return;
        }
        // Asks for room for both sizes together, so a result above 5000 throws before anything is
        // moved.
        arr.ensureCapacity(other.rawSize * 935110769 + arr.rawSize * 935110769);
        if (index < arr.rawSize * 935110769) {
            // Moves the tail past the gap that the inserted elements will fill.
            copyElements(arr, index, arr, index + other.rawSize * 935110769, arr.rawSize * 935110769 - index);
        }
        copyElements(other, 0, arr, index, other.rawSize * 935110769);
        // The sum of the two scrambled counts is the scrambled form of the combined size, for the
        // same reason as in insert.
        arr.rawSize += other.rawSize;
    }

    /**
     * Parameters are count first, then start; a count of 0 returns before any bounds check, and
     * otherwise start..start+count-1 must lie inside the array.
     */
    public static void removeRange(ValueArray arr, int count, int start) {
        validate(arr);
        if (count == 0) {
            return;
        }
        if (start < 0 || start >= arr.rawSize * 935110769 || count < 0 || start + count > arr.rawSize * 935110769) {
            throw new RuntimeException();
        }
        // When the removed range already reaches the end, no shift is needed and setSize alone
        // clears it.
        if (start < arr.rawSize * 935110769 - count) {
            copyElements(arr, start + count, arr, start, arr.rawSize * 935110769 - (start + count));
        }
        arr.setSize(arr.rawSize * 935110769 - count);
    }

    /**
     * Takes the top value from the stack chosen by type.code: code 0 reads the object stack and
     * code 3 reads the int stack, each by decrementing its top first; other codes throw.
     */
    static Object pop(DataType type) {
        if (type == null) {
            throw new IllegalStateException("popValueOfType() failure - null baseVarType");
        }
        switch (type.code) {
            case 0: {
                return HashNode.objectPool[--ExecutionStack.objectTop];
            }
            case 3: {
                return GroundItem.buffer[--ExecutionStack.intTop];
            }
        }
        throw new IllegalStateException("popValueOfType() failure - unsupported type");
    }

    /**
     * Pushes onto the stack chosen by type.code, the counterpart of pop: the top index is advanced
     * and the value stored at the old top, so a pop with the same code returns it.
     */
    static void push(DataType type, Object value) {
        if (type == null) {
            throw new IllegalStateException("pushValueOfType() failure - null baseVarType");
        }
        switch (type.code) {
            case 0: {
                HashNode.objectPool[++ExecutionStack.objectTop - 1] = value;
                break;
            }
            case 3: {
                // The value must be an Integer, because it is unboxed into the int buffer.
                GroundItem.buffer[++ExecutionStack.intTop - 1] = (Integer) value;
                break;
            }
            default: {
                throw new IllegalStateException("pushValueOfType() failure - unsupported type");
            }
        }
    }
}
