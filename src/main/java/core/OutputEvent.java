package core;

/**
 * Tells about an output surface.
 */
public final class OutputEvent {
    public final processing.SurfaceOutput output;

    public OutputEvent(processing.SurfaceOutput output) {
        this.output = output;
    }
}
