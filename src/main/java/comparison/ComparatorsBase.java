/*
 * Adds no members; ComparatorsBase only links ComparatorsCore into the chain that
 * NullsFirstComparators extends.
 */
package comparison;

class ComparatorsBase extends ComparatorsCore {
    public ComparatorsBase() {
    }
}
