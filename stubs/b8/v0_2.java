// Stand-in for an upload component of o4_2, of kind b.
package b8;

public class v0_2 extends Component {
    public final int b;

    public v0_2(o4_2 up, int b) {
        super(up);
        this.b = b;
    }
}
