// Stand-in for the app's back end (stubs/server): login, registration and password recovery by SMS code, profile,
// addresses and regions, followed shops, coupons, ingots and level, the shake lottery, and order evaluations.
package mallserver;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

import mallserver.Data.*;
import mallserver.MallServer.Req;

import static mallserver.Data.o;
import static mallserver.MallServer.fail;
import static mallserver.MallServer.ok;

final class Account {
	private static final String PHONE = "1\\d{10}", EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
	private final Data d;
	private final Catalog c;

	Account(MallServer s, Catalog c) {
		this.d = s.data;
		this.c = c;
		s.route("ApiHome/Login_Post", this::login);
		s.route("ApiCustomer/SaveInfo", this::saveInfo);
		s.route("ApiCustomer/PasswordChange", this::changePassword);
		s.route("ApiCustomer/ValidateUsernameOrPhone", this::validate);
		s.route("ApiCustomer/SendSms", this::sendSms);
		s.route("ApiCustomer/RegisterSendPhone", q -> checkSms(q, "register"));
		s.route("ApiCustomer/CustomerRegister", this::register);
		s.route("ApiCustomer/AccountConfirmNext", this::accountNext);
		s.route("ApiCustomer/PasswordRecoverySendPhone", q -> checkSms(q, "forgetPassword"));
		s.route("ApiCustomer/PasswordRecoveryConfirmPhonePOST", this::recover);
		s.route("ApiCustomer/Addresses", this::addresses);
		s.route("ApiCustomer/AddressAdd", q -> saveAddress(q, true));
		s.route("ApiCustomer/AddressEdit", q -> saveAddress(q, false));
		s.route("ApiCustomer/AddressDelete", this::deleteAddress);
		s.route("ApiCheckout/SelectShippingAddress", this::defaultAddress);
		s.route("ApiCountry/GetStatesByCountryId", q -> ok(regions(d.regions)));
		s.route("ApiCountry/GetCityByProvinceId", q -> ok(children(q.i("provinceId", -1))));
		s.route("ApiCountry/GetDistrictByCityId", q -> ok(children(q.i("cityId", -1))));
		s.route("ApiCountry/GetStreetByDistrictId", q -> ok(children(q.i("districtId", -1))));
		s.route("ApiFavoriteShop/FavoriteShopList", this::followedShops);
		s.route("ApiFavoriteShop/FavoriteShopInsert", q -> follow(q, true));
		s.route("ApiFavoriteShop/FavoriteShopDelete", q -> follow(q, false));
		s.route("ApiCoupon/ReceiveCoupons", this::rules);
		s.route("ApiCoupon/ImmediatelyReceive", this::receive);
		s.route("ApiCoupon/MyCoupon", this::myCoupons);
		s.route("ApiIngot/MyGoldIngot", q -> ingots(q, true));
		s.route("ApiIngot/MySilverIngot", q -> ingots(q, false));
		s.route("ApiRebate/CustomerReferralFeeRecordList", this::referrals);
		s.route("ApiIngot/MyLevel", this::level);
		s.route("ApiLottery/LotteryInfo", this::lotteryInfo);
		s.route("ApiLottery/Lottery", this::lottery);
		s.route("ApiEvaluation/ProductEvaluate", this::evaluations);
		s.route("ApiEvaluation/ProductReviewsAdd", this::addReview);
	}

	private User find(String nameOrPhone) {
		for (User u : d.users) if (u.username.equalsIgnoreCase(nameOrPhone) || nameOrPhone.equals(u.phone)) return u;
		return null;
	}

	private static String mask(String phone) { return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone; }

	private static String or(String s) { return s == null ? "" : s; }

	// ---- login and profile ----
	private Object login(Req q) {
		if (q.session != null) { d.sessions.remove(q.session); q.session = null; q.user = null; }
		String name = q.p("username"), pw = q.params.containsKey("password") ? q.params.get("password").get(0) : "";
		if (name.isEmpty() || pw.isEmpty()) throw fail("请输入用户名和密码");
		User u = find(name);
		if (u == null || !u.password.equals(pw)) throw fail("用户名或密码错误");
		MallServer.login(d, q, u);
		return ok("登录成功", profile(u));
	}

