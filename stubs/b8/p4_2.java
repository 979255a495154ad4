// Stand-in for the upload controller's set-up argument (only handed in).
package b8;

public class p4_2 {
}
