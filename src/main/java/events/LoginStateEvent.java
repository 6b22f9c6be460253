package events;

/**
 * Immutable event that carries one login flag: true means logged in, false means logged out.
 */
public class LoginStateEvent {
    public final boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
