/*
 * Shows the shopping cart as a two-level tree of group items and their goods, loaded from the cart
 * API. A footer either totals and checks out the selected goods or deletes them, and the title
 * bar's edit toggle decides which. requestCartData runs on lazy init, on pull-to-refresh, and on
 * UPDATE_CART and LOGIN_SUCCESS events; it replaces mTreeItems and mAdapter each time. Selection
 * state lives in the CartGroupItem objects, and the footer count, total and select-all icons are
 * recomputed from mTreeItems on every change. EventBus delivery only happens between onStart and
 * onStop.
 */
package com.dranolix.ui.fragment.cart;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseFragment;
import com.dranolix.bean.cart.CartItem;
import com.dranolix.bean.goods.SpecPriceModelList;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.dranolix.customctrls.treerecyclerview.adpater.TreeRecyclerType;
import com.dranolix.customctrls.treerecyclerview.factory.ItemHelperFactory;
import com.dranolix.customctrls.treerecyclerview.item.TreeItem;
import com.dranolix.event.CartEditEvent;
import com.dranolix.event.UIEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.order.OrderConfirmActivity;
import com.dranolix.ui.adapter.cart.CartGroupItem;
import com.dranolix.util.PopUtil;
import com.dranolix.util.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment{


    @Bind(R.id.title)
    CommonTitleBar mTitleBar;
    @Bind(R.id.header)
    LinearLayout header;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mRefreshLayout;
    @Bind(R.id.list_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.cart_layout)
    RelativeLayout mCartLayout;
    @Bind(R.id.progressView)
    LinearLayout mProgressView;
    @Bind(R.id.loading_empty_view)
    LinearLayout mLoadingEmpty;
    @Bind(R.id.loading_empty_msg_text)
    TextView mLoadingEmptyMsg;
    @Bind(R.id.loading_empty_btn)
    TextView mLoadingEmptyBtn;
    @Bind(R.id.balance_view)
    RelativeLayout mBalanceView;
    @Bind(R.id.balance_all_check_btn)
    Button mBallanceAllBtn;
    @Bind(R.id.total_amount_integer)
    TextView mBalanceAmount;
    @Bind(R.id.balance_btn)
    Button mBalanceBtn;
    @Bind(R.id.delete_view)
    RelativeLayout mDeleteView;
    @Bind(R.id.delete_all_check_btn)
    Button mDeleteAllBtn;
    @Bind(R.id.delete_btn)
    Button mDeleteBtn;

    private boolean is_edit = false; //操作状态 true = 编辑、 false = 结算
    private boolean is_select_all = false;
    /**
     * mAdapter and mTreeItems are null before the first load and after an empty result;
     * deleteCart, showBalanceAllCheckState and getAllSelectGoodsForAddOrder return early in that
     * case.
     */
    private TreeRecyclerAdapter mAdapter;
    private List<TreeItem> mTreeItems;

    public static CartFragment newInstance() {
        Bundle args = new Bundle();
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.shopping_cart_fragment,null);
        // Binding must come before initView and initRecyclerView, because both use the bound title
        // bar, refresh layout and recycler view.
        ButterKnife.bind(this,rootView);
        initView();
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first cart request happens in BaseFragment's lazy-init hook rather than in
        // onCreateView.
        requestCartData();


    }

    /**
     * 获取购物车数据
     */
    private void requestCartData(){
        // Without a login no request is sent, and the empty view shows its login prompt instead.
        if(BaseApp.isLogin()){
            ApiClient.getCartApi().getCartList(getToken(), new ApiCallback<List<CartItem>>() {
                @Override
                public void onApiSuccess(List<CartItem> data) {
                    // A null or empty list drops the tree and adapter, resets the footer to
                    // unselected with a 0.00 total, and then shows the empty view.
                    if(data != null && data.size() > 0){
                        showContent();
                        showCartContent(data);
                    }else{
                        mTreeItems = null;
                        mAdapter = null;
                        mRecyclerView.setAdapter(null);
                        showAllSelectByState(false);
                        showTotalPrice("0.00");
                        showEmpty();
                    }

                    // This is reached only inside the success callback, ending the pull-to-refresh
                    // animation whether the cart was empty or not.
                    mRefreshLayout.refreshComplete();
                }
            });
        }else{
            showEmpty();
        }
    }

    /**
     * 初始化购物车数据
     * @param list
     */
    private void showCartContent(List<CartItem> list){

        //将获取到的数据装配成二级树形结构
        mTreeItems = ItemHelperFactory.createTreeItemList(list,CartGroupItem.class,null);

        //Adapter 加载
        mAdapter = new TreeRecyclerAdapter();
        mAdapter.setType(TreeRecyclerType.SHOW_ALL);
        // A new adapter over newly built tree items is installed on each load, so checkbox state
        // from the previous load does not carry over.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setDatas(mTreeItems);

    }

    private void initView(){

        StatusBarUtil.Companion.setPaddingSmart(mContext, mTitleBar);

        mTitleBar.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the setting_img child inside the clicked title-bar
                // view.
                PopUtil.showPopupMsg(getActivity(),v.findViewById(R.id.setting_img));
            }
        });

        //点击编辑按钮
        mTitleBar.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditState();
            }
        });

        //下拉刷新
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request is asynchronous, so the footer is reset to unselected with a 0.00
                // total right away; the list itself is replaced when the callback arrives.
                requestCartData();
                showAllSelectByState(false);
                showTotalPrice("0.00");
            }
        });
    }

    private void initRecyclerView(){
        //RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 点击结算和编辑按钮结状态
     */
    private void toggleEditState(){
        // The state flips first; the footers and the title label then show the new state.
        is_edit = !is_edit;
        //切换foot状态
        mDeleteView.setVisibility(is_edit ? View.VISIBLE : View.GONE);
        mBalanceView.setVisibility(is_edit ? View.GONE : View.VISIBLE);
        mTitleBar.setRefreshText(getString(is_edit ? R.string.complete : R.string.edit));
    }


    @OnClick({R.id.balance_all_check_layout, R.id.balance_btn, R.id.delete_all_check_layout,
            R.id.delete_btn, R.id.loading_empty_btn})
    public void onViewClicked(View view) {
        // Both select-all layouts share one handler, so toggling in checkout mode or delete mode
        // changes the same item selection.
        switch (view.getId()) {
            case R.id.balance_all_check_layout:
            case R.id.delete_all_check_layout:
                showBalanceAllCheckState();
                break;
            case R.id.delete_btn://删除按钮
                deleteCart();
                break;
            case R.id.balance_btn://提交结算
                balanceCart();
                break;
            case R.id.loading_empty_btn://去首页逛逛
                // A logged-in user in HomeActivity is sent to tab 0; in any other host the
                // activity is finished, which assumes mContext is an Activity. A logged-out user
                // goes to the login screen.
                if(BaseApp.isLogin()){
                    if(mContext instanceof HomeActivity){
                        ((HomeActivity) mContext).setSelected(0);
                    }else{
                        ((Activity)mContext).finish();
                    }
                }else{
                    LoginActivity.start(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 结算购物车
     */
    private void balanceCart() {
        //获取选中的goods
        List<SpecPriceModelList> groupItems = getAllSelectGoodsForAddOrder();
        // null means some group returned no selection model; checkout stops here without showing a
        // message.
        if(groupItems == null){
            return;
        }
        // An empty list means nothing is checked, so the user is asked to pick goods instead of
        // opening order confirmation.
        if(groupItems.size() == 0){
            showToastError("请选择您要购买的商品");
            return;
        }
        OrderConfirmActivity.start(mContext,groupItems);
    }

    /**
     * 删除购物车
     */
    private void deleteCart(){
        if(mTreeItems == null){
            return;
        }
        // When every group has all its children checked, the cart is cleared with one call instead
        // of sending each id.
        if(isAllItemSelected()){//全选状态 清空购物车
            ApiClient.getCartApi().clearShopCart(getToken(), new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void data) {
                    showToastSuccess("删除成功");
                    // onMessageEvent(UIEvent) handles flag UPDATE_CART by requesting the cart
                    // again, so the list reloads after the delete.
                    EventBus.getDefault().post(new UIEvent(UIEvent.UPDATE_CART));
                    showEmpty();
                }
            });
        }else{//删除勾选的选项
            // Otherwise only the checked children's cart ids are sent, joined by
            // ApiClient.formatListParams.
            List<String> ids = getAllSelectCartIds();
            if(ids.size() > 0){
                ApiClient.getCartApi().delGoods(getToken(),ApiClient.formatListParams(ids), new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        EventBus.getDefault().post(new UIEvent(UIEvent.UPDATE_CART));
                        showToastSuccess("删除成功");
                    }
                });
            }else{
                showToastError("请选择您要删除的商品");
            }
        }
    }

    /**
     * 全选和反选
     */
    private void showBalanceAllCheckState(){
        if(mTreeItems == null){
            return;
        }
        // Select-all flips based on the current state: if any group is not fully checked,
        // everything becomes checked; if all are checked, everything is cleared.
        boolean is_check = isAllItemSelected();
        setAllItemSelectState(!is_check);
        showAllSelectByState(!is_check);
        showSelectCount();
        showTotalPrice();
        // The item checkboxes draw from CartGroupItem state, so the whole list is redrawn after
        // the states change.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 展示选中数量
     */
    private void showSelectCount(){
        // The label shows the number of selected cart ids; for example, three checked goods give a
        // count of 3 in the checkout button.
        mBalanceBtn.setText("结算("+getAllSelectCartIds().size()+")");
    }

    private void showTotalPrice(){
        showTotalPrice(getSelectTotalPrice());
    }

    /**
     * 显示总价
     * @param price
     */
    private void showTotalPrice(String price) {
        mBalanceAmount.setText(price);
    }

    /**
     * 获取当前选中商品总价
     * @return
     */
    private String getSelectTotalPrice(){
        // Adds each group's selected price, then formats the sum to two decimals; for example,
        // groups of 12.5 and 3 give "15.50".
        Double price = 0.0;
        for (int i = 0;i<mTreeItems.size();i++) {
            TreeItem item = mTreeItems.get(i);
            if(item instanceof CartGroupItem){
                CartGroupItem groupItem = (CartGroupItem) item;
                price += groupItem.getSelectPrice();
            }
        }
        return formatPrice(price);
    }

    /**
     * 获取所有选中cart id
     * @return
     */
    private List<String> getAllSelectCartIds(){
        List<String> ids = new ArrayList<>();
        // Each group contributes the ids of its checked children, flattened into one list.
        for(int i = 0;i<mTreeItems.size();i++){
            TreeItem item = mTreeItems.get(i);
            if(item instanceof CartGroupItem){
                ids.addAll(((CartGroupItem) item).getSelectTreeItemId());
            }
        }
        return ids;
    }

    /**
     * 获取所有选中的商品 用于提交订单
     * @return
     */
    private List<SpecPriceModelList> getAllSelectGoodsForAddOrder(){
        List<SpecPriceModelList> modelList = new ArrayList<>();
        if(mTreeItems == null){
            return modelList;
        }
        for(int i = 0;i< mTreeItems.size();i++){
            TreeItem item = mTreeItems.get(i);
            if(item instanceof CartGroupItem){
                SpecPriceModelList specPriceModelList = ((CartGroupItem) item).getSelectGoodsForAddOrder();
                // A single group returning null makes the whole result null, discarding the models
                // already collected from earlier groups.
                if(specPriceModelList == null){
                    return null;
                }
                // Groups with no checked specs are left out, so an unchecked cart yields an empty
                // list rather than null.
                if(specPriceModelList.getSpecPriceModels().size() > 0){
                    CartItem cartItem = (CartItem) item.getData();
                    modelList.add(specPriceModelList);
                }
            }
        }
        return modelList;
    }

    private String formatPrice(Double d){
        // The pattern uses no grouping separator, so 1234.5 gives "1234.50" and 7 gives "7.00";
        // extra decimals are rounded with DecimalFormat's default HALF_EVEN mode.
        DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(d);//format 返回的是字符串
    }

    /**
     * 切换balance all的状态
     */
    private void showAllSelectByState(boolean is_check){
        // Both footers' select-all icons are set together, so switching between checkout and
        // delete mode shows a consistent state.
        mBallanceAllBtn.setBackgroundResource(is_check ? R.drawable.icon_zhifu : R.drawable.icon_zhifu_weixuanzhong);
        mDeleteAllBtn.setBackgroundResource(is_check ? R.drawable.icon_zhifu : R.drawable.icon_zhifu_weixuanzhong);
    }

    /**
     * 设置所有的item状态
     * @param is_check
     */
    private void setAllItemSelectState(boolean is_check){
        for(int i = 0;i<mTreeItems.size();i++){
            TreeItem treeItem = mTreeItems.get(i);
            if(treeItem != null && treeItem instanceof CartGroupItem ){
                ((CartGroupItem) treeItem).setAllChildsCheckState(is_check);
            }
        }
    }

    /**
     * 是否选中全部的item
     * @return
     */
    private boolean isAllItemSelected(){
        // It starts as true, so a tree with no CartGroupItem counts as fully selected.
        boolean is_select_all = true;
        for(int i = 0;i < mTreeItems.size(); i++){
            TreeItem item = mTreeItems.get(i);
            if(item != null && item instanceof CartGroupItem && !((CartGroupItem) item).isAllChildsChecked()){
                is_select_all =  false;
            }
        }
        Log.e("gy","当前状态："+is_select_all);
        return is_select_all;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CartEditEvent event) {
        // Only num 0 is handled: after a child item changes, the count, total and select-all icon
        // are recomputed from the current item state.
        if(event.getNum() == 0){//跟新
             showSelectCount();
             showTotalPrice();
             showAllSelectByState(isAllItemSelected());
        }
    }

    /**
     * Sticky, so the last sticky UIEvent is delivered on register in onStart. An UPDATE_CART event
     * is removed after reloading so it is not replayed on the next start; LOGIN_SUCCESS is not
     * removed.
     */
    @Subscribe(priority = 10, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent event) {
        if (event.flag == UIEvent.UPDATE_CART) {
            requestCartData();
            EventBus.getDefault().removeStickyEvent(event);
        }else if(event.flag == UIEvent.LOGIN_SUCCESS){
            requestCartData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop; this is also the moment the last
        // sticky UIEvent is delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void showContent(){
        mProgressView.setVisibility(View.GONE);
        mLoadingEmpty.setVisibility(View.GONE);
        // Restores the edit or complete label that showEmpty blanks, matching the current is_edit
        // state.
        mTitleBar.setRefreshText(getString(is_edit ? R.string.complete : R.string.edit));
    }

    private void showEmpty(){
        mLoadingEmpty.setVisibility(View.VISIBLE);
        // The title-bar toggle text is cleared while the cart is empty.
        mTitleBar.setRefreshText("");
        // The message and button text follow login state, matching the loading_empty_btn branch of
        // onViewClicked, which goes shopping or to login.
        if(BaseApp.isLogin()){
            mLoadingEmptyBtn.setText("去逛逛");
            mLoadingEmptyMsg.setText("购物车还是空的喔");
        }else{
            mLoadingEmptyMsg.setText("您还没有登录");
            mLoadingEmptyBtn.setText("去登录");
        }
    }
}
