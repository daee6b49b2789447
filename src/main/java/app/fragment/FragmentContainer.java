/*
 * Lets a host receive a child fragment that calls attachToHost.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public interface FragmentContainer {
    void attachTo(Fragment child);
}
