/*
 * Reads and writes the user's coin balance, which is stored in UserInfoCache, through a lazily
 * created shared instance. Deductions skip VIP users and never take the balance below zero; an
 * optional flag sends a consumption request after a successful deduction.
 */
package com.dalvilia.winppt.manager.mine;

import android.content.Context;

import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.network.mine.BizGetConsumeInfoRequest;

/**金币管理类*/
public class CoinManager implements callback.CoinConsumer, callback.ConsumeCallback{
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile CoinManager instance;
    private CoinManager() {
    }

    public static CoinManager getInstance() {
        if(instance == null) {
            synchronized(CoinManager.class) {
                if(instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    public int getCoinCount() {
        // A negative stored balance is reported as 0.
        return Math.max(UserInfoCache.getInstance().getNetCoins(),0);
    }

    public int getHalfCoinCount(){
        // Integer division truncates toward zero before clamping: 7 gives 3, 1 gives 0, and -5
        // gives -2, which is then raised to 0.
        return Math.max(UserInfoCache.getInstance().getNetCoins()/2,0);
    }

    public void setCoinCount(int val) {
        UserInfoCache.getInstance().setNetCoins(val);
    }

    /**消费一枚*/
    public void deductOne(boolean reportIfNeeded) {
        deductCoins(1, reportIfNeeded);
    }

    /**消费一枚，不上报*/
    public void consumeOne(){
        deductCoins(1,false);
    }

    @Override
    public Context getContext(){
        return BaseApplication.getInstance();
    }

    /**扣款接口*/
    public void deductCoins(int totalCount, boolean needsReward) {
        if (ChargeManager.getInstance().isVip()){
            return;
        }
        // Works from the clamped balance, so a stored negative value is treated as 0 here.
        int current =getCoinCount();
        int newVal = current - totalCount;
        // When the balance is too small, for example 2 coins against a cost of 3, nothing changes
        // and no request is sent; the caller gets no signal either way.
        if(newVal>=0){
            setCoinCount(newVal);
            if(needsReward){
                // Sent only after the new balance has been stored.
                new BizGetConsumeInfoRequest(BaseApplication.getInstance()).aiLimit(1,true);
            }
        }
    }

    public void setCoinCountFromString(String strValue) {
        try {
            // Any parse failure, including null, non-numeric text or a value beyond int range,
            // resets the balance to 0 instead of keeping the old value.
            int val = Integer.parseInt(strValue);
            setCoinCount(val);
        } catch (Exception e) {
            setCoinCount(0);
        }
    }
}
