package core;

import java.util.List;

/**
 * Picks cameras out of a list.
 */
public interface CameraFilter {
    List filter(List cameras);
}
