package usecase;

/**
 * A use case with its current configuration.
 */
public final class UseCase {
    public UseCaseConfig currentConfig;
}
