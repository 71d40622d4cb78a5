// Stand-in for the app's back end (stubs/server): cart, wishlist, checkout, orders and payment, with the totals,
// freight, activity deductions and coupon rules computed on each call.
package mallserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import mallserver.Data.*;
import mallserver.MallServer.Page;
import mallserver.MallServer.Req;

import static mallserver.Data.n;
import static mallserver.Data.o;
import static mallserver.Data.y;
import static mallserver.MallServer.fail;
import static mallserver.MallServer.ok;

/**
 * Registers its handlers on the server in the constructor, and every handler reads and writes the
 * shared in-memory Data, so changes to cart lines, coupon status, stock and orders show up at once
 * in later calls. Cart, checkout and order confirmation all recompute their amounts through
 * price() from the current lines. confirmOrder runs all its checks before it writes any order,
 * takes stock or marks coupons used. Orders move from 10 to 20 and then 25 through advance(), from
 * 25 to 30 when the user confirms delivery, and from 10 to 40 on cancel, which gives back stock,
 * coupons and gold.
 */
final class Shopping {
	private static final BigDecimal ZERO = BigDecimal.ZERO;
	private final Data d;
	private final Catalog c;

	Shopping(MallServer s, Catalog c) {
		this.d = s.data;
		this.c = c;
		s.route("ApiShoppingCart/AddProductToCart_Details", this::addToCart);
		s.route("ApiShoppingCart/cart", q -> ok(cart(q, q.need(), null)));
		s.route("ApiShoppingCart/UpdateCart", this::updateCart);
		s.route("ApiShoppingCart/AddItemsToWishlistFromCart", this::cartToWishlist);
		s.route("ApiShoppingCart/GetShoppingCartCount", this::counts);
		s.route("ApiShoppingCart/Wishlist", this::wishlist);
		s.route("ApiShoppingCart/DelWishlistByProductId", this::delWishlist);
		s.route("ApiShoppingCart/CheckoutOrder", this::checkout);
		s.route("ApiCheckout/ConfirmOrderNew", this::confirmOrder);
		s.route("ApiCheckout/ConfirmOrdersNew", this::payOrders);
		s.route("ApiCheckout/PayConfirm", this::payConfirm);
		s.route("Pay/AbcPay", this::bankPage);
		s.route("Pay/AbcPay/Confirm", this::bankConfirm);
		s.route("ApiOrder/GetOrders", this::orders);
		s.route("ApiOrder/GetOrderNum", q -> ok(String.valueOf(filter(q, q.need()).size())));
		s.route("ApiOrder/GetOrderModelById", this::orderDetail);
		s.route("ApiOrder/GetOrderStatusById", q -> { Order o = order(q); return ok(o("OrderStatusId", String.valueOf(o.status))); });
		s.route("ApiOrder/CancelOrder", this::cancel);
		s.route("ApiOrder/SetCustomerDeleteStatus", this::delete);
		s.route("ApiOrder/SetAsDelivered", this::delivered);
	}

	// ---- pricing ----
	/** One cart line with its prices for the current selection. */
	static final class Priced {
		Line l; BigDecimal unit, disc, sub, subDisc; Discount da; FullCut fc; int avail; String warning; boolean sel;
	}

	/** One shop's lines, its activity entries and amounts over the selected lines. */
	static final class Group {
		Shop s; List<Priced> lines = new ArrayList<>(); List<Object> acts = new ArrayList<>(); BigDecimal goods = ZERO, act = ZERO; int qty, all;
		BigDecimal amount() { return goods.subtract(act); }
	}

