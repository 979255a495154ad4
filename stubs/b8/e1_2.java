// Stand-in for the upload controller's event helper (only created).
package b8;

public class e1_2 {
    public e1_2(o4_2 a) {
    }
}
