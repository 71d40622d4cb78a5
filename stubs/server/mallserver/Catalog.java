// Stand-in for the app's back end (stubs/server): home blocks, categories, product search and detail, shops,
// activities, reviews, version check, and the served pictures, pages and APK.
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mallserver.Data.*;
import mallserver.MallServer.Page;
import mallserver.MallServer.Req;

import static mallserver.Data.o;
import static mallserver.Data.y;
import static mallserver.MallServer.fail;
import static mallserver.MallServer.ok;

final class Catalog {
	private final Data d;

	Catalog(MallServer s) {
		d = s.data;
		s.route("ApiAD/HomepageAD", this::homeAds);
		s.route("ApiAD/HomepageSecKill", this::seckillSessions);
		s.route("ApiSiteLayout/GetWindowLayoutProductList", this::window);
		s.route("ApiProduct/ActiveProducts", q -> ok(summaries(q, ids(d.saleZones.get(q.p("code"))))));
		s.route("ApiProduct/GetSecKillProductListByPlay", this::seckillProducts);
		s.route("ApiProduct/GetStoreCategories", this::categories);
		s.route("ApiProduct/GetSearchProducts", q -> search(q, false));
		s.route("ApiProduct/GetProductsByShopCategoryId", q -> search(q, true));
		s.route("ApiProduct/GetDetailProduct", this::detail);
		s.route("ApiProduct/GetProductInfoByAttribute", this::byAttribute);
		s.route("ApiProduct/InterestingProducts", this::interesting);
		s.route("ApiProduct/GetShopInfoById", this::shopInfo);
		s.route("ApiProduct/GetShopCategoriesById", this::shopCategories);
		s.route("ApiProduct/ProductReviews", this::reviews);
		s.route("ApiActivity/DiscountList", this::discountList);
		s.route("ApiActivity/DiscountProductList", this::discountProducts);
		s.route("ApiActivity/GetActInfoList", this::fullCutList);
		s.route("ApiActivity/GetActInfoProductList", this::fullCutProducts);
		s.route("ApiAppVersion/CheckVer", this::checkVersion);
		s.route("Content/Images/*", q -> {
			String id = q.path.substring(q.path.lastIndexOf('/') + 1).replaceAll("\\.\\w+$", "");
			boolean wide = id.startsWith("ad") || id.startsWith("theme") || id.startsWith("act") || id.startsWith("disc");
			return new Page(MallServer.png(id, wide ? 480 : 240, wide ? 200 : 240), "image/png");
		});
		s.route("Content/Reviews/*", q -> {
			byte[] b = d.uploads.get(q.path.substring(q.path.lastIndexOf('/') + 1));
			if (b == null) throw new MallServer.NotFound(q.path);
			return new Page(b, q.path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
		});
		s.route("Content/customerService/CustomerService.html", q -> Page.html("在线客服",
				"<p>客服工作时间：每天 9:00-21:00</p><p>客服热线：<a href=\"tel:4008000000\">400-800-0000</a></p>"
						+ "<p>常见问题：订单支付后 48 小时内发货；签收后 7 天内可申请售后。</p><p><a href=\"" + q.base + "download/yingyongbao.html\">下载商城App</a></p>"));
		s.route("Content/ad/*", q -> {
			String name = q.path.substring(q.path.lastIndexOf('/') + 1).replaceAll("\\.html?$", "");
			List<String> page = d.adPages.get(name);
			if (page == null) throw new MallServer.NotFound(q.path);
			return Page.html(page.get(0), "<img src=\"" + q.pic("adpage_" + name) + "\" width=\"100%\"/><p>" + page.get(1) + "</p>");
		});
		s.route("download/*", q -> {
			String name = q.path.substring(q.path.lastIndexOf('/') + 1);
			if (name.equalsIgnoreCase(d.version.file))
				return new Page(("PK\u0003\u0004 placeholder package of the mall app " + d.version.Ver).getBytes(StandardCharsets.ISO_8859_1),
						"application/vnd.android.package-archive");
			if (name.equalsIgnoreCase("yingyongbao.html"))
				return Page.html("下载商城App", "<p>最新版本 " + d.version.Ver + "</p><p><a href=\"" + q.base + "download/" + d.version.file + "\">点击下载</a></p>");
			throw new MallServer.NotFound(q.path);
		});
	}

	// ---- prices and activities shared with the cart ----
	LocalDateTime begin(Seckill s) { return d.started.plusMinutes(s.begin); }
	LocalDateTime end(Seckill s) { return begin(s).plusMinutes(s.minutes); }
	boolean activeDays(int start, int end) { LocalDateTime now = LocalDateTime.now(); return !now.isBefore(d.days(start)) && now.isBefore(d.days(end)); }

	/** The seckill price of a product whose session is running now, or null. */
	BigDecimal seckillPrice(Product p) {
		LocalDateTime now = LocalDateTime.now();
		for (Seckill s : d.seckill)
			if (!now.isBefore(begin(s)) && now.isBefore(end(s)))
				for (SeckillItem i : s.items) if (i.id == p.id) return Data.dec(i.price);
		return null;
	}

	BigDecimal base(Product p) { BigDecimal k = seckillPrice(p); return k != null ? k : Data.dec(p.price); }

	/** Unit price for a quantity and attribute values: seckill price, else the tier price, plus value adjustments. */
	BigDecimal unit(Product p, List<Integer> values, int qty) {
		BigDecimal price = base(p);
		if (seckillPrice(p) == null)
			for (Tier t : p.tiers) if (qty >= t.q) price = Data.dec(t.p);
		for (int v : values) {
			Object[] av = p.value(v);
			if (av != null) price = price.add(Data.dec(((AttrValue) av[1]).adj));
		}
		return price;
	}

	Discount discountOf(Product p) {
		for (Discount x : d.discounts) if (x.products.contains(p.id) && activeDays(x.start, x.end)) return x;
		return null;
	}

	FullCut fullCutOf(Product p) {
		for (FullCut x : d.fullCuts) if (x.products.contains(p.id) && activeDays(x.start, x.end)) return x;
		return null;
	}

	static String text(Discount x) {
		if (!x.type.equals("3")) return "全场" + x.pct.get(0) + "折";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 3; i++)
			if (!x.full.get(i).equals("0")) sb.append(sb.length() > 0 ? "，" : "").append("满").append(x.full.get(i)).append("件").append(x.pct.get(i)).append("折");
		return sb.toString();
	}

