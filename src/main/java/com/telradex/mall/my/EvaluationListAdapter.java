/*
 * Shows the EvaluationList screen's items as rows of product image, name and status, one
 * ProductEvaluation per row. Each getView call inflates a new row, loads the picture through the
 * activity's imageLoader with the default options from AppUtils, maps the status code to a string
 * resource and wires an EvaluationItemClickListener to the row.
 */
package com.telradex.mall.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.model.ProductEvaluation;
import com.telradex.mall.util.AppUtils;

final class EvaluationListAdapter extends BaseAdapter {

    EvaluationListAdapter(final EvaluationList s) {
        mActivity = s;
    }

    @Override
    public final int getCount() {
        return mActivity.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, final View view,
            final ViewGroup parent) {
        View view2 = mActivity.getLayoutInflater().inflate(
                R.layout.evaluation_list_item, null);
        ImageView vPicture = (ImageView) view2.findViewById(R.id.image_big);
        TextView vName = (TextView) view2.findViewById(R.id.title);
        // Position indexes the activity's items list directly; its entries must be
        // ProductEvaluation.
        ProductEvaluation pe = (ProductEvaluation) mActivity.items.get(position);
        vName.setText(pe.getProductName());
        mActivity.imageLoader.displayImage(pe.getImageUrl(), vPicture,
                AppUtils.buildDefaultImageOptions());
        TextView vStatus = (TextView) view2.findViewById(R.id.status);
        // Statuses "1", "2" and "3" each pick a text resource; any other status leaves the status
        // view with the layout's own text.
        if (pe.getStatus().equals("1")) {
            vStatus.setText(mActivity.getString(R.string.wait_fbpj));
        } else if (pe.getStatus().equals("2")) {
            vStatus.setText(mActivity.getString(R.string.wait_zjst));
        } else if (pe.getStatus().equals("3")) {
            vStatus.setText(mActivity.getString(R.string.wait_ckpj));
        }
        View vEvaluateItem = view2.findViewById(R.id.evaluation_list_item);
        // The listener carries this row's evaluation, so a tap opens the one shown here.
        vEvaluateItem.setOnClickListener(new EvaluationItemClickListener(this, pe));
        return view2;
    }

    // ============================================================================================

    final EvaluationList mActivity;
}
