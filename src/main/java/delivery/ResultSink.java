package delivery;

import api.ApiResponse;

/**
 * Receives either a response or a failure. Handed in by the caller.
 */
public interface ResultSink {
    void onResponse(ApiResponse response);

    void onFailure(Exception exception);
}
