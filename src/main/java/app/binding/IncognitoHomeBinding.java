/*
 * Inflates the incognito home layout into a caller-supplied parent and returns typed references to
 * its views. inflate adds the new root to parent, then looks up each required child by id in a
 * fixed sequence and throws a NullPointerException naming the first one absent. When every lookup
 * succeeds it hands the views to the private constructor. The constructor stores them, then
 * resolves a second group with findViewById without checking those, so their fields may hold null.
 * getRoot and getRootLayout return the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.anthonycr.progress.AnimatedProgressBar;

import free.proxy.browser.privatbrowser.sites.unblock.R;

import free.proxy.browser.privatbrowser.sites.unblock.search.SearchView;
import free.proxy.browser.privatbrowser.sites.unblock.widget.StatusBarView;

public final class IncognitoHomeBinding implements ViewBinding {
    public final FrameLayout bannerFrame;

    public final LottieAnimationView bannerAnimation;

    public final FrameLayout progressFrame;

    public final LottieAnimationView progressAnimation;

    public final FrameLayout contentFrame;

    public final FrameLayout overlayFrame;

    /**
     * Read through getRootLayout or getRoot, which both return this instance; the constructor also
     * uses it as the search root for the unchecked lookups.
     */
    private final LinearLayout rootLayout;

    public final ConstraintLayout constraintPanel;

    public final ImageView iconHome;

    public final ImageView iconSearch;

    public final ImageView iconBack;

    public final ImageView iconRefresh;

    public final ImageView iconForward;

    public final ImageView iconMenu;

    public final ImageView iconBookmark;

    public final ImageView iconShare;

    public final View divider;

    public final ImageView iconClose;

    public final ImageView iconStar;

    // An IncognitoScrollView in the layout; typed by its base class (nothing reads it as more), so the
    // binding does not depend on the widget and the keyboard/browser classes it uses.
    public final NestedScrollView incognitoScroll;

    public final LinearLayout sectionTop;

    public final LinearLayout sectionMiddle;

    public final LinearLayout sectionBottom;

    public final LinearLayout panelOne;

    public final LinearLayout panelTwo;

    public final LinearLayout panelThree;

    public final LinearLayout panelFour;

    public final LinearLayout sectionLeft;

    public final LinearLayout sectionRight;

    public final LinearLayout sectionExtra;

    public final AnimatedProgressBar progressBar;

    public final RecyclerView recyclerList;

    public final SearchView searchBox;

    /**
     * Bound from R.id.scrollView, so it is a NestedScrollView or a subclass; the constructor looks
     * up contentScroll with the same id.
     */
    public final NestedScrollView scrollContainer;

    public final ImageView iconSearchAlt;

    public final ImageView iconFavorite;

    public final ConstraintLayout constraintHeader;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView labelText;
    public final TextView hintText;
    public final TextView summaryText;
    public final TextView descriptionText;
    public final TextView statusText;
    public final TextView footerText;
    public final TextView countText;
    public final TextView detailText;
    public final TextView captionText;
    public final ImageView iconExtra;

    public final ImageView iconHistory;

    public final View topDivider;

    public final View bottomDivider;


    // The names HomeView and BlinkAnimatorListener use, resolved from the same layout.
    public final FrameLayout adBannerLayout;
    public final FrameLayout adNativeLayout;
    public final NestedScrollView contentScroll;
    public final FrameLayout flAnim;
    public final ImageView ivCleanHistory;
    public final ImageView ivProxy;
    public final ImageView ivWebAddressProxy;
    public final LinearLayout llIncognitoDes;
    public final LinearLayout llMainProxy;
    public final LinearLayout llMainSearch;
    public final LinearLayout llOption;
    public final LinearLayout llProxyStatus;
    public final LinearLayout llWeb;
    public final LinearLayout llWebTop;
    public final RecyclerView rcvShortcut;
    /**
     * Resolved by the constructor from R.id.search_view, separately from searchBox, which inflate
     * checks under a numeric id.
     */
    public final SearchView search;
    public final ImageView searchAlt;
    public final ImageView searchClear;
    public final ImageView searchRefresh;
    public final View shareButtonView;
    public final TextView tvConnect;
    public final TextView tvDisconnect;
    public final TextView tvMainTitle;
    public final TextView tvProxy;
    public final TextView tvSubMainTitle;
    public final View vSpace;
    public final View cursor;

    /**
     * Every argument is non-null when called from inflate, which checks each lookup first. The
     * parameter order differs from the field declaration order: for example, iconForward precedes
     * iconRefresh and overlayFrame precedes contentFrame here. Match arguments by position against
     * this list, not against the fields.
     */
    private IncognitoHomeBinding(LinearLayout rootLayout, FrameLayout bannerFrame, LottieAnimationView bannerAnimation, FrameLayout progressFrame, LottieAnimationView progressAnimation, FrameLayout overlayFrame, FrameLayout contentFrame,
ImageView iconHome, ImageView iconSearch, ImageView iconBack, ImageView iconForward, ImageView iconRefresh, ImageView iconMenu, ImageView iconBookmark, ImageView iconShare, View divider, ImageView iconClose, ImageView iconStar, ImageView iconHistory,
NestedScrollView incognitoScroll,
LinearLayout sectionTop, LinearLayout sectionMiddle, LinearLayout sectionBottom, LinearLayout sectionExtra,
LinearLayout sectionLeft, LinearLayout sectionRight, ConstraintLayout constraintPanel,
LinearLayout panelOne, LinearLayout panelTwo, LinearLayout panelThree, LinearLayout panelFour,
AnimatedProgressBar progressBar, RecyclerView recyclerList, NestedScrollView scrollContainer,
SearchView searchBox, ImageView iconSearchAlt, ConstraintLayout constraintHeader, ImageView iconFavorite, TextView titleText, TextView subtitleText, TextView labelText,
         TextView hintText, ImageView iconExtra, TextView descriptionText, TextView statusText, TextView footerText,
         TextView countText, TextView detailText, TextView summaryText, TextView captionText, View topDivider,
         View bottomDivider) {    this.rootLayout = rootLayout;    this.bannerFrame = bannerFrame;    this.bannerAnimation = bannerAnimation;    this.progressFrame = progressFrame;    this.progressAnimation = progressAnimation;    this.overlayFrame = overlayFrame;    this.contentFrame = contentFrame;    this.iconHome = iconHome;    this.iconSearch = iconSearch;    this.iconBack = iconBack;    this.iconForward = iconForward;    this.iconRefresh = iconRefresh;    this.iconMenu = iconMenu;    this.iconBookmark = iconBookmark;    this.iconShare = iconShare;    this.divider = divider;    this.iconClose = iconClose;    this.iconStar = iconStar;    this.iconHistory = iconHistory;    this.incognitoScroll = incognitoScroll;    this.sectionTop = sectionTop;    this.sectionMiddle = sectionMiddle;    this.sectionBottom = sectionBottom;    this.sectionExtra = sectionExtra;    this.sectionLeft = sectionLeft;    this.sectionRight = sectionRight;    this.constraintPanel = constraintPanel;    this.panelOne = panelOne;    this.panelTwo = panelTwo;    this.panelThree = panelThree;    this.panelFour = panelFour;    this.progressBar = progressBar;    this.recyclerList = recyclerList;    this.scrollContainer = scrollContainer;    this.searchBox = searchBox;    this.iconSearchAlt = iconSearchAlt;    this.constraintHeader = constraintHeader;    this.iconFavorite = iconFavorite;    this.titleText = titleText;    this.subtitleText = subtitleText;    this.labelText = labelText;    this.hintText = hintText;    this.iconExtra = iconExtra;    this.descriptionText = descriptionText;    this.statusText = statusText;    this.footerText = footerText;    this.countText = countText;    this.detailText = detailText;    this.summaryText = summaryText;    this.captionText = captionText;    this.topDivider = topDivider;    this.bottomDivider = bottomDivider;
    // These fields come from findViewById on the stored root after the checked ones are assigned.
    // findViewById returns null when no view in the tree has the id, and nothing here tests for
    // that. A layout lacking, say, R.id.fl_anim leaves flAnim null without any error, so callers
    // must check these fields before use. Each assignment also casts to the field's type, so a
    // view of another class under one of these ids throws ClassCastException here.
    this.adBannerLayout = rootLayout.findViewById(R.id.ad_banner_layout);
    this.adNativeLayout = rootLayout.findViewById(R.id.ad_native_layout);
    // R.id.scrollView is the id inflate already required for scrollContainer, so this lookup finds
    // a view in the tree rather than null.
    this.contentScroll = rootLayout.findViewById(R.id.scrollView);
    this.flAnim = rootLayout.findViewById(R.id.fl_anim);
    this.ivCleanHistory = rootLayout.findViewById(R.id.iv_clean_history);
    this.ivProxy = rootLayout.findViewById(R.id.iv_proxy);
    this.ivWebAddressProxy = rootLayout.findViewById(R.id.iv_web_address_proxy);
    this.llIncognitoDes = rootLayout.findViewById(R.id.ll_incognito_des);
    this.llMainProxy = rootLayout.findViewById(R.id.ll_main_proxy);
    this.llMainSearch = rootLayout.findViewById(R.id.ll_main_search);
    this.llOption = rootLayout.findViewById(R.id.ll_option);
    this.llProxyStatus = rootLayout.findViewById(R.id.ll_proxy_status);
    this.llWeb = rootLayout.findViewById(R.id.ll_web);
    this.llWebTop = rootLayout.findViewById(R.id.ll_web_top);
    this.rcvShortcut = rootLayout.findViewById(R.id.rcv_shortcut);
    this.search = rootLayout.findViewById(R.id.search_view);
    this.searchAlt = rootLayout.findViewById(R.id.search_alt);
    this.searchClear = rootLayout.findViewById(R.id.search_clear);
    this.searchRefresh = rootLayout.findViewById(R.id.search_refresh);
    this.shareButtonView = rootLayout.findViewById(R.id.share_button_view);
    this.tvConnect = rootLayout.findViewById(R.id.tv_connect);
    this.tvDisconnect = rootLayout.findViewById(R.id.tv_disconnect);
    this.tvMainTitle = rootLayout.findViewById(R.id.tv_main_title);
    this.tvProxy = rootLayout.findViewById(R.id.tv_proxy);
    this.tvSubMainTitle = rootLayout.findViewById(R.id.tv_sub_main_title);
    this.vSpace = rootLayout.findViewById(R.id.v_space);
    // All fields are final and filled once, so views added to the tree after the binding is built
    // are never picked up.
    this.cursor = rootLayout.findViewById(R.id.cursor);
  }

