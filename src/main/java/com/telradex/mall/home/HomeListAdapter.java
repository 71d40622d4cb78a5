/*
 * Builds each home-feed row by inflating a block-specific layout into a recycled container,
 * loading images through one shared ImageLoader and attaching click listeners that start
 * activities from hostActivity. It also owns the seckill countdown. Binding a type "2" row stores
 * that row's hour, minute and second TextViews in fields, and refreshCountdown, which
 * HomeRefreshHandler calls on each message, rewrites them from endTime and UserSession's server
 * time.
 */
package com.telradex.mall.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.model.AdItem;
import com.telradex.mall.model.HomeBlock;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.BannerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Home feed adapter. Each item is a HomeBlock whose type string picks the row: "1" and "6" are
 * banners, "2" is the seckill panel plus the sale-zone entries, "4" is one ad plus up to three
 * products, "5" is up to four ad images, and "7" is one product. Any other type gives an empty row.
 */
final class HomeListAdapter extends BaseAdapter {
  final HomeActivity activity;
  /**
   * Context for every inflation and startActivity call, including the ones made by the click
   * listeners built here.
   */
  Activity hostActivity;
  /**
   * Countdown views of the seckill panel bound most recently; they stay null until a type "2" row
   * with an untyped item is bound, and refreshCountdown does nothing until then.
   */
  private TextView hourText;
  private TextView minuteText;
  private ArrayList items = new ArrayList();
  /**
   * End instant on the same millisecond clock as UserSession's server time; -1 means no countdown
   * is drawn.
   */
  long endTime = -1;
  private TextView secondText;
  private LayoutInflater inflater;
  private ImageLoader imageLoader = ImageLoader.getInstance();

  /**
   * Two contexts are kept: homeActivity as the owning screen, and home for the inflater and the
   * activities started from rows.
   */
  public HomeListAdapter(HomeActivity homeActivity, Activity home) {
    this.activity = homeActivity;
    Calendar localCalendar = Calendar.getInstance();
    long l = System.currentTimeMillis();

    localCalendar.setTimeInMillis(l);
    inflater = LayoutInflater.from(home);
    this.hostActivity = home;    
  };

  private void bindCategoryClick(LinearLayout linearLayout, String categoryId) {
    linearLayout.setOnClickListener(new CategoryClickListener(this, categoryId));
  }

  /**
   * Splits the remaining whole seconds into zero-padded hours, minutes and seconds. An endTime
   * 3,725,000 ms past the server time gives 3725 s, shown as 01, 02 and 05. Hours are not capped,
   * so 100 hours shows as 100.
   */
  public void refreshCountdown() {
    if (endTime > -1 && hourText != null && minuteText != null
        && secondText != null) {
      long remain = (endTime - UserSession.getInstance().getServerTime()) / 1000;
      // An end time that has passed or is reached, or an unknown server time of -1, shows 00 in
      // all three fields instead of negative digits.
      if (remain > 0 && UserSession.getInstance().getServerTime() > -1) {
          hourText.setText(remain / 3600 > 9 ? String.valueOf(remain / 3600) : String
                  .valueOf("0" + remain / 3600));
          minuteText.setText(remain % 3600 / 60 > 9 ? String.valueOf(remain % 3600
                  / 60) : String.valueOf("0" + remain % 3600 / 60));
          secondText.setText(remain % 60 > 9 ? String.valueOf(remain % 60) : String
                  .valueOf("0" + remain % 60));
      } else {
          hourText.setText("00");
          minuteText.setText("00");
          secondText.setText("00");
      }
    }
  }

