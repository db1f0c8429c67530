package com.ralbelio.data.Payment;

/**
 * 缴费订单可用的支付渠道，字段 (tranId、tranName) 同 PayChannelBean。
 */
public class TransBean extends PayChannelBean {
}
