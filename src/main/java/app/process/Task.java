package app.process;

/**
 * Marks a unit of work of the process module; it declares no members.
 */
public interface Task {
}
