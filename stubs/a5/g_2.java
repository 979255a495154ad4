// Stand-in for a bottom-sheet task; b is its BottomSheetBehavior.
package a5;

public class g_2 {
    public Object b;

    public g_2(Object b) {
        this.b = b;
    }
}
