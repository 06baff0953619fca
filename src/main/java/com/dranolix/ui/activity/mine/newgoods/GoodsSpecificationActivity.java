/*
 * Lets the user build a goods item's main and secondary specifications and price every combination
 * of them before handing the lists back to the caller. The lists arrive as intent extras.
 * main_list and deputy_list are each drawn as a row of tiles whose last entry is treated as the
 * custom tile, and tapping a tile opens CustomSpecificationActivity, whose result inserts or
 * replaces a spec at the front. Each change to the specs runs initData, which rebuilds nest_list
 * from main and deputy name pairs and redraws the price rows. Edits in those rows are written into
 * the nest_list entries. Saving validates and returns all three lists plus both names with result
 * code 10000; leaving asks for confirmation first.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.EditSpecInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.dialog.UpLoadGoodsEditPriceDialog;
import com.dranolix.customctrls.flowlayout.FlowLayout;
import com.dranolix.customctrls.nestlistview.NestFullListView;
import com.dranolix.customctrls.nestlistview.NestFullListViewAdapter;
import com.dranolix.customctrls.nestlistview.NestFullViewHolder;
import com.dranolix.util.StringUtil;
import com.dranolix.util.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;

public class GoodsSpecificationActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.toolbar)
    CommonTitleBar title;
    @Bind(R.id.main_specification_container)
    FlowLayout main_specification_container;//主规格
    @Bind(R.id.deputy_specification_container)
    FlowLayout deputy_specification_container;//从规格
    @Bind(R.id.goods_specification_tip_text)
    TextView goods_specification_tip_text;
    @Bind(R.id.sku_container)
    NestFullListView sku_container;
    @Bind(R.id.main_specification_text)
    EditText main_specification_text;
    @Bind(R.id.deputy_specification_text)
    EditText deputy_specification_text;
    @Bind(R.id.batch_set_price_text)
    TextView batch_set_price_text;//批量设置价格
    /**
     * Scratch views reused by setFlowTab and setDeputyFlowTab. Each tile build overwrites them, so
     * after a redraw they point only at the last inflated tile; the click listeners capture their
     * own tile's spec and index instead.
     */
    private View main_container;//主规格
    private View deputy_container;//从规格
    private View custom_container;//自定义规格
    private View custom_deputy_container;//自定义从规格
    private LinearLayout close_btn;//删除按钮
    private TextView content_text;//规格信息
    private TextView custom_text;//自定义规格
    /**
     * Holds the spec received in the latest onActivityResult; it is reassigned on every result
     * carrying code 1000 or 2000.
     */
    private EditSpecInfo picBean;//实体规则
    private ArrayList<EditSpecInfo> main_list;//主规则列表
    private ArrayList<EditSpecInfo> deputy_list;//从规则列表
    private ArrayList<EditSpecInfo> nest_list;//组合规则列表
    private String main_text;//主规格名称
    private String deputy_text;//从规格名称
    private NestFullListViewAdapter nestFullListViewAdapter;//规格价格
    private ImageView img_flag;
    /**
     * Set when an existing tile is tapped, so onActivityResult can drop that entry before
     * inserting the edited one. Null means the result is a new custom spec. It is cleared after
     * every result.
     */
    private EditSpecInfo editing_bean;//正在编辑的规格

    private boolean first=true;

    @Override
    protected int getLayoutId() {
        return R.layout.goods_specification_activity;
    }

    @Override
    protected void initUI() {

        // initView must run first because it assigns nest_list from the extras. A non-empty list
        // passed in is shown directly by setNestData instead of being regenerated.
        initView();

        if(nest_list.size() == 0){
            initData();
        }else{
            setNestData();
        }
        initEvent();
    }

    @SuppressWarnings("unchecked")
    private void initView() {

        // On a fresh open with no extras, the checks below turn all three values into lists.
        // main_list and deputy_list each end up ending in one custom placeholder, which the tile
        // builders draw as the custom tile.
        main_list = (ArrayList<EditSpecInfo>) getIntent().getSerializableExtra("main_list");
        deputy_list = (ArrayList<EditSpecInfo>) getIntent().getSerializableExtra("deputy_list");
        nest_list = (ArrayList<EditSpecInfo>) getIntent().getSerializableExtra("nest_list");
        main_text = getIntent().getStringExtra("main_text");
        deputy_text = getIntent().getStringExtra("deputy_text");
        main_specification_text.setText(main_text);
        deputy_specification_text.setText(deputy_text);
        if (main_list == null) {
            main_list = new ArrayList<>();
        }
        if (deputy_list == null) {
            deputy_list = new ArrayList<>();
            // The main placeholder depends on deputy_list being absent, and the deputy one below
            // on nest_list being absent. So when all three lists are passed in, nothing is
            // appended and the passed lists must already end with their placeholder.
            main_list.add(new EditSpecInfo(getResources().getString(R.string.custom_str)));
        }
        if (nest_list == null) {
            nest_list = new ArrayList<>();
            deputy_list.add(new EditSpecInfo(getResources().getString(R.string.custom_str)));
        }
        initFlow();
        initDeputyFlow();
        // initData clears and refills this same nest_list object rather than replacing it, and
        // setNestData redraws by setting the adapter again.
        nestFullListViewAdapter= new NestFullListViewAdapter<EditSpecInfo>(R.layout.upload_goods_sku_item, nest_list) {
            @Override
            public void onBind(final int pos, final EditSpecInfo fileResponse, NestFullViewHolder viewHolder) {
                Log.e("gy","价格："+fileResponse.getMember_price()+"   "+fileResponse.getPrice());
                viewHolder.setText(R.id.sku_name, fileResponse.getSpecName());
                EditText priceView = (EditText) viewHolder.getView(R.id.sku_price);
                if(!TextUtils.isEmpty(fileResponse.getPrice())){
                    priceView.setText(fileResponse.getPrice());
                }else{
                    priceView.setText("");
                }
                // Every bind adds two watchers to each price field: the StringUtil decimal watcher
                // first, then one that writes the text back to this row's spec.
                priceView.addTextChangedListener(new StringUtil.DecimalTextWatcher(priceView,2));
                priceView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String text=s.toString();
                        // Empty text returns early, so clearing a field keeps the spec's previous
                        // price instead of storing an empty one.
                        if(TextUtils.isEmpty(text)){
                            return;
                        }
                        fileResponse.setPrice(text);
                        // Stores the edited spec back at this row's position in nest_list, which
                        // checkInput and the save action read.
                        nest_list.set(pos,fileResponse);
                    }
                });
                EditText vip_priceView = (EditText) viewHolder.getView(R.id.vip_price);
                if(!TextUtils.isEmpty(fileResponse.getMember_price())){
                    vip_priceView.setText(fileResponse.getMember_price());
                }else{
                    vip_priceView.setText("");
                }
                vip_priceView.addTextChangedListener(new StringUtil.DecimalTextWatcher(vip_priceView,2));
                vip_priceView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String text=s.toString();
                        // Same rule for the member price: empty input is ignored and the old value
                        // stays.
                        if(TextUtils.isEmpty(text)){
                            return;
                        }
                        fileResponse.setMember_price(text);
                        nest_list.set(pos,fileResponse);
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {

        // The first call is skipped and only clears the flag: initUI's own call when no
        // combinations were passed in, else BaseActivity.onCreate's call right after initUI, so
        // passed-in combinations and prices survive the open. Every later call rebuilds all
        // combinations and drops prices already typed.
        if(!first){
            // Cleared in place so the list object given to the adapter in initView is the one
            // refilled.
            nest_list.clear();
            for(int i = 0;i < main_list.size();i++){
                // The placeholder is recognised only by its display text, so an entry whose name
                // equals custom_str is skipped like the placeholder.
                if (main_list.get(i).getSpecName() != null && !main_list.get(i).getSpecName().equals(getResources().getString(R.string.custom_str))) {
                    // More than one entry means at least one real deputy spec beside the trailing
                    // placeholder. Otherwise each main spec becomes a row on its own.
                    if(deputy_list!=null && deputy_list.size()>1){
                        for(int j = 0;j < deputy_list.size();j++){
                            if (deputy_list.get(j).getSpecName() != null && !deputy_list.get(j).getSpecName().equals(getResources().getString(R.string.custom_str))) {
                                // Example: main_list [Red, Blue, custom] and deputy_list [S, M,
                                // custom] give Red-S, Red-M, Blue-S, Blue-M. With deputy_list
                                // holding only its placeholder, the rows are just Red and Blue.
                                String name = main_list.get(i).getSpecName() + "-" + deputy_list.get(j).getSpecName();
                                nest_list.add(new EditSpecInfo(name));
                            }
                        }
                    }else{
                        nest_list.add(new EditSpecInfo(main_list.get(i).getSpecName()));
                    }
                }
            }
            setNestData();
        }else{
            first=false;
        }
    }

    private void initEvent() {

        // Both the title's left text and the back key go through the confirmation dialog rather
        // than closing at once.
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title's refresh action serves as save. checkInput has just copied both names
                // from the edit fields, so the returned names match the current text.
                if(checkInput()){
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("main_list",main_list);
                    bundle.putSerializable("deputy_list",deputy_list);
                    bundle.putSerializable("nest_list",nest_list);
                    bundle.putString("main_text",main_text);
                    bundle.putString("deputy_text",deputy_text);
                    intent.putExtras(bundle);
                    setResult(10000,intent);
                    finish();
                }
            }
        });

        main_specification_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the main name also empties the deputy name, and checkDeputy then locks
                // the deputy field. The deputy tiles are redrawn on every edit.
                if (s.toString().length()==0){
                    deputy_specification_text.setText("");
                }
                checkDeputy();
                initDeputyFlow();
            }
        });
        batch_set_price_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no combination rows the button does nothing. The entered value replaces the
                // price of every row, and the adapter is set again so the rows redraw with it.
                if(nest_list.size()>0){
                    new UpLoadGoodsEditPriceDialog.Builder(GoodsSpecificationActivity.this)
                            .setContent(getResources().getString(R.string.batch_set_price))
                            .setHintText(getResources().getString(R.string.please_input_price))
                            .setPositiveButton(new UpLoadGoodsEditPriceDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, String editText) {
                                    for(int i=0;i<nest_list.size();i++){
                                        nest_list.get(i).setPrice(editText);
                                    }
                                    nestFullListViewAdapter.setDatas(nest_list);
                                    sku_container.setAdapter(nestFullListViewAdapter);
                                    dialog.dismiss();
                                }
                            }).create()
                            .show();
                }
            }
        });
    }

    /**
     * Copies both names from the edit fields first, so they are current even when validation
     * fails. Passing needs a main name, at least one real main spec (a size of 1 is the
     * placeholder alone) and at least one row with a non-empty price. The first priced row returns
     * true, and an empty nest_list fails with the price message.
     */
    private boolean checkInput() {
        main_text=main_specification_text.getText().toString();
        deputy_text=deputy_specification_text.getText().toString();

        if(!TextUtils.isEmpty(main_text)){
            if(main_list.size()==1){
                showToastError(getResources().getString(R.string.please_add_at_least_one_main_specifications));
                return false;
            }else{
                for(int i=0;i<nest_list.size();i++){
                    if(!TextUtils.isEmpty(nest_list.get(i).getPrice())){
                        return true;
                    }
                }
                showToastError(getResources().getString(R.string.please_input_price));
                return false;
            }
        }else{
            showToastError(getResources().getString(R.string.please_input_main_specification_name));
            return false;
        }
    }

    /**
     * The deputy field can take focus only when a main name is typed and main_list holds a real
     * spec beside its placeholder. The result also decides whether the deputy custom tile opens.
     */
    private boolean checkDeputy(){
        if(TextUtils.isEmpty(main_specification_text.getText().toString()) || main_list.size() <= 1){
            deputy_specification_text.setFocusable(false);
            deputy_specification_text.setFocusableInTouchMode(false);
            return false;
        }else{
            deputy_specification_text.setFocusableInTouchMode(true);
            deputy_specification_text.setFocusable(true);
            return true;
        }
    }

    private void setNestData() {

        // The tip is shown only when there are no combination rows. The adapter is set again
        // either way, so the rows reflect nest_list.
        if (nest_list.size() > 0) {
            goods_specification_tip_text.setVisibility(View.GONE);
        } else {
            goods_specification_tip_text.setVisibility(View.VISIBLE);
        }
        sku_container.setAdapter(nestFullListViewAdapter);
    }

    private void initFlow() {
        // Rebuilds the whole row from scratch, so the tiles and the indices captured by their
        // listeners match main_list after every change.
        main_specification_container.removeAllViews();
        for (int i = 0; i < main_list.size(); i++) {
            setFlowTab(i);
        }
    }
    private void initDeputyFlow() {
        deputy_specification_container.removeAllViews();
        for (int i = 0; i < deputy_list.size(); i++) {
            setDeputyFlowTab(i);
        }
    }

    private void setFlowTab(final int tab) {
        final EditSpecInfo response = main_list.get(tab);

        // The last index is the custom tile that adds a spec; every other index is a spec tile
        // with edit and delete.
        if (tab == main_list.size() - 1) {//自定义
            custom_container = LayoutInflater.from(this).inflate(R.layout.upload_goods_custom_layout, null);
            content_text = (TextView) custom_container.findViewById(R.id.content_text);
            content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new main spec needs the main name first. state is true here and false for
                    // deputy tiles, but onActivityResult tells main and deputy results apart only
                    // by result code 1000 or 2000.
                    if(TextUtils.isEmpty(main_specification_text.getText().toString())){
                        ToastUtil.show("请输入主规格名字");
                    }else{
                        Intent intent = new Intent(GoodsSpecificationActivity.this, CustomSpecificationActivity.class);
                        intent.putExtra("state", true);
                        startActivityForResult(intent, 100);
                    }
                }
            });
            content_text.setText(response.getSpecName());
            main_specification_container.addView(custom_container);
        } else {        //规格体
            main_container = LayoutInflater.from(this).inflate(R.layout.upload_goods_price_layout, null);
            content_text = (TextView) main_container.findViewById(R.id.content_text);
            content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tile's spec is replaced on result by the edited copy, added at the
                    // front, so editing moves it first.
                    editing_bean = response;
                    Intent intent = new Intent(GoodsSpecificationActivity.this, CustomSpecificationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("picBean", response);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            });
            content_text.setText(response.getSpecName());
            img_flag = (ImageView) main_container.findViewById(R.id.img_flag);
            if(main_list.size()>1){
                // The image marker is visible only for specs with a non-empty image.
                boolean flag_pic = !TextUtils.isEmpty(response.getSpecImg());
                if (flag_pic) {
                    img_flag.setVisibility(View.VISIBLE);
                } else {
                    img_flag.setVisibility(View.GONE);
                }
            }


            close_btn = (LinearLayout) main_container.findViewById(R.id.close_btn);
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tab is this tile's index at build time. initFlow below rebuilds every tile,
                    // so the remaining tiles get fresh indices.
                    main_list.remove(tab);
                    // Removing the last real main spec leaves only the placeholder. The deputy
                    // specs, deputy name and deputy focus are then reset too, since deputy
                    // combinations need a main spec.
                    if(main_list.size()==1){
                        deputy_list.clear();
                        deputy_list.add(new EditSpecInfo(getResources().getString(R.string.custom_str)));
                        checkDeputy();
                        deputy_specification_text.setText("");
                        initDeputyFlow();
                    }
                    initFlow();
                    initData();
                }
            });
            main_specification_container.addView(main_container);
        }
    }

    private void setDeputyFlowTab(final int tab) {
        final EditSpecInfo response = deputy_list.get(tab);

        // The deputy custom tile opens only when checkDeputy allows it; that call also refreshes
        // the deputy field's focus state.
        if (tab == deputy_list.size() - 1) {//自定义
            custom_deputy_container = LayoutInflater.from(this).inflate(R.layout.upload_goods_custom_layout, null);
            content_text = (TextView) custom_deputy_container.findViewById(R.id.content_text);
            content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkDeputy()){
                        Intent intent = new Intent(GoodsSpecificationActivity.this, CustomSpecificationActivity.class);
                        intent.putExtra("state", false);
                        startActivityForResult(intent, 100);
                    }
                }
            });
            content_text.setText(response.getSpecName());
            deputy_specification_container.addView(custom_deputy_container);
        } else {        //规格体
            deputy_container = LayoutInflater.from(this).inflate(R.layout.upload_goods_price_layout, null);
            content_text = (TextView) deputy_container.findViewById(R.id.content_text);
            content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editing_bean = response;
                    Intent intent = new Intent(GoodsSpecificationActivity.this, CustomSpecificationActivity.class);
                    Bundle bundle = new Bundle();
                    // The deputy edit sends state false, while the main spec tile sends no state
                    // extra at all.
                    intent.putExtra("state", false);
                    bundle.putSerializable("picBean", response);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            });
            content_text.setText(response.getSpecName());

            close_btn = (LinearLayout) deputy_container.findViewById(R.id.close_btn);
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the index captured at build time. initDeputyFlow then rebuilds
                    // the row so the remaining tiles get fresh indices, and initData regenerates
                    // the price rows.
                    deputy_list.remove(tab);
                    initDeputyFlow();
                    initData();
                }
            });
            deputy_specification_container.addView(deputy_container);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked. Result code 1000 carries a main spec and 2000 a deputy spec
        // in the picBean extra. data is read only in these two branches, so other codes never
        // touch it.
        if (resultCode == 1000) {//主规格
            picBean = (EditSpecInfo) data.getSerializableExtra("picBean");
            if (editing_bean != null) {
                main_list.remove(editing_bean);
            }
            // Inserting at index 0 keeps the custom placeholder last, e.g. [custom] plus Red gives
            // [Red, custom]. checkDeputy runs because that first real main spec can unlock the
            // deputy field.
            main_list.add(0, picBean);
            initFlow();
            checkDeputy();
            initDeputyFlow();
        } else if (resultCode == 2000) {
            //从规格
            picBean = (EditSpecInfo) data.getSerializableExtra("picBean");
            if (editing_bean != null) {
                deputy_list.remove(editing_bean);
            }
            deputy_list.add(0, picBean);
            checkDeputy();
            initDeputyFlow();
        }
        // Runs for every result code, so even a return with neither code clears the pending edit
        // and regenerates the rows through initData.
        editing_bean = null;
        initData();
    }


    //关闭当前界面
    private void finishActivity() {
        // The first action only dismisses the dialog. The second, styled as negative, closes the
        // screen without setting a result.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确认取消此次编辑？")
                .addAction("点错了", (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    finish();
                })
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's down event is consumed here. The screen closes only through the
        // dialog's confirm action.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
