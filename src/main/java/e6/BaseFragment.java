package e6;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.HttpCallback;
import app.ui.dialog.ToastUtils;

/**
 * Base class of the login pages.
 */
public class BaseFragment extends Fragment {

    /** For a login request: once logged in the login screen closes; a failure shows its message. */
    protected HttpCallback<Boolean> closeOnLogin() {
        return new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isNew) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Object error) {
                ToastUtils.showErrorFrom(getActivity(), error);
            }
        };
    }
}
