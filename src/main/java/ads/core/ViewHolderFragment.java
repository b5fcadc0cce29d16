/*
 * Displays a View built elsewhere: withView stores the view on a new fragment, and onCreateView
 * returns it as is, ignoring the inflater and container.
 */
package ads.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ViewHolderFragment extends Fragment {
    private View view;

    public static ViewHolderFragment withView(View view) {
        ViewHolderFragment fragment = new ViewHolderFragment();
        if (!fragment.isAdded() && fragment.view == null) {
            fragment.view = view;
        }
        return fragment;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A fragment not made through withView, such as one the framework re-creates, has no
        // stored view and returns null, so it shows nothing.
        return this.view;
    }
}