	private List<Group> price(List<Line> lines, Set<Integer> selected) {
		Map<Integer, Group> groups = new LinkedHashMap<>();
		for (Line l : lines) {
			Group g = groups.computeIfAbsent(l.p.shop, k -> { Group x = new Group(); x.s = d.shopById.get(k); return x; });
			Priced pr = new Priced();
			pr.l = l;
			pr.unit = c.unit(l.p, l.values, l.qty);
			pr.avail = l.p.available(l.values);
			pr.warning = pr.avail <= 0 ? "商品已售罄" : l.qty > pr.avail ? "库存不足，仅剩" + pr.avail + "件"
					: l.qty > l.p.max ? "每单限购" + l.p.max + "件" : null;
			pr.sel = (selected == null || selected.contains(l.id)) && pr.warning == null;
			pr.da = c.discountOf(l.p);
			pr.fc = pr.da == null ? c.fullCutOf(l.p) : null;
			g.lines.add(pr);
			g.all += l.qty;
		}
		for (Group g : groups.values()) {
			Map<Discount, Integer> dq = new LinkedHashMap<>();
			Map<FullCut, List<Priced>> fl = new LinkedHashMap<>();
			for (Priced pr : g.lines) {
				if (pr.da != null) dq.merge(pr.da, pr.sel ? pr.l.qty : 0, Integer::sum);
				if (pr.fc != null) fl.computeIfAbsent(pr.fc, k -> new ArrayList<>()).add(pr);
			}
			for (Priced pr : g.lines) {
				BigDecimal rate = pr.da == null ? null : rate(pr.da, dq.get(pr.da));
				pr.disc = rate == null ? pr.unit : Data.r2(pr.unit.multiply(rate).divide(BigDecimal.TEN));
				pr.sub = pr.unit.multiply(BigDecimal.valueOf(pr.l.qty));
				pr.subDisc = pr.disc.multiply(BigDecimal.valueOf(pr.l.qty));
				if (pr.sel) { g.goods = g.goods.add(pr.subDisc); g.qty += pr.l.qty; }
			}
			for (Map.Entry<Discount, Integer> e : dq.entrySet()) {
				BigDecimal amount = ZERO, saved = ZERO;
				for (Priced pr : g.lines) if (pr.da == e.getKey() && pr.sel) { amount = amount.add(pr.subDisc); saved = saved.add(pr.sub.subtract(pr.subDisc)); }
				g.acts.add(act("sysdiscount", e.getKey().id, saved, amount, e.getValue()));
			}
			for (Map.Entry<FullCut, List<Priced>> e : fl.entrySet()) {
				BigDecimal amount = ZERO, cheapest = null;
				int count = 0;
				for (Priced pr : e.getValue())
					if (pr.sel) {
						amount = amount.add(pr.subDisc);
						count += pr.l.qty;
						cheapest = cheapest == null || pr.disc.compareTo(cheapest) < 0 ? pr.disc : cheapest;
					}
				BigDecimal cut = deduction(e.getKey(), amount, count, cheapest).min(amount);
				g.act = g.act.add(cut);
				g.acts.add(act("activityinfo", e.getKey().id, cut, amount, count));
			}
		}
		return new ArrayList<>(groups.values());
	}

	private static Map<String, Object> act(String table, int id, BigDecimal cut, BigDecimal amount, int qty) {
		return o("ActDeductionAmount", n(cut), "ActAmount", n(amount), "ActProductInfo", o("ActInfoKey", table + "_" + id, "ActId", String.valueOf(id)),
				"ActShoppingCartItemsModel", Collections.singletonList(o("Quantity", qty)));
	}

	/** Discount rate in tenths ("8.5" = 85%): plain for types 1/2, by item count for type 3; null when no tier is reached. */
	private static BigDecimal rate(Discount x, int qty) {
		if (!x.type.equals("3")) return Data.dec(x.pct.get(0));
		BigDecimal r = null;
		for (int i = 0; i < 3; i++) { int need = Integer.parseInt(x.full.get(i)); if (need > 0 && qty >= need) r = Data.dec(x.pct.get(i)); }
		return r;
	}

	private static BigDecimal deduction(FullCut x, BigDecimal amount, int count, BigDecimal cheapest) {
		BigDecimal l1 = Data.dec(x.limits.get(0)), d1 = Data.dec(x.deducts.get(0)), cut = ZERO;
		switch (x.type) {
			case "1": return amount.compareTo(l1) >= 0 ? d1 : ZERO;
			case "2": return l1.signum() > 0 ? d1.multiply(amount.divide(l1, 0, RoundingMode.DOWN)) : ZERO;
			case "4":
				for (int i = 0; i < 3; i++) {
					BigDecimal li = Data.dec(x.limits.get(i));
					if (li.signum() > 0 && count >= li.intValue() && cheapest != null) cut = cheapest.multiply(Data.dec(x.deducts.get(i)));
				}
				return cut;
			default:
				for (int i = 0; i < 3; i++) {
					BigDecimal li = Data.dec(x.limits.get(i));
					if (li.signum() > 0 && amount.compareTo(li) >= 0) cut = Data.dec(x.deducts.get(i));
				}
				return cut;
		}
	}

	BigDecimal freight(Shop s, BigDecimal amount) {
		return s.freeOver != null && amount.compareTo(Data.dec(s.freeOver)) >= 0 ? ZERO : Data.dec(s.freight);
	}

	static String attrInfo(Product p, List<Integer> values) {
		StringBuilder sb = new StringBuilder();
		for (int v : values) {
			Object[] av = p.value(v);
			if (av != null) sb.append(sb.length() > 0 ? " " : "").append(((Attr) av[0]).name).append(":").append(((AttrValue) av[1]).name);
		}
		return sb.toString();
	}

