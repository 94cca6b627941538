/*
 * Gives BaseActivity an AdsHelper, created as HmsGmsAdsHelper for this activity on first access
 * and then reused.
 */
package com.galrovan.huawei.view.base.ads

import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.config.adshelper.HmsGmsAdsHelper
import com.galrovan.huawei.view.base.BaseActivity

abstract class BaseAdsActivity : BaseActivity() {
    val adsHelper: AdsHelper by lazy { HmsGmsAdsHelper(this) }
}
