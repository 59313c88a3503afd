package delivery;

import api.ApiResponse;

/**
 * Type 16 hands a response (second) to the sink (first); type 17 hands a failure (first) to the
 * sink (second).
 */
public final class DeliveryTask implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public DeliveryTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 16:
                ((ResultSink) this.first).onResponse((ApiResponse) this.second);
                return;
            case 17:
                ((ResultSink) this.second).onFailure((Exception) this.first);
                return;
        }
    }
}
