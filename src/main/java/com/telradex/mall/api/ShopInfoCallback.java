/*
 * Builds a ShopInfo from the shop-info reply for ShopService.requestList and delivers it with the
 * tag "0" at index 0, the same shape PrefixedShopListCallback uses with "1". The Result check
 * ignores case. On success each Entity field is copied into ShopInfo, mostly under renamed
 * setters, and the follow flag is the only boolean read. Once an HTTP_SUCCESS body arrives and
 * config is set, the callback always receives a list that starts with "0". Two elements mean a
 * parsed shop, and one element means failure.
 */
package com.telradex.mall.api;

import android.util.Log;

import com.telradex.mall.e.parser.ResultListener;
import com.telradex.mall.model.ShopInfo;
import com.telradex.mall.util.AppUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopInfoCallback implements ResultListener {

	ShopInfoCallback(ShopService requester) {
		this.requester = requester;
	}

	@Override
	public void onSuccess(Map result) {
		// The raw reply map is written to the error log on every call, before the error check.
		Log.e("111111111",String.valueOf(result));
		ArrayList resultList = new ArrayList();

		if (result.get("HTTP_ERROR") != null) {
			if (requester.config != null) {
				requester.config.onResult(null);
			}
		} else if (result.get("HTTP_SUCCESS") != null) {
			
			try {
				JSONObject jsonObject = new JSONObject(result.get("HTTP_SUCCESS").toString());
				// Calling toString on the value accepts a Result that is not a string. Because the
				// comparison ignores case, "SUCCESS" and "Success" both pass.
				if (jsonObject.get("Result").toString().equalsIgnoreCase("success")){
					// Every key read below is required. One missing key throws, no ShopInfo is
					// added, and the callback gets just ["0"].
					JSONObject jsonObject1 = new JSONObject(jsonObject.getString("Entity"));
					ShopInfo shopInfo = new ShopInfo() ;
					// 店主卖家评语
					String AdminComment = jsonObject1.getString("AdminComment");
					shopInfo.setAdminComment(AdminComment);
					// 联系人
					String CmpLxName = jsonObject1.getString("CmpLxName");
					shopInfo.setContactName(CmpLxName);
					// 联系电话
					String CmpTel = jsonObject1.getString("CmpTel");
					shopInfo.setContactTel(CmpTel);
					// 创建时间
					String CreatedOnUtc = jsonObject1.getString("CreatedOnUtc");
					// The creation timestamp is stored as the shop's open time, as a raw string
					// with no date parsing.
					shopInfo.setOpenTime(CreatedOnUtc);
					// 信用分数
					String Credit = jsonObject1.getString("Credit");
					shopInfo.setCredit(Credit);
					// 客服电话
					String CustomerServiceTel = jsonObject1.getString("CustomerServiceTel");
					// The customer-service number becomes the shop's phone, separate from CmpTel,
					// which is set as the contact number.
					shopInfo.setPhone(CustomerServiceTel);
					// 店铺说明
					String Description = jsonObject1.getString("Description");
					shopInfo.setDescription(Description);
					// 好评率
					String GoodRate = jsonObject1.getString("GoodRate");
					shopInfo.setGoodRate(GoodRate);
					// logo
					String Logo = jsonObject1.getString("Logo");
					shopInfo.setLogo(Logo);
					// 主营商品
					String MainProduct = jsonObject1.getString("MainProduct");
					shopInfo.setMainProduct(MainProduct);
					// 商品描述评分
					String ProductScore = jsonObject1.getString("ProductScore");
					shopInfo.setProductScore(ProductScore);
					// 商品描述行业层级
					String ProductScore_Industry = jsonObject1.getString("ProductScore_Industry");
					shopInfo.setProductScoreIndustry(ProductScore_Industry);
					// logo 长方形图
					String RectLogo = jsonObject1.getString("RectLogo");
					shopInfo.setRectLogo(RectLogo);
					// 成交数
					String SaleTotal = jsonObject1.getString("SaleTotal");
					shopInfo.setSaleTotal(SaleTotal);
					// 服务态度评分
					String ServiceScore = jsonObject1.getString("ServiceScore");
					shopInfo.setServiceScore(ServiceScore);
					// 服务态度行业层级
					String ServiceScore_Industry = jsonObject1.getString("ServiceScore_Industry");
					shopInfo.setServiceScoreIndustry(ServiceScore_Industry);
					// 店铺ID
					String ShopId = jsonObject1.getString("ShopId");
					shopInfo.setShopId(ShopId);
					// 店铺名
					String ShopName = jsonObject1.getString("ShopName");
					shopInfo.setName(ShopName);
					// 时效评分
					String TimelyScore = jsonObject1.getString("TimelyScore");
					shopInfo.setTimelyScore(TimelyScore);
					// 时效行业层级
					String TimelyScore_Industry = jsonObject1.getString("TimelyScore_Industry");
					shopInfo.setTimelyScoreIndustry(TimelyScore_Industry);

					// getBoolean accepts a JSON boolean or the strings "true" or "false" in any
					// case. Any other value throws, and the shop is dropped as described above.
					boolean IsCustomerFocus = jsonObject1.getBoolean("IsCustomerFocus");
					shopInfo.setFollowed(IsCustomerFocus);

					// The follower, product and activity counts are passed through as text and not
					// parsed into numbers.
					String shopFocusCount = jsonObject1.getString("ShopFocusCount");
					shopInfo.setFollowerCount(shopFocusCount);

                    String shopProductTotal = jsonObject1.getString("ProductTotalCount");
                    shopInfo.setProductCount(shopProductTotal);


                    String shopProductActiveTotal = jsonObject1.getString("ProductActivityCount");
                    shopInfo.setProductActivityCount(shopProductActiveTotal);


					resultList.add(shopInfo) ;
				} else {
					// On a non-success Result the server message goes to AppUtils.showToast, and the
					// delivered list is only ["0"].
					AppUtils.showToast(requester.context, jsonObject.get("Message").toString());
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (requester.config != null) {
				// Inserting at 0 keeps the tag first whatever the list holds, so success gives the
				// tag followed by the ShopInfo.
				resultList.add(0, "0");
				requester.config.onResult(resultList);
			}
		}
	}

	@Override
	public void onError() {
		if (requester.config != null) {
			requester.config.onResult(null);
		}
	}

	final ShopService requester;
}
