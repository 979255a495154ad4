/*
 * A one-argument function over untyped values: apply maps one Object to another.
 */
package util;

public interface Function {
    Object apply(Object value);
}
