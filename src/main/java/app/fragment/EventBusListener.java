/*
 * Package-private marker interface with no methods, implemented by both base fragments.
 */
package app.fragment;

interface EventBusListener {
}
