// Stand-in for the upload state store; N is a stored time.
package b8;

public class s3_2 extends Component {
    public final z0_2 N;

    public s3_2(o4_2 up) {
        super(up);
        N = new z0_2(up.root.a.getSharedPreferences("measurement", 0), "first_open_time");
    }
}
