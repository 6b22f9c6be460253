/*
 * Unchecked exception for startup failures that either wraps a cause or, when built with no
 * arguments, carries a fixed null-context message.
 */
package app.startup;

/**
 * Denotes an exception that occurs during startup.
 */
public final class StartupException extends RuntimeException {

    public StartupException() {
        super("Context cannot be null");
    }

    public StartupException(Throwable throwable) {
        super(throwable);
    }

    public StartupException(String message, Throwable cause) {
        super(message, cause);
    }
}
