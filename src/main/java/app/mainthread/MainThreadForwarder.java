package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import api.ApiResponse;
import delivery.DeliveryTask;
import delivery.ResultSink;

/**
 * Posts each result onto the main thread before handing it to the target.
 * Mode 0 forwards a response; any other mode forwards a failure.
 */
public final class MainThreadForwarder implements Function1 {

    public final int mode;
    public final ResultSink target;

    public MainThreadForwarder(ResultSink target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        switch (mode) {
            case 0:
                ApiResponse response = (ApiResponse) result;
                // The task runs later on the main thread; invoke returns Unit before delivery
                // happens.
                new Handler(Looper.getMainLooper()).post(new DeliveryTask(16, target, response));
                return Unit.INSTANCE;
            default:
                // Any nonzero mode casts to Exception, so another result type throws
                // ClassCastException on the calling thread before anything is posted.
                Exception thrown = (Exception) result;
                new Handler(Looper.getMainLooper()).post(new DeliveryTask(17, thrown, target));
                return Unit.INSTANCE;
        }
    }
}
