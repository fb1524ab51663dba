/*
 * Contract for a unit of work run through execute(), taking no arguments and returning nothing.
 */
package app.tasks;

public interface Task {
    public void execute();
}
