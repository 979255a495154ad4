/*
 * An enum whose only constant is DEFAULT.
 */
package core;

public enum Mode {
    DEFAULT
}
