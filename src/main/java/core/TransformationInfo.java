package core;

/**
 * How a surface's content is transformed.
 */
public final class TransformationInfo {
}
