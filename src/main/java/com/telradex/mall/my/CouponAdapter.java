/*
 * Fills NotUseCoupon's list from its items of CouponInfo. getView reuses row views through a
 * CouponViewHolder kept as the view's tag. On every call it writes the coupon's title, minimum
 * amount, number, validity range, type and source into the row.
 */
package com.telradex.mall.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.CouponInfo;

final class CouponAdapter extends BaseAdapter
{
    final NotUseCoupon activity;

    CouponAdapter(NotUseCoupon notusecoupon)
    {
		activity = notusecoupon;
    }

    @Override
    public final int getCount()
    {
        return activity.items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return null;
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A holder is built on every call, even when a recycled view supplies its own from the tag
        // below.
        CouponViewHolder viewHolder = new CouponViewHolder(activity);
        if (view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.coupons_item, null);
            viewHolder.sourceText = (TextView)view.findViewById(R.id.text_from);
            viewHolder.symbolText = (TextView)view.findViewById(R.id.texttitle);
            viewHolder.titleText = (TextView)view.findViewById(R.id.texttitle2);
            viewHolder.conditionText = (TextView)view.findViewById(R.id.texttitle3);
            viewHolder.couponNoText = (TextView)view.findViewById(R.id.textjbh);
            viewHolder.validFromText = (TextView)view.findViewById(R.id.validtime);
            viewHolder.endTimeText = (TextView)view.findViewById(R.id.endtime);
            viewHolder.typeText = (TextView)view.findViewById(R.id.textif);
            viewHolder.usableText = (TextView)view.findViewById(R.id.textfrom);
            viewHolder.scopeText = (TextView)view.findViewById(R.id.textscope);
            viewHolder.stateImage = (ImageView)view.findViewById(R.id.image_state);

            viewHolder.couponLayout = view.findViewById(R.id.couponlayout);

            // The alternate background is set only when a row is first inflated. It depends on the
            // activity-wide status, not on the coupon: status "1" or "2" selects coupon_h.
            if(activity.status.equals("1")||activity.status.equals("2")){
            	viewHolder.couponLayout.setBackgroundResource(R.drawable.coupon_h);
            }
            view.setTag(viewHolder);
        } else
        {
            viewHolder = (CouponViewHolder)view.getTag();
        }
        CouponInfo couponinfo = (CouponInfo)activity.items.get(i);

        viewHolder.symbolText.setText("减￥");
        viewHolder.titleText.setText(couponinfo.getTitle());
        // The minimum amount is joined into a fixed template; for example, 100 gives 满100可用.
        viewHolder.conditionText.setText("满"+couponinfo.getMinAmount()+"可用");
        viewHolder.couponNoText.setText(couponinfo.getCouponNo());
        viewHolder.validFromText.setText(couponinfo.getValidFrom()+"至");
        viewHolder.endTimeText.setText(couponinfo.getEndTime());

        // Type "1" gets one label, and any other type value gets the per-threshold label.
        if(couponinfo.getType().equals("1")){
        	viewHolder.typeText.setText("满减");
        }else{
        	viewHolder.typeText.setText("每满减");
        }
        // Source "1" uses a fixed platform-wide usable text. "2" and every other value show the
        // coupon's scope string and differ only in the source label.
        if(couponinfo.getSource().equals("1")){
        	viewHolder.sourceText.setText("来源：平台优惠券");
        	viewHolder.usableText.setText("可在 全平台 使用");
        }else if(couponinfo.getSource().equals("2")){
        	viewHolder.sourceText.setText("来源：店铺优惠券");
        	viewHolder.usableText.setText("可在 "+couponinfo.getScope()+" 使用");
        }else{
        	viewHolder.sourceText.setText("来源：单品优惠券");
        	viewHolder.usableText.setText("可在 "+couponinfo.getScope()+" 使用");
        }

        return view;
    }
}
