package core;

import java.util.UUID;

/**
 * Key of a registry entry. Keys are told apart by instance; removal matches on id.
 */
public final class CameraKey {
    public final UUID id;

    public CameraKey(UUID id) {
        this.id = id;
    }
}
