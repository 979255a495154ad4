// Stand-in for a task argument (only handed in).
package c2;

public class y {
}