	private static Map<String, Object> profile(User u) {
		return o("Username", u.username, "NickName", or(u.nickName), "LxName", or(u.lxName), "Gender", or(u.gender), "Phone", or(u.phone),
				"Email", or(u.email), "DateOfBirthDay", or(u.birthDay), "DateOfBirthMonth", or(u.birthMonth), "DateOfBirthYear", or(u.birthYear),
				"CooCompanyName", or(u.company), "CustomerType", u.customerType, "StateProvinceId", u.province, "CityId", u.city,
				"DistrictId", u.district, "StreetId", u.street);
	}

	/** The app sends the whole profile back; only the nickname, sex and birthday change in it. */
	private Object saveInfo(Req q) {
		User u = q.need();
		String y = q.p("DateOfBirthYear"), m = q.p("DateOfBirthMonth"), dd = q.p("DateOfBirthDay");
		if (y.matches("\\d+")) {
			if (LocalDate.of(Integer.parseInt(y), Integer.parseInt(m), Integer.parseInt(dd)).isAfter(LocalDate.now())) throw fail("出生日期不正确");
			u.birthYear = y; u.birthMonth = m; u.birthDay = dd;
		}
		u.nickName = q.p("NickName");
		u.gender = q.p("Gender");
		return ok("保存成功", null);
	}

	private static Map<String, Object> errors(String msg) {
		List<Object> e = new ArrayList<>();
		e.add(o("value", msg));
		return o("Result", "fail", "Message", msg, "Entity", e);
	}

	private static String passwordError(String pw, String confirm) {
		if (pw.length() < 6 || pw.length() > 15) return "密码长度为6-15位";
		if (!pw.equals(confirm)) return "两次输入的密码不一致";
		return null;
	}

	private Object changePassword(Req q) {
		User u = q.need();
		if (!u.password.equals(q.p("OldPassword"))) return errors("原密码错误");
		String e = passwordError(q.p("NewPassword"), q.p("ConfirmNewPassword"));
		if (e != null) return errors(e);
		u.password = q.p("NewPassword");
		return ok("密码修改成功", new ArrayList<>());
	}

	// ---- register and recover by SMS code ----
	private Object validate(Req q) {
		String v = q.p("userNameOrPhone");
		if (!v.matches(PHONE)) throw fail("请输入正确的手机号码");
		if (find(v) != null) return o("Result", "warning", "Message", "该手机号已注册过账号，是否继续注册？", "Entity", null);
		return ok("手机号可以注册", null);
	}

	private Object sendSms(Req q) {
		String phone = q.p("phone"), type = q.p("type");
		Sms s = new Sms();
		s.code = MallServer.randomDigits(6);
		s.type = type;
		s.at = System.currentTimeMillis();
		d.sms.put(phone, s);
		// The code is printed to standard output instead of going to the phone, so whoever plays
		// the user reads it from the server log. It must be entered within ten minutes, with the
		// same phone and type, for checkSms, register or recover to accept it.
		System.out.println("[mall-server] SMS to " + phone + " (" + type + "): " + s.code);
		return o("SendSuccess", "true", "Message", "验证码已发送至" + mask(phone));
	}

	private boolean smsOk(String phone, String code, String type) {
		Sms s = d.sms.get(phone);
		return s != null && s.type.equalsIgnoreCase(type) && s.code.equals(code) && System.currentTimeMillis() - s.at < 10 * 60 * 1000;
	}

	private Object checkSms(Req q, String type) {
		if (q.p("smsContent").isEmpty()) throw fail("请输入验证码");
		if (!smsOk(q.p("phone"), q.p("smsContent"), type)) throw fail("验证码错误或已过期");
		return ok("验证成功", null);
	}

