/*
 * Per-tile cache of the title and image views, stored as the tile's tag by
 * ClassificationGridAdapter so that recycled tiles skip view lookups.
 */
package com.telradex.mall.home;

import android.widget.ImageView;
import android.widget.TextView;

final class ClassificationGridHolder {
  public TextView title;
  public ImageView image;
  final ClassificationActivity activity;
  
  ClassificationGridHolder(final ClassificationActivity classificationActivity)
  {
    this.activity = classificationActivity;
  }
}