	private Map<String, Object> item(Req q, Priced pr) {
		Product p = pr.l.p;
		Object info = null;
		if (pr.da != null)
			info = o("ProductId", p.id, "ActInfoKey", "sysdiscount_" + pr.da.id, "ActId", String.valueOf(pr.da.id), "ActTable", "sysdiscount", "ActType", "0",
					"FirstLimit", "0", "FirstDeduct", "0", "SecondLimit", "0", "SecondDeduct", "0", "ThreeLimit", "0", "ThreeDeduct", "0",
					"DiscountTypeId", pr.da.type, "DiscountPercentage1", pr.da.pct.get(0), "DiscountPercentage2", pr.da.pct.get(1), "DiscountPercentage3", pr.da.pct.get(2),
					"FullNumber1", pr.da.full.get(0), "FullNumber2", pr.da.full.get(1), "FullNumber3", pr.da.full.get(2));
		else if (pr.fc != null)
			info = o("ProductId", p.id, "ActInfoKey", "activityinfo_" + pr.fc.id, "ActId", String.valueOf(pr.fc.id), "ActTable", "activityinfo", "ActType", pr.fc.type,
					"FirstLimit", pr.fc.limits.get(0), "FirstDeduct", pr.fc.deducts.get(0), "SecondLimit", pr.fc.limits.get(1), "SecondDeduct", pr.fc.deducts.get(1),
					"ThreeLimit", pr.fc.limits.get(2), "ThreeDeduct", pr.fc.deducts.get(2), "DiscountTypeId", "0", "DiscountPercentage1", "0",
					"DiscountPercentage2", "0", "DiscountPercentage3", "0", "FullNumber1", "0", "FullNumber2", "0", "FullNumber3", "0");
		return o("Id", pr.l.id, "ProductId", p.id, "ProductName", p.name, "Picture", o("ImageUrl", q.pic(p.pic(1))), "AttributeInfo", attrInfo(p, pr.l.values),
				"UnitPrice", y(pr.unit), "CustomerDiscountUnitPrice", y(pr.disc), "Quantity", pr.l.qty,
				"StockQuantity", String.valueOf(Math.min(p.totalStock(), 99999)), "StockQuantityAttr", String.valueOf(Math.min(pr.avail, 99999)),
				"TrackStockType", String.valueOf(p.manage), "SubTotalDiscount", y(pr.subDisc), "Disabled", pr.warning != null,
				"VendorId", p.shop, "ActProductInfo", info, "Warnings", pr.warning == null ? new ArrayList<>() : Collections.singletonList(pr.warning));
	}

	private List<Line> cartLines(User u) {
		List<Line> out = new ArrayList<>();
		for (Line l : u.cart) if (l.type == 1) out.add(l);
		return out;
	}

	/** The cart entity; selected = the lines the totals are for (null = all). */
	private Map<String, Object> cart(Req q, User u, Set<Integer> selected) {
		List<Object> vendors = new ArrayList<>(), items = new ArrayList<>();
		BigDecimal total = ZERO;
		int qty = 0, all = 0;
		for (Group g : price(cartLines(u), selected)) {
			vendors.add(o("VendorId", g.s.id, "VendorName", g.s.name, "Freight", n(freight(g.s, g.amount())), "VendorActProductInfoList", g.acts));
			for (Priced pr : g.lines) items.add(item(q, pr));
			total = total.add(g.amount());
			qty += g.qty;
			all += g.all;
		}
		return o("TotalProducts", qty, "TotalAllProducts", all, "SubTotalDiscount", y(total), "OrderProductTotalDecimal", n(total),
				"OrderProductTotal", y(total), "VendorItems", vendors, "Items", items);
	}

	private Set<Integer> ints(List<String> ids) {
		Set<Integer> out = new HashSet<>();
		for (String s : ids) try { out.add(Integer.parseInt(s)); } catch (NumberFormatException ignored) { }
		return out;
	}

	// ---- cart ----
	private Object addToCart(Req q) {
		User u = q.need();
		Product p = d.productById.get(q.i("productId", -1));
		if (p == null) throw fail("商品不存在或已下架");
		int type = q.i("shoppingCartTypeId", 1);
		if (type == 2) {
			if (u.wishlist.contains(p.id)) return ok("该商品已在收藏夹中", null);
			u.wishlist.add(0, p.id);
			return ok("收藏成功", null);
		}
		int qty = q.i("addtocart_" + p.id + ".EnteredQuantity", -1);
		if (qty <= 0) throw fail("请输入正确的购买数量");
		Map<Attr, Integer> chosen = new LinkedHashMap<>();
		for (String k : q.params.keySet())
			if (k.toLowerCase().startsWith("product_attribute_" + p.id + "_") && !q.p(k).isEmpty()) {
				Object[] av = p.value(q.i(k, -1)); // key product_attribute_{productId}_{ProductAttributeId}_{AttributeControlType}
				if (av == null || !k.equalsIgnoreCase("product_attribute_" + p.id + "_" + ((Attr) av[0]).pa + "_" + ((Attr) av[0]).ctl)) throw fail("所选规格不存在");
				chosen.put((Attr) av[0], ((AttrValue) av[1]).id);
			}
		for (Attr a : p.attrs) if (a.req && !chosen.containsKey(a)) throw fail("请选择" + a.name);
		List<Integer> values = new ArrayList<>();
		for (Attr a : p.attrs) if (chosen.containsKey(a)) values.add(chosen.get(a));
		Line line = null;
		if (type == 1) for (Line l : u.cart) if (l.type == 1 && l.p == p && l.values.equals(values)) line = l;
		int total = qty + (line == null ? 0 : line.qty), avail = p.available(values);
		if (total > p.max) throw fail("该商品每单限购" + p.max + "件");
		if (avail <= 0) throw fail("商品已售罄");
		if (total > avail) throw fail("库存不足，仅剩" + avail + "件");
		if (type == 3) u.cart.removeIf(l -> l.type == 3);
		if (line == null) {
			line = new Line();
			line.id = d.next();
			line.type = type == 3 ? 3 : 1;
			line.p = p;
			line.values = values;
			u.cart.add(line);
		}
		line.qty = total;
		return ok(type == 3 ? "" : "成功加入购物车", String.valueOf(line.id));
	}

