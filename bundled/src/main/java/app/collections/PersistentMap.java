/*
 * Map over S.c_2 whose Object-typed lookups accept any argument but pass only q0_2 keys and b1_2
 * values on to the typed superclass methods. Other inputs give false, null or the caller's
 * default. a_4 and g each open a new PersistentMapBuilder seeded with this map and record this map
 * as its frozenMap, so a build with no changes in between returns this same instance.
 */
package app.collections;

import N.b1_2;
import N.o0_2;
import N.q0_2;

import S.m_2;

import java.util.Map;

public final class PersistentMap extends S.c_2 implements o0_2 {

    public static final PersistentMap EMPTY = new PersistentMap(m_2.e, 0);

    public PersistentMap(m_2 node, int size) {
        super(node, size);
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key also fails instanceof, so it gives false without reaching the superclass.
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
    public final S.e_2 a_4() {
        PersistentMapBuilder persistentMapBuilder = new PersistentMapBuilder(this);
        // build() reads frozenMap.e, so this field must be set before the builder is handed out.
        persistentMapBuilder.frozenMap = this;
        return persistentMapBuilder;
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
    public final Q.d_2 g() {
        PersistentMapBuilder persistentMapBuilder = new PersistentMapBuilder(this);
        persistentMapBuilder.frozenMap = this;
        return persistentMapBuilder;
    }
}
