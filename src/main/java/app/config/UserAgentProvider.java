/*
 * A single user-agent string, handed out on request.
 */
package app.config;

public interface UserAgentProvider {

    String get();
}
