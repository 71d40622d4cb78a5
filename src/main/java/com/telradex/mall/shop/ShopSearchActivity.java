/*
 * Lists one shop's products as a paged two-column grid, filtered by category id and keyword and
 * sorted by orderBy. Filters start from the launching intent and can then change through results
 * from ShopSearchEditActivity and ShopCategoryActivity. Any change calls restartLoad, which resets
 * paging and calls loadData to post every filter through a ProductDetailService. onDataLoaded
 * receives each page, replacing the list on page 1 and appending later pages. The four sort
 * headers share one highlight state, which resetSortViews clears before a header marks itself.
 */
package com.telradex.mall.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.adapter.ListAsGridAdapter;
import com.telradex.mall.api.ProductDetailService;
import com.telradex.mall.network.ApiRequester;
import com.telradex.mall.callback.ItemSelectListener;
import com.telradex.mall.codescan.MipcaActivityCapture;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.product.ProductMainFragment;
import com.telradex.mall.pulldown.PullDownActivity;

import java.util.ArrayList;

public class ShopSearchActivity extends PullDownActivity
    implements View.OnClickListener, ItemSelectListener
{
    
    /**
     * Sort code sent to the server; it starts at 0, the same value the rq header selects, price
     * uses 10 and 11, xl uses 17 and xp uses 16.
     */
    private int orderBy = 0;
    
    private String shopId;
    
    private String searchKeyWord;
    
    private String categoryId;
    
    private TextView searchText;
    
    private TextView salesText;
    
    private ImageView salesArrow;
    
    private TextView popularityText;
    
    private ImageView popularityArrow;
    
    private TextView dateText;
    
    private ImageView dateArrow;
    
    private TextView priceText;
    
    private ImageView priceArrow;
    
    /**
     * Created in initTitleBar and used by loadData for every page request.
     */
    private ApiRequester requester;
    
    /**
     * These codes tell the keyword editor's reply apart from the category picker's in
     * onActivityResult.
     */
    private final int searchRequestCode = 101;
    
    private final int categoryRequestCode = 102;
    
    @Override
    protected final int getLayoutId()
    {
        return R.layout.shop_search_mid_layout;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK replies are read; a cancelled editor or picker leaves every filter as it
        // was.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == searchRequestCode)
            {
                searchKeyWord = data.getStringExtra("searchKeyWord");
                // A non-null keyword that differs, ignoring case, from the shown text replaces it
                // and reloads; otherwise searchKeyWord is reset to the displayed text, so a
                // missing extra does not clear it.
                if (searchKeyWord != null && !searchKeyWord.equalsIgnoreCase(searchText.getText().toString()))
                {
                    searchText.setText(searchKeyWord);
                    restartLoad();
                }
                else
                {
                    searchKeyWord = searchText.getText().toString();
                }
            }
            else if (requestCode == categoryRequestCode)
            {
                // A different category clears the keyword, so the new list shows the whole
                // category; picking the same category again does nothing.
                if (categoryId == null || !categoryId.equals(data.getStringExtra("categoryId")))
                {
                    searchKeyWord = "";
                    searchText.setText(searchKeyWord);
                    categoryId = data.getStringExtra("categoryId");
                    restartLoad();
                }
            }
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            default:
                break;
        }
    }
    
    @Override
    public void onClickLeft(View v)
    {
        onBackPressed();
    }
    
    public void onClickRight(View v)
    {
        // Starts the picker for a result under categoryRequestCode with isopen set to false; the
        // chosen id comes back through onActivityResult. The zero transition removes the switch
        // animation.
        startActivityForResult(new Intent(this, ShopCategoryActivity.class).putExtra("shopId", shopId).putExtra("isopen",
                false), categoryRequestCode);
        overridePendingTransition(0, 0);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Any of these extras may be absent; a null category or keyword is replaced with a default
        // here and in loadData.
        categoryId = getIntent().getStringExtra("categoryId");
        searchKeyWord = getIntent().getStringExtra("searchKeyWord");
        shopId = getIntent().getStringExtra("shopId");
        
        searchText = (TextView)findViewById(R.id.shop_search_content);
        searchText.setText(searchKeyWord != null ? searchKeyWord : "");
        
        salesText = (TextView)findViewById(R.id.shop_search_mid_xl);
        priceText = (TextView)findViewById(R.id.shop_search_mid_jg);
        dateText = (TextView)findViewById(R.id.shop_search_mid_rq);
        popularityText = (TextView)findViewById(R.id.shop_search_mid_xp);
        
        salesArrow = (ImageView)findViewById(R.id.shop_search_mid_xl_imageView);
        popularityArrow = (ImageView)findViewById(R.id.shop_search_mid_xp_imageView);
        dateArrow = (ImageView)findViewById(R.id.shop_search_mid_rq_imageView);
        priceArrow = (ImageView)findViewById(R.id.shop_search_mid_jg_imageView);
        // The first load uses the intent's filters and orderBy 0.
        restartLoad();
    }
    
    public void onScanClick(View v)
    {
        // Request code 1 matches neither code checked in onActivityResult, so the scanner's reply
        // is not read here.
        startActivityForResult(new Intent(ShopSearchActivity.this, MipcaActivityCapture.class)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 1);
    }
    
    public void onSearchClick(View v)
    {
        // The editor gets the current keyword to prefill and answers under searchRequestCode.
        startActivityForResult(new Intent(this, ShopSearchEditActivity.class).putExtra("searchKeyWord", searchKeyWord)
            .putExtra("isopen", false), searchRequestCode);
        overridePendingTransition(0, 0);
    }
    
    // Price sort toggles between ascending (10) and descending (11)
    public void onSearchJgClick(View v)
    {
        resetSortViews();
        priceText.setTextColor(getResources().getColor(R.color.red));
        // A click while price is not at 10 selects 10 with the up arrow, and a click at 10 selects
        // 11; for example 0, 10, 11, 10. This header reloads on every click.
        if (orderBy != 10)
        {
            orderBy = 10;
            priceArrow.setBackgroundResource(R.drawable.shop_jg_up);
        }
        else
        {
            orderBy = 11;
            priceArrow.setBackgroundResource(R.drawable.shop_jg_down);
            
        }
        restartLoad();
    }
    
    public void onSearchRqClick(View v)
    {
        resetSortViews();
        dateText.setTextColor(getResources().getColor(R.color.red));
        dateArrow.setBackgroundResource(R.drawable.shop_rq_press);
        // Unlike price, a repeat click on an already active header only restyles it and skips the
        // reload.
        if (orderBy != 0)
        {
            orderBy = 0;
            restartLoad();
        }
    }
    
    public void onSearchXlClick(View v)
    {
        resetSortViews();
        salesText.setTextColor(getResources().getColor(R.color.red));
        salesArrow.setBackgroundResource(R.drawable.shop_xl_press);
        if (orderBy != 17)
        {
            orderBy = 17;
            restartLoad();
        }
    }
    
    public void onSearchXpClick(View v)
    {
        resetSortViews();
        popularityText.setTextColor(getResources().getColor(R.color.red));
        popularityArrow.setBackgroundResource(R.drawable.shop_xp_press);
        if (orderBy != 16)
        {
            orderBy = 16;
            restartLoad();
        }
    }
    
    /**
     * Puts all four headers back to their plain icons and textcolor; each sort handler calls this
     * first and then highlights its own header.
     */
    private void resetSortViews()
    {
        priceArrow.setBackgroundResource(R.drawable.shop_jg_icon);
        salesArrow.setBackgroundResource(R.drawable.shop_xl);
        popularityArrow.setBackgroundResource(R.drawable.shop_xp);
        dateArrow.setBackgroundResource(R.drawable.shop_rq);
        priceText.setTextColor(getResources().getColor(R.color.textcolor));
        dateText.setTextColor(getResources().getColor(R.color.textcolor));
        popularityText.setTextColor(getResources().getColor(R.color.textcolor));
        salesText.setTextColor(getResources().getColor(R.color.textcolor));
    }
    
    @Override
    public final void onItemSelected(int position)
    {
        Intent intent = new Intent();
        intent.setClass(this, ProductMainFragment.class);
        // Passes the tapped product's id under the extra key categoryId.
        intent.putExtra("categoryId", ((ProductSummary)items.get(position)).getProductId());
        startActivity(intent);
    }
    
    // 加载数据
    @Override
    public final void onDataLoaded(ArrayList items)
    {
        
        // A null list is treated as a failed request: the retry state is shown and loading stops,
        // while the existing items and page are left as they were.
        if (items == null)
        {
            emptyView.showRetry();
            finishLoad();
        }
        else
        {
            // A leading element that is itself an ArrayList is dropped before any counting, so
            // only the remaining entries are paged and shown.
            if (items.size() > 0 && items.get(0) instanceof java.util.ArrayList)
            {
                items.remove(0);
            }
            
            // Only an empty first page shows the no-data message; an empty later page keeps what
            // is already listed.
            if (items.size() == 0 && page == 1)
            {
                emptyView.showMessage(getString(R.string.no_data_product_default));
            }
            else
            {
                emptyView.hide();
            }
            
            // Page 1 replaces the list instead of appending, and adds the loading footer back if a
            // short page removed it earlier.
            if (page == 1)
            {
                this.items.clear();
                if (pullDownView.getListView().getFooterViewsCount() == 0)
                {
                    pullDownView.addFooter();
                    pullDownView.showLoadingFooter();
                }
            }
            // page advances only when rows arrived, so an empty reply asks for the same page again
            // next time.
            if (!items.isEmpty())
            {
                page++;
            }
            
            // A page shorter than the pageSize of 20 sent by loadData is treated as the last one,
            // and the footer is swapped for the one from showMoreFooter; 20 rows keep loading, 7
            // rows stop it.
            if (items == null || items.size() < 20)
            {
                pullDownView.removeFooter(); // 显示加载实体完成
                pullDownView.showMoreFooter();
            }
            this.items.addAll(items);
            ((ListAsGridAdapter)adapter).setItems(this.items);
            // loadMode decides which pull-down indicator to finish; restartLoad always sets it to
            // more.
            if (loadMode == "more")
            {
                pullDownView.finishLoading();
            }
            
            if (loadMode == "refresh")
            {
                pullDownView.finishRefresh();
            }
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    protected final void restartLoad()
    {
        // Resets all paging state to the first page before requesting, so onDataLoaded treats the
        // reply as a fresh list.
        emptyView.showLoading();
        page = 1;
        offset = 0;
        cursor = 0;
        loadMode = "more";
        loadData();
    }
    
    @Override
    protected final void initAdapter()
    {
        // Two columns, with item taps routed to this activity's onItemSelected.
        adapter = new ListAsGridAdapter(this);
        ((ListAsGridAdapter)adapter).useTwoColumns();
        ((ListAsGridAdapter)adapter).setItemClickListener(this);
    }
    
    @Override
    protected final void initTitleBar()
    {
        requester = new ProductDetailService(this, this, this);
    }
    
    @Override
    protected final void loadData()
    {
        // params is reused across calls, with each key put again. A missing category is sent as
        // "0" and a missing keyword as an empty string. orderBy is sent as text, for example "17".
        params.put("shopId", shopId);
        params.put("searchShopCategoryId", categoryId != null ? categoryId : "0");
        params.put("pageNumber", page);
        params.put("pageSize", 20);
        params.put("orderBy", orderBy + "");
        params.put("searchKeyWord", searchKeyWord != null ? searchKeyWord : "");
        requester.request("http://www.mall.example/", "ApiProduct/GetProductsByShopCategoryId", params);
    }
    
}
