package pipeline;

/**
 * Processes requests, handed in by the caller.
 */
public interface Processor {
    void process(Request request);
}