	private Object register(Req q) {
		String name = q.p("Username"), phone = q.p("Phone"), email = q.p("Email"), referee = q.p("Referee");
		String error = !smsOk(phone, q.p("SmsContent"), "register") ? "短信验证码错误或已过期"
				: name.length() < 6 || name.length() > 15 ? "用户名长度为6-15位"
				: name.matches(PHONE) || !name.matches("[A-Za-z0-9_\\u4e00-\\u9fa5]+") ? "用户名只能包含字母、数字、下划线和汉字，且不能是手机号"
				: find(name) != null ? "用户名已存在"
				: passwordError(q.p("Password"), q.p("ConfirmPassword")) != null ? passwordError(q.p("Password"), q.p("ConfirmPassword"))
				: !email.isEmpty() && !email.matches(EMAIL) ? "邮箱格式不正确"
				: !referee.isEmpty() && find(referee) == null ? "推荐人不存在" : null;
		if (error != null) return errors(error);
		User u = new User();
		u.id = d.next();
		u.username = name;
		u.password = q.p("Password");
		u.phone = phone;
		u.email = email;
		u.nickName = name;
		u.gender = "";
		d.users.add(u);
		d.sms.remove(phone);
		u.silver(100, "注册赠送银元宝");
		if (!referee.isEmpty()) {
			Referral r = new Referral();
			r.who = name;
			r.fee = "5.00";
			r.days = Duration.between(d.started, LocalDateTime.now()).toMinutes() / 1440.0;
			find(referee).referral.add(r);
		}
		return ok("注册成功", new ArrayList<>());
	}

	private Object accountNext(Req q) {
		User u = q.p("username").isEmpty() ? null : find(q.p("username"));
		if (u == null) throw fail("该账号不存在");
		return ok(o("Phone", u.phone, "PhoneHide", mask(u.phone)));
	}

	private Object recover(Req q) {
		String phone = q.p("phone");
		if (!smsOk(phone, q.p("smsContent"), "forgetPassword")) return errors("验证码错误或已过期");
		User u = find(phone);
		String e = passwordError(q.p("NewPassword"), q.p("ConfirmNewPassword"));
		if (e != null) return errors(e);
		u.password = q.p("NewPassword");
		d.sms.remove(phone);
		d.sessions.values().removeIf(id -> id == u.id);
		return ok("密码重置成功，请使用新密码登录", new ArrayList<>());
	}

	// ---- addresses and regions ----
	static Map<String, Object> address(Data d, Address a) {
		return o("Id", a.id, "Name", a.name, "IsDefaultShippingAddress", a.isDefault, "StateProvinceId", a.province, "StateProvinceName", name(d, a.province),
				"CityId", a.city, "CityName", name(d, a.city), "DistrictId", a.district, "DistrictName", name(d, a.district), "StreetId", a.street,
				"StreetName", name(d, a.street), "Address1", a.address1, "ZipPostalCode", or(a.zip), "CellphoneNumber", a.cell, "PhoneNumber", or(a.phone));
	}

	private static String name(Data d, int id) { Region r = d.regionById.get(id); return r == null ? null : r.name; }

	private Object addresses(Req q) {
		List<Object> out = new ArrayList<>();
		List<Address> list = new ArrayList<>(q.need().addresses);
		list.sort(Comparator.comparing((Address a) -> !a.isDefault));
		for (Address a : list) out.add(address(d, a));
		return ok(o("Addresses", out));
	}

	private Address owned(User u, String id) {
		for (Address a : u.addresses) if (String.valueOf(a.id).equals(id)) return a;
		throw fail("收货地址不存在");
	}

	private Object saveAddress(Req q, boolean add) {
		User u = q.need();
		Address a = add ? new Address() : owned(u, q.p("Address.Id"));
		if (add && u.addresses.size() >= 20) throw fail("最多保存20个收货地址");
		a.name = q.p("Address.Name"); a.address1 = q.p("Address.Address1"); a.cell = q.p("Address.CellphoneNumber");
		a.zip = q.p("Address.ZipPostalCode"); a.phone = q.p("Address.PhoneNumber");
		a.province = q.i("Address.StateProvinceId", 0); a.city = q.i("Address.CityId", 0); a.district = q.i("Address.DistrictId", 0); a.street = q.i("Address.StreetId", 0);
		if (add) {
			a.id = d.next();
			a.isDefault = u.addresses.isEmpty();
			u.addresses.add(a);
		}
		return ok(add ? "添加成功" : "修改成功", null);
	}

	private Object deleteAddress(Req q) {
		User u = q.need();
		Address a = owned(u, q.p("addressId"));
		u.addresses.remove(a);
		if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
		return ok("删除成功", null);
	}

