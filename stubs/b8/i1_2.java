// Stand-in for the upload controller's services object (only handed on).
package b8;

public class i1_2 {
}
