package pipeline;

/**
 * A request for a Processor.
 */
public final class Request {
}