	private Object defaultAddress(Req q) {
		User u = q.need();
		Address a = owned(u, q.p("addressId"));
		for (Address x : u.addresses) x.isDefault = x == a;
		return ok("已设为默认地址", null);
	}

	private static List<Object> regions(List<Region> list) {
		List<Object> out = new ArrayList<>();
		if (list != null) for (Region r : list) out.add(o("id", r.id, "name", r.name));
		return out;
	}

	private List<Object> children(int id) {
		Region r = d.regionById.get(id);
		return regions(r == null ? null : r.sub);
	}

	// ---- followed shops ----
	private Object followedShops(Req q) {
		User u = q.need();
		List<Object> items = new ArrayList<>();
		for (int id : Catalog.page(u.follows, q.i("command.PageNumber", 1), q.i("command.PageSize", 20))) {
			Shop s = d.shopById.get(id);
			items.add(o("VendorId", s.id, "VendorImgUrl", q.pic("shop" + s.id), "VendorName", s.name, "VendorFavoriteCount", c.followers(s)));
		}
		return ok(o("Items", items));
	}

	private Object follow(Req q, boolean on) {
		User u = q.need();
		Shop s = d.shopById.get(q.i("vendorId", -1));
		if (s == null) throw fail("店铺不存在");
		if (on == u.follows.contains(s.id)) throw fail(on ? "您已关注该店铺" : "您尚未关注该店铺");
		if (on) u.follows.add(0, s.id); else u.follows.remove(Integer.valueOf(s.id));
		return ok(on ? "关注成功" : "已取消关注", null);
	}

	// ---- coupons ----
	private int received(User u, Rule r) {
		int n = 0;
		if (u != null) for (Coupon k : u.held) if (k.rule == r) n++;
		return n;
	}

	private Object rules(Req q) {
		List<Rule> open = new ArrayList<>();
		for (Rule r : d.couponRules) if (!LocalDateTime.now().isBefore(r.startAt) && LocalDateTime.now().isBefore(r.endAt)) open.add(r);
		List<Object> items = new ArrayList<>();
		for (Rule r : Catalog.page(open, q.i("pageNumber", 1), q.i("pageSize", 20))) {
			int got = received(q.user, r);
			String status = r.issued >= r.count ? "3" : got >= r.limit ? "2" : "1";
			items.add(o("Id", r.id, "CouponLevel", r.shop == 0 ? "1" : "2", "Name", r.name, "SendCount", r.count, "CouponPrice", r.price, "UseMinPrice", r.min,
					"UseType", r.useType, "StartDate", Data.day(r.startAt), "EndDate", Data.day(r.endAt), "VendorId", r.shop,
					"VendorName", r.shop == 0 ? "全平台" : d.shopById.get(r.shop).name, "ImageUrl", q.pic("coupon" + r.id), "CouponDesc", r.desc,
					"Status", status, "LimitNum", r.limit, "ReceiveNum", got, "ProductId", 0, "CustomProperties", ""));
		}
		return ok(o("RuleItem", items));
	}

	private Object receive(Req q) {
		User u = q.need();
		Rule r = d.ruleById.get(q.i("ruleId", -1));
		if (r == null) throw fail("优惠券不存在");
		if (LocalDateTime.now().isBefore(r.startAt) || !LocalDateTime.now().isBefore(r.endAt)) throw fail("该优惠券不在领取时间内");
		if (r.issued >= r.count) throw fail("优惠券已领完");
		if (received(u, r) >= r.limit) throw fail("您已领取过该优惠券，每人限领" + r.limit + "张");
		r.issued++;
		u.held.add(new Coupon(d.next(), r, LocalDateTime.now()));
		return ok("领取成功", null);
	}

