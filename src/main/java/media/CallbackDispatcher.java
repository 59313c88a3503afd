package media;

/**
 * Hands values on by type; type 7 keeps the transformation info it gets on its request.
 */
public final class CallbackDispatcher implements java.util.function.Consumer {
    public final int type;
    public final Object owner, target;

    public CallbackDispatcher(int type, Object owner, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        ((core.SurfaceRequest) target).pendingInfo = (core.TransformationInfo) value;
    }
}
