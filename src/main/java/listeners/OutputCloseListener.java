/*
 * On a close event, removes the output from the outputs map of the processor it was built with,
 * using order to pick the processor type.
 */
package listeners;

/**
 * Drops a closed output from its processor: order 1 a SurfaceProcessor, 2 a DualProcessor.
 */
public final class OutputCloseListener implements java.util.function.Consumer {
    public final int order;
    public final Object processor;
    public final processing.SurfaceOutput output;

    public OutputCloseListener(int order, Object processor, processing.SurfaceOutput output) {
        this.order = order;
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void accept(Object event) {
        // Any order other than 1 is cast to DualProcessor. Removing an output that is already gone
        // leaves the map unchanged.
        if (order == 1) {
            ((processing.SurfaceProcessor) processor).outputs.remove(output);
        } else {
            ((effects.DualProcessor) processor).outputs.remove(output);
        }
    }
}
