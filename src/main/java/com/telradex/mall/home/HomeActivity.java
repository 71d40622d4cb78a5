/*
 * Builds the shop home page as one list of HomeBlock sections, fed by seven separate requests.
 * loadData sends the requests. Each response reaches onDataLoaded as a list whose first element is
 * a String block type. The remaining elements are merged into six fixed blocks of types "1" to
 * "6", or, for type "7", into one new block per element appended after them. Type "1" data also
 * stores the server time in the shared session and starts the countdown used by the seckill panel.
 * On resume the cart count badge in the parent activity is refreshed, and the title bar buttons
 * open the scan, search and shake screens.
 */
package com.telradex.mall.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.api.HomeRequest;
import com.telradex.mall.network.ApiRequesterExt;
import com.telradex.mall.codescan.MipcaActivityCapture;
import com.telradex.mall.model.AdItem;
import com.telradex.mall.model.HomeBlock;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.my.LoginActivity;
import com.telradex.mall.pulldown.PullDownActivity;
import com.telradex.mall.util.StoragePaths;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 首页
 */
public class HomeActivity extends PullDownActivity {
    /**
     * Created in initTitleBar with this activity passed in three times. loadData sends every home
     * page request through it.
     */
    ApiRequesterExt adPresenter;
    private TextView cartCountView;//购物车数量

    /**
     * At most one timer runs at a time. A new head entry in block "2" cancels the old timer before
     * starting another, and onDestroy cancels it.
     */
    private SecKillCountDownTimer countdownTimer;//倒计时定时器

    private boolean firstLoad2 = true;//防止第二页数据加载后，第一页数据替换,只在刷新后有效
    /**
     * 刷新 Handler
     */
    Handler handler = new HomeRefreshHandler(HomeActivity.this);

