package media;

import java.util.Objects;

/**
 * Identifies a period by uid, and whether it is an ad; equal by value.
 */
public final class PeriodId {
    public final Object uid;
    public final boolean ad;

    public PeriodId(Object uid, boolean ad) {
        this.uid = uid;
        this.ad = ad;
    }

    public boolean isAd() {
        return ad;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PeriodId && uid.equals(((PeriodId) o).uid) && ad == ((PeriodId) o).ad;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, ad);
    }
}
