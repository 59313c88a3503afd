package observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry entries keyed by core.CameraKey, guarded by lock.
 */
public final class RegistryListener {
    public final Object lock = new Object();
    public final Map entries = new HashMap();
}
