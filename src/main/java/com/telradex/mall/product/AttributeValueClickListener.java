/*
 * Handles a tap on one value of a product attribute. It records the value's name and id on the
 * attribute, clears the display price and swaps the product image when the value has one. It then
 * moves the yellow highlight from the attribute's old view to the tapped one, shows loading and
 * starts ProductByAttributeTask to fetch the matching price.
 */
package com.telradex.mall.product;

import android.view.View;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.AttributeValue;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;

final class AttributeValueClickListener implements View.OnClickListener {
    /**
     * position indexes the attribute in productInfo and selectedViews; valueIndex indexes
     * attributeValues.
     */
    private final int position;
    private final int valueIndex;
    private final ArrayList<AttributeValue> attributeValues;

    final ProductMainFragment fragment;

    AttributeValueClickListener(ProductMainFragment fragment, final int position, final ArrayList<AttributeValue> attributes,
            final int value) {
        this.fragment = fragment;
        this.position = position;
        this.attributeValues = attributes;
        this.valueIndex = value;
    }

    public final void onClick(View view) {
        fragment.productInfo.getAttributes().get(position)
                .setSelectedName(attributeValues.get(valueIndex).getName());
        fragment.productInfo
                .getAttributes()
                .get(position)
                .setSelectedId(attributeValues.get(valueIndex).getId());
        fragment.productInfo.getPriceInfo().setDisplayPrice(null); // reset price to
        // null
        if (attributeValues.get(valueIndex).getImageUrl() != null
                && !attributeValues.get(valueIndex).getImageUrl()
                        .equals("null")) {
            fragment.imageLoader.displayImage(attributeValues.get(valueIndex)
                    .getImageUrl(), fragment.productImageView, AppUtils.buildDefaultImageOptions());
        }
        if (fragment.selectedViews[position] != null) {
            fragment.selectedViews[position].setBackgroundDrawable(fragment
                    .getResources().getDrawable(R.drawable.gray_bg)); // deselect
            // the
            // view
        }

        ((TextView) view).setBackgroundDrawable(fragment.getResources()
                .getDrawable(R.drawable.yellow_bg)); // select the view
        // Must be stored before the task starts, because ProductByAttributeTask reads each
        // selected view's text to find the chosen value id.
        fragment.selectedViews[position] = (TextView) view;
        fragment.showLoading("", "");

        new ProductByAttributeTask(this).execute();
    }
}
