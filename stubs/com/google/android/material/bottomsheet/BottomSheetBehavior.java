// Stand-in for the bottom-sheet behavior: P is its state.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int P;
}
