/*
 * Binds a screen in one of two layout variants that share a ConstraintLayout root. The first
 * constructor records viewType 0 with plain buttons and layouts. The second records viewType 1
 * with typed widgets and also fills rvList and adLoadingView. Both constructors store their views
 * in the same generic fields, so code that reads firstAction or loadingContainer gets a different
 * widget type in each variant. inflate builds only variant 1 and checks each required child
 * through require.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.proxy.browser.privatbrowser.sites.unblock.R;

import free.proxy.browser.privatbrowser.sites.unblock.widget.AdLoadingView;
import free.proxy.browser.privatbrowser.sites.unblock.widget.CommonTitleLayout;
import free.proxy.browser.privatbrowser.sites.unblock.widget.NetworkView;

public final class MainScreenBinding implements ViewBinding {
    /**
     * 0 when built by the first constructor and 1 by the second. getRoot ignores it.
     */
    public final int viewType;
    private final ConstraintLayout rootLayout;

    public final ViewGroup loadingContainer;

    public final FrameLayout frameLayout;

    /**
     * Holds a ConstraintLayout in variant 0 but a constraint Group in variant 1. A Group is a
     * helper that controls the views it references and is not a container.
     */
    public final View groupView;

    public final ViewGroup headerLayout;

    public final LinearLayout bottomLayout;

    public final View firstAction;

    public final View secondAction;

    public final View thirdAction;

    public final TextView titleText;

    /**
     * Variant 1's list (thirdAction) and ad loading view (loadingContainer), typed; null in variant 0.
     */
    public final RecyclerView rvList;

    public final AdLoadingView adLoadingView;

    /**
     * Variant 0: the arguments are stored by meaning, not position. For example, contentLayout
     * goes to groupView and titleLayout to headerLayout, while rvList and adLoadingView stay null.
     */
    public MainScreenBinding(
            ConstraintLayout root,
            FrameLayout frameFirst,
            ConstraintLayout loadingPanel,
            LinearLayout bottomLayout,
            ImageButton leftButton,
            ImageButton secondButton,
            TextView titleText,
            ImageButton thirdButton,
            ConstraintLayout contentLayout,
            LinearLayout titleLayout) {
        this.viewType = 0;
        this.rootLayout = root;
        this.frameLayout = frameFirst;
        this.loadingContainer = loadingPanel;
        this.bottomLayout = bottomLayout;
        this.firstAction = leftButton;
        this.secondAction = secondButton;
        this.titleText = titleText;
        this.thirdAction = thirdButton;

        this.groupView = contentLayout;
        this.headerLayout = titleLayout;
        this.rvList = null;
        this.adLoadingView = null;
    }

    /**
     * Variant 1: thirdButton is a RecyclerView stored as both thirdAction and rvList.
     * loadingContainerAds is stored as both loadingContainer and adLoadingView, so each pair is
     * one object.
     */
    public MainScreenBinding(
            ConstraintLayout root,
            AdLoadingView loadingContainerAds,
            FrameLayout frameFirst,
            Group contentGroup,
            CommonTitleLayout titleLayout,
            LinearLayout bottomLayout,
            NetworkView leftButton,
            ProgressBar secondButton,
            RecyclerView thirdButton,
            TextView titleText) {
        this.viewType = 1;
        this.rootLayout = root;
        this.loadingContainer = loadingContainerAds;
        this.frameLayout = frameFirst;
        this.groupView = contentGroup;
        this.headerLayout = titleLayout;
        this.bottomLayout = bottomLayout;
        this.firstAction = leftButton;
        this.secondAction = secondButton;
        this.thirdAction = thirdButton;
        this.titleText = titleText;
        this.rvList = thirdButton;
        this.adLoadingView = loadingContainerAds;
    }

    /**
     * Inflates the proxy list screen (variant 1) with no parent; the first missing view throws
     * NullPointerException naming its resource.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_proxy_list, null, false);
        // Argument order must match the second constructor exactly. A view of another type at any
        // ID fails with ClassCastException from the cast, not with the missing-view message.
        return new MainScreenBinding((ConstraintLayout) root,
                (AdLoadingView) require(root, R.id.ad_loading_view),
                (FrameLayout) require(root, R.id.fl_proxy_content),
                (Group) require(root, R.id.group_proxy_content),
                (CommonTitleLayout) require(root, R.id.common_title),
                (LinearLayout) require(root, R.id.ll_proxy_loading),
                (NetworkView) require(root, R.id.network_view),
                (ProgressBar) require(root, R.id.progress_bar),
                (RecyclerView) require(root, R.id.recycler_view),
                (TextView) require(root, R.id.tv_title));
    }

    /**
     * Returns the child with the given ID, or throws a NullPointerException whose message ends
     * with the full resource name from getResourceName.
     */
    private static View require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        // Both layout variants share the same root view
        switch (viewType) {
            default -> {
                return rootLayout;
            }
        }
    }
}
