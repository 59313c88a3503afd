package androidx.lifecycle;

/**
 * Wrapper of an observer that is always active.
 */
public class w_2 extends y_2 {
    public w_2(z_2 live, a0_2 observer) {
        super(live, observer);
    }
}
