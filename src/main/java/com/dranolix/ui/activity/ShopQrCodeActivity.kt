/*
 * Shows a QR code for the shop whose id arrives as the "shopId" Intent extra set by start. The
 * bitmap encodes that id followed by "-店铺二维码".
 */
package com.dranolix.ui.activity

import android.content.Context
import android.content.Intent
import com.dranolix.R
import com.dranolix.base.BaseActivity
import com.dranolix.customctrls.SquareImageView
import com.dranolix.util.BaseUtils

/**
 * 店铺二维码
 */
class ShopQrCodeActivity : BaseActivity() {

    /**
     * When the extra is missing, the id defaults to -1.
     */
    private val shopId by lazy { intent.getIntExtra("shopId", -1) }

    override fun getLayoutId() = R.layout.activity_shop_qr_code

    override fun initUI() {
        setToolbar("店铺二维码", true)
        if (shopId == -1) {
            showToastError("店铺不存在")
            finish()
        }
        // Example: shopId 12 encodes the text "12-店铺二维码".
        findViewById<SquareImageView>(R.id.qr_code).setImageBitmap(BaseUtils.generaterQrCodeImage("$shopId-店铺二维码"))
    }

    override fun hasToolBar() = true

    companion object {
        /**
         * Puts the id under the same "shopId" key that shopId reads.
         */
        fun start(context: Context, shopId: Int) {
            val intent = Intent(context, ShopQrCodeActivity::class.java)
            intent.putExtra("shopId", shopId)
            context.startActivity(intent)
        }
    }
}
