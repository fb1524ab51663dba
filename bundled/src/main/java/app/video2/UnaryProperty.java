/*
 * Property read through a receiver, so its value, delegate and getter each take that object.
 */
package app.video2;

public interface UnaryProperty extends PropertyInfo, functions.Function1 {
    Object get(Object obj);

    Object getDelegate(Object obj);

    UnaryFunction getGetter();
}
