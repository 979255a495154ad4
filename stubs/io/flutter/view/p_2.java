// Stand-in for the engine's accessibility string attribute: a span [a, b) of type c (1 verbatim, 2 locale).
package io.flutter.view;

public class p_2 {
    public int a;
    public int b;
    public int c;

    public p_2(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
