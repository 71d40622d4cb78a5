package com.telradex.mall.my;

import com.telradex.mall.common.KfActivity;

/**
 * 申请售后：代码中没有售后申请的接口，也不传订单；与订单列表里的"申请售后"一样，进入售后客服页面。
 */
public class ApplicationAfterSale extends KfActivity {
}