	private Object updateCart(Req q) {
		User u = q.need();
		Set<Integer> ids = ints(q.list("removefromcart"));
		if ("DEL".equalsIgnoreCase(q.p("hidOperate"))) {
			if (ids.isEmpty()) throw fail("请选择要删除的商品", cart(q, u, ids));
			u.cart.removeIf(l -> l.type == 1 && ids.contains(l.id));
			return ok("删除成功", cart(q, u, new HashSet<>()));
		}
		String error = null;
		for (String k : q.params.keySet()) {
			if (!k.toLowerCase().startsWith("itemquantity")) continue;
			int id, qty;
			try { id = Integer.parseInt(k.substring(12)); qty = Integer.parseInt(q.p(k).replace(",", "")); }
			catch (NumberFormatException e) { error = "商品数量格式错误"; continue; }
			for (Line l : u.cart)
				if (l.id == id && l.type == 1) {
					if (qty < 1) error = "商品数量不能小于1";
					else if (qty > l.p.max) error = l.p.name + " 每单限购" + l.p.max + "件";
					else l.qty = qty;
				}
		}
		return error == null ? ok("", cart(q, u, ids)) : fail(error, cart(q, u, ids)).body;
	}

	private Object cartToWishlist(Req q) {
		User u = q.need();
		Set<Integer> ids = ints(q.list("removefromcart"));
		List<Line> moved = new ArrayList<>();
		for (Line l : u.cart) if (l.type == 1 && ids.contains(l.id)) moved.add(l);
		if (moved.isEmpty()) throw fail("请选择要移入收藏夹的商品");
		for (Line l : moved) { if (!u.wishlist.contains(l.p.id)) u.wishlist.add(0, l.p.id); u.cart.remove(l); }
		return ok("已移入收藏夹", null);
	}

	private Object counts(Req q) {
		User u = q.need();
		int n = 0;
		for (Line l : cartLines(u)) n += l.qty;
		return ok(o("ShoppingCartCount", String.valueOf(n), "WishlistCount", String.valueOf(u.wishlist.size()), "FavoriteShopCount", String.valueOf(u.follows.size())));
	}

	private Object wishlist(Req q) {
		User u = q.need();
		List<Object> items = new ArrayList<>();
		for (int id : Catalog.page(u.wishlist, q.i("command.PageNumber", 1), q.i("command.PageSize", 20))) {
			Product p = d.productById.get(id);
			items.add(o("Id", p.id, "ProductId", p.id, "ProductName", p.name, "UnitPrice", y(c.base(p)), "Picture", o("ImageUrl", q.pic(p.pic(1)))));
		}
		return ok(o("Items", items));
	}

	private Object delWishlist(Req q) {
		User u = q.need();
		if (!u.wishlist.remove(Integer.valueOf(q.i("productId", -1)))) throw fail("该商品不在收藏夹中");
		return ok("已取消收藏", null);
	}

	// ---- checkout ----
	private List<Line> chosenLines(User u, Set<Integer> ids) {
		List<Line> out = new ArrayList<>();
		for (Line l : u.cart) if (ids.contains(l.id)) out.add(l);
		return out;
	}

	private static boolean usable(Coupon k) {
		LocalDateTime now = LocalDateTime.now();
		return k.status == 0 && k.rule != null && now.isBefore(k.rule.endAt) && !now.isBefore(k.rule.startAt);
	}

	private Map<String, Object> coupon(Coupon k) {
		return o("Id", String.valueOf(k.id), "RuleId", String.valueOf(k.rule.id), "CouponLevel", k.rule.shop == 0 ? "1" : "2", "CouponCode", k.code,
				"CouponPrice", k.rule.price, "UseMinPrice", k.rule.min, "UseDeductPrice", k.rule.price, "UseType", k.rule.useType,
				"VendorId", String.valueOf(k.rule.shop), "StartDate", Data.iso(k.rule.startAt), "EndDate", Data.iso(k.rule.endAt));
	}

	private List<Object> coupons(User u, int shop) {
		List<Object> out = new ArrayList<>();
		for (Coupon k : u.held) if (usable(k) && k.rule.shop == shop) out.add(coupon(k));
		return out;
	}

