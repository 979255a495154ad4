package functions;

import app.CallableOptions;

import java.util.concurrent.TimeUnit;

// Options of one callable call: its timeout (70 s unless set) and the limited-use token flag.
public final class CallOptions {
    public long timeout = 70;
    public TimeUnit timeUnit = TimeUnit.SECONDS;
    public final boolean limitedUse;

    public CallOptions(CallableOptions options) {
        limitedUse = options.limitedUseAppCheckTokens;
    }
}
