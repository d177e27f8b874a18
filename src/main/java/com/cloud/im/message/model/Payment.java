/*
 * Carries one payment notification copied from the protobuf Payment message: payer, channel code,
 * product, currency, order id, amount and time limit. The constructor is private, so fromProto is
 * the only way to build one. getChannelName and getProductTypeName turn the numeric codes into
 * fixed labels.
 */
package com.cloud.im.message.model;

import com.cloud.im.proto.PbPayment;

import java.io.Serializable;

public class Payment implements Serializable {
    public long fromUin;
    public int payChannel;
    public String productId;
    public int productType;
    public String productCurrency;
    public String orderId;
    public double amount;
    public int timeLimit;

    private Payment() {

    }

    /**
     * Codes 1 to 12 each return a fixed upper-case label. Any other code, including 0, leaves the
     * switch and yields UNKNOWN.
     */
    public String getChannelName() {



        switch (payChannel) {
            case 1:
                return "GOOGLE";
            case 2:
                return "PAYPAL";
            case 3:
                return "APPLE";
            case 4:
                return "DOKY_PAY";
            case 5:
                return "CREDITIN";
            case 6:
                return "PHONEPE";
            case 7:
                return "BANKTRANSFERID";
            case 8:
                return "UPI";
            case 9:
                return "OVO";
            case 10:
                return "BANKTRANSFER";
            case 11:
                return "CREDITID";
            case 12:
                return "GOPAY";
            default:
                break;
        }

        return "UNKNOWN";
    }

    /**
     * Only types 1 and 2 have labels; everything else, including 0, is UNKNOWN.
     */
    public String getProductTypeName() {
        switch (this.productType) {
            case 1:
                return "GEM";
            case 2:
                return "VIP";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Copies field by field with no checks. Protobuf defaults for unset fields (0 or an empty
     * string) pass through, so an unset channel reads as UNKNOWN.
     */
    public static Payment fromProto(PbPayment.Payment pbBean) {
        Payment bean = new Payment();
        bean.fromUin = pbBean.getFromUin();
        bean.payChannel= pbBean.getPayChannel();
        bean.productId = pbBean.getProductId();
        bean.productType = pbBean.getProductType();
        bean.productCurrency = pbBean.getProductCurrency();
        bean.orderId = pbBean.getOrderId();
        bean.amount = pbBean.getAmount();
        bean.timeLimit = pbBean.getTimeLimit();

        return bean;
    }

    @Override
    public String toString() {
        return "Payment{" +
                "fromUin=" + fromUin +
                ", payChannel=" + payChannel +
                ", productId='" + productId + '\'' +
                ", productType=" + productType +
                ", productCurrency='" + productCurrency + '\'' +
                ", orderId='" + orderId + '\'' +
                ", amount=" + amount + '\'' +
                ", timeLimit=" + timeLimit +
                '}';
    }
}
