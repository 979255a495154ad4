/*
 * Hands every emitted event, ignoring its source, to each collector in order; the copy-on-write
 * list lets collectors change while an emit is iterating.
 */
package flows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.Consumer;

/** Publishes each emitted event to its collectors. */
public class EventFlow {
    public final List<Consumer> collectors = new CopyOnWriteArrayList<>();

    public void emit(Object source, Object event) {
        for (Consumer collector : collectors) {
            collector.accept(event);
        }
    }
}
