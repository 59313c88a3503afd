package gl;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an OpenGL renderer: it draws nothing and records what it is given.
 */
public final class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    public int textureId, primaryTextureId, secondaryTextureId;
    public final List<Surface> outputs = new ArrayList<>();

    public void registerOutput(Surface surface) {
        outputs.add(surface);
    }
}
