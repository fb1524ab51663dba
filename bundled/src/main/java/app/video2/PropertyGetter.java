/*
 * Property read without a receiver, which returns its value, its delegate and its getter.
 */
package app.video2;

public interface PropertyGetter extends PropertyInfo, functions.Function0 {
    Object get();

    Object getDelegate();

    NullaryFunction getGetter();
}
