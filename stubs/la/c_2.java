// Stand-in for a channel: its state and the status it moved with.
package la;

public class c_2 {
    public x_2 state = x_2.Initial;
    public od.c1_2 status;

    // Whether the channel has left its initial state.
    public boolean c() {
        return state != x_2.Initial;
    }

    public void a(x_2 to, od.c1_2 with) {
        state = to;
        status = with;
    }
}
