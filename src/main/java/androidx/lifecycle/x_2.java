package androidx.lifecycle;

/**
 * Wrapper of an observer bound to a lifecycle.
 */
public class x_2 extends y_2 {
    public x_2(z_2 live, a0_2 observer) {
        super(live, observer);
    }
}
