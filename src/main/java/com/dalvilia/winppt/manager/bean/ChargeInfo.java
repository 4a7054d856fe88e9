/*
 * Carries one purchasable product's pricing and text-limit details, with every value held as a
 * String, so prices and quantities must be parsed by whoever does arithmetic on them. Fields are
 * public and most also have getters and setters, so both paths read and write the same state.
 * Implementing Serializable lets an instance go through Java object serialization.
 */
package com.dalvilia.winppt.manager.bean;

import java.io.Serializable;

public class ChargeInfo implements Serializable {
    public String productType;
    public String price;
    public String promotionPrice;
    public String quantity;
    public String title;
    public String productId;
    public String version;
    /**
     * version, textsize, viptextlimit and sviptextlimit have no accessors and are reached only
     * through the public fields.
     */
    public String textsize;
    public String viptextlimit;
    public String sviptextlimit;
    public String subscribePrice;
    public String isSubscribe;

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getSubscribePrice() {
        return subscribePrice;
    }

    public void setSubscribePrice(String subscribePrice) {
        this.subscribePrice = subscribePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // Includes only four of the fields, so titles, ids, subscription values and limits never
        // appear in logs built from this.
        return "ChargeInfo{" +
                "productType='" + productType + '\'' +
                ", price='" + price + '\'' +
                ", promotionPrice='" + promotionPrice + '\'' +
                ", quantity='" + quantity + '\'' +
                '}';
    }
}
