/*
 * Converts JSON responses from the store's server API into model objects for coupons, carts,
 * orders, evaluations, addresses, products and categories, and refreshes the cart counters held in
 * the shared UserSession singleton. Each public static method takes an already parsed JSONObject,
 * copies named fields through setters and builds nested lists by walking JSON arrays. Most results
 * are returned as Object, so callers must cast: some are a single model, others a plain List, and
 * several are positional lists whose slot order differs from method to method. Every required
 * field is read with getString, getJSONArray or getJSONObject, so one missing key throws
 * JSONException and the whole parse yields nothing.
 */
package com.telradex.mall.e.parser;

import android.util.Log;

import com.telradex.mall.model.ProductPrice;
import com.telradex.mall.model.ProductReviewOverview;
import com.telradex.mall.model.ProductSpec;
import com.telradex.mall.model.CouponRule;
import com.telradex.mall.model.ShopSubCategory;
import com.telradex.mall.model.PriceTier;
import com.telradex.mall.model.UserSession;
import com.telradex.mall.model.ActivityDeduction;
import com.telradex.mall.model.CartShop;
import com.telradex.mall.model.Vendor;
import com.telradex.mall.model.EvaluationAttribute;
import com.telradex.mall.model.CartItem;
import com.telradex.mall.model.CouponInfo;
import com.telradex.mall.model.CartSummary;
import com.telradex.mall.model.CategoryGroup;
import com.telradex.mall.model.Coupon;
import com.telradex.mall.model.PickUpAddress;
import com.telradex.mall.model.OrderDetail;
import com.telradex.mall.model.OrderItem;
import com.telradex.mall.model.OrderInfo;
import com.telradex.mall.model.EvaluationPicture;
import com.telradex.mall.model.ProductReview;
import com.telradex.mall.model.ProductSummary;
import com.telradex.mall.model.ProductAttribute;
import com.telradex.mall.model.ShopCategory;
import com.telradex.mall.model.Product;
import com.telradex.mall.model.ProductEvaluation;
import com.telradex.mall.model.ActivityProductInfo;
import com.telradex.mall.model.AdItem;
import com.telradex.mall.model.AddToCart;
import com.telradex.mall.model.Address;
import com.telradex.mall.model.AttributeValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsing utilities for API responses: JSON array -> entity objects.
 */
public final class ResponseParser {

