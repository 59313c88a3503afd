package core;

/**
 * A result handed to a consumer.
 */
public final class ResultEvent {
}
