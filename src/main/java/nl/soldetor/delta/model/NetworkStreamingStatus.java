/*
 * Two-valued status: network streaming is either allowed or disallowed.
 */
package nl.soldetor.delta.model;

public enum NetworkStreamingStatus {
    STREAMING_ALLOWED,
    STREAMING_DISALLOWED
}
