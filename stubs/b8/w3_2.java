// Stand-in for the went-to-background event: c.c holds the z3_2 tracker, a the time, b the engagement time.
package b8;

public class w3_2 {
    public static class H {
        public Object c;
    }

    public final H c = new H();
    public long a;
    public long b;

    public w3_2(z3_2 tracker, long a, long b) {
        c.c = tracker;
        this.a = a;
        this.b = b;
    }
}
