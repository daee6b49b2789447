/*
 * Holds a single immutable code string; null is not rejected.
 */
package nl.soldetor.delta.api.model;

public class QRLoginRequest {

    public final String code;

    public QRLoginRequest(String code) {
        this.code = code;
    }
}
