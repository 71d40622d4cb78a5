/*
 * Feeds the coupon screen's items list, as CouponRule objects, into a list view of coupons not yet
 * claimed. getView reuses a row and its ViewHolder through the view tag when Android hands one
 * back, fills the date range, discount text and source text from the rule, and attaches a
 * CouponClickListener so tapping the coupon area claims that rule.
 */
package com.telradex.mall.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.CouponRule;

// 即将领取
final class CouponListAdapter extends BaseAdapter {

    CouponListAdapter(final WaitGetCoupon s) {
        mActivity = s;
    }

    @Override
    public final int getCount() {
        // Row count follows the activity's items list directly, so that list must be changed
        // before notifyDataSetChanged is called.
        return mActivity.items.size();
    }

    @Override
    public final Object getItem(final int arg0) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int arg0, final View convertView,
            final ViewGroup parent) {
        ViewHolder holder = new ViewHolder(mActivity);
        View view;
        // A fresh row is inflated and its views looked up once; the holder is kept as the tag so a
        // recycled row skips the lookups in the else branch.
        if (convertView == null) {
            view = mActivity.getLayoutInflater().inflate(R.layout.coupons_item,
                    null);
            holder.sourceText = (TextView) view.findViewById(R.id.text_from);
            holder.hiddenText = (TextView) view.findViewById(R.id.textView1);
            holder.titleText = (TextView) view.findViewById(R.id.texttitle);
            holder.titleText2 = (TextView) view.findViewById(R.id.texttitle2);
            holder.titleText3 = (TextView) view.findViewById(R.id.texttitle3);
            holder.codeText = (TextView) view.findViewById(R.id.textjbh);
            holder.validTimeText = (TextView) view
                    .findViewById(R.id.validtime);
            holder.endTimeText = (TextView) view.findViewById(R.id.endtime);
            holder.ifText = (TextView) view.findViewById(R.id.textif);
            holder.fromText = (TextView) view.findViewById(R.id.textfrom);
            holder.scopeText = (TextView) view.findViewById(R.id.textscope);
            holder.stateImage = (ImageView) view
                    .findViewById(R.id.image_state);
            holder.couponLayout = view.findViewById(R.id.couponlayout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The position indexes the activity's items list, whose entries must be CouponRule or the
        // cast fails.
        CouponRule item = (CouponRule) mActivity.items.get(arg0);
        holder.hiddenText.setVisibility(View.INVISIBLE);
        holder.validTimeText.setText(item.getStartTime() + "至");
        holder.endTimeText.setText(item.getEndTime());
        // Rule type "1" gets one label and any other type gets a second label; the amount lines
        // are built the same way in both, e.g. a min amount of 100 gives the threshold line
        // 满￥100可用.
        if (item.getRuleType().equals("1")) {
            holder.ifText.setText("满减");
            holder.titleText.setText("减￥");
            holder.titleText2.setText(item.getDiscountAmount());
            holder.titleText3.setText("满￥" + item.getMinAmount() + "可用");
        } else {
            holder.ifText.setText("每满减");
            holder.titleText.setText("减￥");
            holder.titleText2.setText(item.getDiscountAmount());
            holder.titleText3.setText("满￥" + item.getMinAmount() + "可用");
        }
        // Source type "1" shows platform-wide wording; "2" and any other value both name the scope
        // from getScopeName and differ only in the source label.
        if (item.getSourceType().equals("1")) {
            holder.sourceText.setText("来源:平台优惠券");
            holder.fromText.setText("可在 全平台 使用");
        } else if (item.getSourceType().equals("2")) {
            holder.sourceText.setText("来源:店铺优惠券");
            holder.fromText.setText("可在 " + item.getScopeName() + " 使用");
        } else {
            holder.sourceText.setText("来源:单品优惠券");
            holder.fromText.setText("可在 " + item.getScopeName() + " 使用");
        }

        // 领取优惠券
        holder.couponLayout
                .setOnClickListener(new CouponClickListener(this, item));
        return view;
    }

    // ============================================================================================

    final WaitGetCoupon mActivity;
}
