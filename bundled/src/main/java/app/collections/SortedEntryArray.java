package app.collections;

/**
 * Immutable map from long keys to values, with the keys kept in ascending order.
 */
public final class SortedEntryArray {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public SortedEntryArray(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * Returns the index of the key, or a negative value if it is absent.
     */
    public final int findIndex(long key) {
        // Callers must supply keys in ascending order within the first size slots, or the search
        // result is meaningless.
        int count = this.size;
        int high = count - 1;
        if (high == -1) {
            return -1;
        }
        // With one key, absent results encode the insertion point: -1 means before index 0, -2
        // means after it, as the general formula gives.
        if (high == 0) {
            long first = this.keys[0];
            if (first == key) {
                return 0;
            }
            if (first > key) {
                return -1;
            }
            return -2;
        }
        long[] sortedKeys = this.keys;
        int low = 0;
        while (low <= high) {
            int mid = (high + low) >>> 1;
            // Subtraction of longs can overflow for keys far apart, so comparisons rely on keys
            // staying within a range where it does not.
            long diff = sortedKeys[mid] - key;
            if (diff < 0) {
                low = mid + 1;
            } else {
                if (diff <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // Absent keys give -(insertionPoint + 1); e.g. keys {10, 20, 30} and key 25 give -3.
        return -(low + 1);
    }

    /**
     * Returns a copy without the null entries and with the given key and value inserted in key order.
     */
    public final SortedEntryArray withInsertion(Object value, long key) {
        // Null values mark removed entries; they are dropped and the result is sized to live
        // entries plus one.
        int count = 0;
        for (Object existing : this.values) {
            if (existing != null) {
                count++;
            }
        }
        int newSize = count + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize <= 1) {
            newKeys[0] = key;
            newValues[0] = value;
        } else {
            int dest = 0;
            int source = 0;
            while (true) {
                if (dest >= newSize || source >= this.size) {
                    break;
                }
                long currentKey = this.keys[source];
                Object currentValue = this.values[source];
                // The new key goes before the first larger key; an equal key is kept and the new
                // one lands after it.
                if (currentKey > key) {
                    int next = dest + 1;
                    newKeys[dest] = key;
                    newValues[dest] = value;
                    dest = next;
                    break;
                }
                if (currentValue != null) {
                    newKeys[dest] = currentKey;
                    newValues[dest] = currentValue;
                    dest++;
                }
                source++;
            }
            // Reaching the end means every old key was not larger, so the new entry goes last at
            // index count.
            if (source == this.size) {
                newKeys[count] = key;
                newValues[count] = value;
            } else {
                // Copies the rest after the inserted entry, skipping nulls until the array is
                // full.
                while (dest < newSize) {
                    long remainingKey = this.keys[source];
                    Object remainingValue = this.values[source];
                    if (remainingValue != null) {
                        newKeys[dest] = remainingKey;
                        newValues[dest] = remainingValue;
                        dest++;
                    }
                    source++;
                }
            }
        }
        return new SortedEntryArray(newSize, newKeys, newValues);
    }
}