/**
 * Same object as getRoot, returned as LinearLayout so callers need no cast to reach its layout
 * methods.
 */
public final LinearLayout getRootLayout() {
    return rootLayout;
  }

@Override
public final View getRoot() {
    return rootLayout;
  }

/**
 * parent must be non-null, because it provides layout parameters to the inflater and then receives
 * the root through addView. Each call builds a new tree and adds it, so two calls leave two copies
 * inside parent. The layout's root view must be a LinearLayout, or the cast below throws
 * ClassCastException.
 */
public static IncognitoHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so inflate returns the root without adding it. The addView on the
    // same line is what places it in parent, after its existing children.
    View rootView =     inflater.inflate(2131558459, parent, false);    parent.addView(rootView);
    // Set before every lookup and left untouched by a failed one, so after a break it still holds
    // the id of the missing view for the message below.
    int id;
    // A failed check leaves this labeled block with break, skipping the return at its end and
    // landing on the throw after it. Because the block always ends in return, that throw runs only
    // when a view was missing.
    missingId: {
      // These literals are resource ids, as the getResourceName call on the error path shows.
      // Unlike the R.id references used elsewhere, they must be kept equal to the values the
      // resource build assigns.
      id = 2131361880;
      // findChildViewById searches the root's children and their descendants for the id and yields
      // null if none matches; the generic result is cast to the declared type at this assignment.
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if(bannerFrame == null) {
        break missingId;
      }
      id = 2131361881;
      LottieAnimationView bannerAnimation = ViewBindings.findChildViewById(rootView, id);
      if(bannerAnimation == null) {
        break missingId;
      }
      id = 2131361889;
      // Worked case: if the view with id 2131361889 is absent, the two lookups above pass and id
      // is left at 2131361889. The break then skips all later lookups, and the exception names
      // that resource.
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if(progressFrame == null) {
        break missingId;
      }
      id = 2131361890;
      LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if(progressAnimation == null) {
        break missingId;
      }
      id = 2131362040;
      // Required like the rest: if absent, inflate throws here even though the constructor has no
      // parameter for it. The same holds for the StatusBarView, the two ImageViews after
      // iconBookmark, the one after iconClose and the TextView after countText.
      LinearLayout incognitoView = ViewBindings.findChildViewById(rootView, id);
      if(incognitoView == null) {
        break missingId;
      }
      // The cast comes after the first five lookups, so when one of them is missing the
      // NullPointerException is thrown before a non-LinearLayout root could raise
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;
      // A symbolic R id rather than a literal; id still takes the value before the lookup so the
      // error path can name it.
      id = free.proxy.browser.privatbrowser.sites.unblock.R.id.fit;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if(statusBarView == null) {
        break missingId;
      }
      id = 2131362185;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if(overlayFrame == null) {
        break missingId;
      }
      id = 2131362190;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if(contentFrame == null) {
        break missingId;
      }
      id = 2131362246;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if(iconHome == null) {
        break missingId;
      }
      id = 2131362259;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if(iconSearch == null) {
        break missingId;
      }
      id = 2131362260;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if(iconBack == null) {
        break missingId;
      }
      id = 2131362261;
      ImageView iconForward = ViewBindings.findChildViewById(rootView, id);
      if(iconForward == null) {
        break missingId;
      }
      id = 2131362265;
      ImageView iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if(iconRefresh == null) {
        break missingId;
      }
      id = 2131362266;
      ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
      if(iconMenu == null) {
        break missingId;
      }
      id = 2131362267;
      ImageView iconBookmark = ViewBindings.findChildViewById(rootView, id);
      if(iconBookmark == null) {
        break missingId;
      }
      id = 2131362268;
      ImageView unboundIcon1 = ViewBindings.findChildViewById(rootView, id);
      if(unboundIcon1 == null) {
        break missingId;
      }
      id = 2131362269;
      ImageView unboundIcon2 = ViewBindings.findChildViewById(rootView, id);
      if(unboundIcon2 == null) {
        break missingId;
      }
      id = 2131362277;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if(iconShare == null) {
        break missingId;
      }
      id = 2131362278;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if(divider == null) {
        break missingId;
      }
      id = 2131362279;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if(iconClose == null) {
        break missingId;
      }
      id = 2131362280;
      ImageView unboundIcon3 = ViewBindings.findChildViewById(rootView, id);
      if(unboundIcon3 == null) {
        break missingId;
      }
      id = 2131362281;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if(iconStar == null) {
        break missingId;
      }
      id = 2131362282;
      ImageView iconHistory = ViewBindings.findChildViewById(rootView, id);
      if(iconHistory == null) {
        break missingId;
      }
      id = 2131362309;
      // Any NestedScrollView subclass passes this assignment. A view of another class under this
      // id throws ClassCastException here instead of breaking to the missing-view path.
      NestedScrollView incognitoScroll = ViewBindings.findChildViewById(rootView, id);
      if(incognitoScroll == null) {
        break missingId;
      }
      id = 2131362312;
      LinearLayout sectionTop = ViewBindings.findChildViewById(rootView, id);
      if(sectionTop == null) {
        break missingId;
      }
      id = 2131362313;
      LinearLayout sectionMiddle = ViewBindings.findChildViewById(rootView, id);
      if(sectionMiddle == null) {
        break missingId;
      }
      id = 2131362315;
      LinearLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
      if(sectionBottom == null) {
        break missingId;
      }
      id = 2131362318;
      LinearLayout sectionExtra = ViewBindings.findChildViewById(rootView, id);
      if(sectionExtra == null) {
        break missingId;
      }
      id = 2131362319;
      LinearLayout sectionLeft = ViewBindings.findChildViewById(rootView, id);
      if(sectionLeft == null) {
        break missingId;
      }
      id = 2131362320;
      LinearLayout sectionRight = ViewBindings.findChildViewById(rootView, id);
      if(sectionRight == null) {
        break missingId;
      }
      id = 2131362324;
      ConstraintLayout constraintPanel = ViewBindings.findChildViewById(rootView, id);
      if(constraintPanel == null) {
        break missingId;
      }
      id = 2131362325;
      LinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if(panelOne == null) {
        break missingId;
      }
      id = 2131362326;
      LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if(panelTwo == null) {
        break missingId;
      }
      id = 2131362327;
      LinearLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if(panelThree == null) {
        break missingId;
      }
      id = 2131362328;
      LinearLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if(panelFour == null) {
        break missingId;
      }
      id = 2131362656;
      AnimatedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if(progressBar == null) {
        break missingId;
      }
      id = 2131362664;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if(recyclerList == null) {
        break missingId;
      }
      id = free.proxy.browser.privatbrowser.sites.unblock.R.id.scrollView;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if(scrollContainer == null) {
        break missingId;
      }
      id = 2131362697;
      // Typed as the app's SearchView, so the view with this id must be that class or a subclass,
      // as with the AnimatedProgressBar above.
      SearchView searchBox = ViewBindings.findChildViewById(rootView, id);
      if(searchBox == null) {
        break missingId;
      }
      id = 2131362702;
      ImageView iconSearchAlt = ViewBindings.findChildViewById(rootView, id);
      if(iconSearchAlt == null) {
        break missingId;
      }
      id = 2131362704;
      ConstraintLayout constraintHeader = ViewBindings.findChildViewById(rootView, id);
      if(constraintHeader == null) {
        break missingId;
      }
      id = 2131362709;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if(iconFavorite == null) {
        break missingId;
      }
      id = 2131362875;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if(titleText == null) {
        break missingId;
      }
      id = 2131362881;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if(subtitleText == null) {
        break missingId;
      }
      id = 2131362903;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if(labelText == null) {
        break missingId;
      }
      id = 2131362904;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if(hintText == null) {
        break missingId;
      }
      id = 2131362905;
      // An ImageView sits among the text lookups; in the constructor call it goes between hintText
      // and descriptionText, following the parameter list.
      ImageView iconExtra = ViewBindings.findChildViewById(rootView, id);
      if(iconExtra == null) {
        break missingId;
      }
      id = 2131362917;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if(descriptionText == null) {
        break missingId;
      }
      id = 2131362918;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if(statusText == null) {
        break missingId;
      }
      id = 2131362919;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if(footerText == null) {
        break missingId;
      }
      id = 2131362921;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if(countText == null) {
        break missingId;
      }
      id = 2131362922;
      TextView unboundText = ViewBindings.findChildViewById(rootView, id);
      if(unboundText == null) {
        break missingId;
      }
      id = 2131362925;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if(detailText == null) {
        break missingId;
      }
      id = 2131362930;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if(summaryText == null) {
        break missingId;
      }
      id = 2131362931;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if(captionText == null) {
        break missingId;
      }
      id = 2131362948;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if(topDivider == null) {
        break missingId;
      }
      id = 2131362950;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if(bottomDivider == null) {
        break missingId;
      }
      // Reached only when all lookups passed. Neighbouring arguments often share a type, so
      // swapping two would still compile but bind views to the wrong fields; keep this list in the
      // constructor's parameter order.
      return new IncognitoHomeBinding(rootLayout, bannerFrame, bannerAnimation, progressFrame, progressAnimation, overlayFrame, contentFrame,iconHome, iconSearch, iconBack, iconForward, iconRefresh, iconMenu, iconBookmark, iconShare,divider, iconClose, iconStar, iconHistory,incognitoScroll, sectionTop, sectionMiddle,sectionBottom, sectionExtra, sectionLeft, sectionRight,constraintPanel, panelOne, panelTwo, panelThree,panelFour, progressBar,recyclerList, scrollContainer, searchBox, iconSearchAlt, constraintHeader,iconFavorite, titleText, subtitleText, labelText, hintText,iconExtra, descriptionText, statusText, footerText, countText,detailText, summaryText, captionText,topDivider,bottomDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, and itself
    // throws Resources.NotFoundException if the id isn't a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an InflateException, so handlers that catch only the latter
    // won't intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