	/** Status 0 unused, 1 used, 2 expired. */
	private Object myCoupons(Req q) {
		User u = q.need();
		String want = q.p("Status").isEmpty() ? "0" : q.p("Status");
		List<Coupon> list = new ArrayList<>();
		for (Coupon k : u.held) {
			String st = k.status == 1 ? "1" : LocalDateTime.now().isBefore(k.rule.endAt) ? "0" : "2";
			if (st.equals(want)) list.add(k);
		}
		list.sort(Comparator.comparing((Coupon k) -> k.at).reversed());
		List<Object> items = new ArrayList<>();
		for (Coupon k : Catalog.page(list, q.i("pageNumber", 1), q.i("pageSize", 20)))
			items.add(o("Id", k.id, "UserId", u.id, "CouponName", k.rule.name, "CouponCode", k.code, "RuleId", k.rule.id, "ClassId", k.rule.shop == 0 ? "1" : "2",
					"CouponPrice", k.rule.price, "UseMinPrice", k.rule.min, "StartDate", Data.day(k.rule.startAt), "EndDate", Data.day(k.rule.endAt),
					"Status", want, "ShopName", k.rule.shop == 0 ? "全平台" : d.shopById.get(k.rule.shop).name, "ProductId", 0, "UseLimit", k.rule.limit,
					"VendorId", k.rule.shop, "UseType", k.rule.useType));
		return ok(o("Items", items));
	}

	// ---- ingots, referral fees, level ----
	private Object ingots(Req q, boolean gold) {
		User u = q.need();
		List<Log> logs = new ArrayList<>(gold ? u.golds : u.silvers);
		logs.sort(Comparator.comparing((Log l) -> l.at).reversed());
		List<Object> items = new ArrayList<>();
		for (Log l : Catalog.page(logs, q.i("pageNumber", 1), q.i("pageSize", 20)))
			items.add(o("CreatedOnUtc", Data.dt(l.at), "Message", l.msg, "Points", (l.points > 0 ? "+" : "") + l.points));
		return ok(o("totalGold", u.gold, "totalSilver", u.silver, "exchangeRate", d.gold2silver, "Items", items));
	}

	private Object referrals(Req q) {
		User u = q.need();
		List<Referral> list = new ArrayList<>(u.referral);
		list.sort(Comparator.comparingDouble((Referral r) -> r.days).reversed());
		java.math.BigDecimal total = java.math.BigDecimal.ZERO;
		for (Referral r : list) total = total.add(Data.dec(r.fee));
		List<Object> items = new ArrayList<>();
		for (Referral r : Catalog.page(list, q.i("pageNumber", 1), q.i("pageSize", 20)))
			items.add(o("CreateTime", Data.dt(d.days(r.days)), "Referral", r.who, "ReferralFee", "+" + r.fee));
		return ok(o("TotalReferralFee", Data.n(total), "Items", items));
	}

	private Object level(Req q) {
		User u = q.need();
		Level cur = d.levels.get(0), next = null;
		for (Level l : d.levels) if (u.experience >= l.min) cur = l; else if (next == null) next = l;
		return ok(o("CurrentExperience", u.experience, "CurrentLevel", cur.name, "NextLevel", next == null ? u.experience : next.min, "Note", d.levelNote));
	}

	// ---- shake lottery: free draws first, then each draw costs silver ingots; prizes follow the seeded cycle ----
	private Object lotteryInfo(Req q) {
		User u = q.need();
		Lottery l = d.lottery;
		return ok(o("LotteryFreeTimes", l.freeTimes, "UsedTimes", u.lotteryUsed, "ActivityIntegral", u.silver, "LotteryPoints", l.cost, "LotteryTotalTimes", l.totalTimes));
	}

	private Object lottery(Req q) {
		User u = q.need();
		Lottery l = d.lottery;
		if (u.lotteryUsed >= l.totalTimes) throw fail("抽奖次数已用完");
		if (u.lotteryUsed >= l.freeTimes) {
			if (u.silver < l.cost) throw fail("银元宝不足，无法抽奖");
			u.silver(-l.cost, "摇一摇消耗");
		}
		int prize = l.prizes.get(u.lotteryUsed % l.prizes.size());
		u.lotteryUsed++;
		if (prize > 0) u.silver(prize, "摇一摇中奖");
		return ok(prize > 0 ? "恭喜获得" + prize + "银元宝" : "很遗憾，没有中奖", o("WinPoints", String.valueOf(prize)));
	}

