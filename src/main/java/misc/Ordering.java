package misc;

public final class Ordering {
}
