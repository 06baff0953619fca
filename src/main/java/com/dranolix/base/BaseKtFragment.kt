package com.dranolix.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.dranolix.global.BaseApp
import me.yokeyword.fragmentation.SupportFragment

/**
 * Fragment基类（Kotlin）：onCreateView 加载 getLayoutId() 并 ButterKnife 绑定，视图建好后依次调用 initView()、initData()。
 */
abstract class BaseKtFragment : SupportFragment() {

    lateinit var mContext: Activity

    abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected open fun initData() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ButterKnife.unbind(this)
    }

    fun getToken(): String {
        return BaseApp.getToken() ?: ""
    }

    fun divider(dp: Int): RecyclerView.ItemDecoration? {
        return BaseActivity.divider(mContext, dp)
    }
}
