// Stand-in for an upload component of o4_2.
package b8;

public class c_2 extends Component {
    public c_2(o4_2 up) {
        super(up);
    }
}
