package app.repository;

/** Handed to the search screen by injection; no member of it is used. */
public class SessionManager {
}
