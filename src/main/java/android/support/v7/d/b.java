/*
 * Holds five boolean flags fixed at construction. The second goes to private field e, and the
 * others to public final fields in order a, b, c, d.
 */
package android.support.v7.d;

public class b {
    public final boolean d;
    public final boolean a;
    public final boolean c;
    private boolean e;
    public final boolean b;

    public b(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
        this.a = first;
        this.e = second;
        this.b = third;
        this.c = fourth;
        this.d = fifth;
    }
}
