/*
 * Response body holding only a public, mutable message string.
 */
package nl.soldetor.delta.api.model;

public class ApiResponseBody {

    public String message;
}
