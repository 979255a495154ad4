/*
 * Carries no settings; DEFAULT is a ready-made instance that callers can pass.
 */
package stages;

public final class SourceOptions {
    public static final SourceOptions DEFAULT = new SourceOptions();
}
