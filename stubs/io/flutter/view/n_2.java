// Stand-in for the engine's locale string attribute; d is the language tag.
package io.flutter.view;

public class n_2 extends p_2 {
    public String d;

    public n_2(int a, int b, String d) {
        super(a, b, 2);
        this.d = d;
    }
}
