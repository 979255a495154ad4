// Stand-in for a channel state.
package la;

public enum x_2 {
    Initial,
    Open
}
