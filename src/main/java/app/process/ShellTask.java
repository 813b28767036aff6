/*
 * Declares ShellTask as a Task implementation with no members of its own.
 */
package app.process;

public class ShellTask implements Task {
}
