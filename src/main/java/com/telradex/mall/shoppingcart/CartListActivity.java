/*
 * Runs the shopping cart screen: it loads the cart, selects eligible items, groups them per shop
 * for an expandable list, and shows totals, a recommendation pager and a cart badge count. Every
 * network answer from cartApi comes back through onResult, whose first element is a flag that
 * picks the branch: cart load, recommendations, quantity update, deletion, follow-up after a
 * removal, or item count. After new cart data the code runs groupItemsByShop first, then the
 * selection work, then updateTotals and a list refresh, because the selection and checkbox state
 * read itemsByShopId. onResume swaps the saved selection lists back in when edit mode is left.
 */
package com.telradex.mall.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telradex.mall.R;
import com.telradex.mall.api.FavoriteApi;
import com.telradex.mall.callback.ApiCallback;
import com.telradex.mall.callback.RefreshListener;
import com.telradex.mall.common.BaseActivity;
import com.telradex.mall.model.ActivityDeduction;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.model.CartSummary;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.util.AppUtils;
import com.telradex.mall.view.EmptyView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class CartListActivity extends BaseActivity implements DialogInterface.OnClickListener, ApiCallback, RefreshListener {


    View checkoutLayout;

    View editLayout;
    private View editBar;

    EmptyView emptyView;

    private View summaryBar;
    private TextView subtotalView;
    private TextView totalPriceView;

    private TextView cartCountView;

    TextView editButton;
    ImageView allCheckBox;
    ImageView selectAllBox;




    private RecommendPagerAdapter recommendAdapter;
    CartListAdapter cartAdapter;

    ImageLoader imageLoader;
 
    private RelativeLayout leftLayout;

    private ExpandableListView cartListView;

    FavoriteApi cartApi;

    ArrayList<CartShop> shops = new ArrayList<CartShop>();
    ArrayList<CartItem> items = new ArrayList<CartItem>();
    /**
     * Item ids that count toward totals and checkout; outside edit mode, items that are disabled,
     * invalid or over their purchase limit are removed from it.
     */
    ArrayList<String> selectedItemIds = new ArrayList<String>();
    ArrayList<String> selectedShopIds = new ArrayList<String>();
    /**
     * Restored as the selection in onResume when edit mode is left, and trimmed by the selected
     * ids after a delete or flag 4 answer.
     */
    ArrayList<String> deletedItemIds = new ArrayList<String>();
    ArrayList<String> savedSelectedShops = new ArrayList<String>();
    ArrayList<String> browsedShopIds = new ArrayList<String>();
    ArrayList<CartItem> browsedItemIds = new ArrayList<CartItem>();
    private HashMap itemsByShopName = new HashMap();
    /**
     * Maps a shop id to its items in activity-group order; built by groupItemsByShop and read to
     * compute per-shop check states.
     */
    HashMap<String, ArrayList<CartItem>> itemsByShopId = new HashMap<String, ArrayList<CartItem>>();
    ArrayList<ProductSummary> recommendations = new ArrayList<ProductSummary>();
    private CartSummary summary;
    String summaryTotal;
    String pendingItemId;
    String pendingCartId;
    String pendingShopId;
    String newQuantity;
    boolean editing = false;
    boolean loading = false;
    private boolean showLeftButton = false;
    /**
     * Mirrors the select-all box outside edit mode; allChecked does the same for the edit-mode
     * box.
     */
    boolean selectAllChecked = true;

    private final int MAX_QUANTITY = 10000;
 
    /**
     * Hides the summary bar for an empty cart and fills the subtotal and total labels; the label
     * text comes from the server summary, not from the local sum computed below.
     */
    final void updateTotals() {
        if (this.items.size() == 0) {
            this.summaryBar.setVisibility(View.GONE);
        } else {
            this.summaryBar.setVisibility(View.VISIBLE);
        }
        BigDecimal originalTotal = new BigDecimal(0);
        for (int i = 0; i < this.items.size(); i++) {
            String itemId = this.items.get(i).getItemId();
            if (this.selectedItemIds.contains(itemId)) {
                String quantity = this.items.get(i).getQuantity();
                // Prices arrive as formatted text, so the currency sign and thousands commas are
                // stripped before parsing: quantity "2" and price "¥1,299.50" give 2.0 × 1299.5 =
                // 2599.00.
                String priceStr = this.items.get(i).getPrice().replaceAll("¥", "");
                BigDecimal quantityBD = new BigDecimal(Double.toString(Double.parseDouble(quantity.replace(",", ""))));
                BigDecimal priceBD = new BigDecimal(Double.toString(Double.parseDouble(priceStr.replace(",", ""))));
                originalTotal = originalTotal.add(quantityBD.multiply(priceBD));
            }
        }
        double totalDeduction = 0.0d;
        // Adds every promotion deduction of every shop, whether or not its items are selected.
        for (int i2 = 0; i2 < this.shops.size(); i2++) {
            ArrayList deductions = this.shops.get(i2).getPromotionList();
            for (int j = 0; j < deductions.size(); j++) {
                totalDeduction += Double.parseDouble(((ActivityDeduction) deductions.get(j)).getAmount());
            }
        }
        originalTotal.subtract(new BigDecimal(Double.toString(totalDeduction)));
        // Without a summary the labels keep their previous text; summaryTotal holds the raw server
        // total.
        if (this.summary != null) {
            this.summaryTotal = this.summary.getTotal();
            this.subtotalView.setText(String.valueOf(getString(R.string.cart_heji)) + ":" + this.summary.getTotalText());
            this.totalPriceView.setText(String.valueOf(getString(R.string.cart_zonge)) + ":" + this.summary.getTotalText());
        }
    }
 
	/**
	 * Splits items by vendor id, then within each vendor by activity id, using "None" for items
	 * without activity info, and concatenates each vendor's groups into one list in itemsByShopId.
	 * The first item of every group is marked first, and the last item is marked last unless the
	 * group is "None". For example, vendor items 1(X), 2(None), 3(X) give the list [1, 3, 2], with
	 * 1 first, 3 last and 2 first.
	 */
	private void groupItemsByShop() {
		int i;
		ArrayList shopNames = new ArrayList();
 
		for (i = 0; i < items.size(); i++) {
			if (shopNames.contains(items.get(i).getVendorId())) {
				((ArrayList) itemsByShopName.get(items.get(i)
						.getVendorId())).add(items.get(i));
			} else {
				shopNames.add(items.get(i).getVendorId());
				ArrayList itemList = new ArrayList();
				itemList.add(items.get(i));
				itemsByShopName.put(items.get(i).getVendorId(), itemList);
			}
		} 
		// Group order follows the first appearance of each activity id within the vendor.
		for (i = 0; i < shopNames.size(); i++) {
			ArrayList itemsNameGroup = (ArrayList) itemsByShopName
					.get(shopNames.get(i));
			HashMap map = new HashMap();
			ArrayList groupNames = new ArrayList();
			for (int j = 0; j < itemsNameGroup.size(); j++) {
				String groupName = null;
				if (((CartItem) itemsNameGroup.get(j)).getActivityInfo() == null) {
					groupName = "None";
				} else {
					groupName = ((CartItem) itemsNameGroup.get(j))
							.getActivityInfo().getActivityId();
				}
				if (groupNames.contains(groupName)) {
					((ArrayList) map.get(groupName))
							.add((CartItem) itemsNameGroup.get(j));
				} else {
					groupNames.add(groupName);
					ArrayList subGroup = new ArrayList();
					subGroup.add((CartItem) itemsNameGroup.get(j));
					map.put(groupName, subGroup);
				}
			}
			ArrayList addedGroupId = new ArrayList();
			int k = 0;
			while (k < groupNames.size()) {
				// addedGroupId holds the vendor id once its first group is stored; that first
				// group's list itself becomes the map value, so later groups are appended to the
				// same list.
				if (addedGroupId.contains(shopNames.get(i))) {
					((CartItem) ((ArrayList) map.get(groupNames.get(k))).get(0))
							.markFirstInGroup();
					if (!((String) groupNames.get(k)).equals("None")) {
						((CartItem) ((ArrayList) map.get(groupNames.get(k)))
								.get(((ArrayList) map.get(groupNames.get(k)))
										.size() - 1)).markLastInGroup();
					}
					((ArrayList) itemsByShopId.get(shopNames.get(i)))
							.addAll((Collection) map.get(groupNames.get(k)));
				} else {
					addedGroupId.add((String) shopNames.get(i));
					((CartItem) ((ArrayList) map.get(groupNames.get(k))).get(0))
							.markFirstInGroup();
					if (!((String) groupNames.get(k)).equals("None")) {
						((CartItem) ((ArrayList) map.get(groupNames.get(k)))
								.get(((ArrayList) map.get(groupNames.get(k)))
										.size() - 1)).markLastInGroup();
					}
					itemsByShopId.put((String) shopNames.get(i),
							(ArrayList) map.get(groupNames.get(k)));
				}
				k++;
			}
		}
	}
 
	/**
	 * Sends the quantities of selected, non-disabled items so the server recalculates the cart.
	 * For example, selected ids 11 and 12 with quantities 1 and 3 give removefromcart "11,12",
	 * itemquantity11 "1" and itemquantity12 "3".
	 */
	final void updateCart() {
		this.loading = true;
		HashMap params = new HashMap();
		String removeFromCart = null;
		for (int i = 0; i < this.items.size(); i++) {
			String cartId = this.items.get(i).getItemId();
			String cartQuantity = this.items.get(i).getQuantity();
			String itemGift = this.items.get(i).getDisabledFlag();
			if (this.selectedItemIds.contains(cartId) && itemGift.equals("false")) {
				if (removeFromCart == null) {
					removeFromCart = cartId;
				} else {
					removeFromCart = String.valueOf(removeFromCart) + "," + cartId;
				}
				params.put("itemquantity" + cartId, cartQuantity);
			}
		}
		// The removefromcart key is sent only when something is selected.
		if (this.selectedItemIds.size() != 0) {
			params.put("removefromcart", removeFromCart);
		}
		params.put("hidOperate", "");
		this.emptyView.showLoading();
		this.cartApi.loadFavoritesWithParams("http://shop.example/", "ApiShoppingCart/UpdateCart", params);
	}

	/**
	 * Recomputes which shops and which select-all box are checked from selectedItemIds. It needs
	 * itemsByShopId to hold every shop in shops, so it must run after groupItemsByShop.
	 */
	final void refreshCheckStates() {
		boolean overBuy;
		String itemId;
		CartItem cartItem;
		for (int j = 0; j < this.shops.size(); j++) {
			ArrayList subGroup = (ArrayList) this.itemsByShopId.get(this.shops.get(j).getShopId());
			int checkedCount = 0;
			for (int k = 0; k < subGroup.size(); k++) {
				itemId = ((CartItem) subGroup.get(k)).getItemId();
				cartItem = (CartItem) subGroup.get(k);
				overBuy = false;
				// Limit type 1 compares the quantity with stock and type 2 with attribute stock;
				// null or "0" means no limit. Quantity 5 against stock 3 under type 1 counts as
				// over-bought.
				if (!(cartItem.getLimitType() == null || cartItem.getLimitType().equals("0"))) {
					if (cartItem.getLimitType().equals("1")) {
						if (Integer.parseInt(cartItem.getQuantity()) > Integer.parseInt(cartItem.getStockQuantity())) {
							overBuy = true;
						}
					} else if (cartItem.getLimitType().equals("2") && Integer.parseInt(cartItem.getQuantity()) > Integer.parseInt(cartItem.getStockQuantityAttr())) {
						overBuy = true;
					}
				}
				// In edit mode every item stays selectable so that it can be deleted; otherwise
				// unavailable items are dropped from the selection.
				if (!this.editing && (cartItem.getInvalidReason() != null || cartItem.getDisabledFlag().equals("true") || overBuy)) {
					this.selectedItemIds.remove(itemId);
				}
				if (!this.selectedItemIds.contains(itemId)) {
					continue;
				}
				checkedCount++;
			}
			// A shop is checked only when all its items are selected, so 2 of 3 selected removes
			// it.
			if (checkedCount == subGroup.size()) {
				if (!this.selectedShopIds.contains(this.shops.get(j).getShopId())) {
					this.selectedShopIds.add(this.shops.get(j).getShopId());
				}
			} else {
				this.selectedShopIds.remove(this.shops.get(j).getShopId());
			}
		}
		int checkedCount2 = 0;
		// Counts shops from the start until the first unchecked one, so the count equals the shop
		// total only if every shop is checked. With no shops both values are zero and the box
		// shows checked.
		for (int j2 = 0; j2 < this.shops.size(); j2++) {
			String shopId = this.shops.get(j2).getShopId();
			if (!this.selectedShopIds.contains(shopId)) {
				break;
			}
			checkedCount2++;
		}

        if (checkedCount2 == this.shops.size()) {
            if (this.editing) {
                this.allCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_true));
                this.allChecked = true;
            } else {
                this.selectAllBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_true));
                this.selectAllChecked = true;
            }
        } else if (this.editing) {
            this.allCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_false));
            this.allChecked = false;
        } else {
            this.selectAllBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_false));
            this.selectAllChecked = false;
        }
        this.cartAdapter.notifyDataSetChanged();
    }

    static void markLoading(CartListActivity activity) {
        activity.loading = true;
    }

    /**
     * An empty local list fetches the cart; otherwise updateCart pushes the current quantities and
     * selection. Recommendations and the badge count are requested in both cases, and each answer
     * arrives separately in onResult.
     */
    private void loadCart() {
        this.loading = true;
        this.emptyView.showLoading();
        this.emptyView.setLoadBackground(getResources().getColor(R.color.transparent));
        if (this.items.size() == 0) {
            this.cartApi.loadFavorites("http://shop.example/", "ApiShoppingCart/cart");
        } else {
            updateCart();
        }
        this.cartApi.loadProducts("http://shop.example/", "ApiProduct/InterestingProducts/");
        this.cartApi.loadCounts("http://shop.example/", "ApiShoppingCart/GetShoppingCartCount");
    }

    @Override  // com.telradex.mall.callback.ApiCallback
    public final void onResult(ArrayList results) {
        // Cleared on every answer, including failures, so the first reply among the requests sent
        // by loadCart ends the loading state.
        this.loading = false;
        if (results != null) {
            this.emptyView.hide();
            String flag = (String) results.get(0);
            results.remove(0);
            if (flag.equals("0")) {
                // Flag 0 expects the summary, shops and items at indices 0 to 2 once the flag is
                // removed.
                if (results.size() < 3) {
                    this.editBar.setVisibility(View.GONE);
                } else {
                    this.editBar.setVisibility(View.VISIBLE);
                    this.summary = (CartSummary) results.get(0);
                    this.shops = (ArrayList) results.get(1);
                    this.items = (ArrayList) results.get(2);
                    if (this.items.size() > 0) {
                        this.editBar.setVisibility(View.VISIBLE);
                    } else {
                        this.editBar.setVisibility(View.GONE);
                        this.checkoutLayout.setVisibility(View.VISIBLE);
                        this.editLayout.setVisibility(View.GONE);
                    }
                    groupItemsByShop();
                    for (int i = 0; i < this.items.size(); i++) {
                        CartItem item = this.items.get(i);
                        String itemId = item.getItemId();
                        // Items with no stock figure fall back to a cap of 10000.
                        String maxPurchased = "10000";
                        String isGift = item.getDisabledFlag();
                        String quantity = item.getQuantity().replaceAll(",", "");
                        String ltType = item.getLimitType();
                        if (ltType.equals("1")) {
                            if (item.getStockQuantity() != null) {
                                maxPurchased = item.getStockQuantity();
                            }
                        } else if (ltType.equals("2") && item.getStockQuantityAttr() != null) {
                            maxPurchased = item.getStockQuantityAttr();
                        }
                        // An item is auto-selected only if it is not already selected, is not
                        // disabled, is valid, and is either unlimited or below its cap. Quantity 2
                        // with stock 5 under type 1 qualifies; quantity 5 with stock 5 does not.
                        if (!this.selectedItemIds.contains(itemId) && isGift.equals("false") && (ltType.equals("0") || Integer.parseInt(maxPurchased) > Integer.parseInt(quantity))) {
                            if (item.getInvalidReason() == null) {
                                this.selectedItemIds.add(itemId);
                            }
                        }
                    }
                    for (int i2 = 0; i2 < this.shops.size(); i2++) {
                        String shopId = this.shops.get(i2).getShopId();
                        ArrayList cartItems = (ArrayList) this.itemsByShopId.get(shopId);
                        int selectedCount = 0;
                        // selectedCount here counts items that block the shop (disabled, invalid,
                        // or at or above their cap); a shop is checked only when none of its items
                        // blocks it.
                        for (int j = 0; j < cartItems.size(); j++) {
                            CartItem currentItem = (CartItem) cartItems.get(j);
                            String isGiftChecked = currentItem.getDisabledFlag();
                            String itemQuantity = currentItem.getQuantity();
                            if (isGiftChecked.equals("true")) {
                                selectedCount++;
                            }
                            if (currentItem.getInvalidReason() != null) {
                                selectedCount++;
                            }
                            String purchaseType = currentItem.getLimitType();
                            if (purchaseType.equals("1") && currentItem.getStockQuantity() != null) {
                                if (Integer.parseInt(currentItem.getStockQuantity()) <= Integer.parseInt(itemQuantity)) {
                                    selectedCount++;
                                }
                            } else if (purchaseType.equals("2") && currentItem.getStockQuantityAttr() != null && Integer.parseInt(currentItem.getStockQuantityAttr()) <= Integer.parseInt(itemQuantity)) {
                                selectedCount++;
                            }
                        }
                        if (!this.selectedShopIds.contains(shopId) && selectedCount <= 0) {
                            this.selectedShopIds.add(shopId);
                        }
                    }
                    // This branch only ever sets the select-all box to checked; it leaves the box
                    // unchanged when the counts differ.
                    if (this.items.size() != 0 && this.items.size() == this.selectedItemIds.size()) {
                        this.selectAllBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.check_true));
                        this.selectAllChecked = true;
                    }
                    updateTotals();
                }
                for (int i3 = 0; i3 < this.shops.size(); i3++) {
                    this.cartListView.expandGroup(i3);
                }
                this.cartAdapter.notifyDataSetChanged();
            } else if (flag.equals("1")) {
                this.recommendations = results;
            } else if (flag.equals("2")) {
                // Update and delete answers carry a status string at index 0 and the new cart list
                // at index 2, which itself holds the summary, shops and items.
                if (results.get(0).equals("success")) {
                    ArrayList updateResult = (ArrayList) results.get(2);
                    this.editBar.setVisibility(View.VISIBLE);
                    this.summary = (CartSummary) updateResult.get(0);
                    this.shops = (ArrayList) updateResult.get(1);
                    this.items = (ArrayList) updateResult.get(2);
                    if (this.items.size() > 0) {
                        this.editBar.setVisibility(View.VISIBLE);
                    } else {
                        this.editBar.setVisibility(View.GONE);
                        this.checkoutLayout.setVisibility(View.VISIBLE);
                        this.editLayout.setVisibility(View.GONE);
                    }
                    groupItemsByShop();
                    refreshCheckStates();
                    updateTotals();
                    for (int i4 = 0; i4 < this.shops.size(); i4++) {
                        this.cartListView.expandGroup(i4);
                    }
                    this.cartAdapter.notifyDataSetChanged();
                    this.cartApi.loadCounts("http://shop.example/", "ApiShoppingCart/GetShoppingCartCount");
                }
            } else if (flag.equals("3")) {
                if (results.get(0).equals("success")) {
                    // The delete branch keeps the previous summary, while the update branch
                    // replaces it.
                    AppUtils.showToast(this, "删除成功");
                    ArrayList deleteResult = (ArrayList) results.get(2);
                    this.editBar.setVisibility(View.VISIBLE);
                    this.shops = (ArrayList) deleteResult.get(1);
                    this.items = (ArrayList) deleteResult.get(2);
                    if (this.items.size() > 0) {
                        this.editBar.setVisibility(View.VISIBLE);
                    } else {
                        this.editBar.setVisibility(View.GONE);
                        this.checkoutLayout.setVisibility(View.VISIBLE);
                        this.editLayout.setVisibility(View.GONE);
                    }
                    // Selected ids are removed from the saved pre-edit selection so that onResume
                    // does not restore deleted items.
                    this.deletedItemIds.removeAll(this.selectedItemIds);
                    groupItemsByShop();
                    refreshCheckStates();
                    updateTotals();
                    for (int i5 = 0; i5 < this.shops.size(); i5++) {
                        this.cartListView.expandGroup(i5);
                    }
                    this.cartAdapter.notifyDataSetChanged();
                    // The selection is emptied only after the list and totals have been redrawn.
                    this.selectedItemIds.clear();
                    this.cartApi.loadCounts("http://shop.example/", "ApiShoppingCart/GetShoppingCartCount");
                }
            } else if (flag.equals("4")) {
                if (results.get(0).equals("success")) {
                    for (int i6 = 0; i6 < this.shops.size(); i6++) {
                        this.cartListView.expandGroup(i6);
                    }
                    this.cartAdapter.notifyDataSetChanged();
                    // The selection is cleared before updateCart, so that request sends no
                    // removefromcart key, only the operate field.
                    this.deletedItemIds.removeAll(this.selectedItemIds);
                    this.selectedItemIds.clear();
                    updateCart();
                }
            } else if (flag.equals("5") && results != null && this.cartCountView != null && results.size() >= 3) {
                // The count sits at index 2; a zero or negative count hides the badge.
                String count = (String) results.get(2);
                if (Integer.parseInt(count) > 0) {
                    this.cartCountView.setVisibility(View.VISIBLE);
                    this.cartCountView.setText(count);
                } else {
                    this.cartCountView.setVisibility(View.GONE);
                    this.cartCountView.setText("");
                }
            }
            // The recommendation pager is refreshed after every non-null answer, whatever its
            // flag.
            this.recommendAdapter.notifyDataSetChanged();
        } else {
            // Any failed request, including the count or recommendation request, shows the retry
            // view.
            this.emptyView.showRetry();
        }
    }

    @Override // com.telradex.mall.callback.RefreshListener
    public final void onRetry() {
        loadCart();
    }

    @Override  // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int whichButton) {
    }

    @Override  // android.app.Activity
    public void onBackPressed() {
        // Without the ISSHOWLEFT extra, back broadcasts a request to go to the home activity
        // instead of closing this screen.
        if (this.showLeftButton) {
            super.onBackPressed();
        } else {
            sendBroadcast(new Intent("BROADCAST_GOHOMEACTIVITY"));
        }
    }

 
    boolean allChecked = true;

    @Override  // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showLeftButton = getIntent().getBooleanExtra("ISSHOWLEFT", false);
        setContentView(R.layout.activity_cart_list);
        this.imageLoader = ImageLoader.getInstance();
        this.emptyView = (EmptyView) findViewById(R.id.emptyView);
        this.emptyView.setListener(this);
        // The badge lives in the parent activity's layout and is looked up only in that mode;
        // otherwise it stays null and flag 5 answers are ignored.
        if (!this.showLeftButton) {
            this.cartCountView = (TextView) getParent().findViewById(R.id.mainGwc_count);
        }
        this.checkoutLayout = findViewById(R.id.jiesuan_layout);
        this.editLayout = findViewById(R.id.bianji_layout);
        this.leftLayout = (RelativeLayout) findViewById(R.id.relative_left);
        if (this.showLeftButton) {
            this.leftLayout.setVisibility(View.VISIBLE);
        } else {
            this.leftLayout.setVisibility(View.GONE);
        }
        this.summaryBar = findViewById(R.id.Relative_jiesuan);
        this.cartListView = (ExpandableListView) findViewById(R.id.expandableCartListView);
        this.cartListView.setGroupIndicator(null);
        this.cartAdapter = new CartListAdapter(this);
        View groupView = getLayoutInflater().inflate(R.layout.cart_youlike, null);
        ViewPager pager = (ViewPager) groupView.findViewById(R.id.mpager);
        this.recommendAdapter = new RecommendPagerAdapter(this);
        pager.setAdapter(this.recommendAdapter);
        pager.setOnPageChangeListener(new CartPageChangeListener(this));
        // The footer is added before setAdapter, which older ListView versions require.
        this.cartListView.addFooterView(groupView);
        this.cartListView.setAdapter(this.cartAdapter);
        this.subtotalView = (TextView) findViewById(R.id.cart_heji);
        this.totalPriceView = (TextView) findViewById(R.id.car_zonge);
        this.allCheckBox = (ImageView) findViewById(R.id.allcheckBox);
        this.editBar = findViewById(R.id.relative_bianji);
        this.editBar.setOnClickListener(new EditModeClickListener(this));
        this.selectAllBox = (ImageView) findViewById(R.id.quanxuanBox);
        this.selectAllBox.setOnClickListener(new SelectAllToggleListener(this));
        findViewById(R.id.jiesuan).setOnClickListener(new CheckoutClickListener(this));
      
        // No load starts here; onResume, which follows onCreate, triggers the first request.
        this.cartApi = new FavoriteApi(this, this, this);
    }
    
    public void onLeftClick(View view) {
		finish();
	}

    @Override  // android.app.Activity
    protected void onResume() {
        this.browsedItemIds.clear();
        this.browsedShopIds.clear();
        this.pendingShopId = null;
        this.pendingCartId = null;
        this.summaryTotal = null;
        // Leaving edit mode on resume reinstates deletedItemIds and savedSelectedShops as the
        // selection by assigning the lists themselves, not copies.
        if (this.editing) {
            this.editing = false;
            this.selectedItemIds = this.deletedItemIds;
            this.selectedShopIds = this.savedSelectedShops;
            this.cartAdapter.notifyDataSetChanged();
            this.checkoutLayout.setVisibility(View.VISIBLE);
            this.editLayout.setVisibility(View.GONE);
            this.editButton.setText(getResources().getString(R.string.cart_bianji));
        }
        // Logged-out users get an emptied cart, and only the recommendation request is sent.
        if (UserSession.getInstance().isLoggedIn()) {
            loadCart();
        } else {
        	this.summaryBar.setVisibility(View.GONE);
            this.shops.clear();
            this.items.clear();
            this.selectedItemIds.clear();
            this.selectedShopIds.clear();
            this.browsedShopIds.clear();
            this.browsedItemIds.clear();
        	this.itemsByShopName.clear();
            this.itemsByShopId.clear();
            this.cartAdapter.notifyDataSetChanged();
            this.emptyView.showLoading();
            this.cartApi.loadProducts("http://shop.example/", "ApiProduct/InterestingProducts/");
        }
        if (this.itemsByShopName.size() == 0) {
            this.editBar.setVisibility(View.GONE);
        } else {
            this.editBar.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }
}
