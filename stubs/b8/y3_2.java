// Stand-in for engagement tracking: b() records engagement up to a time; c holds its pending x3_2 task.
package b8;

public class y3_2 {
    public Object c = new x3_2();
    public long last;

    public void b(long time, boolean force, boolean upload) {
        last = time;
    }
}
