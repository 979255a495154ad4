package text;

public final class Joiner {
    private Joiner() {
    }

    // Same text as a + b + c + d; a null b reads "null".
    public static String concat(String a, Object b, String c, String d) {
        return a + b + c + d;
    }
}
