/*
 * Enumerates two processor ABI names and a NONE value.
 */
package app.process;

public enum Abi {
    ARMv7, x86, NONE;
}
