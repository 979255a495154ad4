// Stand-in for the app info sent to the measurement service; a is the package name.
package b8;

public class w4_2 {
    public final String a;

    public w4_2(String a, boolean full) {
        this.a = a;
    }
}