  /**
   * Replaces the list by reference; SecKillCountDownTimer follows this call with
   * notifyDataSetChanged.
   */
  public void setItems(ArrayList items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    HomeBlockHolder homeBlockHolder = null;
    // A recycled row keeps its HomeBlockHolder in the tag; only new rows inflate gg_item.
    if (convertView == null) {
        homeBlockHolder = new HomeBlockHolder(this);
        convertView = inflater.inflate(R.layout.gg_item, null);
        homeBlockHolder.container = (LinearLayout) convertView.findViewById(R.id.gg_item);
        convertView.setTag(homeBlockHolder);
    } else {
      homeBlockHolder = (HomeBlockHolder) convertView.getTag();
    }
    
    // Remove all views and add new one
    homeBlockHolder.container.removeAllViews();
    
    View child = null;
    HomeBlock homeBlock = (HomeBlock) items.get(position);
    // A block without a type leaves the container empty, because the old children were already
    // removed above.
    if (homeBlock.getType() == null) return convertView;
    
    if (homeBlock.getType().equals("1")) {
        child = LayoutInflater.from(hostActivity).inflate(R.layout.gg_item_fist, null);
        BannerView bannerView = (BannerView) child.findViewById(R.id.bannerView);
        // The BannerView is initialised, given the block's items and set scrolling on every bind;
        // types "1" and "6" differ only in the layout they inflate.
        bannerView.init(hostActivity, "ADAVISE_TYPE");
        bannerView.setData(homeBlock.getItems());
        bannerView.startAutoScroll();
        
        homeBlockHolder.container.addView(child);
    } else if (homeBlock.getType().equals("2")) {
        // 秒杀面板(带倒计时)与专区入口。秒杀条目没有广告类型，排在最前的那一条决定倒计时。
        child = LayoutInflater.from(hostActivity).inflate(R.layout.gg_item_second, null);
        // Zone entries are added here as equal-width images, and the layout is made visible only
        // once at least one typed item exists.
        LinearLayout zoneLayout = (LinearLayout) child.findViewById(R.id.gg_item_second_zone);
        // Only the first untyped item fills the seckill panel; any later untyped items are skipped
        // entirely.
        boolean secKillShown = false;
        for (int i = 0; i < homeBlock.getItems().size(); i++) {
            AdItem adItem = (AdItem) homeBlock.getItems().get(i);
            if (adItem.getType() == null) {
                if (!secKillShown) {
                    secKillShown = true;
                    LinearLayout secKillLayout = (LinearLayout) child.findViewById(R.id.gg_item_second_ms);
                    secKillLayout.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(adItem.getImageUrl(), (ImageView) child.findViewById(R.id.gg_item_second_image), AppUtils.buildDefaultImageOptions());
                    ((TextView) child.findViewById(R.id.gg_item_second_title)).setText(adItem.getTitle());
                    // Keeping these views in adapter fields makes the countdown follow the seckill
                    // panel bound last, and the immediate refresh fills the digits now instead of
                    // at the next tick.
                    hourText = (TextView) child.findViewById(R.id.gg_item_second_hour);
                    minuteText = (TextView) child.findViewById(R.id.gg_item_second_min);
                    secondText = (TextView) child.findViewById(R.id.gg_item_second_sec);
                    refreshCountdown();
                    secKillLayout.setOnClickListener(new StartActivityClickListener(this, new Intent(hostActivity, HomSpecKillActivity.class)));
                }
                continue;
            }
            // 专区：折扣/满减进入活动列表，其他编码进入活动商品
            ImageView imageView = new ImageView(hostActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Width 0 with weight 1 splits the row evenly, so three entries each get a third of
            // the width.
            zoneLayout.addView(imageView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            zoneLayout.setVisibility(View.VISIBLE);
            imageLoader.displayImage(adItem.getImageUrl(), imageView, AppUtils.buildDefaultImageOptions());
            String code = adItem.getCode();
            // The literals are compared against the code, so a null code is allowed and opens
            // HomeActActivity with a null "code" extra.
            Intent intent = "AppDiscount".equals(code) || "AppFullCut".equals(code)
                    ? new Intent(hostActivity, ActActivity.class).putExtra("ACTTYPE", code)
                    : new Intent(hostActivity, HomeActActivity.class).putExtra("code", code);
            imageView.setOnClickListener(new StartActivityClickListener(this, intent));
        }
        homeBlockHolder.container.addView(child);
    } else if (homeBlock.getType().equals("4")) {
        child = LayoutInflater.from(hostActivity).inflate(R .layout.gg_item_third, null);
        // Content is bound only if the first item is an AdItem; otherwise the inflated layout is
        // added with nothing bound.
        if (homeBlock.getItems().size() > 0 && homeBlock.getItems().get(0) instanceof AdItem) {
          for (int i = 0; i < homeBlock.getItems().size(); i++) {
            String url;
            // Index 0 is the ad image, and indexes 1 to 3 fill the three product slots; the break
            // at index 3 ignores any further items. With fewer items, the unused slots keep the
            // layout's defaults.
            if (i == 0) {
              ImageView adImageView;
              url = ((AdItem) homeBlock.getItems().get(i)).getImageUrl();
              adImageView = (ImageView) child.findViewById(R.id.gg_item_third);
              imageLoader.displayImage(url, adImageView, AppUtils.buildDefaultImageOptions());
            } else if (i == 1) {
              LinearLayout firtItemLayout = (LinearLayout) child.findViewById(R .id.gg_item_third_layout1);
              // Items after the first are cast to ProductSummary, so the list must hold products
              // at indexes 1 to 3.
              url = ((ProductSummary) homeBlock.getItems().get(i)).getImageUrl();
              ImageView firstItemImageView = (ImageView) child.findViewById(R.id.gg_item_third1);
              imageLoader.displayImage(url, firstItemImageView, AppUtils.buildDefaultImageOptions());
              TextView firstTextTitle = (TextView) child .findViewById(R.id.gg_item_third1_title);
              firstTextTitle.setText(((ProductSummary) homeBlock.getItems().get(i)).getProductName());
              TextView firsItemSubTextTitle = (TextView) child .findViewById(R.id.gg_item_third1_price);
              firsItemSubTextTitle.setText(((ProductSummary) homeBlock.getItems() .get(i)).getPrice());
              // The product id is what CategoryClickListener later sends as the "categoryId"
              // extra.
              bindCategoryClick(firtItemLayout, ((ProductSummary) homeBlock .getItems().get(i)).getProductId());
            } else if (i == 2) {
              LinearLayout secondItemLayout = (LinearLayout) child.findViewById(R .id.gg_item_third_layout2);
              url = ((ProductSummary) homeBlock.getItems().get(i)).getImageUrl();
              ImageView secondItemImageView = (ImageView) child.findViewById(R.id.gg_item_third2);
              imageLoader.displayImage(url, secondItemImageView, AppUtils.buildDefaultImageOptions());
              TextView secondTextTitle = (TextView) child .findViewById(R.id.gg_item_third2_title);
              secondTextTitle.setText(((ProductSummary) homeBlock.getItems().get(i)).getProductName());
              TextView secondItemSubTextTitle = (TextView) child .findViewById(R.id.gg_item_third2_price);
              secondItemSubTextTitle.setText(((ProductSummary) homeBlock.getItems() .get(i)).getPrice());
              bindCategoryClick(secondItemLayout, ((ProductSummary) homeBlock .getItems().get(i)).getProductId());
            } else if (i == 3) {
              LinearLayout thirdItemLayout = (LinearLayout) child.findViewById(R .id.gg_item_third_layout3);
              url = ((ProductSummary) homeBlock.getItems().get(i)).getImageUrl();
              ImageView thirdItemImageView = (ImageView) child.findViewById(R .id.gg_item_third3);
              imageLoader.displayImage(url, thirdItemImageView, AppUtils.buildDefaultImageOptions());
              TextView thirdTextTitle = (TextView) child .findViewById(R.id.gg_item_third3_title);
              thirdTextTitle.setText(((ProductSummary) homeBlock.getItems().get(i)).getProductName());
              TextView thirdItemSubTextTitle = (TextView) child .findViewById(R.id.gg_item_third3_price);
              thirdItemSubTextTitle.setText(((ProductSummary) homeBlock.getItems() .get(i)).getPrice());
              bindCategoryClick(thirdItemLayout, ((ProductSummary) homeBlock .getItems().get(i)).getProductId());
              break;
            }
          }
        }
        
        homeBlockHolder.container.addView(child);
    
    } else if (homeBlock.getType().equals("5")) {
    	child = LayoutInflater.from(hostActivity).inflate(
                  R.layout.gg_item_four, null);
          // Up to four ad images fill slots gg_item_four1 to gg_item_four4; the loop ends at index
          // 4.
          for (int i = 0; i < homeBlock.getItems().size(); i++) {
              ImageView imageView;
              String url;
              if (i == 0) {
                  url = ((AdItem) homeBlock.getItems().get(0)).getImageUrl();
                  imageView = (ImageView) child.findViewById(R.id.gg_item_four1);
              } else if (i == 1) {
                  url = ((AdItem) homeBlock.getItems().get(1)).getImageUrl();
                  imageView = (ImageView) child.findViewById(R.id.gg_item_four2);
              } else if (i == 2) {
                  url = ((AdItem) homeBlock.getItems().get(2)).getImageUrl();
                  imageView = (ImageView) child.findViewById(R.id.gg_item_four3);
              } else if (i == 3) {
                  url = ((AdItem) homeBlock.getItems().get(3)).getImageUrl();
                  imageView = (ImageView) child.findViewById(R.id.gg_item_four4);
              } else {
                  break;
              }

              // A null image URL skips the load, but the slot still gets a click listener that
              // opens the screen chosen by the item's type through HomeBlockClickListener.
              if (imageView != null && url != null) {
                  imageLoader.displayImage(url, imageView, AppUtils.buildDefaultImageOptions());
              }

              if (imageView != null) {
                  String homeBlockAdviseType = ((AdItem) homeBlock.getItems()
                          .get(i)).getType();
                  String homeBlockClickCode = ((AdItem) homeBlock.getItems()
                          .get(i)).getCode();
                  imageView
                          .setOnClickListener(new HomeBlockClickListener(this,
                                  homeBlockAdviseType, homeBlockClickCode));
              }
          }
          
          homeBlockHolder.container.addView(child);
          
    } else if (homeBlock.getType().equals("6")) {
        child = LayoutInflater.from(hostActivity).inflate(R.layout.gg_item_scroll, null);
        BannerView bannerView = (BannerView) child.findViewById(R.id.bannerView);
        bannerView.init(hostActivity, "ADAVISE_TYPE");
        bannerView.setData(homeBlock.getItems());
        bannerView.startAutoScroll();
        

        homeBlockHolder.container.addView(child);
    } else if (homeBlock.getType().equals("7")) {
        child = LayoutInflater.from(hostActivity).inflate(R.layout.gg_item_common, null);
        ImageView imageView = (ImageView) child.findViewById(R.id.gg_item_common);
        // Type "7" reads its single product from getProduct(), not from the items list.
        String url = ((ProductSummary) homeBlock.getProduct()).getImageUrl();
        imageLoader.displayImage(url, imageView, AppUtils.buildDefaultImageOptions());
        TextView textTitle = (TextView) child.findViewById(R.id.gg_item_common_title);
        textTitle.setText(((ProductSummary) homeBlock.getProduct()).getProductName());
        TextView subTextTitle = (TextView) child.findViewById(R.id.gg_item_common_price);
        subTextTitle.setText(((ProductSummary) homeBlock.getProduct()).getPrice());

        LinearLayout itemLayout = (LinearLayout) child.findViewById(R.id.gg_item_common_layout);
        bindCategoryClick(itemLayout, ((ProductSummary) homeBlock.getProduct()).getProductId());
        homeBlockHolder.container.addView(child);
    }

    // Every path returns the same recycled container, holding either the newly added child or
    // nothing.
    return convertView;
  }
}
