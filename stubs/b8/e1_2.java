// Stand-in for the upload controller's event helper.
package b8;

public class e1_2 {
    public final o4_2 a;

    public e1_2(o4_2 a) {
        this.a = a;
    }
}
