// Stand-in for the app lifecycle tracker: d is set once backgrounded, f records engagement.
package b8;

public class z3_2 extends Component {
    public boolean d;
    public final y3_2 f = new y3_2();

    public z3_2(o1_2 a) {
        super(a);
    }
}
