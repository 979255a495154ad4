// Stand-in for the app info sent to the measurement service.
package b8;

public class w4_2 {
    public final String a;
    public final boolean b;

    public w4_2(String a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
