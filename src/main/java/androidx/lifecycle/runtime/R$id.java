/*
 * Holds the integer resource id used for the view-tree lifecycle owner.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int view_tree_lifecycle_owner;

    private R$id() {
    }

    static {
        view_tree_lifecycle_owner = 2131296936;
    }
}
