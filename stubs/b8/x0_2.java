// Stand-in for the upload controller's monitor; a is its controller.
package b8;

public class x0_2 {
    public final o4_2 a;

    public x0_2(o4_2 a) {
        this.a = a;
    }
}