	private Object checkout(Req q) {
		User u = q.need();
		Set<Integer> ids = ints(q.list("removefromcart"));
		ids.addAll(ints(q.list("purchaseImmediately")));
		List<Line> lines = chosenLines(u, ids);
		if (lines.isEmpty()) throw fail("请选择要结算的商品");
		List<Object> vendors = new ArrayList<>(), items = new ArrayList<>();
		BigDecimal goods = ZERO, freight = ZERO;
		int qty = 0, all = 0;
		for (Group g : price(lines, null)) {
			for (Priced pr : g.lines) {
				if (pr.warning != null) throw fail(pr.l.p.name + "：" + pr.warning);
				Map<String, Object> it = item(q, pr);
				it.put("SubTotal", y(pr.subDisc));
				items.add(it);
			}
			List<Object> pickups = new ArrayList<>();
			for (int i = 0; i < g.s.pickup.size(); i++) pickups.add(o("VendorId", g.s.id, "Id", i + 1, "Address", g.s.pickup.get(i), "IsDefault", i == 0));
			BigDecimal f = freight(g.s, g.amount());
			vendors.add(o("VendorId", g.s.id, "VendorName", g.s.name, "Freight", n(f), "AllowPickUpInStore", !g.s.pickup.isEmpty(),
					"PickUpAddressList", pickups, "CouponAppList", coupons(u, g.s.id)));
			goods = goods.add(g.amount());
			freight = freight.add(f);
			qty += g.qty;
			all += g.all;
		}
		return ok(o("PlatformCouponAppList", coupons(u, 0), "VendorItems", vendors, "Items", items, "OrderTotalDecimal", n(goods.add(freight)),
				"OrderProductTotalDecimal", n(goods), "TotalAllProducts", all, "TotalProducts", qty, "SubTotal", y(goods),
				"ConsumptionIntegralNum", String.valueOf(u.gold), "FreightDecimal", n(freight)));
	}

	/** Checks the held coupons named for one scope (platform or a shop) against its amount and returns their total. */
	private BigDecimal applyCoupons(User u, List<String> ids, int shop, BigDecimal amount, List<Coupon> used) {
		BigDecimal sum = ZERO;
		Rule rule = null;
		for (String id : ids) {
			Coupon k = null;
			for (Coupon x : u.held) if (String.valueOf(x.id).equals(id)) k = x;
			if (k == null) throw fail("优惠券不存在", pay(null));
			if (!usable(k)) throw fail("优惠券" + k.code + "已使用或已过期", pay(null));
			if (k.rule.shop != shop) throw fail("优惠券" + k.code + "不能用于该店铺", pay(null));
			if (rule != null && rule != k.rule) throw fail("不同类型的优惠券不能同时使用", pay(null));
			rule = k.rule;
			if (rule.useType.equals("1") && used.stream().anyMatch(x -> x.rule.shop == shop)) throw fail("该优惠券每单限用一张", pay(null));
			if (amount.subtract(sum).compareTo(Data.dec(rule.min)) < 0) throw fail("未满足优惠券使用条件：满" + rule.min + "元可用", pay(null));
			sum = sum.add(Data.dec(rule.price));
			used.add(k);
		}
		return sum.min(amount);
	}

	/** Splits an amount over weights in proportion (rounded down to the scale), the rest going to the first shares with room; no share exceeds its weight. */
	private static List<BigDecimal> split(BigDecimal amount, List<BigDecimal> weights, int scale) {
		BigDecimal sum = weights.stream().reduce(ZERO, BigDecimal::add), left = amount;
		List<BigDecimal> out = new ArrayList<>();
		for (BigDecimal w : weights) {
			BigDecimal share = sum.signum() == 0 ? ZERO : amount.multiply(w).divide(sum, scale, RoundingMode.DOWN).min(w);
			out.add(share);
			left = left.subtract(share);
		}
		for (int i = 0; i < out.size() && left.signum() > 0; i++) {
			BigDecimal room = weights.get(i).subtract(out.get(i)).setScale(scale, RoundingMode.DOWN).min(left).max(ZERO);
			out.set(i, out.get(i).add(room));
			left = left.subtract(room);
		}
		return out;
	}

