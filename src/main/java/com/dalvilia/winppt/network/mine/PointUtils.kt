/*
 * Asks the rights service for the user's point details and reports the total points of sell group
 * 3 to a listener. Both the total and any failure are posted to the main thread.
 */
package com.dalvilia.winppt.network.mine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dalvilia.winppt.network.RightsInterestsRequest
import com.dalvilia.winppt.network.bean.mine.UserRightsDataRsp
import com.dalvilia.winppt.network.interfaces.BizCallBackListener
import com.dalvilia.winppt.utils.GsonUtils

/**
 * 点数相关工具
 */
object PointUtils {
    /* 获取剩余点数 */
    @JvmStatic
    fun getRemainingPoints(context: Context, listener: OnRemainingPointListener?) {
        // Every listener call goes through this main-looper handler, so the listener runs on the
        // main thread whichever thread delivers the callback.
        val mainHandle = Handler(Looper.getMainLooper())
        RightsInterestsRequest.http(
            context,
            BizPath.RIGHTS.path,
            "10006",
            HashMap(),
            object : BizCallBackListener {
                override fun onFailed(errorMsg: String?) {
                    mainHandle.post {
                        listener?.onFailed(errorMsg)
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(data: String?) {
                    // Only entries whose sellgroup is 3 count; null fields count as 0.0. Each
                    // entry adds remainingfree + remainingquantity + oil, so 1.0 + 2.0 + 0.5 gives
                    // 3.5.
                    GsonUtils.jsonToBean(data, UserRightsDataRsp::class.java).data?.numberdetail?.let { mList ->
                        val size = mList.filter { it?.sellgroup ?: -1 == 3 }.sumOf { (
                            (it?.remainingfree?:0.0)+ (it?.remainingquantity?:0.0)
                                    + (it?.oil?:0.0)
                                ) }
                        val remark = mList.filter { it?.sellgroup ?: -1 == 3 }
                            .sumOf { (it?.remainingquantity?:0.0) }
                        val oil = mList.filter { it?.sellgroup ?: -1 == 3 }
                            .sumOf { (it?.oil?:0.0) }
                        mainHandle.post {
                            listener?.totalPoint(size)
                        }
                    } ?: mainHandle.post {
                        // Missing data or a null numberdetail is reported as 0.0 points, not as a
                        // failure.
                        listener?.totalPoint(0.0)
                    }
                }

            })
    }
}
