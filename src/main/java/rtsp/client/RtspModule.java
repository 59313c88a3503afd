/*
 * Builds eighteen value sources for an RTSP session from the camera context and a parent
 * container. Each source is made by passing Memoizer.wrap a Tuple of an index, the constant 10,
 * the camera context and this module, so a source can reach other sources through the module's
 * fields. Indices 0 to 17 each appear once. Three of them, 3, 7 and 8, are reached through
 * DelegateHolder fields that are created empty and only given their target later in the
 * constructor.
 */
package rtsp.client;

import delegate.DelegateHolder;

import shared.Tuple;

public final class RtspModule {

    /**
     * The container passed in at construction; it is stored and not used elsewhere in this class.
     */
    public final common.Container parent;
    public final inject.ValueSource switchingProvider2;
    public final inject.ValueSource switchingProvider1;
    public final inject.ValueSource switchingProvider4;
    public final DelegateHolder delegatedProvider3;
    public final DelegateHolder delegatedProvider7;
    public final DelegateHolder delegatedProvider8;
    public final inject.ValueSource switchingProvider9;
    public final inject.ValueSource switchingProvider10;
    public final inject.ValueSource switchingProvider11;
    public final inject.ValueSource switchingProvider6;
    public final inject.ValueSource switchingProvider5;
    public final inject.ValueSource switchingProvider13;
    public final inject.ValueSource switchingProvider14;
    public final inject.ValueSource switchingProvider12;
    public final inject.ValueSource switchingProvider15;
    public final inject.ValueSource switchingProvider17;
    public final inject.ValueSource switchingProvider16;
    public final inject.ValueSource switchingProvider0;

    /**
     * The Tuples capture this module before its fields are all assigned, so nothing should resolve
     * a source while the constructor runs.
     */
    public RtspModule(CameraContext cameraContext, common.Container parentContainer) {
        this.parent = parentContainer;
        this.switchingProvider2 = inject.Memoizer.wrap(new Tuple(2, 10, cameraContext, this));
        this.switchingProvider1 = inject.Memoizer.wrap(new Tuple(1, 10, cameraContext, this));
        this.switchingProvider4 = inject.Memoizer.wrap(new Tuple(4, 10, cameraContext, this));
        // The three holders exist before their delegates do, so other sources can hold a reference
        // to them; a holder read through this module before its setDelegate call below still has
        // no delegate.
        this.delegatedProvider3 = new DelegateHolder(9, false);
        this.delegatedProvider7 = new DelegateHolder(9, false);
        this.delegatedProvider8 = new DelegateHolder(9, false);
        this.switchingProvider9 = inject.Memoizer.wrap(new Tuple(9, 10, cameraContext, this));
        // Delegates 8 and 7 are set right after source 9 is built, and 3 only after sources 10,
        // 11, 6 and 5.
        DelegateHolder.setDelegate(this.delegatedProvider8, inject.Memoizer.wrap(new Tuple(8, 10, cameraContext, this)));
        DelegateHolder.setDelegate(this.delegatedProvider7, inject.Memoizer.wrap(new Tuple(7, 10, cameraContext, this)));
        this.switchingProvider10 = inject.Memoizer.wrap(new Tuple(10, 10, cameraContext, this));
        this.switchingProvider11 = inject.Memoizer.wrap(new Tuple(11, 10, cameraContext, this));
        this.switchingProvider6 = inject.Memoizer.wrap(new Tuple(6, 10, cameraContext, this));
        this.switchingProvider5 = inject.Memoizer.wrap(new Tuple(5, 10, cameraContext, this));
        DelegateHolder.setDelegate(this.delegatedProvider3, inject.Memoizer.wrap(new Tuple(3, 10, cameraContext, this)));
        this.switchingProvider13 = inject.Memoizer.wrap(new Tuple(13, 10, cameraContext, this));
        this.switchingProvider14 = inject.Memoizer.wrap(new Tuple(14, 10, cameraContext, this));
        this.switchingProvider12 = inject.Memoizer.wrap(new Tuple(12, 10, cameraContext, this));
        this.switchingProvider15 = inject.Memoizer.wrap(new Tuple(15, 10, cameraContext, this));
        this.switchingProvider17 = inject.Memoizer.wrap(new Tuple(17, 10, cameraContext, this));
        this.switchingProvider16 = inject.Memoizer.wrap(new Tuple(16, 10, cameraContext, this));
        this.switchingProvider0 = inject.Memoizer.wrap(new Tuple(0, 10, cameraContext, this));
    }

}
