/*
 * Stores a name and a count set once by the constructor, with no accessors.
 */
package android.support.v7.d;

public class a {
    private int b;
    private String a;

    public a(String name, int count) {
        this.a = name;
        this.b = count;
    }
}
