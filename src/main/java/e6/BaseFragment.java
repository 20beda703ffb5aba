package e6;

import androidx.fragment.app.Fragment;

/**
 * Base class of the login pages.
 */
public class BaseFragment extends Fragment {
}
