/*
 * Adds no members, so all behaviour comes unchanged from ComparatorsImpl.
 */
package comparison;

class ComparatorsCore extends ComparatorsImpl {
    public ComparatorsCore() {
    }
}