	static String text(FullCut x) {
		String unit = x.type.equals("4") ? "件" : "元";
		if (x.type.equals("2")) return "每满" + x.limits.get(0) + "元减" + x.deducts.get(0) + "元";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 3; i++)
			if (!x.limits.get(i).equals("0"))
				sb.append(sb.length() > 0 ? "，" : "").append("满").append(x.limits.get(i)).append(unit).append(x.type.equals("4") ? "送" : "减")
						.append(x.deducts.get(i)).append(unit);
		return sb.toString();
	}

	// ---- product shapes ----
	List<Product> ids(List<Integer> ids) {
		List<Product> out = new ArrayList<>();
		if (ids != null) for (int id : ids) { Product p = d.productById.get(id); if (p != null) out.add(p); }
		return out;
	}

	/** The summary shape {Id, Name, ProductPrice{Price, OldPrice}, PhonePrice, DefaultPictureModel{ImageUrl}}. */
	Map<String, Object> summary(Req q, Product p) {
		boolean kill = seckillPrice(p) != null;
		String old = kill ? y(Data.dec(p.price)) : p.old == null ? null : y(Data.dec(p.old));
		return o("Id", p.id, "Name", p.name, "ProductPrice", o("Price", y(base(p)), "OldPrice", old), "PhonePrice", null,
				"DefaultPictureModel", o("ImageUrl", q.pic(p.pic(1))));
	}

	List<Object> summaries(Req q, List<Product> ps) {
		List<Object> out = new ArrayList<>();
		for (Product p : ps) out.add(summary(q, p));
		return out;
	}

	// ---- home ----
	private Object homeAds(Req q) {
		List<Object> out = new ArrayList<>();
		for (Ad a : d.ads.getOrDefault(q.p("code"), new ArrayList<>()))
			out.add(o("DestionType", a.type, "ImgUrl", q.pic(a.pic), "DestionValue", a.type.equals("1") ? q.base + a.value : a.value));
		return ok(out);
	}

	private Object seckillSessions(Req q) {
		LocalDateTime now = LocalDateTime.now().withNano(0);
		List<Object> out = new ArrayList<>();
		List<Seckill> list = new ArrayList<>(d.seckill);
		// sessions not yet ended first, in time order: the first one is the home panel's countdown
		list.sort(Comparator.comparing((Seckill s) -> !now.isBefore(end(s))).thenComparing(this::begin));
		for (Seckill s : list) {
			LocalDateTime b = begin(s), e = end(s);
			String status = now.isBefore(b) ? "0" : now.isBefore(e) ? "1" : "2";
			out.add(o("CodeName", s.name, "ImageUrl", q.pic("kill_" + s.code), "Code", s.code,
					"EndCountdown", Math.max(0, Duration.between(now, e).getSeconds()), "BeginCountdown", Math.max(0, Duration.between(now, b).getSeconds()),
					"Status", status, "CurrentTime", Data.dt(now), "BeginDate", Data.dt(b), "EndDate", Data.dt(e)));
		}
		return ok(out);
	}

	private Object seckillProducts(Req q) {
		List<Object> out = new ArrayList<>();
		for (Seckill s : d.seckill)
			if (s.code.equalsIgnoreCase(q.p("code")))
				for (SeckillItem i : s.items) {
					Product p = d.productById.get(i.id);
					out.add(o("Id", p.id, "Name", p.name, "ProductPrice", o("Price", y(Data.dec(i.price)), "OldPrice", y(Data.dec(p.price))),
							"PhonePrice", null, "DefaultPictureModel", o("ImageUrl", q.pic(p.pic(1)))));
				}
		return ok(out);
	}

	private Object window(Req q) {
		List<Object> items = new ArrayList<>();
		for (Product p : ids(d.windows.get(q.p("code"))))
			items.add(o("Product", o("ProductId", p.id, "ProductName", p.name, "Price", y(base(p)), "ImgUrl", q.pic(p.pic(1)))));
		return ok(o("WindowModel", o("LogoPictureUrl", q.pic("win_" + q.p("code"))), "WindowProductListModel", items));
	}

	private Object categories(Req q) {
		List<Object> out = new ArrayList<>();
		for (Cat c : d.categories) {
			List<Object> subs = new ArrayList<>();
			for (Cat s : c.sub) subs.add(cat(q, s, new ArrayList<>()));
			out.add(cat(q, c, subs));
		}
		return ok(out);
	}

	private static Map<String, Object> cat(Req q, Cat c, List<Object> subs) {
		return o("Id", c.id, "Name", c.name, "SeName", "cat-" + c.id, "PictureUrl", q.pic("cat" + c.id), "SubCategories", subs);
	}

	// ---- search ----
	private Object search(Req q, boolean inShop) {
		int shopId = q.i("shopId", 0);
		Predicate<Product> inCat;
		if (inShop) {
			int sc = q.i("searchShopCategoryId", 0);
			Set<Integer> cats = new LinkedHashSet<>();
			for (ShopCat c : d.shopById.get(shopId).cats) if (c.id == sc) { cats.add(c.id); for (ShopCat x : c.sub) cats.add(x.id); } else for (ShopCat x : c.sub) if (x.id == sc) cats.add(x.id);
			inCat = p -> sc == 0 || cats.contains(p.shopCat);
		} else {
			int c = q.i("categoryId", 0);
			inCat = p -> c == 0 || p.cat == c || d.catById.get(p.cat).parent == c;
		}
		BigDecimal min = Data.dec(q.p("minPrice")), max = Data.dec(q.p("maxPrice"));
		List<String> words = new ArrayList<>();
		for (String w : q.p("searchKeyWord").toLowerCase().split("\\s+")) if (!w.isEmpty()) words.add(w);
		List<Product> found = new ArrayList<>();
		for (Product p : d.products) {
			if ((shopId != 0 && p.shop != shopId) || !inCat.test(p)) continue;
			String hay = (p.name + " " + p.shortDesc + " " + d.shopById.get(p.shop).name + " " + d.catById.get(p.cat).name).toLowerCase();
			if (!words.stream().allMatch(hay::contains)) continue;
			BigDecimal price = base(p);
			if (min != null && min.signum() > 0 && price.compareTo(min) < 0) continue;
			if (max != null && max.signum() > 0 && price.compareTo(max) > 0) continue;
			found.add(p);
		}
		// the filter offers the spec options of what matched so far; chosen options narrow it (any within one spec, all specs)
		Set<Integer> offered = new TreeSet<>(Comparator.comparing((Integer id) -> Integer.parseInt(d.specOption.get(id)[0])).thenComparing(id -> Integer.parseInt(d.specOption.get(id)[3])));
		for (Product p : found) for (int o : p.specs) if (d.specOption.containsKey(o)) offered.add(o);
		List<Object> specs = new ArrayList<>();
		for (int id : offered) {
			String[] s = d.specOption.get(id);
			specs.add(o("SpecificationAttributeId", s[0], "SpecificationAttributeName", s[1], "SpecificationAttributeOptionId", id,
					"SpecificationAttributeOptionName", s[2], "SpecificationAttributeOptionDisplayOrder", s[3]));
		}
		Map<String, List<Integer>> chosen = new HashMap<>();
		for (String v : q.list("specAttributes")) chosen.computeIfAbsent(d.specOption.get(Integer.parseInt(v))[0], k -> new ArrayList<>()).add(Integer.parseInt(v));
		found.removeIf(p -> !chosen.values().stream().allMatch(group -> group.stream().anyMatch(p.specs::contains)));
		Comparator<Product> order;
		switch (q.i("orderBy", 0)) {
			case 10: order = Comparator.comparing(this::base); break;
			case 11: order = Comparator.comparing(this::base).reversed(); break;
			case 16: order = Comparator.comparingInt((Product p) -> p.views).reversed(); break;
			case 17: order = Comparator.comparingInt((Product p) -> p.sold).reversed(); break;
			case 18: order = Comparator.comparingDouble((Product p) -> reviewsOf(p).stream().mapToInt(r -> r.rating).average().orElse(0)).reversed(); break;
			default: order = Comparator.comparingInt((Product p) -> p.created).reversed();
		}
		found.sort(order.thenComparingInt(p -> p.id));
		return ok(o("ProductList", summaries(q, page(found, q.i("pageNumber", 1), q.i("pageSize", 20))), "specAttributeList", specs));
	}

	static <T> List<T> page(List<T> all, int number, int size) {
		if (size <= 0) size = 20;
		int from = Math.max(0, (Math.max(1, number) - 1) * size);
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	// ---- product detail ----
	private Product product(Req q, String key) {
		Product p = d.productById.get(q.i(key, -1));
		if (p == null) throw fail("商品不存在或已下架");
		return p;
	}

	private Object detail(Req q) {
		Product p = product(q, "productId");
		p.views++;
		Shop s = d.shopById.get(p.shop);
		BigDecimal kill = seckillPrice(p), price = base(p);
		Discount disc = discountOf(p);
		FullCut cut = fullCutOf(p);
		String activity = cut != null ? text(cut) : disc != null ? text(disc) : null;
		StringBuilder coupons = new StringBuilder();
		for (Rule r : d.couponRules)
			if (r.shop == p.shop && activeDays(r.start, r.end)) coupons.append(coupons.length() > 0 ? "，" : "").append("满").append(r.min).append("减").append(r.price);
		List<Object> tiers = new ArrayList<>(), pics = new ArrayList<>(), attrs = new ArrayList<>(), specs = new ArrayList<>();
		if (kill == null) for (Tier t : p.tiers) tiers.add(o("Price", y(Data.dec(t.p)), "Quantity", t.q));
		for (int i = 1; i <= p.pics; i++) pics.add(o("FullSizeImageUrl", q.pic(p.pic(i))));
		for (Attr a : p.attrs) {
			List<Object> values = new ArrayList<>();
			for (AttrValue v : a.values)
				values.add(o("Id", v.id, "Name", v.name, "IsPreSelected", v.pre, "PriceAdjustmentValue", v.adj, "PictureUrl", v.pic == null ? null : q.pic(v.pic)));
			attrs.add(o("AttributeControlType", a.ctl, "IsRequired", a.req, "Name", a.name, "ProductAttributeId", a.pa, "ProductId", p.id,
					"TextPrompt", null, "Id", a.id, "Values", values));
		}
		for (int id : p.specs) {
			String[] sp = d.specOption.get(id);
			if (sp != null) specs.add(o("SpecificationAttributeId", sp[0], "SpecificationAttributeName", sp[1], "ValueRaw", sp[2]));
		}
		List<Review> rs = reviewsOf(p);
		double avg = rs.stream().mapToInt(r -> r.rating).average().orElse(0);
		String discounted = disc != null && disc.type.equals("1") ? Data.n(price.multiply(Data.dec(disc.pct.get(0))).divide(BigDecimal.TEN)) : null;
		boolean favorite = q.user != null && q.user.wishlist.contains(p.id);
		return ok(o("Id", p.id, "Name", p.name, "ShortDescription", p.shortDesc, "FullDescription", html(q, p.full),
				"IsFavorite", favorite, "DisplayActivityInfo", activity,
				"DefaultPictureModel", o("FullSizeImageUrl", q.pic(p.pic(1))),
				"TierPrices", tiers, "PictureModels", pics,
				"VendorModel", o("Id", s.id, "Name", s.name, "SeName", "shop-" + s.id, "ProductScore", s.scores.get(0), "ProductScore_Industry", s.industry.get(0),
						"ServiceScore", s.scores.get(1), "ServiceScore_Industry", s.industry.get(1), "TimelyScore", s.scores.get(2),
						"TimelyScore_Industry", s.industry.get(2), "ShippingFreeOpen", s.freeOver != null, "ShippingOrderMoney", s.freeOver == null ? "0" : s.freeOver),
				"DisplayCouponInfo", coupons.length() == 0 ? null : coupons.toString(),
				"ProductPrice", o("IsSpecialPriceImage", kill != null, "PreSpecialPriceContent", kill != null ? "秒杀价" : null,
						"OldPrice", kill != null ? y(Data.dec(p.price)) : p.old == null ? null : y(Data.dec(p.old)), "Price", y(price),
						"CallForPrice", false, "CurrencyCode", "CNY", "DisplayTaxShippingInfo", false, "HidePrices", false, "IsRental", false,
						"PriceValue", Data.n(price), "PriceWithDiscount", discounted == null ? null : "¥" + discounted, "PriceWithDiscountValue", discounted,
						"ProductId", p.id, "RentalPrice", null, "CooCustomerPrice", null),
				"ProductReviewOverview", o("AllowCustomerReviews", true, "ProductId", p.id, "RatingAvg", String.format("%.1f", avg), "TotalReviews", rs.size()),
				"ProductAttributes", attrs, "ProductSpecifications", specs,
				"AddToCart", o("ManageInventoryMethodId", p.manage, "StockQuantity", Math.min(p.totalStock(), 99999),
						"OrderMaximumQuantity", p.max, "OrderMinimumQuantity", 1)));
	}

	/** Replaces {pic:ID} in the seed HTML with the served picture's URL. */
	private static String html(Req q, String s) {
		Matcher m = Pattern.compile("\\{pic:(\\w+)\\}").matcher(s == null ? "" : s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) m.appendReplacement(sb, q.pic(m.group(1)));
		return m.appendTail(sb).toString();
	}

	/** Price and stock for the chosen attribute values; source is [{"AttributeId":…,"AttributeValueId":…}] as text. */
	private Object byAttribute(Req q) {
		Product p = product(q, "productId");
		List<Integer> values = new ArrayList<>();
		for (JsonElement x : JsonParser.parseString(q.p("source")).getAsJsonArray())
			if (x.getAsJsonObject().has("AttributeValueId")) values.add(x.getAsJsonObject().get("AttributeValueId").getAsInt());
		return ok(o("Price", y(unit(p, values, 1)), "StockQuantity", Math.min(p.available(values), 99999)));
	}

	private Object interesting(Req q) {
		Set<Integer> cats = new LinkedHashSet<>(), skip = new LinkedHashSet<>();
		if (q.user != null) {
			for (Line l : q.user.cart) { cats.add(l.p.cat); skip.add(l.p.id); }
			for (int id : q.user.wishlist) cats.add(d.productById.get(id).cat);
			for (Order o : d.orders) if (o.userId == q.user.id) for (OrderLine l : o.lines) cats.add(l.p.cat);
		}
		List<Product> pool = new ArrayList<>();
		for (Product p : d.products) if (!skip.contains(p.id)) pool.add(p);
		pool.sort(Comparator.comparing((Product p) -> !cats.contains(p.cat)).thenComparing(Comparator.comparingInt((Product p) -> p.sold).reversed()));
		return ok(summaries(q, pool.subList(0, Math.min(9, pool.size()))));
	}

	// ---- shops ----
	private Shop shop(Req q) {
		Shop s = d.shopById.get(q.i("shopId", -1));
		if (s == null) throw fail("店铺不存在");
		return s;
	}

	int followers(Shop s) {
		int n = s.followers;
		for (User u : d.users) if (u.follows.contains(s.id)) n++;
		return n;
	}

	private Object shopInfo(Req q) {
		Shop s = shop(q);
		int count = 0, active = 0, sold = 0;
		for (Product p : d.products)
			if (p.shop == s.id) { count++; sold += p.sold; if (discountOf(p) != null || fullCutOf(p) != null || seckillPrice(p) != null) active++; }
		return ok(o("AdminComment", null, "CmpLxName", s.contact, "CmpTel", s.tel, "CreatedOnUtc", Data.dt(d.days(s.created)), "Credit", s.credit,
				"CustomerServiceTel", s.service, "Description", s.desc, "GoodRate", s.goodRate, "Logo", q.pic("shop" + s.id), "MainProduct", s.main,
				"ProductScore", s.scores.get(0), "ProductScore_Industry", s.industry.get(0), "RectLogo", q.pic("shoprect" + s.id), "SaleTotal", sold,
				"ServiceScore", s.scores.get(1), "ServiceScore_Industry", s.industry.get(1), "ShopId", s.id, "ShopName", s.name,
				"TimelyScore", s.scores.get(2), "TimelyScore_Industry", s.industry.get(2), "IsCustomerFocus", q.user != null && q.user.follows.contains(s.id),
				"ShopFocusCount", followers(s), "ProductTotalCount", count, "ProductActivityCount", active));
	}

	private Object shopCategories(Req q) {
		List<Object> out = new ArrayList<>();
		for (ShopCat c : shop(q).cats) {
			List<Object> subs = new ArrayList<>();
			for (ShopCat x : c.sub) subs.add(o("CategoryId", x.id, "Name", x.name));
			out.add(o("CategoryId", c.id, "Name", c.name, "IsSubVendorCategory", !subs.isEmpty(), "SubVendorCategories", subs));
		}
		return ok(out);
	}

	// ---- reviews ----
	List<Review> reviewsOf(Product p) {
		List<Review> out = new ArrayList<>();
		for (Review r : d.allReviews) if (r.p == p) out.add(r);
		out.sort(Comparator.comparing((Review r) -> r.at).reversed());
		return out;
	}

	static Map<String, Object> pictures(Req q, String url, int id, int order) {
		return o("PicId", id, "DisplayOrder", order, "Url_75", url, "Url_100", url, "Url", url, "Url_nail", url);
	}

	private Object reviews(Req q) {
		List<Object> items = new ArrayList<>();
		List<Review> all = reviewsOf(product(q, "productId"));
		for (Review r : page(all, q.i("pageNumber", 1), q.i("pageSize", 20))) {
			List<Object> pics = new ArrayList<>(), attrs = new ArrayList<>();
			for (int i = 0; i < r.pics.size(); i++) pics.add(pictures(q, q.base + "Content/Reviews/" + r.pics.get(i), r.id * 10 + i, i));
			for (List<String> a : r.attrs) attrs.add(o("AttributeKey", a.get(0), "AttributeValue", a.get(1)));
			items.add(o("Id", r.id, "CustomerId", r.customerId, "CustomerName", r.customer, "AllowViewingProfiles", false, "ReviewText", r.text,
					"CreatedOnUtc", Data.iso(r.at), "ReplyText", r.reply, "ReplyDate", r.reply == null ? null : Data.dt(r.replyAt), "Rating", r.rating,
					"WrittenOnStr", Data.dt(r.at), "PicList", pics, "AttributeList", attrs));
		}
		return ok(o("Items", items));
	}

	// ---- activities ----
	private Object discountList(Req q) {
		List<Discount> list = new ArrayList<>();
		for (Discount x : d.discounts) if (LocalDateTime.now().isBefore(d.days(x.end))) list.add(x);
		List<Object> items = new ArrayList<>();
		for (Discount x : page(list, q.i("pageIndex", 1), q.i("pageSize", 20)))
			items.add(o("Id", x.id, "PictureUrl", q.pic("disc" + x.id), "VendorName", d.shopById.get(x.shop).name,
					"DiscountRuleString", text(x), "StartDate", Data.day(d.days(x.start)), "EndDate", Data.day(d.days(x.end))));
		return ok(o("item", items));
	}

	private Object discountProducts(Req q) {
		Discount x = null;
		for (Discount c : d.discounts) if (c.id == q.i("discountId", -1)) x = c;
		if (x == null) throw fail("活动不存在", new ArrayList<>());
		List<Object> out = new ArrayList<>();
		for (Product p : page(ids(x.products), q.i("pageIndex", 1), q.i("pageSize", 20))) {
			BigDecimal price = base(p), rate = Data.dec(x.pct.get(0));
			out.add(o("Id", p.id, "Name", p.name, "Price", y(price.multiply(rate).divide(BigDecimal.TEN)), "OldPrice", y(price), "PhonePrice", null,
					"ImageUrl", q.pic(p.pic(1))));
		}
		return ok(out);
	}

	private Object fullCutList(Req q) {
		List<FullCut> list = new ArrayList<>();
		for (FullCut x : d.fullCuts) if (LocalDateTime.now().isBefore(d.days(x.end))) list.add(x);
		List<Object> items = new ArrayList<>();
		for (FullCut x : page(list, q.i("pageIndex", 1), q.i("pageSize", 20)))
			items.add(o("Id", x.id, "AdvPictureUrl", q.pic("act" + x.id), "VendorName", d.shopById.get(x.shop).name,
					"ResultRuleString", text(x), "BeginTimeString", Data.day(d.days(x.start)), "EndTimeString", Data.day(d.days(x.end))));
		return ok(o("DataList", items));
	}

	private Object fullCutProducts(Req q) {
		FullCut x = null;
		for (FullCut c : d.fullCuts) if (c.id == q.i("actId", -1)) x = c;
		if (x == null) throw fail("活动不存在", o("DataList", new ArrayList<>()));
		return ok(o("DataList", summaries(q, page(ids(x.products), q.i("pageIndex", 1), q.i("pageSize", 20)))));
	}

	// ---- version ----
	/** The newest version; the app compares it with its own. */
	private Object checkVersion(Req q) {
		return ok(o("Ver", d.version.Ver, "Description", d.version.Description, "AppUrl", q.base + "download/" + d.version.file));
	}
}
