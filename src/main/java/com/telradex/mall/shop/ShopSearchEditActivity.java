/*
 * Lets the user enter a product search keyword for a shop, prefilled from the searchKeyWord extra
 * and with the keyboard shown. In open mode, the default when isopen is absent, a non-empty
 * keyword starts a new ShopSearchActivity for the shop. Otherwise the keyword is handed back
 * through setResult, as ShopSearchActivity.onSearchClick expects. finish and onBackPressed both
 * remove the exit animation.
 */
package com.telradex.mall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telradex.mall.R;
import com.telradex.mall.common.UIBaseActivity;
import com.telradex.mall.util.AppUtils;

public class ShopSearchEditActivity extends UIBaseActivity
{
    private EditText searchEdit;
    
    private String searchKeyWord;
    
    private boolean isOpen;
    
    private String shopId;
    
    @Override
    public final int getLayoutId()
    {
        return R.layout.shop_search_edit;
    }
    
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, 0);
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
    
    public void onCancelClick(View v)
    {
        finish();
    }
    
    @Override
    public void onClickRight(View v)
    {
        // An empty field leaves the screen open and sends nothing.
        if (searchEdit.length() > 0)
        {
            if (isOpen)
            {
                startActivity(new Intent(this, ShopSearchActivity.class).putExtra("searchKeyWord",
                        searchEdit.getText().toString()).putExtra("shopId", shopId));
            }
            else
            {
                Intent intent = new Intent();
                intent.putExtra("searchKeyWord", searchEdit.getText().toString());
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // isopen defaults to true, so only callers that pass false get a result back instead of a
        // new search screen.
        isOpen = getIntent().getBooleanExtra("isopen", true);
        shopId = getIntent().getStringExtra("shopId");
        searchKeyWord = getIntent().getStringExtra("searchKeyWord");
        searchEdit = (EditText)findViewById(R.id.shop_searchEditText);
        searchEdit.setText(searchKeyWord != null ? searchKeyWord : "");
        searchEdit.requestFocus();
        AppUtils.showKeyboardDelayed(searchEdit);// 显示软键盘
    }
}
