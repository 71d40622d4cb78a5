package com.telradex.mall.shoppingcart;

/**
 * 计数确认接口
 *
 */
public interface CountConfirmListener {

	/**
	 *确认当前选择的数量
	 */
	void onConfirm(String count);
}
