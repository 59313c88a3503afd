package api;

/**
 * A response delivered to a delivery.ResultSink.
 */
public class ApiResponse {
}
