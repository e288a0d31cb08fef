/*
 * Adds the java.util.Map view layer on top of SimpleArrayMap, which stores entries in one
 * interleaved array, with the key at index*2 and the value at index*2+1, plus a size count.
 * entrySet, keySet and values each create their view on first use, cache it in a field, and read
 * and change the backing map directly. Removing through a view or iterator therefore removes from
 * the map, while adding through a view is rejected. Entry iteration uses one EntryIterator object
 * as both the iterator and the current entry, so an entry is valid only until the next call to
 * next or remove.
 */
package app.util.collections;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    /**
     * Each view is created once on first request and reused afterwards; all views stay live
     * against the map.
     */
    public ArrayMap<K, V>.EntriesSet mEntrySet;
    public ArrayMap<K, V>.KeysSet mKeySet;
    public ArrayMap<K, V>.ValuesCollection mValues;

    @Override // java.util.Map
    public final Set<Map.Entry<K, V>> entrySet() {
        ArrayMap<K, V>.EntriesSet entriesSet = this.mEntrySet;
        if (entriesSet == null) {
            entriesSet = new EntriesSet();
            this.mEntrySet = entriesSet;
        }
        return entriesSet;
    }

    @Override // java.util.Map
    public final Set<K> keySet() {
        ArrayMap<K, V>.KeysSet keysSet = this.mKeySet;
        if (keysSet == null) {
            keysSet = new KeysSet();
            this.mKeySet = keysSet;
        }
        return keysSet;
    }

    @Override // java.util.Map
    public final Collection<V> values() {
        ArrayMap<K, V>.ValuesCollection valuesCollection = this.mValues;
        if (valuesCollection == null) {
            valuesCollection = new ValuesCollection();
            this.mValues = valuesCollection;
        }
        return valuesCollection;
    }

    @Override // java.util.Map
    public final void putAll(Map<? extends K, ? extends V> map) {
        // Room for both counts is reserved before the loop, so the puts do not grow the arrays
        // repeatedly. Keys already present are replaced, so the final size can be smaller; for
        // example, 3 existing plus 2 incoming with 1 shared key reserves 5 and ends at size 4.
        int oldSize = this.size;
        ensureCapacity(map.size() + oldSize);
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public final boolean retainKeys(Collection<?> collection) {
        int oldSize = this.size;
        // Walks from the end so that removeAt shifting later entries down never skips an unvisited
        // slot. Returns true only if at least one entry was removed.
        for (int index = oldSize - 1; index >= 0; index--) {
            if (!collection.contains(keyAt(index))) {
                removeAt(index);
            }
        }
        return oldSize != this.size;
    }

    // Copies the keys (offset 0) or the values (offset 1) out of the interleaved key/value array.
    public final <T> T[] toArrayHelper(T[] result, int offset) {
        int count = this.size;
        // A too-small array is replaced by a new one of the same component type sized exactly to
        // the map.
        if (result.length < count) {
            result = (T[]) Array.newInstance(result.getClass().getComponentType(), count);
        }
        for (int index = 0; index < count; index++) {
            result[index] = (T) this.array[(index << 1) + offset];
        }
        // A larger array gets a null right after the last copied element, as Collection.toArray
        // asks. For example, size 2 with length 4 gives [x0, x1, null, and the old fourth
        // element].
        if (result.length > count) {
            result[count] = null;
        }
        return result;
    }

    public final class ValuesCollection implements Collection<V> {
        @Override // java.util.Collection
        public final Iterator<V> iterator() {
            return new ValueIterator();
        }

        @Override // java.util.Collection
        public final int size() {
            // Size and the other methods read the map live, so the view never holds a snapshot.
            return ArrayMap.this.size;
        }

        @Override // java.util.Collection
        public final boolean isEmpty() {
            return ArrayMap.this.isEmpty();
        }

        @Override // java.util.Collection
        public final boolean contains(Object obj) {
            return ArrayMap.this.indexOfValue(obj) >= 0;
        }

        @Override // java.util.Collection
        public final Object[] toArray() {
            int count = ArrayMap.this.size;
            Object[] result = new Object[count];
            for (int index = 0; index < count; index++) {
                result[index] = ArrayMap.this.valueAt(index);
            }
            return result;
        }

        @Override // java.util.Collection
        public final <T> T[] toArray(T[] array) {
            return (T[]) ArrayMap.this.toArrayHelper(array, 1);
        }

        @Override // java.util.Collection
        public final boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Collection
        public final boolean remove(Object obj) {
            // Removes only one entry whose value matches, even if several keys map to that value.
            int indexOfValue = ArrayMap.this.indexOfValue(obj);
            if (indexOfValue < 0) {
                return false;
            }
            ArrayMap.this.removeAt(indexOfValue);
            return true;
        }

        @Override // java.util.Collection
        public final boolean containsAll(Collection<?> collection) {
            Iterator<?> it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override // java.util.Collection
        public final boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override // java.util.Collection
        public final boolean removeAll(Collection<?> collection) {
            int count = ArrayMap.this.size;
            int index = 0;
            boolean changed = false;
            while (index < count) {
                if (collection.contains(ArrayMap.this.valueAt(index))) {
                    ArrayMap.this.removeAt(index);
                    // removeAt shifts the remaining entries down, so index and count both step
                    // back to recheck the same slot. For example, with values [a,b,c] and removing
                    // {a,b}: a goes, giving [b,c]; the slot is rechecked and b goes; c is kept.
                    index--;
                    count--;
                    changed = true;
                }
                index++;
            }
            return changed;
        }

        @Override // java.util.Collection
        public final boolean retainAll(Collection<?> collection) {
            int count = ArrayMap.this.size;
            int index = 0;
            boolean changed = false;
            while (index < count) {
                if (!collection.contains(ArrayMap.this.valueAt(index))) {
                    ArrayMap.this.removeAt(index);
                    // Same step-back as removeAll, so the entry that shifts into a freed slot is
                    // still tested.
                    index--;
                    count--;
                    changed = true;
                }
                index++;
            }
            return changed;
        }

        @Override // java.util.Collection
        public final void clear() {
            ArrayMap.this.clear();
        }
    }

    /**
     * The iterator is its own Map.Entry. retained is true only between next and remove, and the
     * entry methods throw IllegalStateException outside that window.
     */
    public final class EntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {
        public boolean retained;

        @Override    // java.util.Map.Entry
        public final int hashCode() {
            boolean keyIsNull;
            if (this.retained) {
                K keyAt = ArrayMap.this.keyAt(this.index);
                V valueAt = ArrayMap.this.valueAt(this.index);
                if (keyAt == null) {
                    keyIsNull = true;
                } else {
                    keyIsNull = false;
                }
                int valueHash = 0;
                // Key hash XOR value hash, with null counting as 0, as Map.Entry requires. This
                // lets the entry hash equal any other entry with the same pair.
                int keyHash = keyIsNull ? 0 : keyAt.hashCode();
                if (valueAt != null) {
                    valueHash = valueAt.hashCode();
                }
                return keyHash ^ valueHash;
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override    // java.util.Map.Entry
        public final boolean equals(Object obj) {
            boolean keysEqual;
            if (!this.retained) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            } else if (!(obj instanceof Map.Entry)) {
                return false;
            } else {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                K keyAt = ArrayMap.this.keyAt(this.index);
                boolean result = false;
                // The identity check also covers both keys being null. A null key against a
                // non-null stored key is unequal, and values are compared the same way.
                if (key == keyAt) {
                    keysEqual = true;
                } else if (key != null) {
                    keysEqual = key.equals(keyAt);
                } else {
                    keysEqual = false;
                }
                if (keysEqual) {
                    Object value = entry.getValue();
                    V valueAt = ArrayMap.this.valueAt(this.index);
                    if (value == valueAt) {
                        result = true;
                    } else if (value != null) {
                        result = value.equals(valueAt);
                    }
                }
                return result;
            }
        }

        @Override    // java.util.Iterator
        public final boolean hasNext() {
            // index starts at -1 and last at size-1. With size 3, next succeeds for index -1, 0
            // and 1, returning slots 0, 1 and 2.
            if (this.index < this.last) {
                return true;
            }
            return false;
        }

        @Override
        public final K getKey() {
            if (this.retained) {
                return ArrayMap.this.keyAt(this.index);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public final V getValue() {
            if (this.retained) {
                return ArrayMap.this.valueAt(this.index);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        /**
         * last is fixed when the iterator is created; only this iterator's own remove adjusts it.
         */
        public int last = ArrayMap.this.size - 1;
        public int index = -1;

        @Override    // java.util.Iterator
        public final Map.Entry<K, V> next() {
            if (hasNext()) {
                this.index++;
                // Returns the same object each time, so a caller that keeps an earlier entry will
                // see it move to the new slot.
                this.retained = true;
                return this;
            }
            throw new NoSuchElementException();
        }

        @Override    // java.util.Iterator
        public final void remove() {
            if (this.retained) {
                // Stepping index and last back makes the next call land on the entry that shifted
                // into the freed slot. Clearing retained stops a second remove before the next
                // call to next.
                ArrayMap.this.removeAt(this.index);
                this.index--;
                this.last--;
                this.retained = false;
                return;
            }
            throw new IllegalStateException();
        }

        @Override
        public final V setValue(V v) {
            if (this.retained) {
                // Writes through to the map at the current slot.
                return ArrayMap.this.setValueAt(this.index, v);
            }
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }

        @Override
        public final String toString() {
            // Both calls throw IllegalStateException if no entry is currently retained.
            return getKey() + "=" + getValue();
        }
    }

    /**
     * Gives MapCollection the map's current size and slot access by index for keys; ValueIterator
     * does the same for values.
     */
    public final class KeyIterator extends MapCollection<K> {
        public KeyIterator() {
            super(ArrayMap.this.size);
        }

        @Override
        public final K colAt(int index) {
            return ArrayMap.this.keyAt(index);
        }

        @Override
        public final void colRemoveAt(int index) {
            ArrayMap.this.removeAt(index);
        }
    }

    public final class ValueIterator extends MapCollection<V> {
        public ValueIterator() {
            super(ArrayMap.this.size);
        }

        @Override
        public final V colAt(int index) {
            return ArrayMap.this.valueAt(index);
        }

        @Override
        public final void colRemoveAt(int index) {
            ArrayMap.this.removeAt(index);
        }
    }

    /**
     * contains, remove, equals and the rest come from AbstractSet through EntryIterator, so
     * membership tests compare against each slot in turn. add throws
     * UnsupportedOperationException, as AbstractCollection does.
     */
    public final class EntriesSet extends AbstractSet<Map.Entry<K, V>> {
        @Override    // java.util.AbstractCollection
        public final int size() {
            return ArrayMap.this.size;
        }

        @Override    // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.Set
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }
    }

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    /**
     * A null source leaves the map empty; otherwise its entries are copied in.
     */
    public ArrayMap(SimpleArrayMap simpleArrayMap) {
        if (simpleArrayMap != null) {
            putAll(simpleArrayMap);
        }
    }

    public final class KeysSet implements Set<K> {
        @Override    // java.util.Collection
        public final boolean remove(Object obj) {
            // A missing key returns false and leaves the map unchanged.
            int indexOfKey = ArrayMap.this.indexOfKey(obj);
            if (indexOfKey < 0) {
                return false;
            }
            ArrayMap.this.removeAt(indexOfKey);
            return true;
        }

        @Override    // java.util.Collection
        public final Iterator<K> iterator() {
            return new KeyIterator();
        }

        @Override    // java.util.Collection
        public final boolean isEmpty() {
            return ArrayMap.this.isEmpty();
        }

        @Override    // java.util.Collection
        public final boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override    // java.util.Collection
        public final boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override    // java.util.Collection
        public final boolean contains(Object obj) {
            return ArrayMap.this.containsKey(obj);
        }

        @Override    // java.util.Collection, java.util.Set
        public final boolean containsAll(Collection<?> collection) {
            SimpleArrayMap<K, V> map = ArrayMap.this;
            for (Object obj : collection) {
                if (!map.containsKey(obj)) {
                    return false;
                }
            }
            return true;
        }

        @Override    // java.util.Collection
        public final boolean removeAll(Collection<?> collection) {
            SimpleArrayMap<K, V> map = ArrayMap.this;
            int oldSize = map.size;
            // Removes keys one by one and reports a change only if the size dropped, so keys that
            // are absent or given twice add nothing.
            for (Object obj : collection) {
                map.remove(obj);
            }
            return oldSize != map.size;
        }

        @Override    // java.util.Collection
        public final boolean retainAll(Collection<?> collection) {
            // Delegates to retainKeys, which walks backwards and removes the entries whose keys
            // are not in the collection.
            return ArrayMap.this.retainKeys(collection);
        }

        @Override    // java.util.Collection
        public final int size() {
            return ArrayMap.this.size;
        }

        @Override    // java.util.Collection
        public final Object[] toArray() {
            int count = ArrayMap.this.size;
            Object[] result = new Object[count];
            for (int index = 0; index < count; index++) {
                result[index] = ArrayMap.this.keyAt(index);
            }
            return result;
        }

        @Override    // java.util.Collection
        public final <T> T[] toArray(T[] array) {
            return (T[]) ArrayMap.this.toArrayHelper(array, 0);
        }

        @Override    // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    // Equal when sizes match and every element of the other set is a key here.
                    // Null or wrong-type elements that make the other set throw are treated as
                    // unequal rather than passed on.
                    if (size() == set.size() && containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {
                }
            }
            return false;
        }

        @Override    // java.util.Collection
        public final void clear() {
            ArrayMap.this.clear();
        }

        @Override    // java.lang.Object
        public final int hashCode() {
            int keyHash;
            // Sum of key hashes with null as 0, as Set requires, so the result does not depend on
            // order; the loop runs from the last slot down to 0.
            int index = ArrayMap.this.size - 1;
            int result = 0;
            while (index >= 0) {
                int next = index - 1;
                K keyAt = ArrayMap.this.keyAt(index);
                if (keyAt == null) {
                    keyHash = 0;
                } else {
                    keyHash = keyAt.hashCode();
                }
                result += keyHash;
                index = next;
            }
            return result;
        }
    }
}
