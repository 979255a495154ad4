package concurrent;

import java.util.concurrent.atomic.AtomicReference;

// Atomic run state of one sequenced task: only one caller moves it out of NOT_RUN.
public final class SequencedTaskExecutor extends AtomicReference<RunState> {
    public SequencedTaskExecutor() {
        super(RunState.NOT_RUN);
    }
}
