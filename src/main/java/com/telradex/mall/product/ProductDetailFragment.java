/*
 * Shows one product's detail page: an image banner, prices, promotion, coupon and free-shipping
 * rows, a rating, and an HTML description in a WebView. The hosting activity is cast to
 * DataCallback in onAttach. The fragment receives product data through onEvent and reports taps
 * back through callback.onEvent using string codes. Scroll positions and the container's
 * full-screen state are turned into a 0–255 title alpha and passed to
 * callback.onTitleAlphaChanged. onActivityCreated binds every view field, so it must run before
 * onEvent or onClick touch them.
 */
package com.telradex.mall.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.callback.DataCallback;
import com.telradex.mall.model.Product;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.my.MyCoupon;
import com.telradex.mall.shop.ShopMainActivity;
import com.telradex.mall.view.AutoScrollViewPager;
import com.telradex.mall.view.BannerView;
import com.telradex.mall.view.MyScrollView;
import com.telradex.mall.view.PositionListener;
import com.telradex.mall.view.ScrollViewContainer;
import com.telradex.mall.view.StateListener;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProductDetailFragment extends Fragment implements
        OnPageChangeListener, OnClickListener, DataCallback,
        PositionListener, StateListener {

    protected Context appContext;
    private TextView oldPriceView;
    private TextView priceView;
    ProgressBar progressBar;
    private TextView ratingTotalView;
    private TextView vendorModelView;
    private TextView typeView;
    private TextView desView;
    private RatingBar ratingBar;
    private WebView webView;
    private View rootView;
    private LinearLayout upLayout;
    private LinearLayout downLayout;
    private LinearLayout shareLayout;

    private LinearLayout typeLayout;
    private LinearLayout shopLayout;
    private LinearLayout scLayout;
    private LinearLayout shareLinearLayout;
    private LinearLayout pjLayout;
    private LinearLayout cxLayout;
    private LinearLayout mjLayout;
    private LinearLayout lqLayout;
    private LinearLayout tbjLayout;
    private LinearLayout myLayout;
    private TextView mjText;
    private TextView lqText;
    private TextView myText;
    private TextView tbjText;
    private ImageView wxImage;
    private ImageView xlImage;
    private ImageView xnImage;

    ScrollViewContainer scrollViewContainer;

    /**
     * Set only by onStateChanged; while true, scroll changes always report an opaque title.
     */
    private boolean fullScreen = false;
    /**
     * Stays null until onEvent receives a Product; the click handlers check it before acting on
     * it.
     */
    Product product;
    ImageView scImageView;
    private BannerView bannerView;
    /**
     * The hosting activity, as cast in onAttach; every outgoing event and title alpha goes through
     * it.
     */
    DataCallback callback;
    private TextView titleView;
    private MyScrollView scrollView;

    private View findLayoutView(int viewId) {

        return rootView.findViewById(viewId);
    }

    @Override
    public final void onPositionChanged(int currentPosition) {
        // Maps the scroll offset to an alpha relative to the banner's bottom edge, multiplying
        // before dividing to keep integer precision. For example, with a bottom of 600, scrolling
        // 300 gives 300*255/600 = 127, and scrolling 900 gives 382, which is capped to 255.
        int pos = currentPosition * 255 / bannerView.getBottom();
        if (pos > 255) {
            pos = 255;
        }
        if (!fullScreen) {
            callback.onTitleAlphaChanged(pos);
        } else {
            callback.onTitleAlphaChanged(255);
        }

    }

    /**
     * Left empty: this fragment sends title alpha out through callback and does not react to it
     * itself.
     */
    @Override
    public final void onTitleAlphaChanged(int bannerAlpha) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.product_detail, container, false);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // If the activity does not implement DataCallback, the cast exception is swallowed and
            // callback keeps its previous value.
            callback = (DataCallback) activity;
        } catch (Exception e) {

        }
        super.onAttach(activity);
    }

    private int screenHeight;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The display height is read once here and used below to size the banner.
        screenHeight = getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();


        upLayout = (LinearLayout) findLayoutView(R.id.product_up_layout);
        downLayout = (LinearLayout) findLayoutView(R.id.product_down_layout);
        scrollViewContainer = (ScrollViewContainer) findLayoutView(R.id.scrollViewContainer);
        scrollViewContainer.setListener(this);
        webView = (WebView) findLayoutView(R.id.product_detail_webView);
        // The touch listener and the two web clients below each receive this fragment.
        webView.setOnTouchListener(new ProductDetailTouchListener(this));
        progressBar = (ProgressBar) findLayoutView(R.id.myProgressBar);

        ProductDetailWebViewClient webViewClient = new ProductDetailWebViewClient(
                this);
        ProductDetailChromeClient chromeClient = new ProductDetailChromeClient(
                this);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(webViewClient);

        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.getSettings().setUseWideViewPort(false);

        // JavaScript is enabled for the product description HTML loaded in onEvent.
        this.webView.getSettings().setJavaScriptEnabled(true);


        titleView = (TextView) findLayoutView(R.id.product_detail_title);
        oldPriceView = (TextView) findLayoutView(R.id.product_detail_oldPrice);
        priceView = (TextView) findLayoutView(R.id.product_detail_price);
        ratingTotalView = (TextView) findLayoutView(R.id.product_detail_ratingTotal);
        vendorModelView = (TextView) findLayoutView(R.id.product_detail_vendorModel);
        typeView = (TextView) findLayoutView(R.id.product_detail_type);
        desView = (TextView) findLayoutView(R.id.product_detail_des);
        ratingBar = (RatingBar) findLayoutView(R.id.product_detail_ratingbar);
        bannerView = (BannerView) findLayoutView(R.id.bannerView);
        // The banner is made three fifths of the screen height, for example 1920 * 3 / 5 = 1152
        // px, and its bottom edge is the divisor in both alpha calculations.
        bannerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, screenHeight * 3 / 5));
        bannerView.init(getActivity(), "PRODUCT_TYPE");


        scrollView = (MyScrollView) findLayoutView(R.id.product_detail_scrollView);
        // Registers the fragment so the scroll view's position updates reach it.
        scrollView.setScrollListener(this);


        scImageView = (ImageView) findLayoutView(R.id.sc_imageView);
        // Default icon until onEvent knows whether the product is a favorite.
        scImageView.setBackgroundResource(R.drawable.focus);


        shareLayout = (LinearLayout) findLayoutView(R.id.share_layout);
        scLayout = (LinearLayout) findLayoutView(R.id.sc_linearLayout);
        shareLinearLayout = (LinearLayout) findLayoutView(R.id.share_linearLayout);
        wxImage = (ImageView) findLayoutView(R.id.shareWX_imageView);
        xlImage = (ImageView) findLayoutView(R.id.shareXL_imageView);
        xnImage = (ImageView) findLayoutView(R.id.shareXN_imageView);


        pjLayout = (LinearLayout) findLayoutView(R.id.product_detail_pj);
        typeLayout = (LinearLayout) findLayoutView(R.id.product_detail_type_layout);
        cxLayout = (LinearLayout) findLayoutView(R.id.product_detail_cx_layout);
        shopLayout = (LinearLayout) findLayoutView(R.id.product_detail_shop_layout);

        mjText = (TextView) findLayoutView(R.id.product_detail_cx_mj_text);
        tbjText = (TextView) findLayoutView(R.id.product_detail_cx_tbj_text);
        myText = (TextView) findLayoutView(R.id.product_detail_cx_my_text);
        lqText = (TextView) findLayoutView(R.id.product_detail_cx_lq_text);

        mjLayout = (LinearLayout) findLayoutView(R.id.product_detail_cx_mj_layout);
        tbjLayout = (LinearLayout) findLayoutView(R.id.product_detail_cx_tbj_layout);
        lqLayout = (LinearLayout) findLayoutView(R.id.product_detail_cx_lq_layout);
        myLayout = (LinearLayout) findLayoutView(R.id.product_detail_cx_my_layout);


        // Only the views below get click handling. xlImage and xnImage are registered but match no
        // case in onClick, so tapping them does nothing.
        shopLayout.setOnClickListener(this);

        typeLayout.setOnClickListener(this);

        lqLayout.setOnClickListener(this);

        pjLayout.setOnClickListener(this);

        scLayout.setOnClickListener(this);
        shareLinearLayout.setOnClickListener(this);

        wxImage.setOnClickListener(this);
        xlImage.setOnClickListener(this);
        xnImage.setOnClickListener(this);
    }

    @Override
    public final void onEvent(Object object) {
        // A String only updates the type text, and a Product fills the whole page; any other
        // object is ignored.
        if (object instanceof String) {
            typeView.setText(object + "");
        } else if (object instanceof Product) {
            this.product = (Product) object;
            if (product != null) {
                titleView.setText(product.getProductName());
                // Here and below, a text counts as absent when it is null, empty, or the literal
                // "null" in any case. There is no else branch, so the description keeps its layout
                // visibility when absent.
                if (product.getDescription() != null && product.getDescription().length() > 0 && !product.getDescription().equalsIgnoreCase("null")) {
                    desView.setVisibility(View.VISIBLE);
                    desView.setText(product.getDescription());
                }
                // Tracks whether either promotion row is shown; the enclosing promotion container
                // is made visible only if at least one is.
                boolean isShowCx = false;
                if (product.getFullReduction() != null && product.getFullReduction().length() > 0 && !product.getFullReduction().equalsIgnoreCase("null")) {
                    mjLayout.setVisibility(View.VISIBLE);
                    // Segments separated by '|' are shown spaced apart, for example "A|B" becomes
                    // "A  B".
                    String mj = product.getFullReduction().replace("|", "  ");
                    mjText.setText(mj);
                    isShowCx = true;
                } else {
                    mjLayout.setVisibility(View.GONE);
                }
                if (product.getPriceInfo().getSpecialOffer() != null && product.getPriceInfo().getSpecialOffer().length() > 0 && !product.getPriceInfo().getSpecialOffer().equalsIgnoreCase("null")) {
                    tbjLayout.setVisibility(View.VISIBLE);
                    tbjText.setText(product.getPriceInfo().getSpecialOffer());
                    isShowCx = true;
                } else {
                    tbjLayout.setVisibility(View.GONE);
                }
                if (isShowCx) {
                    cxLayout.setVisibility(View.VISIBLE);
                } else {
                    cxLayout.setVisibility(View.GONE);
                }
                if (product.getShopInfo().getCouponText() != null && product.getShopInfo().getCouponText().length() > 0 && !product.getShopInfo().getCouponText().equalsIgnoreCase("null")) {
                    lqLayout.setVisibility(View.VISIBLE);
                    lqText.setText(product.getShopInfo().getCouponText());
                } else {
                    lqLayout.setVisibility(View.GONE);
                }
                if (product.getShopInfo().isFreeShipping()) {
                    myLayout.setVisibility(View.VISIBLE);
                    try {
                        // A positive amount is shown between the title and suffix strings, for
                        // example "99" gives title + "99" + suffix. Zero, a negative amount, or a
                        // value BigDecimal cannot parse falls back to the default text.
                        BigDecimal bigDecimal1 = new BigDecimal(product.getShopInfo().getFreeShippingAmount());
                        BigDecimal bigDecimal2 = new BigDecimal("0");
                        if (bigDecimal1.compareTo(bigDecimal2) > 0) {
                            myText.setText(getString(R.string.product_free_title) + product.getShopInfo().getFreeShippingAmount() + getString(R.string.product_free));
                        } else {
                            myText.setText(getString(R.string.product_free_default));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        myText.setText(getString(R.string.product_free_default));
                    }

                } else {
                    myLayout.setVisibility(View.GONE);
                }

                // This check matches "null" case-sensitively, unlike the description and promotion
                // checks above.
                if (product.getPriceInfo().getOldPrice() != null && !product.getPriceInfo().getOldPrice().equals("null")) {
                    oldPriceView.setText(product.getPriceInfo().getOldPrice());
                    // setFlags replaces all the paint's flags with exactly strike-through plus
                    // anti-aliasing.
                    oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    oldPriceView.setVisibility(View.VISIBLE);
                } else {
                    oldPriceView.setVisibility(View.GONE);
                }
                // A sale price takes precedence. Otherwise a user type equal to "5" sees the
                // member price, with the display price struck through in oldPriceView, overwriting
                // whatever the old-price branch above put there. Any other user sees the display
                // price.
                if (product.getPriceInfo().getSalePrice() != null) {
                    priceView.setText(product.getPriceInfo().getSalePrice());
                } else {
                    if (UserSession.getInstance().getUserType() != null && UserSession.getInstance().getUserType().equals("5")) {
                        priceView.setText("会员价：" + product.getPriceInfo().getMemberPrice());
                        oldPriceView.setText(product.getPriceInfo().getDisplayPrice());
                        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        oldPriceView.setVisibility(View.VISIBLE);
                    } else {
                        priceView.setText(product.getPriceInfo().getDisplayPrice());

                    }
                }

                ratingTotalView.setText(product.getRatingInfo().getTotalCount());
                try {
                    // If the average score does not parse as a float, the exception is logged and
                    // the bar keeps its previous rating.
                    ratingBar.setRating(Float.valueOf(product.getRatingInfo().getAverageScore()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The banner gets every product image in order, or just the single imageUrl when
                // the image list is empty.
                ArrayList list = new ArrayList();
                if (product.getImages().size() != 0) {
                    for (int i = 0; i < product.getImages().size(); i++) {
                        list.add(product.getImages().get(i));
                    }
                } else {
                    list.add(product.getImageUrl());
                }
                bannerView.setData(list);
                // Runs after every setData, so each product arrival leaves auto-scrolling off.
                AutoScrollViewPager.disableAutoScroll();
                if (product.getShopInfo().getVendorModel() != null && !product.getShopInfo().getVendorModel().equals("null")) {
                    vendorModelView.setText(product.getShopInfo().getVendorModel());
                }
                if (product.getDetailHtml() != null && !product.getDetailHtml().equalsIgnoreCase("null")) {
                    // The injected style stretches every image to the view's width, and all <p>
                    // and </p> tags are stripped before loading with a null base URL.
                    webView.loadDataWithBaseURL(null, "<style>* img {width:100%;}</style>" + product.getDetailHtml().replace("<p>", "").replace("</p>", ""), "text/html", "utf-8", null);
                }
                // Reflects the favorite flag in the icon each time a product arrives.
                if (product.isFavorite()) {
                    scImageView.setBackgroundResource(R.drawable.focus_press);

                } else {
                    scImageView.setBackgroundResource(R.drawable.focus);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onStateChanged(boolean isFullScreen) {
        // In full-screen the lower layout replaces the upper one and the title alpha stays 255.
        // Otherwise the alpha is recomputed from the current scroll with the same formula and cap
        // as onPositionChanged.
        int scrollY = scrollView.getScrollY();
        int alpha = 255;
        this.fullScreen = isFullScreen;
        if (isFullScreen) {
            upLayout.setVisibility(View.GONE);
            downLayout.setVisibility(View.VISIBLE);

        } else {
            downLayout.setVisibility(View.GONE);
            upLayout.setVisibility(View.VISIBLE);
            alpha = scrollY * 255 / bannerView.getBottom();
            if (alpha > 255) {
                alpha = 255;
            }
        }
        callback.onTitleAlphaChanged(alpha);
    }

    @Override
    public void onClick(View v) {
        // Several cases only forward a string code to callback.onEvent, and the host activity
        // decides what each code does.
        switch (v.getId()) {
            case R.id.shareWX_imageView:
                //分享
                callback.onEvent("1");

                break;
            case R.id.share_linearLayout:
                // The share panel toggles only once a product with an image URL is loaded.
                if (product != null && product.getImageUrl() != null) {
                    if (shareLayout.getVisibility() == View.VISIBLE) {
                        shareLayout.setVisibility(View.GONE);
                    } else {
                        shareLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.product_detail_pj:
                callback.onEvent("4");
                break;
            case R.id.product_detail_cx_lq_layout:
                if (product != null) {
                    // A logged-in user goes to the coupon screen; otherwise login opens with the
                    // "ACTIVITY" extra attached.
                    if (UserSession.getInstance().isLoggedIn()) {
                        startActivity(new Intent(getActivity(), MyCoupon.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class).
                                putExtra("ACTIVITY", "YHQACTIVITY"));
                    }
                }
                break;
            case R.id.product_detail_type_layout:
                callback.onEvent("0");
                break;
            case R.id.product_detail_shop_layout:
                if (product != null) {
                    // Navigation needs a vendor id, which is passed as "shopId" with a slide-in
                    // transition.
                    if (product.getShopInfo() != null && product.getShopInfo().getVendorId() != null) {
                        startActivity(new Intent(getActivity(), ShopMainActivity.class).putExtra("shopId", product.getShopInfo().getVendorId()));
                        getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                }
                break;
            case R.id.sc_linearLayout:
                // A logged-in user with a loaded product sends code "5" and then starts the load
                // task. Without a login, the login screen opens with no extra.
                if (UserSession.getInstance().isLoggedIn()) {
                    if (product != null) {
                        callback.onEvent("5");
                        new ProductDetailLoadTask(this).execute();
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

        }
    }

}
