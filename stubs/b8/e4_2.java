// Stand-in for an upload component of o4_2.
package b8;

public class e4_2 extends Component {
    public e4_2(o4_2 up) {
        super(up);
    }
}
