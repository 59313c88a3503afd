/*
 * Camera filter that keeps only the cameras whose lens facing equals the configured value, in
 * their input order.
 */
package app.camera2;

import java.util.ArrayList;
import java.util.List;

import support.Arguments;

public final class LensFacingFilter implements core.CameraFilter {
    public final int lensFacing;

    @Override
    public final ArrayList filter(final List cameras) {
        var filtered = new ArrayList<CameraDetails>();
        for (var cameraInfo : (List<CameraDetails>) cameras) {
            // Each element must be a CameraDetails, and this is checked before its lens facing is
            // read; an empty input list gives an empty result.
            Arguments.check("The camera info doesn't contain internal implementation.", cameraInfo instanceof CameraDetails);
            if (cameraInfo.getLensFacing() == lensFacing) {
                filtered.add(cameraInfo);
            }
        }
        return filtered;
    }

    public LensFacingFilter(final int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
