/*
 * Five stream format kinds: PRIV, YUV, JPEG, JPEG_R and RAW.
 */
package app.camera2;

public enum StreamFormat {
    PRIV,
    YUV,
    JPEG,
    JPEG_R,
    RAW
}