	private Object confirmOrder(Req q) {
		User u = q.need();
		List<Line> lines = chosenLines(u, ints(q.list("hidShoppingCartItemIds")));
		if (lines.isEmpty()) throw fail("购物车中没有要提交的商品", pay(null));
		Address addr = null;
		for (Address a : u.addresses) if (String.valueOf(a.id).equals(q.p("hidShippingAddressId"))) addr = a;
		if (addr == null) throw fail("请选择收货地址", pay(null));
		List<Group> groups = price(lines, null);
		Map<Product, Integer> wanted = new LinkedHashMap<>();
		for (Line l : lines) if (l.p.manage == 1) wanted.merge(l.p, l.qty, Integer::sum);
		for (Map.Entry<Product, Integer> w : wanted.entrySet())
			if (w.getValue() > w.getKey().stock) throw fail(w.getKey().name + "：库存不足，仅剩" + w.getKey().stock + "件", pay(null));
		List<Coupon> used = new ArrayList<>();
		List<BigDecimal> payable = new ArrayList<>(), amounts = new ArrayList<>(), shopCoupons = new ArrayList<>(), freights = new ArrayList<>();
		List<String> pickups = new ArrayList<>();
		BigDecimal goods = ZERO;
		for (Group g : groups) {
			for (Priced pr : g.lines) if (pr.warning != null) throw fail(pr.l.p.name + "：" + pr.warning, pay(null));
			String method = q.p("radShippingMethod" + g.s.id), place = q.p("radPickUpAddress" + g.s.id), pickup = null;
			if (method.contains("自提") || !place.isEmpty()) {
				if (g.s.pickup.isEmpty()) throw fail(g.s.name + "不支持门店自提", pay(null));
				pickup = g.s.pickup.get(0);
				for (int i = 0; i < g.s.pickup.size(); i++) if (place.equals(g.s.pickup.get(i)) || place.equals(String.valueOf(i + 1))) pickup = g.s.pickup.get(i);
			}
			pickups.add(pickup);
			BigDecimal f = pickup != null ? ZERO : freight(g.s, g.amount());
			BigDecimal k = applyCoupons(u, q.list("coupon" + g.s.id), g.s.id, g.amount(), used);
			freights.add(f);
			shopCoupons.add(k);
			amounts.add(g.amount().subtract(k));
			payable.add(g.amount().subtract(k).add(f));
			goods = goods.add(g.amount());
		}
		BigDecimal platform = applyCoupons(u, q.list("platformCoupon"), 0, goods, used).min(amounts.stream().reduce(ZERO, BigDecimal::add));
		List<BigDecimal> platformShares = split(platform, amounts, 2);
		BigDecimal rest = ZERO;
		for (int i = 0; i < groups.size(); i++) { payable.set(i, payable.get(i).subtract(platformShares.get(i))); rest = rest.add(payable.get(i)); }
		BigDecimal yb = Data.dec(q.p("exchangeNum"));
		if (yb == null || yb.signum() < 0 || yb.stripTrailingZeros().scale() > 0) throw fail("元宝数量格式错误", pay(null));
		if (yb.compareTo(BigDecimal.valueOf(u.gold)) > 0) throw fail("元宝余额不足", pay(null));
		if (yb.compareTo(rest) > 0) throw fail("使用的元宝不能超过应付金额", pay(null));
		List<BigDecimal> ybShares = split(yb, payable, 0);
		// all checks passed: write the orders
		Tx tx = new Tx("PAY" + d.next());
		for (int i = 0; i < groups.size(); i++) {
			Group g = groups.get(i);
			Order o = new Order();
			o.id = String.valueOf(200000 + d.next());
			o.userId = u.id;
			o.shopId = g.s.id;
			o.created = LocalDateTime.now().withNano(0);
			o.shipping = pickups.get(i) != null ? "自提" : "快递";
			o.pickup = pickups.get(i);
			o.invoice = q.p("needInvoice").equals("1");
			o.address = addr.copy();
			o.goods = g.goods;
			o.act = g.act;
			o.freight = freights.get(i);
			o.coupon = shopCoupons.get(i).add(platformShares.get(i));
			o.yb = ybShares.get(i);
			o.total = payable.get(i).subtract(ybShares.get(i)).max(ZERO);
			o.tx = tx.id;
			for (Priced pr : g.lines) {
				OrderLine ol = new OrderLine();
				ol.id = d.next();
				ol.guid = UUID.randomUUID().toString();
				ol.p = pr.l.p;
				ol.values = pr.l.values;
				ol.attrInfo = attrInfo(ol.p, ol.values);
				for (int v : ol.values) { Object[] av = ol.p.value(v); ol.attrs.add(List.of(((Attr) av[0]).name, ((AttrValue) av[1]).name)); }
				ol.unit = pr.disc;
				ol.qty = pr.l.qty;
				ol.sub = pr.subDisc;
				o.lines.add(ol);
				ol.p.take(ol.values, ol.qty);
				ol.p.sold += ol.qty;
				u.cart.remove(pr.l);
			}
			for (Coupon k : used) if (k.rule.shop == g.s.id || (k.rule.shop == 0 && i == 0)) { k.status = 1; o.coupons.add(k); }
			d.orders.add(o);
			tx.orders.add(o);
		}
		if (yb.signum() > 0) u.gold(-yb.intValue(), "订单抵扣");
		d.txs.put(tx.id, tx);
		return ok("订单提交成功", pay(q, tx));
	}

	private Map<String, Object> pay(Req q, Tx tx) {
		List<Object> methods = new ArrayList<>();
		if (tx != null) {
			methods.add(o("PaymentMethodSystemName", "Payments.WeiXinPay", "Name", "微信支付", "Fee", "0.00", "Selected", true,
					"LogoUrl", q.pic("pay_wx"), "MethodType", "Standard", "CustomProperties", o()));
			methods.add(o("PaymentMethodSystemName", "Payments.ABCPay", "Name", "农行网银支付", "Fee", "0.00", "Selected", false,
					"LogoUrl", q.pic("pay_abc"), "MethodType", "Redirection", "CustomProperties", o()));
		}
		return o("AuthTransationId", tx == null ? "" : tx.id, "PayMentMethod", methods);
	}

	private Map<String, Object> pay(Tx tx) { return pay(null, tx); }

