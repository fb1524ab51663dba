/*
 * Builds PersistentMap instances, guarding lookups and removal with instanceof the same way the
 * map does. build() reuses the last map it returned while the node r is still the very object that
 * map holds.
 */
package app.collections;

import N.b1_2;
import N.q0_2;

import S.m_2;

public final class PersistentMapBuilder extends S.e_2 {
    /**
     * Holds the seeding map or the last built one; PersistentMap sets it before use, and every
     * build() replaces it.
     */
    public PersistentMap frozenMap;

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof q0_2)) {
            return false;
        }
        return super.containsKey((q0_2) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof b1_2)) {
            return false;
        }
        return super.containsValue((b1_2) value);
    }

    @Override
    public final PersistentMap build() {
        PersistentMap result;
        m_2 r = this.r;
        PersistentMap frozen = this.frozenMap;
        // The last built map is reused while the underlying node is unchanged.
        if (r == frozen.e) {
            result = frozen;
        } else {
            // q gets a fresh U.b_2 only on this branch, so reusing the frozen map leaves q as it
            // was.
            this.q = new U.b_2();
            result = new PersistentMap(this.r, size());
        }
        this.frozenMap = result;
        return result;
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof q0_2)) {
            return null;
        }
        return (b1_2) super.get((q0_2) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof q0_2)) {
            return defaultValue;
        }
        return (b1_2) super.getOrDefault((q0_2) key, (b1_2) defaultValue);
    }

    @Override
    public final Object remove(Object key) {
        // A key of another type returns null and leaves the contents unchanged.
        if (!(key instanceof q0_2)) {
            return null;
        }
        return (b1_2) super.remove((q0_2) key);
    }

    public PersistentMapBuilder(S.c_2 map) {
        super(map);
    }
}
