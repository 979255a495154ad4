// Stand-in for the persisted measurement state (shared preferences).
package b8;

public class c1_2 extends Component {
    public final z0_2 Y;

    public c1_2(o1_2 a) {
        super(a);
        Y = new z0_2(a.a.getSharedPreferences("measurement", 0), "backgrounded");
    }
}