    /**
     * Merges one response into the block list and refreshes the adapter. Example: the response
     * ["5", a, b] loses its "5", then a and b are appended to the items of block type "5", the
     * blocks are written back and the adapter is notified.
     */
    @Override
    public final void onDataLoaded(ArrayList item) {
        super.onDataLoaded(item);
        if (item != null && item.size() > 0) {
            // The block type string is taken off the front so that only data elements remain for
            // the loop below.
            String blocktype = (String) item.get(0);
            item.remove(0);
            // Only the first page adds a loading footer, and only when the list has none. Once the
            // merge is done, that footer is swapped for the more footer further down.
            if (page == 1 && pullDownView.getListView().getFooterViewsCount() == 0) {
                pullDownView.addFooter();
                pullDownView.showLoadingFooter();
            }
            // Each loadData sets firstLoad2 back to true. In refresh mode, only the first
            // non-empty response of a round clears the old blocks, so the responses after it add
            // to the fresh list instead of wiping each other's data.
            if(loadMode == "refresh"&&item.size()>0&&firstLoad2){
                items.clear();
                firstLoad2=false;
            }
            HomeBlock block1 = null;
            HomeBlock block2 = null;
            HomeBlock block3 = null;
            HomeBlock block4 = null;
            HomeBlock block5 = null;
            HomeBlock block6 = null;
            // An empty list gets the six fixed blocks in type order "1" to "6", so they sit ahead
            // of any type "7" blocks added later.
            if (this.items.size() == 0) {
                block1 = new HomeBlock();
                block1.setType("1");
                block2 = new HomeBlock();
                block2.setType("2");
                block3 = new HomeBlock();
                block3.setType("3");
                block4 = new HomeBlock();
                block4.setType("4");
                block5 = new HomeBlock();
                block5.setType("5");
                block6 = new HomeBlock();
                block6.setType("6");

                items.add(block1);
                items.add(block2);
                items.add(block3);
                items.add(block4);
                items.add(block5);
                items.add(block6);
            } else {
                // Otherwise the existing blocks are found by their type. Type "7" blocks match
                // none of the branches and are left alone.
                for (int y = 0; y < this.items.size(); y++) {
                    if (((HomeBlock) this.items.get(y)).getType().equals("1")) {
                        block1 = (HomeBlock) items.get(y);
                    } else if (((HomeBlock) this.items.get(y)).getType().equals("2")) {
                        block2 = (HomeBlock) items.get(y);
                    } else if (((HomeBlock) this.items.get(y)).getType().equals("3")) {
                        block3 = (HomeBlock) items.get(y);
                    } else if (((HomeBlock) this.items.get(y)).getType().equals("4")) {
                        block4 = (HomeBlock) items.get(y);
                    } else if (((HomeBlock) this.items.get(y)).getType().equals("5")) {
                        block5 = (HomeBlock) items.get(y);
                    } else if (((HomeBlock) this.items.get(y)).getType().equals("6")) {
                        block6 = (HomeBlock) items.get(y);
                    }
                }
            }

            // Each block's item list is changed in place below and set back on its block
            // afterwards.
            ArrayList items1 = block1.getItems();
            ArrayList items2 = block2.getItems();
            ArrayList items3 = block3.getItems();
            ArrayList items4 = block4.getItems();
            ArrayList items5 = block5.getItems();
            ArrayList items6 = block6.getItems();
            // Before new type "1" data arrives, seckill entries (those with a status) are dropped from
            // block 2's list. Stepping x back keeps the scan from skipping the element that shifts
            // into the removed slot.
            if(blocktype.equals("1")){
                for(int x=0;x<items2.size();x++){
                    if(((AdItem)items2.get(x)).getStatus()!=null){
                        items2.remove(x);
                        x--;
                    }
                }
            }
            for (int x = 0; x < item.size(); x++) {
                // Response types map onto blocks one to one, with these exceptions: type "0" fills
                // block "1", types "1" and "2" both fill block "2", and type "3" adds nothing.
                if (blocktype.equals("0")) {
                    items1.add(item.get(x));
                } else if (blocktype.equals("1")) {
                    // Type "1" and type "2" data share block 2's list. While the head of that list
                    // is no seckill entry (no status), each type "1" element goes to the front and
                    // restarts the countdown.
                    if (items2.size()>0&&((AdItem) items2.get(0)).getStatus() != null) {
                        // Example: a type "1" response [A, B], where A carries a status, puts A at
                        // the head and starts its countdown. B then finds A's status at the head
                        // and is appended after it.
                        items2.add(item.get(x));
                    } else {
                        AdItem adItem = (AdItem) item.get(x);

                        items2.add(0, item.get(x));

                        try {
                            // The server time is pushed one second ahead before it is stored in
                            // the shared session. The countdown below is measured from that stored
                            // value.
                            Date date = StoragePaths.dateTimeFormat.parse(adItem.getServerTime());
                            date.setTime(date.getTime() + 1000);
                            UserSession.getInstance().setServerTime(date.getTime());
                            //计算开始时间或结束时间
                            long endtime = -1;
                            // Status "1" counts down to the end time and status "0" to the start
                            // time. Any other status, or a time that fails to parse, leaves
                            // endtime at -1, so no timer starts.
                            if (adItem.getStatus().equals("1")) {
                                try {
                                    endtime = StoragePaths.dateTimeFormat.parse(adItem.getEndTime()).getTime();//结束时间
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (adItem.getStatus().equals("0")) {
                                try {
                                    endtime = StoragePaths.dateTimeFormat.parse(adItem.getStartTime()).getTime();//开始时间
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            // 首页秒杀面板按此时间倒计时
                            ((HomeListAdapter) adapter).endTime = endtime;
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                            }
                            // Example: a server time of 12:00:00 is stored as 12:00:01. An end
                            // time of 12:10:00 then gives tt = 599000 ms, so the timer runs for
                            // 599 seconds. An end time already past gives tt <= 0 and no timer.
                            long tt = endtime - UserSession.getInstance().getServerTime();
                            if (endtime > -1 && (tt) > 0) {
                                countdownTimer = new SecKillCountDownTimer(this, tt);
                                countdownTimer.start();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (blocktype.equals("2")) {
                    items2.add(item.get(x));
                } else if (blocktype.equals("3")) {
                    // 类型3的数据不处理
                } else if (blocktype.equals("4")) {
                    // Type "4" data is written into block "4", and that block is put back into its
                    // slot after each element, not just once after the loop.
                    items4.add(item.get(x));
                    block4.setItems(items4);
                    for (int z = 0; z < items.size(); z++) {
                        if (((HomeBlock) items.get(z)).getType().equals("4")) {
                            items.set(z, block4);
                            break;
                        }
                    }
                    continue;
                } else if (blocktype.equals("5")) {
                    items5.add(item.get(x));
                } else if (blocktype.equals("6")) {
                    items6.add(item.get(x));
                }else if (blocktype.equals("7")) {
                    // Each type "7" element becomes its own block, appended at the end of the
                    // list, so the list grows by one block per element.
                    HomeBlock block7 = new HomeBlock();
                    block7.setType("7");
                    block7.setData(item.get(x));
                    items.add(block7);
                }
            }

            block1.setItems(items1);
            block2.setItems(items2);
            block3.setItems(items3);
            block4.setItems(items4);
            block5.setItems(items5);
            block6.setItems(items6);

            // Puts the updated blocks back into the slots that hold their type. Blocks of type "7"
            // match no branch and stay as they are.
            for (int y = 0; y < items.size(); y++) {
                if (((HomeBlock) items.get(y)).getType().equals("1")) {
                    items.set(y, block1);
                } else if (((HomeBlock) items.get(y)).getType().equals("2")) {
                    items.set(y, block2);
                } else if (((HomeBlock) items.get(y)).getType().equals("3")) {
                    items.set(y, block3);
                } else if (((HomeBlock) items.get(y)).getType().equals("4")) {
                    items.set(y, block4);
                } else if (((HomeBlock) items.get(y)).getType().equals("5")) {
                    items.set(y, block5);
                } else if (((HomeBlock) items.get(y)).getType().equals("6")) {
                    items.set(y, block6);
                }
            }

            // Only the gesture that started this load is finished, either more-loading or refresh.
            if (loadMode == "more") {
                pullDownView.finishLoading();
            }
            if (loadMode == "refresh") {
                pullDownView.finishRefresh();
            }
            // Every non-null response replaces the loading footer with the more footer, whichever
            // block the response fed.
            pullDownView.removeFooter();
            pullDownView.showMoreFooter();
            ((HomeListAdapter) adapter).setItems(items);
            adapter.notifyDataSetChanged();

        } else if (item == null) {
            // A null response only ends the loading state. An empty non-null list matches neither
            // branch and leaves the screen unchanged.
            finishLoad();
        }
    }

    @Override
    protected final void initAdapter() {
        adapter = new HomeListAdapter(this, this);
    }

    @Override
    protected final void initTitleBar() {
        adPresenter = new HomeRequest(this, this, this);
    }

    /**
     * Sends the seven home page requests, each through a different request method of adPresenter
     * and each with a new params map holding only its code. onDataLoaded merges each response
     * according to its leading block type string.
     */
    @Override
    protected final void loadData() {//Request Data List
        params = new HashMap<String, Object>();
        params.put("code", "AppHomeAdBig");
        adPresenter.requestList("http://www.mall.example/", "ApiAD/HomepageAD/", params);

        params = new HashMap<String, Object>();
        params.put("code", "AppHomeActPanicBuy");
        adPresenter.requestDetail("http://www.mall.example/", "ApiAD/HomepageSecKill/", params);

        params = new HashMap<String, Object>();
        params.put("code", "AppHomeAdMinus");
        adPresenter.requestCount("http://www.mall.example/", "ApiAD/HomepageAD/", params);

        params = new HashMap<String, Object>();
        params.put("code", "AppHomeLayNewPop");
        adPresenter.requestSearch("http://www.mall.example/", "ApiSiteLayout/GetWindowLayoutProductList/", params);

        params = new HashMap<String, Object>();
        params.put("code", "AppHomeAdBrand");
        adPresenter.requestPage("http://www.mall.example/", "ApiAD/HomepageAD/", params);

        params = new HashMap<String, Object>();
        params.put("code", "AppHomeAdShopTheme");
        adPresenter.requestUpdate("http://www.mall.example/", "ApiAD/HomepageAD/", params);

        params = new HashMap<String, Object>();
        params.put("code", "AppHomeLayGoodPop");
        adPresenter.requestDelete("http://www.mall.example/", "ApiSiteLayout/GetWindowLayoutProductList/", params);

        // Re-arms the one-time clear in onDataLoaded for the responses of this round.
        firstLoad2 = true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.home_layout;
    }

    /**
     * Opens the scan screen with request code 1. FLAG_ACTIVITY_CLEAR_TOP means that if a scan
     * activity is already in the task, the activities above it are closed instead of a second one
     * being stacked.
     */
    @Override
    public void onClickLeft(View v) {//扫一扫
        Intent savePassword = new Intent(this, MipcaActivityCapture.class);
        savePassword.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(savePassword, 1);
    }

    public void onClickSearch(View v) {//搜索
        Intent productSearch = new Intent(this, ClassificationActivity.class);
        startActivity(productSearch);
    }

    /**
     * The shake screen needs a login. Without one, LoginActivity opens with the extra "ACTIVITY"
     * set to "YAOYBACTIVITY".
     */
    public void onClickRight(View v) {//摇一摇
        if (UserSession.getInstance().isLoggedIn()) {//判断是否已登录
            Intent rightbarcode = new Intent(this, YaoybActivity.class);
            startActivity(rightbarcode);
        } else
            startActivity(new Intent(HomeActivity.this, LoginActivity.class).putExtra("ACTIVITY", "YAOYBACTIVITY"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cart badge is looked up in the parent activity's layout. This activity must run
        // inside a parent that holds R.id.mainGwc_count; otherwise cartCountView is null when
        // onResume uses it.
        cartCountView = (TextView) getParent().findViewById(R.id.mainGwc_count);
        restartLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown once the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge shows only for a logged-in user whose cart count is non-empty and not "0". In
        // every other case it is hidden and its text cleared.
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().getCartCount() != null && UserSession.getInstance().getCartCount().length() > 0 && !UserSession.getInstance().getCartCount().equals("0")) {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText(UserSession.getInstance().getCartCount());
            } else {
                cartCountView.setVisibility(View.GONE);
                cartCountView.setText("");
            }
        } else {
            cartCountView.setVisibility(View.GONE);
            cartCountView.setText("");
        }
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
    }


}
