// Stand-in for the measurement frontend; R is its trigger receiver.
package b8;

public class v2 extends Component {
    public n_2 R;

    public v2(o1_2 a) {
        super(a);
    }
}