	/** A new payment transaction for pending orders (pay again from the order list or detail). */
	private Object payOrders(Req q) {
		User u = q.need();
		List<String> ids = q.list("orderids");
		if (ids.isEmpty()) throw fail("请选择要支付的订单", pay(null));
		Tx tx = new Tx("PAY" + d.next());
		for (String id : ids) {
			Order o = owned(u, id);
			if (o == null) throw fail("订单不存在", pay(null));
			if (o.status != 10) throw fail("订单" + o.id + "当前状态不能支付", pay(null));
			tx.orders.add(o);
		}
		for (Order o : tx.orders) o.tx = tx.id;
		d.txs.put(tx.id, tx);
		return ok("", pay(q, tx));
	}

	private Object payConfirm(Req q) {
		User u = q.need();
		Tx tx = d.txs.get(q.p("authTransationId"));
		if (tx == null || tx.orders.isEmpty() || tx.orders.get(0).userId != u.id) throw fail("支付信息不存在");
		for (Order o : tx.orders) {
			if (o.status == 40) throw fail("订单" + o.id + "已取消");
			if (o.status != 10) throw fail("订单" + o.id + "已支付");
			if (!tx.id.equals(o.tx)) throw fail("支付信息已过期，请重新发起支付");
		}
		Map<String, Object> e;
		String method = q.p("paymentmethod");
		if (method.equals("Payments.WeiXinPay")) {
			// The WeChat branch builds the app id, partner id, signing key and prepay id locally
			// and sends no request to WeChat, and it never changes the order status; in this class
			// only bankConfirm, through advance(), marks pending orders as paid.
			String app = "wx0000000000standin", partner = "1900000109", nonce = MallServer.randomDigits(16);
			String time = String.valueOf(System.currentTimeMillis() / 1000);
			String prepay = "wx" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + tx.id;
			String sign = md5("appid=" + app + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + prepay + "&timestamp=" + time + "&key=mallstandin");
			e = o("PayMentMethod", method, "Sign", sign, "AppID", app, "PartnerID", partner, "Noncestr", nonce, "TimeStamp", time, "Package", "Sign=WXPay",
					"PrepayID", prepay, "ResultUrl", null, "AuthorizationTransactionId", tx.id);
			System.out.println("[mall-server] WeChat prepay " + prepay + " for " + tx.id + " (the order stays unpaid)");
		} else if (method.equals("Payments.ABCPay")) {
			e = o("PayMentMethod", method, "Sign", null, "AppID", null, "PartnerID", null, "Noncestr", null, "TimeStamp", null, "Package", null,
					"PrepayID", null, "ResultUrl", q.base + "Pay/AbcPay?tx=" + tx.id, "AuthorizationTransactionId", tx.id);
		} else throw fail("不支持的支付方式");
		Map<String, Object> r = ok("", e);
		r.put("PageEntity", null);
		return r;
	}

