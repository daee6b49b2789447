package app.emptystate;

import app.fragment.BaseFragment;

/** The page a tab host shows at a position that has no tab: it shows nothing. */
public class EmptyStateFragment extends BaseFragment {

    public static EmptyStateFragment newInstance() {
        return new EmptyStateFragment();
    }
}