	/**
	 * Reads the "Items" array and turns each element into a CouponInfo, keeping server order; an
	 * empty array gives an empty list. Every field is copied as text through getString, so numeric
	 * values such as CouponPrice arrive as their string form, and a JSON null arrives as the text
	 * "null" rather than a Java null. Any element lacking one of these keys throws and discards
	 * the coupons already built.
	 */
	public static Object parseCouponList(JSONObject jsonObject)throws org.json.JSONException{
		JSONArray jsonArray = jsonObject.getJSONArray("Items");
		List list = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			CouponInfo couponInfo = new CouponInfo();
			JSONObject object = jsonArray.getJSONObject(i);
			couponInfo.setId(object.getString("Id"));
			couponInfo.setUserId(object.getString("UserId"));
			couponInfo.setCouponName(object.getString("CouponName"));
			couponInfo.setCouponCode(object.getString("CouponCode"));
			couponInfo.setRuleId(object.getString("RuleId"));
			couponInfo.setClassId(object.getString("ClassId"));
			couponInfo.setCouponPrice(object.getString("CouponPrice"));
			couponInfo.setUseMinPrice(object.getString("UseMinPrice"));
			couponInfo.setStartDate(object.getString("StartDate"));
			couponInfo.setEndDate(object.getString("EndDate"));
			couponInfo.setStatus(object.getString("Status"));
			couponInfo.setShopName(object.getString("ShopName"));
			couponInfo.setProductId(object.getString("ProductId"));
			couponInfo.setUseLimit(object.getString("UseLimit"));
			couponInfo.setVendorId(object.getString("VendorId"));
			couponInfo.setUseType(object.getString("UseType"));
			list.add(couponInfo);
		}
		return list;
	}

	/**
	 * Builds one CouponRule per element of "RuleItem". Several JSON keys land in setters with
	 * other names: Id becomes the rule id, CouponPrice the discount amount, UseMinPrice the
	 * minimum amount, UseType the rule type, LimitNum the usage limit and CouponDesc the
	 * description. Callers reading a rule must use these setter names, not the JSON ones.
	 */
	public static Object parseRuleList(JSONObject jsonObject)throws org.json.JSONException{
		JSONArray jsonArray = jsonObject.getJSONArray("RuleItem");
		List list = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			CouponRule ruleInfo = new CouponRule();
			ruleInfo.setRuleId(object.getString("Id"));
			ruleInfo.setCouponLevel(object.getString("CouponLevel"));
			ruleInfo.setRuleName(object.getString("Name"));
			ruleInfo.setSendCount(object.getString("SendCount"));
			ruleInfo.setDiscountAmount(object.getString("CouponPrice"));
			ruleInfo.setMinAmount(object.getString("UseMinPrice"));
			ruleInfo.setRuleType(object.getString("UseType"));
			ruleInfo.setStartTime(object.getString("StartDate"));
			ruleInfo.setEndTime(object.getString("EndDate"));
			ruleInfo.setVendorId(object.getString("VendorId"));
			// The VendorName text is what fills the scope field, so scope shows the vendor's name.
			ruleInfo.setScope(object.getString("VendorName"));
			ruleInfo.setImageUrl(object.getString("ImageUrl"));
			ruleInfo.setDescription(object.getString("CouponDesc"));
			ruleInfo.setStatus(object.getString("Status"));
			ruleInfo.setUsageLimit(object.getString("LimitNum"));
			ruleInfo.setReceiveNum(object.getString("ReceiveNum"));
			ruleInfo.setProductId(object.getString("ProductId"));
			ruleInfo.setCustomProperties(object.getString("CustomProperties"));
			list.add(ruleInfo);
		}
		return list;
	}

	/**
	 * Parses the order confirmation response into a four-slot List: index 0 is the platform
	 * coupons, index 1 the CartShop list for each vendor, index 2 the CartItem list, and index 3
	 * the CartSummary. Callers pick the parts out by index, so changing the add order at the end
	 * breaks every consumer. Note that parseCartTotals uses a different slot order for similar
	 * data.
	 */
	public static Object parseOrderConfirm(JSONObject jsonObject)throws org.json.JSONException{
		List list = new ArrayList();
		//购物车带的信息
		CartSummary cartSummary = new CartSummary();
		cartSummary.setOrderTotalDecimal(jsonObject.getString("OrderTotalDecimal"));
		cartSummary.setOrderProductTotalDecimal(jsonObject.getString("OrderProductTotalDecimal"));
		cartSummary.setTotalAllProducts(jsonObject.getString("TotalAllProducts"));
		cartSummary.setTotalProducts(jsonObject.getString("TotalProducts"));
		cartSummary.setSubTotal(jsonObject.getString("SubTotal"));
		cartSummary.setConsumptionIntegralNum(jsonObject.getString("ConsumptionIntegralNum"));
		cartSummary.setFreightDecimal(jsonObject.getString("FreightDecimal"));
		//平台优惠券信息
		String platformCoupons = jsonObject.getString("PlatformCouponAppList");

		// Reading the field as text and parsing it again accepts either a nested array or a string
		// that holds array JSON, because getString returns the nested array's JSON text.
		JSONArray jsonArray = new JSONArray(platformCoupons);
		List plistt = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			Coupon coupon = new Coupon();
			JSONObject json = jsonArray.getJSONObject(i);

			coupon.setRuleId(json.getString("RuleId"));
			coupon.setCouponLevel(json.getString("CouponLevel"));
			coupon.setCouponCode(json.getString("CouponCode"));
			coupon.setCouponPrice(json.getString("CouponPrice"));
			coupon.setUseMinPrice(json.getString("UseMinPrice"));
			coupon.setUseDeductPrice(json.getString("UseDeductPrice"));
			coupon.setUseType(json.getString("UseType"));
			coupon.setVendorId(json.getString("VendorId"));
			coupon.setStartDate(json.getString("StartDate"));
			coupon.setEndDate(json.getString("EndDate"));
			coupon.setId(json.getString("Id"));
			plistt.add(coupon);
		}
		//商铺信息
		List _list = new ArrayList();
		String str = jsonObject.getString("VendorItems");
		// Logs the raw vendor JSON at error level under this tag before it is parsed.
		Log.e("VendorItems",str);
		JSONArray jsonArray_s = new JSONArray(str);
		for (int i = 0; i < jsonArray_s.length(); i++) {
			JSONObject json = jsonArray_s.getJSONObject(i);

			String VendorId = json.getString("VendorId");
			String VendorName = json.getString("VendorName");
			String Freight = json.getString("Freight");
			String AllowPickUpInStore = json.getString("AllowPickUpInStore");
			String PickUpAddressList = json.getString("PickUpAddressList");

			List _pickUpAddressList_s = new ArrayList();

			// PickUpAddressList is re-parsed from text, so an empty array gives the shop an empty
			// address list. A JSON null would arrive as the text "null" and fail to parse as an
			// array, throwing JSONException.
			JSONArray shippedArray = new JSONArray(PickUpAddressList);
			for (int j = 0; j < shippedArray.length(); j++) {
				JSONObject json1 = shippedArray.getJSONObject(j);
				PickUpAddress pickUpAddress = new PickUpAddress();
				pickUpAddress.setVendorId(json1.getString("VendorId"));
				pickUpAddress.setId(json1.getString("Id"));
				pickUpAddress.setAddress(json1.getString("Address"));
				pickUpAddress.setIsDefault(json1.getString("IsDefault"));
				_pickUpAddressList_s.add(pickUpAddress);
			}
			//商铺优惠券信息
			JSONArray CouponAppList_s = json.getJSONArray("CouponAppList");
			// CouponAppList was fetched with getJSONArray, so unlike PickUpAddressList it must be
			// a real nested array. These coupons carry the same fields as the platform coupons
			// above but are attached to their own shop.
			List<Coupon> _CouponAppList_s = new ArrayList<Coupon>();
			for (int t = 0; t < CouponAppList_s.length(); t++) {
				Coupon coupon = new Coupon();
				JSONObject json1 = CouponAppList_s.getJSONObject(t);

				coupon.setRuleId(json1.getString("RuleId"));
				coupon.setCouponLevel(json1.getString("CouponLevel"));
				coupon.setCouponCode(json1.getString("CouponCode"));
				coupon.setCouponPrice(json1.getString("CouponPrice"));
				coupon.setUseMinPrice(json1.getString("UseMinPrice"));
				coupon.setUseDeductPrice(json1.getString("UseDeductPrice"));
				coupon.setUseType(json1.getString("UseType"));
				coupon.setVendorId(json1.getString("VendorId"));
				coupon.setStartDate(json1.getString("StartDate"));
				coupon.setEndDate(json1.getString("EndDate"));
				coupon.setId(json1.getString("Id"));
				_CouponAppList_s.add(coupon);
			}
			CartShop cartShop = new CartShop();
			cartShop.setVendorId(VendorId);
			cartShop.setShopName(VendorName);
			cartShop.setFreight(Freight);
			cartShop.setPickUpAddressList(_pickUpAddressList_s);
			cartShop.setAllowPickUpInStore(AllowPickUpInStore);
			cartShop.setCouponList(_CouponAppList_s);
			_list.add(cartShop);
		}


		//商品信息
		List items = new ArrayList();
		String str_items = jsonObject.getString("Items");
		Log.e("Items",str_items);
		JSONArray jsonArray_items = new JSONArray(str_items);
		for (int i = 0; i < jsonArray_items.length(); i++) {
			JSONObject json = jsonArray_items.getJSONObject(i);

			String Id = json.getString("Id");
			String ProductId = json.getString("ProductId");
			String ProductName = json.getString("ProductName");
			// The image URL sits inside a nested "Picture" object, which must be present as an
			// object or the whole confirmation parse throws.
			String imageUri = json.getJSONObject("Picture").getString("ImageUrl");
			String AttributeInfo = json.getString("AttributeInfo");
			String UnitPrice = json.getString("UnitPrice");
			String Quantity = json.getString("Quantity");
			String StockQuantity = json.getString("StockQuantity");
			String SubTotal = json.getString("SubTotal");
			String Disabled = json.getString("Disabled");
			String VendorId_item = json.getString("VendorId");
			String CustomerDiscountUnitPrice = json.getString("CustomerDiscountUnitPrice");

			CartItem carItem = new CartItem();
			carItem.setId(Id);
			carItem.setProductId(ProductId);
			carItem.setProductName(ProductName);
			carItem.setImageUrl(imageUri);
			carItem.setAttributeInfo(AttributeInfo);
			carItem.setUnitPrice(UnitPrice);
			carItem.setQuantity(Quantity);
			carItem.setSubTotal(SubTotal);
			carItem.setDisabled(Disabled);
			carItem.setVendorId(VendorId_item);
			carItem.setStockQuantity(StockQuantity);
			carItem.setCustomerDiscountUnitPrice(CustomerDiscountUnitPrice);

			items.add(carItem);

		}

		// Slot order here is the contract with callers: coupons, shops, items, then the summary
		// that was filled first but is added last.
		list.add(plistt);
		list.add(_list);
		list.add(items);

		list.add(cartSummary);
		return list;
	}

	/**
	 * Builds one ProductEvaluation per element of "ProductEvaluation", each with its own attribute
	 * list and picture list taken from the nested "attrList" and "PicList" arrays. Both nested
	 * arrays are required, and an empty one gives an empty list on that evaluation rather than
	 * null.
	 */
	public static Object parseEvaluations(JSONObject jsonObject)throws org.json.JSONException{

		List list = new ArrayList();
		JSONArray jsonarray = jsonObject.getJSONArray("ProductEvaluation");
		for (int i = 0; i < jsonarray.length(); i++) {
			JSONObject object = jsonarray.getJSONObject(i);
			ProductEvaluation evaluation = new ProductEvaluation();
			evaluation.setEvaluationId(object.getString("EvaluationId"));
			evaluation.setAlreadyReviewId(object.getString("AlreadyReviewId"));
			evaluation.setProductId(object.getString("ProductId"));
			evaluation.setProductName(object.getString("ProductName"));
			evaluation.setProductSeName(object.getString("ProductSeName"));
			evaluation.setRating(object.getString("Rating"));
			evaluation.setReviewText(object.getString("ReviewText"));
			evaluation.setReplyText(object.getString("ReplyText"));
			evaluation.setReplyDate(object.getString("ReplyDate"));
			evaluation.setOrderStartDate(object.getString("OrderStartDate"));
			evaluation.setReviewDate(object.getString("ReviewDate"));
			evaluation.setCustomerId(object.getString("CustomerId"));
			evaluation.setCustomerName(object.getString("CustomerName"));
			evaluation.setOrderId(object.getString("OrderId"));
			evaluation.setOrderItemId(object.getString("OrderItemId"));
			evaluation.setPictureThumbnailUrl(object.getString("PictureThumbnailUrl"));
			// The status key is lowercase here, unlike the capitalised keys around it; JSON keys
			// are case sensitive, so "Status" would not match.
			evaluation.setStatus(object.getString("status"));
			// Each attribute maps AttributeKey to the name and AttributeValue to the value, so an
			// entry such as {"AttributeKey":"Color","AttributeValue":"Red"} becomes name Color,
			// value Red.
			JSONArray attr = object.getJSONArray("attrList");
			List<EvaluationAttribute> attriList = new ArrayList<EvaluationAttribute>();
			for (int j = 0; j < attr.length(); j++) {
				EvaluationAttribute attribute = new EvaluationAttribute();
				JSONObject _json = attr.getJSONObject(j);
				attribute.setAttrValue(_json.getString("AttributeValue"));
				attribute.setAttrName(_json.getString("AttributeKey"));
				attribute.setCustomProperties(_json.getString("CustomProperties"));
				attriList.add(attribute);
			}
			evaluation.setAttributeList(attriList);
			JSONArray picee = object.getJSONArray("PicList");
			List<EvaluationPicture> picceLIst = new ArrayList<EvaluationPicture>();
			for (int j = 0; j < picee.length(); j++) {
				JSONObject _json  = picee.getJSONObject(j);
				EvaluationPicture picture = new EvaluationPicture();
				picture.setPicId(_json.getString("PicId"));
				picture.setDisplayOrder(_json.getString("DisplayOrder"));
				picture.setUrl75(_json.getString("Url_75"));
				picture.setUrl100(_json.getString("Url_100"));
				picture.setUrl(_json.getString("Url"));
				picture.setUrlNail(_json.getString("Url_nail"));
				picceLIst.add(picture);
			}
			evaluation.setPictureList(picceLIst);
			list.add(evaluation);
		}
		return list;
	}



	/**
	 * Parses the "Entity" object into a three-slot List: index 0 the OrderDetail, index 1 the
	 * shipping Address, index 2 the list of OrderItem. The address and the items are not attached
	 * to the OrderDetail, so callers must read all three slots. Every key, including the pay,
	 * ship-out and receive dates, is required even before the order reaches those stages; a JSON
	 * null arrives as the text "null".
	 */
	public static Object parseOrderDetail(JSONObject jsonObject)throws org.json.JSONException{
		List list = new ArrayList();
		//订单信息
		JSONObject Entity = jsonObject.getJSONObject("Entity");
		Log.e("1111111111111",String.valueOf(Entity));
		OrderDetail orderDetail = new OrderDetail();
		orderDetail.setCreatedOn(Entity.getString("CreatedOn"));
		orderDetail.setOrderStatus(Entity.getString("OrderStatus"));
		orderDetail.setOrderStatusName(Entity.getString("OrderStatusName"));
		orderDetail.setShippingStatus(Entity.getString("ShippingStatus"));
		orderDetail.setShippingStatusName(Entity.getString("ShippingStatusName"));
		orderDetail.setOrderSubtotal(Entity.getString("OrderSubtotal"));
		orderDetail.setOrderShipping(Entity.getString("OrderShipping"));
		orderDetail.setOrderTotal(Entity.getString("OrderTotal"));
		orderDetail.setNeedInvoiceString(Entity.getString("NeedInvoiceString"));
		// This local holds the ShippingMethod field, and its value goes to setShippingMethod
		// below; the pick-up address is read separately from PickUpAddress.
		String ShippingAddress = Entity.getString("ShippingMethod");
		orderDetail.setPickUpAddress(Entity.getString("PickUpAddress"));
		orderDetail.setShippingMethod(ShippingAddress);

		orderDetail.setOrderPayDate(Entity.getString("OrderPayDate"));
		orderDetail.setOrderShipOutDate(Entity.getString("OrderShipOutDate"));
		orderDetail.setOrderReceiveDate(Entity.getString("OrderReceiveDate"));

		orderDetail.setConsumptionIntegralPrice(Entity.getString("ConsumptionIntegralPrice"));
		orderDetail.setCouponTotalPrice(Entity.getString("CouponTotalPrice"));
		orderDetail.setActTotalPrice(Entity.getString("ActTotalPrice"));

		// ShippingAddress must be a nested object with every address key; it is mapped the same
		// way as the entries in parseAddressList.
		JSONObject ShippingAddress_json = Entity.getJSONObject("ShippingAddress");
		Address address = new Address();
		address.setId(ShippingAddress_json.getString("Id"));
		address.setName(ShippingAddress_json.getString("Name"));
		address.setIsDefaultShippingAddress(ShippingAddress_json.getString("IsDefaultShippingAddress"));
		address.setStateProvinceId(ShippingAddress_json.getString("StateProvinceId"));
		address.setStateProvinceName(ShippingAddress_json.getString("StateProvinceName"));
		address.setCityId(ShippingAddress_json.getString("CityId"));
		address.setCityName(ShippingAddress_json.getString("CityName"));
		address.setDistrictId(ShippingAddress_json.getString("DistrictId"));
		address.setDistrictName(ShippingAddress_json.getString("DistrictName"));
		address.setStreetId(ShippingAddress_json.getString("StreetId"));
		address.setStreetName(ShippingAddress_json.getString("StreetName"));
		address.setAddress1(ShippingAddress_json.getString("Address1"));
		address.setZipPostalCode(ShippingAddress_json.getString("ZipPostalCode"));
		address.setCellphoneNumber(ShippingAddress_json.getString("CellphoneNumber"));
		address.setPhoneNumber(ShippingAddress_json.getString("PhoneNumber"));

		//商品信息
		JSONArray item = Entity.getJSONArray("Items");
		// Items come from the "Items" array inside Entity, not from the top level of the response.
		// Unlike parseOrderList, Disabled is not read for these items.
		List items = new ArrayList();
		for (int i = 0; i < item.length(); i++) {
			OrderItem goodsItem = new OrderItem();
			JSONObject json = item.getJSONObject(i);

			goodsItem.setOrderItemGuid(json.getString("OrderItemGuid"));
			goodsItem.setSku(json.getString("Sku"));
			goodsItem.setProductId(json.getString("ProductId"));
			goodsItem.setProductName(json.getString("ProductName"));
			goodsItem.setUnitPrice(json.getString("UnitPrice"));
			goodsItem.setSubTotal(json.getString("SubTotal"));
			goodsItem.setQuantity(json.getString("Quantity"));
			goodsItem.setAttributeInfo(json.getString("AttributeInfo"));
			goodsItem.setPictureUrl(json.getString("ProdcutPictureUrl"));
			items.add(goodsItem);
		}


		// Logs the parsed parts through their toString output, which depends on how those models
		// implement it.
		Log.e("orderDetailItem", "" + orderDetail.toString());
		Log.e("addressliset", "" + address.toString());
		Log.e("ItemsList", "" + items.toString());
		// Slot order is detail, address, items; callers index into the list in this order.
		list.add(orderDetail);
		list.add(address);
		list.add(items);
		return list;
	}
	/**
	 * Builds one OrderInfo per element of "DataList", each with its own OrderItem list from the
	 * nested "OrderItems" array. An order with an empty OrderItems array still appears, just with
	 * an empty item list.
	 */
	public static Object parseOrderList(JSONObject jsonObject)throws org.json.JSONException{

		List list = new ArrayList();
		JSONArray jsonarray = jsonObject.getJSONArray("DataList");
		for (int i = 0; i < jsonarray.length(); i++) {
			OrderInfo info = new OrderInfo();
			JSONObject object = jsonarray.getJSONObject(i);
			info.setId(object.getString("Id"));
			info.setCreatedOn(object.getString("CreatedOn"));
			info.setOrderStatus(object.getString("OrderStatus"));
			info.setPaymentStatus(object.getString("PaymentStatus"));
			info.setShippingStatus(object.getString("ShippingStatus"));
			info.setOrderTotal(object.getString("OrderTotal"));
			info.setReceiver(object.getString("Receiver"));
			info.setShopId(object.getString("ShopId"));
			info.setShopName(object.getString("ShopName"));
			info.setOrderStatusId(object.getString("OrderStatusId"));

			JSONArray goodInfo = object.getJSONArray("OrderItems");
			List<OrderItem> goodsItems = new ArrayList<OrderItem>();
			for (int j = 0; j < goodInfo.length(); j++) {
				OrderItem goodsItem = new OrderItem();
				JSONObject json = goodInfo.getJSONObject(j);

				goodsItem.setOrderItemGuid(json.getString("OrderItemGuid"));
				goodsItem.setSku(json.getString("Sku"));
				goodsItem.setProductId(json.getString("ProductId"));
				goodsItem.setProductName(json.getString("ProductName"));
				goodsItem.setUnitPrice(json.getString("UnitPrice"));
				goodsItem.setSubTotal(json.getString("SubTotal"));
				goodsItem.setQuantity(json.getString("Quantity"));
				goodsItem.setAttributeInfo(json.getString("AttributeInfo"));
				goodsItem.setPictureUrl(json.getString("ProdcutPictureUrl"));
				// Order-list items also carry Disabled, which the order detail parse does not
				// read.
				goodsItem.setDisabled(json.getString("Disabled"));
				goodsItems.add(goodsItem);
			}
			info.setOrderItems(goodsItems);
			list.add(info);
		}
		return list;

	}


	/**
	 * Maps each element of "Addresses" to an Address, keeping server order. Province, city,
	 * district and street each carry both an id and a display name, and both are required.
	 */
	public static Object parseAddressList(JSONObject jsonObject)throws org.json.JSONException{
		List list = new ArrayList();
		JSONArray addr = jsonObject.getJSONArray("Addresses");
		for (int i = 0; i < addr.length(); i++) {
			JSONObject json = addr.getJSONObject(i);
			Address address = new Address();
			address.setId(json.getString("Id"));
			address.setName(json.getString("Name"));
			address.setIsDefaultShippingAddress(json.getString("IsDefaultShippingAddress"));
			address.setStateProvinceId(json.getString("StateProvinceId"));
			address.setStateProvinceName(json.getString("StateProvinceName"));
			address.setCityId(json.getString("CityId"));
			address.setCityName(json.getString("CityName"));
			address.setDistrictId(json.getString("DistrictId"));
			address.setDistrictName(json.getString("DistrictName"));
			address.setStreetId(json.getString("StreetId"));
			address.setStreetName(json.getString("StreetName"));
			address.setAddress1(json.getString("Address1"));
			address.setZipPostalCode(json.getString("ZipPostalCode"));
			address.setCellphoneNumber(json.getString("CellphoneNumber"));
			address.setPhoneNumber(json.getString("PhoneNumber"));
			list.add(address);
		}
		return list;

	}


	/**
	 * Maps a single object to an AdItem: DestionType becomes the type, ImgUrl the image URL, and
	 * DestionValue the code.
	 */
	public static Object parseDestination(JSONObject jsonObject)throws org.json.JSONException{
		AdItem item = new AdItem();
		item.setType(jsonObject.getString("DestionType"));
		item.setImageUrl(jsonObject.getString("ImgUrl"));
		item.setCode(jsonObject.getString("DestionValue"));
		return item;

	}



	/**
	 * Builds a ProductSummary where the prices come from a nested ProductPrice object and the
	 * image from DefaultPictureModel. Both are re-parsed from their text form, so either a nested
	 * object or a string holding object JSON works.
	 */
	public static Object parseProductSummary(JSONObject jsonObject)throws org.json.JSONException{

		ProductSummary productSummary = new ProductSummary();
		productSummary.setProductId(jsonObject.getString("Id"));
		productSummary.setProductName(jsonObject.getString("Name"));


		//现价与原价
		JSONObject productPrice = new JSONObject(jsonObject.getString("ProductPrice"));
		// Price is set here first and may be overwritten by PhonePrice just below; OldPrice is
		// never overwritten.
		productSummary.setPrice(productPrice.getString("Price"));
		productSummary.setOldPrice(productPrice.getString("OldPrice"));
		// When PhonePrice exists and is not JSON null, it replaces the price. Example: Price
		// "20.00" and PhonePrice "18.00" give 18.00; PhonePrice null arrives as "null" and keeps
		// 20.00. A missing PhonePrice key throws inside the try, so the stack trace is printed and
		// 20.00 stays.
		try {
			//手机价格
			if(jsonObject.getString("PhonePrice") != null && !jsonObject.getString("PhonePrice").equals("null")){
				productSummary.setPrice(jsonObject.getString("PhonePrice"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// DefaultPictureModel must exist; a missing key here escapes the method as JSONException,
		// unlike the PhonePrice case above.
		JSONObject picture = new JSONObject(jsonObject.getString("DefaultPictureModel"));
		productSummary.setImageUrl(picture.getString("ImageUrl"));
		return productSummary;
	}

	/**
	 * Same result as parseProductSummary, but for responses where Price, OldPrice and ImageUrl sit
	 * directly on the product object rather than in nested price and picture objects. PhonePrice
	 * is handled the same way, with the same fallback when it is missing.
	 */
	public static Object parseProductSummaryByPhone(JSONObject jsonObject)throws org.json.JSONException{

		ProductSummary productSummary = new ProductSummary();
		productSummary.setProductId(jsonObject.getString("Id"));
		productSummary.setProductName(jsonObject.getString("Name"));
		productSummary.setPrice(jsonObject.getString("Price"));
		productSummary.setOldPrice(jsonObject.getString("OldPrice"));
		try {
			//手机价格
			if(jsonObject.getString("PhonePrice") != null && !jsonObject.getString("PhonePrice").equals("null")){
				productSummary.setPrice(jsonObject.getString("PhonePrice"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		productSummary.setImageUrl(jsonObject.getString("ImageUrl"));
		return productSummary;
	}




	/**
	 * Fills only id, name, price and image, using the key names ProductId, ProductName and ImgUrl.
	 * OldPrice is left unset, so callers of this shape have no original price.
	 */
	public static Object parseProductSummaryList(JSONObject jsonObject)throws org.json.JSONException{

		ProductSummary productSummary = new ProductSummary();

		productSummary.setProductId(jsonObject.getString("ProductId"));
		productSummary.setProductName(jsonObject.getString("ProductName"));
		productSummary.setPrice(jsonObject.getString("Price"));
		productSummary.setImageUrl(jsonObject.getString("ImgUrl"));
		return productSummary;
	}


	/**返回购物车信息
	 */
	public static Object parseCartTotals(JSONObject jsonObject)throws org.json.JSONException{

		// Parses the cart response into a three-slot List: index 0 the CartSummary, index 1 the
		// CartShop list with each vendor's promotions, index 2 the CartItem list. The order
		// differs from parseOrderConfirm, where the summary comes last.
		List list = new ArrayList();

		String totalProducts = jsonObject.getString("TotalProducts");
		String totalAllProducts = jsonObject.getString("TotalAllProducts");
		String subTotalDiscount = jsonObject.getString("SubTotalDiscount");
		String OrderProductTotalDecimal = jsonObject.getString("OrderProductTotalDecimal");
		String OrderProductTotal = jsonObject.getString("OrderProductTotal");

		CartSummary cartSummary = new CartSummary();
		cartSummary.setTotalAllProducts(totalAllProducts);
		cartSummary.setTotalProducts(totalProducts);
		// The cart subtotal stored in the summary is the discounted value from SubTotalDiscount,
		// and OrderProductTotalDecimal goes to the cart-specific setter.
		cartSummary.setSubTotal(subTotalDiscount);
		cartSummary.setCartProductTotalDecimal(OrderProductTotalDecimal);
		cartSummary.setOrderProductTotal(OrderProductTotal);

		List _list = new ArrayList();
		String str = jsonObject.getString("VendorItems");
		JSONArray jsonArray_s = new JSONArray(str);
		for (int i = 0; i < jsonArray_s.length(); i++) {
			JSONObject json = jsonArray_s.getJSONObject(i);

			String VendorId = json.getString("VendorId");
			String VendorName = json.getString("VendorName");
			String Freight = json.getString("Freight");

			String VendorActProductInfoList = json.getString("VendorActProductInfoList");

			CartShop cartShop = new CartShop();
			cartShop.setVendorId(VendorId);
			cartShop.setShopName(VendorName);
			cartShop.setFreight(Freight);
			// A vendor with no activity list (JSON null, arriving as "null") gets an empty
			// promotion list, so the promotion list is never left unset on a shop built here.
			if(!(VendorActProductInfoList==null) && !VendorActProductInfoList.equals("null")){

				JSONArray VendorActProduct_s = new JSONArray(VendorActProductInfoList);

				List listActivity = new ArrayList();
				for (int t = 0; t < VendorActProduct_s.length(); t++) {

					ActivityDeduction activityDeduction = new ActivityDeduction();

					JSONObject _json = VendorActProduct_s.getJSONObject(t);

					String ActDeductionAmount = _json.getString("ActDeductionAmount");
					String ActAmount = _json.getString("ActAmount");

					JSONObject ActProductInfo = _json.getJSONObject("ActProductInfo");
					String ActInfoKey = ActProductInfo.getString("ActInfoKey");
					String ActId = ActProductInfo.getString("ActId");

					JSONArray shoppingCartItems = _json.getJSONArray("ActShoppingCartItemsModel");

					// Adds up the Quantity of every cart item under this activity. Example: items
					// with quantities 2 and 3 store "5". getInt also accepts numeric strings, and
					// an empty ActShoppingCartItemsModel gives "0".
					int number = 0;
					for(int z = 0; z < shoppingCartItems.length(); z++) {

						JSONObject json1 = shoppingCartItems.getJSONObject(z);
						number += json1.getInt("Quantity");
					}

					activityDeduction.setActAmount(ActAmount);
					activityDeduction.setAmount(ActDeductionAmount);
					activityDeduction.setActId(ActId);
					activityDeduction.setActInfoKey(ActInfoKey);
					//子集中的商品数量
					activityDeduction.setQuantity(String.valueOf(number));

					listActivity.add(activityDeduction);
				}
				cartShop.setPromotionList(listActivity);
			} else {
				cartShop.setPromotionList(new ArrayList());
			}

			_list.add(cartShop);
		}


		List items = new ArrayList();
		String str_items = jsonObject.getString("Items");
		JSONArray jsonArray_items = new JSONArray(str_items);
		for (int i = 0; i < jsonArray_items.length(); i++) {
			JSONObject json = jsonArray_items.getJSONObject(i);

			String Id = json.getString("Id");
			String ProductId = json.getString("ProductId");
			String ProductName = json.getString("ProductName");
			String imageUri = json.getJSONObject("Picture").getString("ImageUrl");
			String AttributeInfo = json.getString("AttributeInfo");
			String UnitPrice = json.getString("UnitPrice");
			String CustomerDiscountUnitPrice = json.getString("CustomerDiscountUnitPrice");
			String Quantity = json.getString("Quantity");
			String StockQuantity = json.getString("StockQuantity");
			String StockQuantityAttr = json.getString("StockQuantityAttr");
			String TrackStockType = json.getString("TrackStockType");
			String SubTotalDiscount_item = json.getString("SubTotalDiscount");
			String disabled = json.getString("Disabled");
			String VendorId_item = json.getString("VendorId");
			String ActProductInfo = json.getString("ActProductInfo");

			JSONArray warnings = json.getJSONArray("Warnings");
			// Walks Warnings until it finds the first entry that is not "null". That text becomes
			// the item's warning and forces disabled to "true", whatever the server's Disabled
			// said. Example: ["null","Out of stock"] gives warning "Out of stock" and a disabled
			// item; an empty array leaves the warning null and Disabled unchanged.
			String wStr = null;
			for (int pos = 0; pos < warnings.length(); pos++){
				if(!warnings.getString(pos).equals("null")){
					wStr = warnings.getString(pos);
					disabled = "true";
					break;
				}
			}

			CartItem carItem = new CartItem();

			ActivityProductInfo productInfo = new ActivityProductInfo();

			// The activity info is attached only when ActProductInfo is not JSON null; otherwise
			// the item keeps no ActProductInfo and the productInfo built above is dropped. When
			// present, all three limit/deduct tiers and all discount fields are required.
			if(!ActProductInfo.equals("null")){

				JSONObject _json = new JSONObject(ActProductInfo);
				productInfo.setProductId(_json.getString("ProductId"));
				productInfo.setActInfoKey(_json.getString("ActInfoKey"));
				productInfo.setActId(_json.getString("ActId"));
				productInfo.setActTable(_json.getString("ActTable"));
				productInfo.setActType(_json.getString("ActType"));
				productInfo.setFirstLimit(_json.getString("FirstLimit"));
				productInfo.setFirstDeduct(_json.getString("FirstDeduct"));
				productInfo.setSecondLimit(_json.getString("SecondLimit"));
				productInfo.setSecondDeduct(_json.getString("SecondDeduct"));
				productInfo.setThreeLimit(_json.getString("ThreeLimit"));
				productInfo.setThreeDeduct(_json.getString("ThreeDeduct"));

				productInfo.setDiscountTypeId(_json.getString("DiscountTypeId"));
				productInfo.setDiscountPercentage1(_json.getString("DiscountPercentage1"));
				productInfo.setDiscountPercentage2(_json.getString("DiscountPercentage2"));
				productInfo.setDiscountPercentage3(_json.getString("DiscountPercentage3"));
				productInfo.setFullNumber1(_json.getString("FullNumber1"));
				productInfo.setFullNumber2(_json.getString("FullNumber2"));
				productInfo.setFullNumber3(_json.getString("FullNumber3"));
				carItem.setActProductInfo(productInfo);
			}
			carItem.setId(Id);
			carItem.setProductId(ProductId);
			carItem.setProductName(ProductName);
			carItem.setImageUrl(imageUri);
			carItem.setAttributeInfo(AttributeInfo);

			//是否有优惠价
			if(CustomerDiscountUnitPrice == null || CustomerDiscountUnitPrice.equals("null")) {
				carItem.setUnitPrice(UnitPrice);
				carItem.setHasDiscount(false);
			}else {
				// With a discount price the item shows it as its unit price, and hasDiscount is
				// true only when the two texts differ. Example: discount "9.90" against UnitPrice
				// "12.00" gives true, while matching texts give false. The comparison is on the
				// strings, so "10.0" and "10.00" count as different.
				carItem.setUnitPrice(CustomerDiscountUnitPrice);

				//true 有优惠价 false 没有(原价显示)
				if(!CustomerDiscountUnitPrice.equals(UnitPrice)) {
					carItem.setHasDiscount(true);
				}else {
					carItem.setHasDiscount(false);
				}
			}

			carItem.setQuantity(Quantity);
			// The item subtotal comes from the item's SubTotalDiscount field, not a plain
			// SubTotal.
			carItem.setSubTotal(SubTotalDiscount_item);

			carItem.setDisabled(disabled);
			carItem.setVendorId(VendorId_item);
			carItem.setStockQuantity(StockQuantity);
			carItem.setStockQuantityAttr(StockQuantityAttr);
			carItem.setTrackStockType(TrackStockType);
			carItem.setWarning(wStr);
			items.add(carItem);

		}

		// Slot order is summary, shops, items; callers index into the list in this order.
		list.add(cartSummary);
		list.add(_list);
		list.add(items);

		return list;

	}

	/**
	 * Assembles a full Product from the detail response: descriptions, favourite flag, pictures,
	 * tier prices, vendor, price block, review overview, selectable attributes with their values,
	 * specifications and stock limits. Each section is required. A missing or malformed one throws
	 * JSONException, and nothing is returned.
	 */
	public static Object parseProductDetails(JSONObject jsonObject)throws org.json.JSONException{

		Product product = new Product();
		product.setId(jsonObject.getString("Id"));
		product.setName(jsonObject.getString("Name"));
		product.setShortDescription(jsonObject.getString("ShortDescription"));
		product.setFullDescription(jsonObject.getString("FullDescription"));
		// getBoolean needs a boolean or the text "true"/"false"; any other value throws.
		product.setFavorite(jsonObject.getBoolean("IsFavorite"));
		//商品本身参与活动的东西
		String acIno = jsonObject.getString("DisplayActivityInfo");
		product.setDisplayActivityInfo(acIno);
		// defaultPicture
		JSONObject defaultPicture = new JSONObject(jsonObject.getString("DefaultPictureModel"));
		product.setDefaultPictureUrl(defaultPicture.getString("FullSizeImageUrl"));

		// tier price list
		JSONArray tierPriceArry = jsonObject.getJSONArray("TierPrices");
		// TierPrices is fetched with getJSONArray, so it must be a real nested array, unlike
		// sections that are re-parsed from text. Each tier's Quantity is stored as the minimum
		// quantity for that price.
		Log.e("TierPricesArray",String.valueOf(tierPriceArry));
		List tierList = new ArrayList();
		for (int i = 0; i < tierPriceArry.length(); i++) {
			PriceTier tierPrice = new PriceTier();
			JSONObject object = tierPriceArry.getJSONObject(i);
			tierPrice.setPrice(object.getString("Price"));
			tierPrice.setMinQty(object.getString("Quantity"));
			tierList.add(tierPrice);
		}
		product.setTierPrices(tierList);

		// picture list
		JSONArray pictureArry = new JSONArray(jsonObject.getString("PictureModels"));
		List pictureList = new ArrayList();
		for (int i = 0; i < pictureArry.length(); i++) {
			// Only each picture's FullSizeImageUrl is kept, so the product holds plain URL
			// strings. Every element is cast straight to JSONObject, so each must be an object.
			JSONObject picture = (JSONObject) pictureArry.get(i);
			pictureList.add(picture.getString("FullSizeImageUrl"));
		}
		product.setPictureUrls(pictureList);

		// vendor model
		JSONObject vendorObject = new JSONObject(jsonObject.getString("VendorModel"));
		Log.e("11111111111111111111111111",String.valueOf(vendorObject));

		// The vendor scores come in pairs, the shop's own value and the industry value (the
		// _Industry keys). ShippingFreeOpen is read as a boolean, and ShippingOrderMoney as text.
		Vendor vendorModel = new Vendor();
		vendorModel.setVendorId(vendorObject.getString("Id"));
		vendorModel.setVendorName(vendorObject.getString("Name"));
		vendorModel.setProductScore(vendorObject.getString("ProductScore"));
		vendorModel.setProductScoreIndustry(vendorObject.getString("ProductScore_Industry"));
		vendorModel.setSeName(vendorObject.getString("SeName"));
		vendorModel.setServiceScore(vendorObject.getString("ServiceScore"));
		vendorModel.setServiceScoreIndustry(vendorObject.getString("ServiceScore_Industry"));
		vendorModel.setTimelyScore(vendorObject.getString("TimelyScore"));
		vendorModel.setTimelyScoreIndustry(vendorObject.getString("TimelyScore_Industry"));
		vendorModel.setShippingFreeOpen(vendorObject.getBoolean("ShippingFreeOpen"));
		vendorModel.setShippingOrderMoney(vendorObject.getString("ShippingOrderMoney"));

		//---------------------------------------------------- 商铺
		String s = jsonObject.getString("DisplayCouponInfo");
		// DisplayCouponInfo is read from the top level of the product response but stored on the
		// vendor, not on the product.
		vendorModel.setDisplayCouponInfo(s);
		product.setVendor(vendorModel);

		// OldPrice becomes the original price and Price the display price. IsSpecialPriceImage
		// must be boolean; the other price fields are kept as text, including flags such as
		// HidePrices and IsRental.
		JSONObject productObject = new JSONObject(jsonObject.getString("ProductPrice"));
		Log.e("22222222222222222222222",String.valueOf(productObject));
		ProductPrice productPrice = new ProductPrice();
		productPrice.setSpecialPriceImage(productObject.getBoolean("IsSpecialPriceImage"));
		productPrice.setPreSpecialPriceContent(productObject.getString("PreSpecialPriceContent"));
		productPrice.setOriginalPrice(productObject.getString("OldPrice"));
		productPrice.setDisplayPrice(productObject.getString("Price"));
		productPrice.setCallForPrice(productObject.getString("CallForPrice"));
		productPrice.setCurrency(productObject.getString("CurrencyCode"));
		productPrice.setDisplayTaxShippingInfo(productObject.getString("DisplayTaxShippingInfo"));
		productPrice.setHidePrices(productObject.getString("HidePrices"));
		productPrice.setIsRental(productObject.getString("IsRental"));
		productPrice.setPriceValue(productObject.getString("PriceValue"));
		productPrice.setPriceWithDiscount(productObject.getString("PriceWithDiscount"));
		productPrice.setPriceWithDiscountValue(productObject.getString("PriceWithDiscountValue"));
		productPrice.setProductId(productObject.getString("ProductId"));
		productPrice.setRentalPrice(productObject.getString("RentalPrice"));
		//------------------------------------------------------ 价格
		productPrice.setCooCustomerPrice(productObject.getString("CooCustomerPrice"));

		product.setProductPrice(productPrice);

		// review overview
		JSONObject reviewObject = new JSONObject(jsonObject.getString("ProductReviewOverview"));
		Log.e("33333333333333333333333",String.valueOf(reviewObject));
		// RatingAvg becomes the average score and TotalReviews the total count, both kept as text.
		ProductReviewOverview reviewOverview = new ProductReviewOverview();
		reviewOverview.setAllowCustomerReviews(reviewObject.getString("AllowCustomerReviews"));
		reviewOverview.setProductId(reviewObject.getString("ProductId"));
		reviewOverview.setAverageScore(reviewObject.getString("RatingAvg"));
		reviewOverview.setTotalCount(reviewObject.getString("TotalReviews"));

		//---------------------------------------------------- 评论
		product.setReviewOverview(reviewOverview);

		// ProductAttribute List
		List attributeList = new ArrayList();
		// Each attribute carries its list of selectable values, parsed from its own "Values" text.
		// An attribute with an empty Values array gets an empty list.
		JSONArray attributeArray = new JSONArray(jsonObject.getString("ProductAttributes"));
		for (int i = 0; i < attributeArray.length(); i++) {
			JSONObject attributeObject = (JSONObject) attributeArray.get(i);
			ProductAttribute productAttribute = new ProductAttribute();
			productAttribute.setAttributeControlType(attributeObject.getString("AttributeControlType"));
			productAttribute.setIsRequired(attributeObject.getString("IsRequired"));
			productAttribute.setName(attributeObject.getString("Name"));
			productAttribute.setProductAttributeId(attributeObject.getString("ProductAttributeId"));
			productAttribute.setProductId(attributeObject.getString("ProductId"));
			productAttribute.setTextPrompt(attributeObject.getString("TextPrompt"));
			productAttribute.setId(attributeObject.getString("Id"));

			List valueList = new ArrayList();
			JSONArray valueArray = new JSONArray(attributeObject.getString("Values"));
			for (int j = 0; j < valueArray.length(); j++) {
				JSONObject valueObject = (JSONObject) valueArray.get(j);
				AttributeValue attributeValue = new AttributeValue();
				attributeValue.setId(valueObject.getString("Id"));
				attributeValue.setName(valueObject.getString("Name"));
				// IsPreSelected marks the values to select in advance; it must be a boolean. The
				// price adjustment is kept as text.
				attributeValue.setPreSelected(valueObject.getBoolean("IsPreSelected"));
				attributeValue.setPriceAdjustmentValue(valueObject.getString("PriceAdjustmentValue"));
				attributeValue.setPictureUrl(valueObject.getString("PictureUrl"));
				valueList.add(attributeValue);
			}
			productAttribute.setValues(valueList);
			attributeList.add(productAttribute);
		}
		product.setAttributes(attributeList);

		// ProductSpecificationAttribute List
		List productSpecificationList = new ArrayList();
		// SpecificationAttributeName becomes the key and ValueRaw the value, so each spec is a
		// name/value pair plus its attribute id.
		JSONArray specificationArray = new JSONArray(jsonObject.getString("ProductSpecifications"));
		for (int i = 0; i < specificationArray.length(); i++) {
			JSONObject specificationObject = (JSONObject) specificationArray.get(i);
			ProductSpec productSpecification = new ProductSpec();
			productSpecification.setSpecificationAttributeId(specificationObject.getString("SpecificationAttributeId"));
			productSpecification.setSpecKey(specificationObject.getString("SpecificationAttributeName"));
			productSpecification.setSpecValue(specificationObject.getString("ValueRaw"));
			productSpecificationList.add(productSpecification);
		}
		product.setSpecifications(productSpecificationList);
		//库存信息
		JSONObject addTo  = new JSONObject(jsonObject.getString("AddToCart"));

		// Only the inventory method id, current stock and the order minimum and maximum quantities
		// are kept from AddToCart, all as text.
		AddToCart addToCart = new AddToCart();
		addToCart.setManageInventoryMethodId(addTo.getString("ManageInventoryMethodId"));
		addToCart.setStockQuantity(addTo.getString("StockQuantity"));
		addToCart.setOrderMaximumQuantity(addTo.getString("OrderMaximumQuantity"));
		addToCart.setOrderMinimumQuantity(addTo.getString("OrderMinimumQuantity"));

		//---------------------------------------------------- 库存信息
		product.setAddToCart(addToCart);

		return product;
	}

	/**
	 * Maps one review object to a ProductReview. Its pictures keep only the Url_100 address, and
	 * its attributes reuse ProductAttribute with just name and value filled. PicList and
	 * AttributeList are both required and re-parsed from text.
	 */
	public static Object parseProductReviews(JSONObject jsonObject) throws org.json.JSONException {
		ProductReview productReview = new ProductReview();
		productReview.setId(jsonObject.getString("Id"));
		productReview.setCustomerId(jsonObject.getString("CustomerId"));
		productReview.setCustomerName(jsonObject.getString("CustomerName"));
		productReview.setAllowViewingProfiles(jsonObject.getString("AllowViewingProfiles"));
		productReview.setReviewText(jsonObject.getString("ReviewText"));
		productReview.setCreatedOnUtc(jsonObject.getString("CreatedOnUtc"));
		productReview.setReplyText(jsonObject.getString("ReplyText"));
		productReview.setReplyDate(jsonObject.getString("ReplyDate"));
		productReview.setRating(jsonObject.getString("Rating"));
		productReview.setWrittenOnStr(jsonObject.getString("WrittenOnStr"));

		// pic list
		List picList =  new ArrayList();
		JSONArray picArray = new JSONArray(jsonObject.getString("PicList"));
		for (int i = 0; i < picArray.length(); i++) {
			JSONObject  picObject = (JSONObject)picArray.get(i);
			// Only the Url_100 size is kept for each picture; the other sizes in the element are
			// ignored here.
			picList.add(picObject.getString("Url_100"));
		}
		productReview.setPictureUrls(picList);

		// ProductAttribute List
		List attributeList = new ArrayList();
		JSONArray attributeArray = new JSONArray(jsonObject.getString("AttributeList"));
		for (int i = 0; i < attributeArray.length(); i++) {
			JSONObject attributeObject = (JSONObject)attributeArray.get(i);
			ProductAttribute productAttribute = new ProductAttribute();
			// AttributeKey fills the name and AttributeValue the value; the other ProductAttribute
			// fields stay unset for reviews.
			productAttribute.setAttributeValue(attributeObject.getString("AttributeValue"));
			productAttribute.setName(attributeObject.getString("AttributeKey"));
			attributeList.add(productAttribute);
		}
		productReview.setAttributes(attributeList);

		return productReview;
	}

	/**
	 * Maps a vendor category, reading SubVendorCategories only when hasChildren() on the freshly
	 * filled ShopCategory returns true. Otherwise setSubCategories is never called, and the JSON's
	 * sub-category array is neither read nor required.
	 */
	public static Object parseVendorCategories(JSONObject jsonObject) throws org.json.JSONException {
		ShopCategory shopCategory = new ShopCategory();
		shopCategory.setId(jsonObject.getString("CategoryId"));
		shopCategory.setName(jsonObject.getString("Name"));
		shopCategory.setSubVendorCategory(jsonObject.getBoolean("IsSubVendorCategory"));
		// This check runs after IsSubVendorCategory has been stored, so whatever hasChildren()
		// reads from the category is already set.
		if(shopCategory.hasChildren()){
			List categoryList = new ArrayList();
			JSONArray categroyArray = new JSONArray(jsonObject.getString("SubVendorCategories"));
			for (int i = 0 ; i < categroyArray.length(); i++) {
				JSONObject categoryObject = (JSONObject)categroyArray.get(i);
				ShopSubCategory shopSubCategory = new ShopSubCategory();
				shopSubCategory.setId(categoryObject.getString("CategoryId"));
				shopSubCategory.setName(categoryObject.getString("Name"));
				categoryList.add(shopSubCategory);
			}
			shopCategory.setSubCategories(categoryList);

		}
		return shopCategory;
	}


	/**
	 * Builds a category tree exactly three levels deep: the root, its SubCategories, and each
	 * child's SubCategories as leaves. The SubCategories array is required on the root and on
	 * every child. Leaves' own SubCategories are never read, so any deeper level in the JSON is
	 * dropped.
	 */
	public static Object parseCategoryTree(JSONObject jsonObject) throws org.json.JSONException {
		CategoryGroup categoryGroup = new CategoryGroup();
		categoryGroup.setId(jsonObject.getString("Id"));
		categoryGroup.setName(jsonObject.getString("Name"));
		categoryGroup.setSeName(jsonObject.getString("SeName"));
		categoryGroup.setPictureUrl(jsonObject.getString("PictureUrl"));
		// 子分类数组
		JSONArray clidArray = new JSONArray(jsonObject.getString("SubCategories"));
		List clidList = new ArrayList();
		for (int i = 0; i < clidArray.length(); i++) {
			JSONObject clidObject = (JSONObject)clidArray.get(i);

			CategoryGroup categoryGroupleaf = new CategoryGroup();
			categoryGroupleaf.setName(clidObject.getString("Name"));
			categoryGroupleaf.setSeName(clidObject.getString("SeName"));
			categoryGroupleaf.setPictureUrl(clidObject.getString("PictureUrl"));
			categoryGroupleaf.setId(clidObject.getString("Id"));
			// 叶子节点数组 LEAF SubCategories
			List clidleafList = new ArrayList();
			// The grandchild array is re-parsed from text like the root's, so an empty array gives
			// a child with an empty leaf list.
			JSONArray leafArray = new JSONArray(clidObject.getString("SubCategories"));
			for (int j = 0; j < leafArray.length(); j++) {
				JSONObject leafObject = (JSONObject)leafArray.get(j);

				CategoryGroup categoryGroupclidleaf = new CategoryGroup();
				categoryGroupclidleaf.setName(leafObject.getString("Name"));
				categoryGroupclidleaf.setSeName(leafObject.getString("SeName"));
				categoryGroupclidleaf.setPictureUrl(leafObject.getString("PictureUrl"));
				categoryGroupclidleaf.setId(leafObject.getString("Id"));
				clidleafList.add(categoryGroupclidleaf);

			}
			categoryGroupleaf.setSubCategories(clidleafList);
			clidList.add(categoryGroupleaf);
		}
		categoryGroup.setSubCategories(clidList);
		return categoryGroup;
	}


	/**
	 * Copies the cart, wishlist and favourite-shop counts from a response into the shared
	 * UserSession singleton. The updates happen one after another, so if a later key is missing
	 * the earlier counts are already written when JSONException is thrown.
	 */
	public static void refreshCartCounts(JSONObject responseJsonObject) throws JSONException {
		UserSession.getInstance().setShoppingCartCount(responseJsonObject.getString("ShoppingCartCount"));
		UserSession.getInstance().setWishlistCount(responseJsonObject.getString("WishlistCount"));
		//收藏的店铺记录总数量
		UserSession.getInstance().setFavoriteShopCount(responseJsonObject.getString("FavoriteShopCount"));
	}
}