	private static String md5(String s) {
		try {
			return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Object bankPage(Req q) {
		Tx tx = d.txs.get(q.p("tx"));
		if (tx == null) return Page.html("收银台", "<p>支付信息不存在。</p>");
		BigDecimal total = ZERO;
		StringBuilder rows = new StringBuilder();
		boolean open = false;
		for (Order o : tx.orders) {
			total = total.add(o.total);
			open |= o.status == 10;
			rows.append("<li>订单 ").append(o.id).append("：¥").append(n(o.total)).append("（").append(text(o.status)).append("）</li>");
		}
		String action = open ? "<form action=\"" + q.base + "Pay/AbcPay/Confirm\" method=\"get\"><input type=\"hidden\" name=\"tx\" value=\"" + tx.id
				+ "\"/><button type=\"submit\">确认支付 ¥" + n(total) + "</button></form>" : "<p>该笔订单无需支付。</p>";
		return Page.html("收银台", "<p>农行网银支付（模拟）</p><ul>" + rows + "</ul>" + action);
	}

	private Object bankConfirm(Req q) {
		Tx tx = d.txs.get(q.p("tx"));
		if (tx == null) return Page.html("收银台", "<p>支付信息不存在。</p>");
		int paid = 0;
		for (Order o : tx.orders) if (o.status == 10 && tx.id.equals(o.tx)) { advance(d, o.id); paid++; }
		return Page.html("收银台", paid > 0 ? "<p>支付成功，共 " + paid + " 笔订单。请返回App。</p>" : "<p>订单已支付或已取消。</p>");
	}

	// ---- orders ----
	static String name(int status) {
		switch (status) { case 10: return "Pending"; case 20: return "NotShipped"; case 25: return "Shipped"; case 30: return "Complete"; default: return "Cancelled"; }
	}

	static String text(int status) {
		switch (status) { case 10: return "待付款"; case 20: return "待发货"; case 25: return "待收货"; case 30: return "已完成"; default: return "已取消"; }
	}

	/** Pending → NotShipped (paid) → Shipped; used by the bank page and the test hook. */
	static String advance(Data d, String orderId) {
		for (Order o : d.orders)
			if (o.id.equals(orderId)) {
				if (o.status == 10) { o.status = 20; o.paid = LocalDateTime.now().withNano(0); }
				else if (o.status == 20) { o.status = 25; o.shipped = LocalDateTime.now().withNano(0); }
				return name(o.status);
			}
		return null;
	}

	private Order owned(User u, String id) {
		for (Order o : d.orders) if (o.id.equals(id) && o.userId == u.id && !o.deleted) return o;
		return null;
	}

	private Order order(Req q) {
		Order o = owned(q.need(), q.p("orderId"));
		if (o == null) throw fail("订单不存在");
		return o;
	}

	/** Orders of the user by the app's status codes: 10 unpaid, 20 paid, 25 paid not received, 30 complete (commentStatus 1: left to evaluate), 40 cancelled. */
	private List<Order> filter(Req q, User u) {
		String st = q.p("orderStatus");
		boolean toEvaluate = q.p("commentStatus").equals("1");
		List<Order> out = new ArrayList<>();
		for (Order o : d.orders) {
			if (o.userId != u.id || o.deleted) continue;
			if (st.equals("25") ? o.status != 20 && o.status != 25 : !st.isEmpty() && !st.equals("0") && !st.equals(String.valueOf(o.status))) continue;
			if (toEvaluate && o.lines.stream().noneMatch(l -> l.eval == 1)) continue;
			out.add(o);
		}
		out.sort(Comparator.comparing((Order o) -> o.created).thenComparing(o -> o.id).reversed());
		return out;
	}

	private List<Object> lines(Req q, Order o, boolean withDisabled) {
		List<Object> out = new ArrayList<>();
		for (OrderLine l : o.lines) {
			Map<String, Object> m = o("OrderItemGuid", l.guid, "Sku", "SKU" + l.p.id, "ProductId", l.p.id, "ProductName", l.p.name, "UnitPrice", n(l.unit),
					"SubTotal", n(l.sub), "Quantity", l.qty, "AttributeInfo", l.attrInfo, "ProdcutPictureUrl", q.pic(l.p.pic(1)));
			if (withDisabled) m.put("Disabled", false);
			out.add(m);
		}
		return out;
	}

	private Object orders(Req q) {
		List<Order> all = filter(q, q.need());
		List<Object> rows = new ArrayList<>();
		for (Order o : Catalog.page(all, q.i("pageIndex", 1), q.i("pageSize", 20)))
			rows.add(o("Id", o.id, "CreatedOn", Data.dt(o.created), "OrderStatus", text(o.status), "PaymentStatus", o.paid == null ? "Pending" : "Paid",
					"ShippingStatus", o.shipped == null ? "NotYetShipped" : o.received == null ? "Shipped" : "Delivered", "OrderTotal", n(o.total),
					"Receiver", o.address.name, "ShopId", o.shopId, "ShopName", d.shopById.get(o.shopId).name, "OrderStatusId", name(o.status),
					"OrderItems", lines(q, o, true)));
		return ok(o("DataList", rows));
	}

	private Object orderDetail(Req q) {
		Order o = order(q);
		String ship = o.shipped == null ? "NotYetShipped" : o.received == null ? "Shipped" : "Delivered";
		return ok(o("CreatedOn", Data.iso(o.created), "OrderStatus", name(o.status), "OrderStatusName", text(o.status),
				"ShippingStatus", ship, "ShippingStatusName", o.shipped == null ? "未发货" : o.received == null ? "已发货" : "已收货",
				"OrderSubtotal", n(o.goods), "OrderShipping", n(o.freight), "OrderTotal", n(o.total), "NeedInvoiceString", o.invoice ? "需要发票" : "不需要发票",
				"ShippingMethod", o.shipping, "PickUpAddress", o.pickup, "OrderPayDate", Data.dt(o.paid), "OrderShipOutDate", Data.dt(o.shipped),
				"OrderReceiveDate", Data.dt(o.received), "ShopName", d.shopById.get(o.shopId).name,
				"ConsumptionIntegralPrice", n(o.yb), "CouponTotalPrice", n(o.coupon), "ActTotalPrice", n(o.act),
				"ShippingAddress", Account.address(d, o.address), "Items", lines(q, o, false)));
	}

	private Object cancel(Req q) {
		Order o = order(q);
		if (o.status != 10) throw fail("只有待付款的订单可以取消");
		o.status = 40;
		for (OrderLine l : o.lines) { l.p.take(l.values, -l.qty); l.p.sold -= l.qty; }
		for (Coupon k : o.coupons) k.status = 0;
		if (o.yb.signum() > 0) q.user.gold(o.yb.intValue(), "取消订单" + o.id + "退还");
		return ok("订单已取消", null);
	}

	private Object delete(Req q) {
		Order o = order(q);
		if (o.status != 30 && o.status != 40) throw fail("只能删除已完成或已取消的订单");
		o.deleted = true;
		return ok("订单已删除", null);
	}

	private Object delivered(Req q) {
		Order o = order(q);
		if (o.status == 20) throw fail("商家尚未发货，暂不能确认收货");
		if (o.status != 25) throw fail("该订单不能确认收货");
		o.status = 30;
		o.received = LocalDateTime.now().withNano(0);
		for (OrderLine l : o.lines) l.eval = 1;
		User u = q.user;
		u.experience += o.total.intValue();
		int reward = o.total.intValue() / 10;
		if (reward > 0) u.silver(reward, "订单" + o.id + "完成奖励");
		return ok("确认收货成功", null);
	}
}