	// ---- evaluations of completed orders ----
	private Object evaluations(Req q) {
		User u = q.need();
		List<Object> out = new ArrayList<>();
		String id = q.p("orderid");
		for (Order o : d.orders) {
			if (o.userId != u.id || o.deleted || (!id.isEmpty() && !o.id.equals(id))) continue;
			if (!id.isEmpty() && o.status != 30) throw fail("订单完成后才能评价", o("ProductEvaluation", out));
			for (OrderLine l : o.lines) {
				if (l.eval == 0) continue;
				Review r = l.review;
				List<Object> attrs = new ArrayList<>(), pics = new ArrayList<>();
				for (List<String> a : l.attrs) attrs.add(o("AttributeKey", a.get(0), "AttributeValue", a.get(1), "CustomProperties", null));
				if (r != null) for (int i = 0; i < r.pics.size(); i++) pics.add(Catalog.pictures(q, q.base + "Content/Reviews/" + r.pics.get(i), r.id * 10 + i, i));
				out.add(o("EvaluationId", String.valueOf(l.id), "AlreadyReviewId", r == null ? "0" : String.valueOf(r.id), "ProductId", l.p.id,
						"ProductName", l.p.name, "ProductSeName", "product-" + l.p.id, "Rating", r == null ? "0" : String.valueOf(r.rating),
						"ReviewText", r == null ? "" : r.text, "ReplyText", r == null ? null : r.reply, "ReplyDate", r == null || r.reply == null ? null : Data.dt(r.replyAt),
						"OrderStartDate", Data.dt(o.created), "ReviewDate", r == null ? null : Data.dt(r.at), "CustomerId", u.id,
						"CustomerName", u.nickName == null || u.nickName.isEmpty() ? u.username : u.nickName, "OrderId", o.id, "OrderItemId", l.id,
						"PictureThumbnailUrl", q.pic(l.p.pic(1)), "status", String.valueOf(l.eval), "attrList", attrs, "PicList", pics));
			}
		}
		if (!id.isEmpty() && out.isEmpty() && d.orders.stream().noneMatch(o -> o.id.equals(id) && o.userId == u.id && !o.deleted))
			throw fail("订单不存在", o("ProductEvaluation", out));
		return ok(o("ProductEvaluation", Catalog.page(out, q.i("pageNumber", 1), q.i("pageSize", 50))));
	}

	/** Status 1 → text and rating (with pictures: 3, without: 2); status 2 → add pictures (3). */
	private Object addReview(Req q) {
		User u = q.need();
		OrderLine line = null;
		Order order = null;
		for (Order o : d.orders) for (OrderLine l : o.lines) if (String.valueOf(l.id).equals(q.p("EvaluationId")) && o.userId == u.id) { line = l; order = o; }
		if (line == null) throw fail("评价的商品不存在");
		if (order.status != 30 || line.eval == 0) throw fail("订单完成后才能评价");
		if (line.eval == 3) throw fail("该商品已评价");
		List<byte[]> pics = new ArrayList<>();
		List<String> exts = new ArrayList<>();
		for (JsonElement e : q.json.getAsJsonArray("PicList")) {
			pics.add(Base64.getMimeDecoder().decode(e.getAsJsonObject().get("Code").getAsString()));
			String ext = e.getAsJsonObject().get("FileExtension").getAsString().toLowerCase();
			exts.add(ext.matches("\\.(jpg|jpeg|png|gif|webp)") ? ext : ".jpg");
		}
		if (pics.size() > 5) throw fail("最多上传5张图片");
		Review r = line.review;
		boolean first = line.eval == 1;
		if (first) {
			int rating = q.i("Rating", 0);
			if (rating < 1 || rating > 5) throw fail("请选择评分");
			if (q.p("ReviewText").length() > 500) throw fail("评价内容不能超过500字");
			r = new Review(d.next(), line.p, u.id, u.nickName == null || u.nickName.isEmpty() ? u.username : u.nickName, rating, q.p("ReviewText"), LocalDateTime.now().withNano(0));
			r.attrs.addAll(line.attrs);
			line.review = r;
			d.allReviews.add(r);
			u.silver(5, "评价奖励");
		} else if (pics.isEmpty()) throw fail("请添加晒单图片");
		for (int i = 0; i < pics.size(); i++) {
			String name = "r" + r.id + "_" + (r.pics.size() + 1) + exts.get(i);
			d.uploads.put(name, pics.get(i));
			r.pics.add(name);
		}
		line.eval = pics.isEmpty() ? 2 : 3;
		return ok(first ? "评价成功" : "晒图成功", null);
	}
}
