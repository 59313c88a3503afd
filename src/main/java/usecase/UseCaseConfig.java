package usecase;

/**
 * Configuration of a use case.
 */
public final class UseCaseConfig {
}
