/*
 * Type metadata that gives its type arguments, whether it is marked nullable, and its classifier.
 */
package app.video2;

import java.util.List;

public interface TypeDescriptor extends AnnotatedElement {
    List getArguments();

    boolean isMarkedNullable();

    Classifier getClassifier();
}
