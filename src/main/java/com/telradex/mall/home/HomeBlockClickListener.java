/*
 * Opens one of four home screens for an ad tile, chosen by the tile's type string, and passes the
 * tile's code as the "code" extra.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.view.View;

final class HomeBlockClickListener implements View.OnClickListener {
  final HomeListAdapter adapter;
  private final String code;
  private final String type;
  
  HomeBlockClickListener(HomeListAdapter homeListAdapter, String type, String code)
  {
    this.adapter = homeListAdapter;
    this.type = type;
    this.code = code;
  }
  
  @Override
  public final void onClick(View v)
  {
    Class<?> classc = null;
    // Type "1" opens HomeAdaActivity, "2" HomeWindowLayoutActivity and "3" HomeAdMinusActivity,
    // and any other non-null value opens HomeProductActivity; a null type leaves classc null, so
    // the click does nothing.
    if (type != null) {
        if (type.equals("1")) {
            classc = HomeAdaActivity.class;
        } else if (type.equals("2")) {
            classc = HomeWindowLayoutActivity.class;
        } else if (type.equals("3")) {
            classc = HomeAdMinusActivity.class;
        } else {
            classc = HomeProductActivity.class;
        }
    }

    if (classc != null) {
        Intent intent = new Intent();
        intent.setClass(adapter.hostActivity, classc);
        intent.putExtra("code", code);
        adapter.hostActivity.startActivity(intent);
    }
  }
}
