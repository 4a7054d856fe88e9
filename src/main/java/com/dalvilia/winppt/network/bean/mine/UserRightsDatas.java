/*
 * Read-only; vipstatus is boxed, so check it for null or compare with equals before unboxing, and
 * numberdetail may be null.
 */
package com.dalvilia.winppt.network.bean.mine;

import java.util.List;

/**
 * The user's rights: vipstatus is 1 for a VIP, and numberdetail lists the remaining quantities of
 * each sell group.
 */
public class UserRightsDatas {

    private Integer vipstatus;
    private List<Numberdetail> numberdetail;

    public Integer getVipstatus() {
        return vipstatus;
    }

    public List<Numberdetail> getNumberdetail() {
        return numberdetail;
    }
}
