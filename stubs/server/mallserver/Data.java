// Stand-in for the app's back end (stubs/server): the seed data read from data.json and the in-memory state it grows into.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Seed fields are filled by Gson; the lower part of each class is state the endpoints change. */
final class Data {
	static final String FILE = "stubs/server/mallserver/data.json";

	Version version;
	List<User> users;
	List<Level> levels;
	String levelNote;
	List<Region> regions;
	List<Cat> categories;
	List<SpecAttr> specAttributes;
	List<Shop> shops;
	List<Product> products;
	Map<String, List<Ad>> ads;
	Map<String, List<String>> adPages;
	Map<String, List<Integer>> windows;
	Map<String, List<Integer>> saleZones;
	List<Seckill> seckill;
	List<Discount> discounts;
	List<FullCut> fullCuts;
	List<Rule> couponRules;
	List<ReviewSeed> reviews;
	Lottery lottery;
	String gold2silver;

	// ---- state built at load time ----
	transient LocalDateTime started;
	final transient Map<Integer, Product> productById = new HashMap<>();
	final transient Map<Integer, Shop> shopById = new HashMap<>();
	final transient Map<Integer, Region> regionById = new HashMap<>();
	final transient Map<Integer, Cat> catById = new HashMap<>();
	final transient Map<Integer, Rule> ruleById = new HashMap<>();
	final transient Map<Integer, String[]> specOption = new HashMap<>(); // option id -> {attr id, attr name, option name, order}
	final transient List<Review> allReviews = new ArrayList<>();
	final transient List<Order> orders = new ArrayList<>();
	final transient Map<String, Tx> txs = new HashMap<>();
	final transient Map<String, Integer> sessions = new HashMap<>();
	final transient Map<String, Sms> sms = new HashMap<>();
	final transient Map<String, byte[]> uploads = new HashMap<>();
	transient int seq = 1000;

