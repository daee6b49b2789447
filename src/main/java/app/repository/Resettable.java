package app.repository;

public interface Resettable {

    /**
     * Delete any user data from the store.
     */
    void reset();

}
