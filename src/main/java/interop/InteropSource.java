package interop;

import tokens.TokenSource;

/** Supplies the current app-check token (null when there is none). */
public class InteropSource extends TokenSource {
}
