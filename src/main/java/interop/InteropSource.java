package interop;

import tokens.TokenSource;

/** Supplies the current app-check token and the limited-use one (null when there is none). */
public class InteropSource extends TokenSource {
    public final TokenSource limitedUse = new TokenSource();
}
