// Stand-in for an upload component of o4_2.
package b8;

public class v0_2 extends Component {
    public v0_2(o4_2 up, int kind) {
        super(up);
    }
}