	static Data load() throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(FILE)), StandardCharsets.UTF_8);
		Data d = new Gson().fromJson(text, Data.class);
		d.index();
		return d;
	}

	private void index() {
		started = LocalDateTime.now().withNano(0);
		for (Product p : products) productById.put(p.id, p);
		for (Shop s : shops) shopById.put(s.id, s);
		for (Rule r : couponRules) { ruleById.put(r.id, r); r.startAt = days(r.start).toLocalDate().atStartOfDay(); r.endAt = days(r.end).toLocalDate().atTime(23, 59, 59); }
		indexRegions(regions);
		for (Cat c : categories) {
			catById.put(c.id, c);
			for (Cat s : c.sub) { s.parent = c.id; catById.put(s.id, s); }
		}
		for (SpecAttr a : specAttributes)
			for (int i = 0; i < a.options.size(); i++)
				specOption.put(a.options.get(i).id, new String[] {"" + a.id, a.name, a.options.get(i).name, "" + i});
		for (User u : users) {
			for (Address a : u.addresses) seq = Math.max(seq, a.id);
			for (LogSeed l : u.goldLog) u.golds.add(new Log(days(l.days), l.msg, l.points));
			for (LogSeed l : u.silverLog) u.silvers.add(new Log(days(l.days), l.msg, l.points));
			for (CouponSeed c : u.coupons) { u.held.add(new Coupon(++seq, ruleById.get(c.rule), days(-1))); ruleById.get(c.rule).issued++; }
		}
		for (ReviewSeed s : reviews) {
			Review r = new Review(++seq, productById.get(s.product), 0, s.customer, s.rating, s.text, days(s.days));
			r.reply = s.reply;
			r.attrs.addAll(s.attrs);
			allReviews.add(r);
		}
	}

	private void indexRegions(List<Region> list) {
		if (list != null) for (Region r : list) { regionById.put(r.id, r); indexRegions(r.sub); }
	}

	int next() { return ++seq; }

	LocalDateTime days(double d) { return started.plusMinutes(Math.round(d * 24 * 60)); }

	// ---- seed classes (fields named as in data.json) ----
	static final class Version { String Ver, Description, file; }
	static final class Level { String name; int min; }
	static final class Region { int id; String name; List<Region> sub; }
	static final class Cat { int id; String name; List<Cat> sub = new ArrayList<>(); transient int parent; }
	static final class SpecAttr { int id; String name; List<Option> options; }
	static final class Option { int id; String name; }
	static final class Ad { String type, pic, value; }
	static final class SeckillItem { int id; String price; }
	static final class Seckill { String code, name; int begin, minutes; List<SeckillItem> items; }
	static final class LogSeed { double days; String msg; int points; }
	static final class CouponSeed { int rule; }
	static final class Referral { double days; String who, fee; }
	static final class ReviewSeed { int product, rating; String customer, text, reply; double days; List<List<String>> attrs; }
	static final class Lottery { int freeTimes, totalTimes, cost; List<Integer> prizes; }
	static final class ShopCat { int id; String name; List<ShopCat> sub = new ArrayList<>(); }

	static final class Shop {
		int id, followers, created;
		String name, freight, freeOver, contact, tel, service, main, desc, credit, goodRate;
		List<String> pickup, scores, industry;
		List<ShopCat> cats;
	}

	static final class AttrValue { int id; String name, adj = "0", pic; boolean pre; }
	static final class Attr { int id, pa, ctl; String name; boolean req; List<AttrValue> values; }
	static final class Combo { List<Integer> v; int stock; }
	static final class Tier { int q; String p; }

	static final class Product {
		int id, shop, cat, shopCat, manage, stock, max = 999, pics, sold, views, created;
		String name, price, old, full;
		@SerializedName("short") String shortDesc;
		List<Attr> attrs = new ArrayList<>();
		List<Combo> combos = new ArrayList<>();
		List<Tier> tiers = new ArrayList<>();
		List<Integer> specs = new ArrayList<>();

		String pic(int i) { return "p" + id + "_" + i; }

		/** The attribute and value a value id belongs to, or null. */
		Object[] value(int valueId) {
			for (Attr a : attrs) for (AttrValue v : a.values) if (v.id == valueId) return new Object[] {a, v};
			return null;
		}

		/** Stock for the chosen values: by combination for method 2, the product stock for 1, unlimited for 0. */
		int available(List<Integer> values) {
			if (manage == 1) return stock;
			if (manage == 2) {
				for (Combo c : combos) if (values.containsAll(c.v) && c.v.containsAll(values)) return c.stock;
				return 0;
			}
			return 99999;
		}

		void take(List<Integer> values, int qty) {
			if (manage == 1) stock -= qty;
			if (manage == 2) for (Combo c : combos) if (values.containsAll(c.v) && c.v.containsAll(values)) c.stock -= qty;
		}

		int totalStock() {
			if (manage == 2) { int n = 0; for (Combo c : combos) n += c.stock; return n; }
			return manage == 1 ? stock : 99999;
		}
	}

	/** A discount ("sysdiscount"): type 1/2 a plain rate, type 3 rates by item count. */
	static final class Discount {
		int id, shop, start, end;
		String type;
		List<String> pct, full;
		List<Integer> products;
	}

	/** A full-cut ("activityinfo"): type 1 once, 2 per each, 3 tiers by amount, 4 tiers by count. */
	static final class FullCut {
		int id, shop, start, end;
		String type;
		List<String> limits, deducts;
		List<Integer> products;
	}

	static final class Rule {
		int id, shop, count, limit, start, end;
		String name, price, min, useType, desc;
		int issued;
		transient LocalDateTime startAt, endAt;
	}

	static final class Address {
		int id, province, city, district, street;
		String name, address1, zip, cell, phone;
		boolean isDefault;

		Address copy() {
			Address a = new Address();
			a.id = id; a.province = province; a.city = city; a.district = district; a.street = street;
			a.name = name; a.address1 = address1; a.zip = zip; a.cell = cell; a.phone = phone; a.isDefault = isDefault;
			return a;
		}
	}

	static final class User {
		int id, province, city, district, street, gold, silver, experience;
		String username, password, phone, nickName, lxName, email, gender, birthYear, birthMonth, birthDay, customerType = "1", company = "";
		List<Address> addresses = new ArrayList<>();
		List<LogSeed> goldLog = new ArrayList<>(), silverLog = new ArrayList<>();
		List<Referral> referral = new ArrayList<>();
		List<CouponSeed> coupons = new ArrayList<>();
		List<Integer> follows = new ArrayList<>();
		List<Integer> wishlist = new ArrayList<>();
		// state
		transient List<Line> cart = new ArrayList<>();
		transient List<Log> golds = new ArrayList<>(), silvers = new ArrayList<>();
		transient List<Coupon> held = new ArrayList<>();
		transient int lotteryUsed;

		void gold(int points, String msg) { gold += points; golds.add(new Log(LocalDateTime.now(), msg, points)); }
		void silver(int points, String msg) { silver += points; silvers.add(new Log(LocalDateTime.now(), msg, points)); }
	}

	/** A cart line: type 1 cart, type 3 buy-now (kept apart from the cart list). */
	static final class Line {
		int id, type, qty;
		Product p;
		List<Integer> values = new ArrayList<>();
	}

	static final class Log {
		LocalDateTime at; String msg; int points;
		Log(LocalDateTime at, String msg, int points) { this.at = at; this.msg = msg; this.points = points; }
	}

	static final class Coupon {
		int id; Rule rule; String code; LocalDateTime at; int status;
		Coupon(int id, Rule rule, LocalDateTime at) { this.id = id; this.rule = rule; this.at = at; this.code = "CP" + (100000 + id * 7919 % 900000); }
	}

	static final class Review {
		int id, customerId, rating; Product p; String customer, text, reply; LocalDateTime at, replyAt;
		List<List<String>> attrs = new ArrayList<>();
		List<String> pics = new ArrayList<>();
		Review(int id, Product p, int customerId, String customer, int rating, String text, LocalDateTime at) {
			this.id = id; this.p = p; this.customerId = customerId; this.customer = customer; this.rating = rating; this.text = text; this.at = at;
			this.replyAt = at.plusHours(5);
		}
	}

	static final class OrderLine {
		int id, qty, eval; // eval: 0 not yet evaluable, 1 to write, 2 written without pictures, 3 done
		String guid, attrInfo;
		Product p;
		List<Integer> values;
		List<List<String>> attrs = new ArrayList<>();
		BigDecimal unit, sub;
		Review review;
	}

	/** Status ids: 10 Pending, 20 NotShipped (paid), 25 Shipped, 30 Complete, 40 Cancelled. */
	static final class Order {
		String id, shipping, pickup, tx;
		int status = 10, userId, shopId;
		boolean invoice, deleted;
		LocalDateTime created, paid, shipped, received;
		BigDecimal goods, act, freight, coupon, yb, total;
		Address address;
		List<OrderLine> lines = new ArrayList<>();
		List<Coupon> coupons = new ArrayList<>();
	}

	/** A payment transaction over one or more orders (AuthTransationId). */
	static final class Tx {
		String id; List<Order> orders = new ArrayList<>();
		Tx(String id) { this.id = id; }
	}

	static final class Sms {
		String code, type; long at;
	}

	// ---- shared formatting ----
	static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	static String dt(LocalDateTime t) { return t == null ? null : DT.format(t); }
	static String iso(LocalDateTime t) { return t == null ? null : ISO.format(t); }
	static String day(LocalDateTime t) { return t == null ? null : DAY.format(t); }

	static BigDecimal dec(String s) {
		try { return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim().replace("¥", "").replace(",", "")); }
		catch (NumberFormatException e) { return null; }
	}
	static BigDecimal r2(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP); }
	/** Plain money text, e.g. "12.50". */
	static String n(BigDecimal b) { return r2(b).toPlainString(); }
	/** Display money text, e.g. "¥12.50". */
	static String y(BigDecimal b) { return "¥" + n(b); }

	/** A JSON object with keys in the given order. */
	static Map<String, Object> o(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}
}
