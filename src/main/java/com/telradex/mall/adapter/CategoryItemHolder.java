/*
 * View tag shared by CategoryExpandableAdapter's group and child rows: group rows fill name and
 * arrow, child rows fill only name.
 */
package com.telradex.mall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryItemHolder {
    final CategoryExpandableAdapter owner;
    public ImageView arrow;
    public TextView name;

    public CategoryItemHolder(CategoryExpandableAdapter adapter) {
        this.owner = adapter;
    }
}
