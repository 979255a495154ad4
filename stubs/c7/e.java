// Stand-in for an API client: a is whether it is connected, b why it disconnected.
package c7;

public class e {
    public boolean a;
    public String b;

    public void d(String reason) {
        a = false;
        b = reason;
    }
}
