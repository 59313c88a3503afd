/*
 * Two constants: a feature combination table and capture session tables.
 */
package app.camera2;

public enum TableType {
    FEATURE_COMBINATION_TABLE,
    CAPTURE_SESSION_TABLES
}
