/*
 * Lays out items from a subclass in rows of one or two columns for a list view. Each list row is a
 * horizontal LinearLayout with one cell per column, and the cells come from getItemView. getCount
 * reports rows, not items, while click listeners report item indices. New rows are built in
 * getView, recycled rows are refilled by bindRow, and a short last row gets an invisible filler
 * view; useTwoColumns must be called to leave the default of one column.
 */
package com.telradex.mall.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telradex.mall.callback.ItemSelectListener;

/**
 * 多列显示的父类
 */
public abstract class MultiColumnAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Either one or two; it divides the parent width into column widths and maps a row index to
     * item indices.
     */
    private int columns;
    ItemSelectListener itemClickListener;
    private int backgroundResId = -1;

    public MultiColumnAdapter(Activity context) {
        this.activity = context;
        columns = 1;
    }

    @Override
    public final int getCount() {
        int itemCount = getItemCount();
        // Rounds up so an odd item count still gets a row for its last item; 5 items in 2 columns
        // give ceil(2.5) = 3 rows.
        return (int) Math.ceil(itemCount * 1.0f / columns);
    }

    /**
     * Return the item count.
     *
     * @return number of items
     */
    public abstract int getItemCount();

    /**
     * Switches the list to two columns. Default is 1.
     */
    public final void useTwoColumns() {
        this.columns = 2;
        notifyDataSetChanged();
    }

    /**
     * Provide either an inflated view or a bound convertView for the item
     * at the given index.
     */
    protected abstract View getItemView(int position, View convertView);

    /** List view item click listener */
    public final void setItemClickListener(ItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getViewTypeCount() {
        if (columns == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With one column, or an even item count in two columns, every row looks alike. Only an
        // odd count in two columns marks the last, half-filled row as type 1, so it is never
        // recycled into a full row or the other way round.
        if (columns == 1 || getItemCount() % 2 == 0) {
            return super.getItemViewType(position);
        }
        if (position == getCount() - 1) {
            // Last item
            return 1;
        } else
            return 0;
    }

    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {

        View view = null;
        int colWidthPx = 0;
        if (parent != null) {
            // Column width is the parent's width split evenly; before layout that width can be
            // zero.
            colWidthPx = parent.getWidth() / columns;
        } else if (convertView != null) {
            colWidthPx = convertView.getWidth() / columns;
        }
        if (convertView == null) {
            LinearLayout row = new LinearLayout(activity);
            if (backgroundResId > 0)
                row.setBackgroundResource(backgroundResId);
            int itemWidth = colWidthPx - (row.getPaddingLeft() + row.getPaddingRight()) / columns;
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < columns; col++) {
                int i = columns * position + col;
                View view1 = null;
                if (i < getItemCount()) {
                    // The cell is created with a null convertView and then bound a second time by
                    // passing it back; the click listener goes on the view that the second call
                    // returns.
                    view1 = getItemView(i, null);
                    view1.setVisibility(View.VISIBLE);
                    View view2 = getItemView(i, view1);
                    ItemClickListener click = new ItemClickListener(this, i);
                    view2.setOnClickListener(click);
                } else {
                    view1 = new View(activity);
                    view1.setVisibility(View.INVISIBLE);
                }
                row.addView(view1);
                // addView gave the cell default layout params if it had none, so lp is non-null
                // here.
                ViewGroup.LayoutParams lp = view1.getLayoutParams();
                lp.width = itemWidth;
                view1.setLayoutParams(lp);
            }
            return row;
        } else {
            view = convertView;
            LinearLayout row = (LinearLayout) view;
            bindRow(position, row, colWidthPx);
            return row;
        }
    }

    /**
     * Refills a recycled row for the given row index. It adds any missing child, sets each cell to
     * the column width, and rebinds it, or hides it when its item index is past the end.
     */
    private void bindRow(int index, LinearLayout container,
                         int colWidthPx) {

        int backgroundPadding = container.getPaddingLeft() + container.getPaddingRight();
        int itemWidth = (colWidthPx - backgroundPadding / columns);

        for (int col = 0; col < columns; col++) {
            int i = columns * index + col;

            View view = container.getChildAt(col);
            if (view == null) {
                view = i < getItemCount() ? getItemView(i, null) : new View(activity);
                // Initialize view
                container.addView(view);
            }

            // Column width
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = itemWidth;
            view.setLayoutParams(lp);

            if (i < getItemCount()) {
                // Bind view
                view.setVisibility(View.VISIBLE);
                View v = getItemView(i, view);
                ItemClickListener click = new ItemClickListener(this, i);
                v.setOnClickListener(click);
                v.equals(view);
            } else {
                // Not initialize/ bind/ show
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

}
