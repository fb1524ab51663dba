/*
 * Contract for a reflective callable member. It can be called with positional arguments or with a
 * map of named arguments, and it reports its name, parameters, return type, type parameters,
 * visibility and modifier flags.
 */
package app.video2;

import java.util.List;
import java.util.Map;

public interface CallableMember extends AnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    TypeDescriptor getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
