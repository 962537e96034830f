package app.policy;

/** The policy in force when none is set; it keeps its parent. */
public class DefaultPolicy implements Policy {

    private Policy parent;

    /**
     * The parent is kept as given and not checked.
     */
    public DefaultPolicy(final Policy parent) {
        this.parent = parent;
    }
}
