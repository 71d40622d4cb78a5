/*
 * Feeds MyOrderActivity's order list: each row shows one order from activity.items with its shop
 * name, a strip of product thumbnails and one action area chosen by the order's status. Rows are
 * recycled through an OrderViewHolder kept as the view's tag, so getView first hides every
 * status-specific view and clears the thumbnail strip before binding the new order. Each tappable
 * view gets a fresh listener holding this adapter and the row's order, and reaches the activity
 * through the adapter's activity field. Listeners such as ShopClickListener and
 * ConfirmOrderClickListener2 ignore taps while the activity's refreshing flag is set, and row taps
 * go through openOrderDetail, which checks the same flag.
 */
package com.telradex.mall.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.OrderInfo;
import com.telradex.mall.model.OrderItem;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

final class OrderAdapter extends BaseAdapter {

    /**
     * The owning activity; getView and the click listeners read its items, screenWidth,
     * imageLoader, refreshing flag and resources through this field.
     */
    final MyOrderActivity activity;

    OrderAdapter(final MyOrderActivity instrument) {
        super();
        activity = instrument;
    }

    /**
     * Called by OrderRowClickListener with the order's id and status string; opens
     * OrderFinishActivity with both as extras, and does nothing while the activity is refreshing.
     */
    static void openOrderDetail(final OrderAdapter adapter, final String orderId,
            final String statusId) {
        if (!adapter.activity.refreshing) {
            Intent intent = new Intent(adapter.activity,
                    OrderFinishActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("ORDERSTATUSID", statusId);
            // The result comes back to the activity's onActivityResult with request code 101.
            adapter.activity.startActivityForResult(intent, 101);
        }
    }

    @Override
    public final int getCount() {
        // The count follows activity.items directly, so changes to that list must be followed by
        // a notify call or the list view works from a stale count.
        return activity.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        // Rows are never looked up through getItem or getItemId; getView reads activity.items by
        // position itself.
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        // Always 0, since no row ids are used; hasStableIds keeps BaseAdapter's default of false.
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, 
            final ViewGroup parent) {
        View convrView = convertView;
        OrderViewHolder holder;
        // A new row inflates myorder_item without a parent and caches every child view in the
        // holder, so later binds of this view skip the findViewById lookups.
        if (convrView == null) {
            holder = new OrderViewHolder(activity);
            convrView = LayoutInflater.from(activity).inflate(
                    R.layout.myorder_item, null);
            holder.shopName = (TextView) convrView.findViewById(R.id.stopname);
            holder.orderStatus = (TextView) convrView.findViewById(R.id.orderStatus);
            holder.realPay = (TextView) convrView.findViewById(R.id.realpay);
            holder.evaluateRealPay = (TextView) convrView.findViewById(R.id.pj_realpay);
            holder.afterSaleText = (TextView) convrView.findViewById(R.id.text_sqsh);
            holder.payButton = (TextView) convrView.findViewById(R.id.qzf);
            holder.orderNumber = (TextView) convrView.findViewById(R.id.text_ddh);
            holder.evaluateButton = (TextView) convrView.findViewById(R.id.pjsd);
            holder.cancelRealPay = (TextView) convrView.findViewById(R.id.cancelRealpay);
            holder.confirmReceiveImage = (ImageView) convrView.findViewById(R.id.image_qrsh);
            holder.trackOrderImage = (ImageView) convrView.findViewById(R.id.image_gzdd);
            holder.deleteImage = (ImageView) convrView.findViewById(R.id.delete);
            holder.waitPayLayout = (RelativeLayout) convrView.
                    findViewById(R.id.waitPayRelativeLayout);
            holder.evaluateLayout = (RelativeLayout) convrView.
                    findViewById(R.id.pjRelativeLayout);
            holder.waitReceiverLayout = (RelativeLayout) convrView.
                    findViewById(R.id.waitReceiverRelavite);
            holder.completeImageLayout = (RelativeLayout) convrView.
                    findViewById(R.id.completeImageRelativeLayout);
            holder.cancelLayout = (RelativeLayout) convrView.
                    findViewById(R.id.cancelRelativeLayout);
            holder.itemLayout = (RelativeLayout) convrView.
                    findViewById(R.id.myorder_item);
            holder.topLayout = (RelativeLayout) convrView.
                    findViewById(R.id.myorder_item_toplayout);
            holder.imageList = (LinearLayout) convrView.findViewById(R.id.imagelist);
            convrView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored as its tag when it was first inflated.
            holder = (OrderViewHolder) convrView.getTag();
        }
        // A recycled row still shows whatever the previous order's status turned on, so every
        // status-specific view is hidden here and the matching branch below shows only its own
        // views again.
        holder.waitPayLayout.setVisibility(View.GONE);
        holder.evaluateLayout.setVisibility(View.GONE);
        holder.waitReceiverLayout.setVisibility(View.GONE);
        holder.completeImageLayout.setVisibility(View.GONE);
        holder.cancelLayout.setVisibility(View.GONE);
        holder.orderStatus.setVisibility(View.GONE);
        holder.afterSaleText.setVisibility(View.GONE);
        holder.deleteImage.setVisibility(View.GONE);
        // The cast expects activity.items to hold OrderInfo objects.
        OrderInfo order = (OrderInfo) activity.items.get(position);
        holder.shopName.setText(order.getShopName());
        holder.topLayout.setOnClickListener(new ShopClickListener(this, order));
        // Removes the thumbnails and spacers left from the order this row showed before; without
        // it the strip would grow on each recycle.
        holder.imageList.removeAllViews();
        ArrayList<OrderItem> items = order.getItems();
        // Each item gets a freshly inflated image_item cell holding a disabled label, a thumbnail
        // and a title block.
        for (int j = 0; j < items.size(); j++) {
            View contentview = LayoutInflater.
                    from(activity).inflate(R.layout.image_item, null);
            TextView productDisable = (TextView) contentview.
                    findViewById(R.id.image_item_productdisable);
            // The disabled label is only ever made visible here, never hidden, which works because
            // every cell is newly inflated and starts with the layout's own visibility.
            if (items.get(j).getProductDisable() != null
                    && items.get(j).getProductDisable().equalsIgnoreCase("true")) {
                productDisable.setVisibility(View.VISIBLE);
            }
            ImageView img = (ImageView) contentview.
                    findViewById(R.id.image_item_imageview);

            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Thumbnail side: a quarter of the screen width when that is below 150dp, else 150dp
            int maxWidth = AppUtils.dpToPx(activity, 150.0F);
            // A screen width of 0 or less keeps 150dp. Example: width 400 gives 100, used when 150dp
            // converts to more than 100 pixels.
            if (activity.screenWidth > 0 && activity.screenWidth / 4 
                    < AppUtils.dpToPx(activity, 150.0F)) {
                maxWidth = activity.screenWidth / 4;
            }
            // The thumbnail is square, maxWidth pixels on each side.
            img.setLayoutParams(new LinearLayout.LayoutParams(maxWidth,
                    maxWidth));
            // This padding is in raw pixels, not dp.
            img.setPadding(5, 5, 5, 5);
            // Loads the item's image URL into the thumbnail with the default options built by
            // AppUtils.
            activity.imageLoader.displayImage(
                    items.get(j).getImageUrl(),
                    img, 
                    AppUtils.buildDefaultImageOptions());
            // Tapping any thumbnail opens the same order detail as tapping the row.
            contentview.setOnClickListener(
                    new OrderRowClickListener(this, order));
            holder.imageList.addView(contentview);
            LinearLayout layout = (LinearLayout) contentview.
                    findViewById(R.id.image_item_layout);
            TextView conT = (TextView) 
                    contentview.findViewById(R.id.image_item_title);
            // The title block shows only for a single-item order; with several items the row is
            // just a strip of thumbnails.
            if (items.size() == 1) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }

            conT.setText(items.get(j).getTitle());
            // -2 is WRAP_CONTENT for the height; the width is the screen width left after the
            // thumbnail, so a screen width of 400 with maxWidth 100 gives 300.
            layout.setLayoutParams(new LinearLayout.
                    LayoutParams(activity.screenWidth - maxWidth, -2));
            // Multi-item orders get an empty spacer after every thumbnail, the last one included,
            // 10dp wide and MATCH_PARENT (-1) high.
            if (items.size() > 1) {
                LinearLayout.LayoutParams para;
                para = new LinearLayout.LayoutParams(
                        AppUtils.dpToPx(activity, 10.0F), -1);
                LinearLayout xx = new LinearLayout(activity);
                xx.setLayoutParams(para);
                holder.imageList.addView(xx);
            }
        }
        // All listeners are replaced on every bind, so a recycled row never acts on the order it
        // showed before.
        holder.itemLayout.setOnClickListener(new OrderRowClickListener(this, order));
        // Statuses are matched exactly and case-sensitively and must not be null; a status other
        // than the four handled leaves every action area hidden.
        if (order.getStatus().equals("Pending")) {
            // The pay button's red, clickable look is restored on each bind, because a recycled
            // row may still carry the gray look set below for another order.
            holder.payButton.setBackgroundResource(R.drawable.red_bg_stroke);
            holder.payButton.setTextColor(activity.getResources().getColor(R.color.red));
            holder.payButton.setClickable(true);
            // The first item whose disabled flag is "true" in any letter case grays the button,
            // and the loop stops there.
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).getProductDisable() != null
                        && items.get(j).getProductDisable().equalsIgnoreCase("true")) {
                    holder.payButton
                            .setBackgroundResource(R.drawable.gray_bg);
                    holder.payButton.setTextColor(
                            activity.getResources().getColor(R.color.text_color));
                    holder.payButton.setClickable(false);
                    break;
                }
            }
            holder.orderStatus.setVisibility(View.VISIBLE);
            holder.orderStatus.setText(order.getStatusText());
            holder.realPay.setText(activity.getString(R.string.order_realpayq) 
                    + order.getRealPay());
            holder.waitPayLayout.setVisibility(View.VISIBLE);
            
            // ConfirmOrderClickListener2 repeats the disabled-product check, so a tap on a gray
            // button starts no payment.
            holder.payButton.setOnClickListener(
                    new ConfirmOrderClickListener2(this, items, order));

        } else if (order.getStatus().equals("Complete")) {
            // A completed order shows the after-sale text, the evaluate block with the paid
            // amount, and the delete icon inside the completion area.
            holder.afterSaleText.setVisibility(View.VISIBLE);
            holder.evaluateRealPay.setText(activity.getString(R.string.order_realpayq) 
                    + order.getRealPay());
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.completeImageLayout.setVisibility(View.VISIBLE);
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            holder.afterSaleText.setOnClickListener(new ContactServiceClickListener(this));
            holder.evaluateButton.setOnClickListener(new EvaluateOrderClickListener(this, order));
            holder.deleteImage.setOnClickListener(new CompleteOrderDetailClickListener(this, order));
        } else if (order.getStatus().equals("NotShipped")
                || order.getStatus().equals("Shipped")) {
            // NotShipped and Shipped share one layout: status text, order number, and the
            // confirm-receive and track-order icons.
            holder.orderStatus.setVisibility(View.VISIBLE);
            holder.orderStatus.setText(order.getStatusText());
            holder.orderNumber.setText(activity.getString(R.string.my_ddh) 
                    + order.getOrderId());
            holder.waitReceiverLayout.setVisibility(View.VISIBLE);
            holder.confirmReceiveImage.setOnClickListener(new OrderClickListener(this, order));
            // The track-order listener is built from the adapter alone and gets no order.
            holder.trackOrderImage.setOnClickListener(new DisabledOrderClickListener(this));
        } else if (order.getStatus().equals("Cancelled")) {
            // A cancelled order shows the paid amount in the cancel block.
            holder.cancelRealPay.setText(activity.getString(R.string.order_realpayq) 
                    + order.getRealPay());
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.completeImageLayout.setVisibility(View.VISIBLE);
            holder.cancelLayout.setVisibility(View.VISIBLE);
            // As in the completed case, the delete icon leads to the activity's
            // showDeleteOrderDialog for this order.
            holder.deleteImage.setOnClickListener(new OrderDetailClickListener(this, order));
        }
        // Returns the recycled view when one was given, otherwise the newly inflated row.
        return convrView;
    }
}
