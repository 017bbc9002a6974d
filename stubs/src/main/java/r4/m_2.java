// Stand-in for the Play Core in-app update library: AppUpdateOptions.
package r4;

/**
 * a is the update type (0 flexible, 1 immediate), b whether asset packs may be deleted.
 */
public final class m_2 {
    public final int a;
    public final boolean b;

    public m_2(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
