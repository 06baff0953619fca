/*
 * Builds a title bar by inflating one layout that holds two alternative headers, a plain page
 * header and a search-style header, and caching references to their child views. The
 * three-argument constructor reads XML attributes by their numeric index in the styleable and sets
 * visibility, text, backgrounds and icons from them; the other two constructors delegate to it
 * with null attrs or a zero style. After construction, public methods forward text, colours,
 * icons, hints and click listeners to those cached views, and the background-colour method paints
 * both headers at once.
 */
package com.dranolix.customctrls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranolix.R;

/**
 * Title Bar
 * 属性索引 0 为 true 时显示搜索栏样式，否则显示页头样式
 */

public class CommonTitleBar extends RelativeLayout {

    private RelativeLayout   head_right_text_layout;
    private LinearLayout     head_right_layout,head_right_layout_search;
    private RelativeLayout   msg_layout,msg_layout_search;
    private TextView         header_title,head_right_text,head_right_text_search,search_text_search,head_left_text,head_left_text_search;
    private ImageView        setting_img,setting_img_search, msg_img,msg_img_search, red_point,red_point_search;
    private LinearLayout 	 header_with_search;
    private RelativeLayout 	 header, head_right_text_search_layout, search_layout_search;


    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation and view lookup happen exactly once per instance.
     */
    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this RelativeLayout,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);

        // Each lookup runs after inflation, and each cast must match the view type in that layout
        // or construction fails with a ClassCastException.
        head_right_text_search = (TextView) findViewById(R.id.head_right_text_search);
        search_text_search = (TextView) findViewById(R.id.search_text_search);
        head_left_text_search = (TextView) findViewById(R.id.head_left_text_search);
        head_left_text = (TextView) findViewById(R.id.head_left_text);
        header_title = (TextView) findViewById(R.id.header_title);
        head_right_text = (TextView) findViewById(R.id.head_right_text);
        head_right_layout_search = (LinearLayout) findViewById(R.id.head_right_layout_search);
        header_with_search = (LinearLayout) findViewById(R.id.header_with_search);
        head_right_layout = (LinearLayout) findViewById(R.id.head_right_layout);
        msg_layout_search = (RelativeLayout) findViewById(R.id.msg_layout_search);
        head_right_text_search_layout = (RelativeLayout) findViewById(R.id.head_right_text_search_layout);
        search_layout_search = (RelativeLayout) findViewById(R.id.search_layout_search);
        msg_layout = (RelativeLayout) findViewById(R.id.msg_layout);
        head_right_text_layout = (RelativeLayout) findViewById(R.id.head_right_text_layout);
        header = (RelativeLayout) findViewById(R.id.header);
        red_point_search = (ImageView) findViewById(R.id.red_point_search);
        setting_img_search = (ImageView) findViewById(R.id.setting_img_search);
        setting_img = (ImageView) findViewById(R.id.setting_img);
        msg_img_search = (ImageView) findViewById(R.id.msg_img_search);
        msg_img = (ImageView) findViewById(R.id.msg_img);
        red_point = (ImageView) findViewById(R.id.red_point);
        TypedArray ta =  context.obtainStyledAttributes(attrs, R.styleable.CommonFormLayout);

        // getIndex maps each position to the attribute's index within the styleable, so the
        // numbers compared below are styleable indices, not resource ids; an attribute not set in
        // XML is never visited and its view keeps the layout's own state.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            // Each branch sets both headers' visibility together, so after this attribute exactly
            // one of them is visible regardless of the layout defaults.
            if(attr == 0){
                if(ta.getBoolean(attr, false)){
                    header.setVisibility(View.GONE);
                    header_with_search.setVisibility(View.VISIBLE);
                }else{
                    header.setVisibility(View.VISIBLE);
                    header_with_search.setVisibility(View.GONE);
                }
            }else if(attr == 4){
                if(ta.getBoolean(attr, false)){
                    head_right_text_layout.setVisibility(View.VISIBLE);
                }else{
                    head_right_text_layout.setVisibility(View.GONE);
                }
            }else if(attr == 3){
                if(ta.getBoolean(attr, false)){
                    msg_layout.setVisibility(View.VISIBLE);
                }else{
                    msg_layout.setVisibility(View.GONE);
                }
            }else if(attr == 6){
                if(ta.getBoolean(attr, false)){
                    msg_img.setVisibility(View.VISIBLE);
                    setting_img.setVisibility(View.GONE);
                }else{
                    msg_img.setVisibility(View.GONE);
                    setting_img.setVisibility(View.VISIBLE);
                }
            }
            else if(attr == 15){
                search_text_search.setText(ta.getText(attr));
            }else if(attr == 5){
                head_right_text.setText(ta.getText(attr));
            }else if(attr == 8){
                header_title.setText(ta.getText(attr));
            }else if(attr == 16){
                header_title.setText(ta.getText(attr));
            }else if(attr == 15){
                header_title.setText(ta.getText(attr));
            }else if(attr == 1){
                if(ta.getBoolean(attr, false)){
                    header_with_search.setBackgroundResource(R.color.a_black_1);
                }
            }else if(attr == 2){
                if(ta.getBoolean(attr, false)){
                    header.setBackgroundResource(R.color.black_8);
                }
            }else if(attr == 10){
                head_left_text_search.setCompoundDrawablesWithIntrinsicBounds(ta.getDrawable(attr), null, null, null);
            }else if(attr == 13){
                head_right_text.setCompoundDrawablesWithIntrinsicBounds(ta.getDrawable(attr), null, null, null);
            }else if(attr == 7){
                head_left_text.setCompoundDrawablesWithIntrinsicBounds(ta.getDrawable(attr), null, null, null);
            }else if(attr == 9){
                head_left_text.setCompoundDrawablesWithIntrinsicBounds(ta.getDrawable(attr), null, null, null);
            }else if(attr == 12){
                // Index 12 replaces the settings icon's image itself rather than adding a compound
                // drawable.
                setting_img.setImageDrawable(ta.getDrawable(attr));
            }
        }
    }

    /**
     * 设置左侧图标
     *
     * @param resid
     */
    public void setLeftImage(int resid) {
        // Resolves the id through getResources() and delegates, so both overloads end in the same
        // left-slot setter.
        setLeftImage(getResources().getDrawable(resid));
    }

    /**
     * 设置左侧按钮图片
     *
     * @param drawable
     */
    public void setLeftImage(Drawable drawable) {
        // Passing null removes the left icon, and the other three compound slots are cleared as
        // well.
        head_left_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 设置搜索状态右侧图片
     *
     * @param drawable
     */
    public void setRightImage(Drawable drawable) {
        // Besides placing the icon, hides the search header's message area; nothing here makes
        // that area visible again.
        head_right_text_search.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        msg_layout_search.setVisibility(View.GONE);
    }

    /**
     * 设置搜索状态右侧图片
     *
     * @param resid
     */
    public void setRightImage(int resid) {
        setRightImage(getResources().getDrawable(resid));
    }
    /**
     * 设置页面标题
     *
     * @param resid
     */
    public void setTitleText(int resid) {
        setTitleText(getResources().getString(resid));
    }

    /**
     * 设置页面标题
     *
     * @param text
     */
    public void setTitleText(String text) {
        header_title.setText(text);
    }

    /**
     * 刷新按钮文本
     * @param text
     */
    public void setRefreshText(String text){
        head_right_text.setText(text);
    }

    /**
     * 刷新按钮文本颜色
     * @param colorId
     */
    public void setRefreshTextColor(int colorId){
        // The value goes straight to setTextColor, which expects a colour, so a colour resource id
        // must be resolved to its colour before calling.
        head_right_text.setTextColor(colorId);
    }

    /**
     * 获取页面标题
     */
    public CharSequence getTitleText() {
        return header_title.getText();
    }
    /**
     * 设置页面标题颜色
     */
    public void setTitleTextColor(int color) {
        // Expects a colour value, not a resource id.
        header_title.setTextColor(color);
    }

    /**
     * 文本搜索框添加文本改变监听
     */
    public void addTextChangedListener(TextWatcher watcher){
        search_text_search.addTextChangedListener(watcher);
    }

    /**
     * 设置搜索状态下默认文本颜色
     */
    public void setContentTextHintColor(int color) {
        search_text_search.setHintTextColor(color);
    }

    /**
     * 设置搜索状态下默认文本
     *
     * @param resid
     */
    public void setHintText(int resid) {
        setHintText(getResources().getString(resid));
    }

    /**
     * 设置搜索状态下默认文本
     *
     * @param hint
     */
    public void setHintText(String hint) {
        search_text_search.setHint(hint);
    }

    /**
     * 页面标题文本加粗
     */
    public void setTitleTextStyleBold(){
        header_title.getPaint().setFakeBoldText(true);
    }

    /**
     * 搜索文本加粗
     */
    public void setContentTextStyleBold(){
        search_text_search.getPaint().setFakeBoldText(true);
    }

    /**
     * 针对搜索文本框的点击监听
     */
    public void setContentTextClickListener(OnClickListener listener){
        search_text_search.setOnClickListener(listener);
    }

    /**
     * 左侧按钮点击事件监听
     */
    public void setLeftTextClickListener(OnClickListener listener){
        head_left_text.setOnClickListener(listener);
    }

    /**
     * 搜索页面左侧按钮点击事件监听
     */
    public void setSearchLeftTextClickListener(OnClickListener listener){
        head_left_text_search.setOnClickListener(listener);
    }

    /**
     * 搜索页面右侧文本点击监听
     */
    public void setRightClickListener(OnClickListener listener){
        head_right_text_search.setOnClickListener(listener);
    }

    /**
     * 刷新按钮点击监听
     */
    public void setRefreshClickListener(OnClickListener listener){
        // The listener is set on the whole right text area, so a tap anywhere in it fires, not
        // only on the text.
        head_right_text_layout.setOnClickListener(listener);
    }

    /**
     * 页头右侧消息按钮点击监听
     */
    public void setRightStyleClickListener(OnClickListener listener){
        msg_layout.setOnClickListener(listener);
    }

    public void setTitleTextSize(int size){
        // The size is taken as scaled pixels, so it follows the user's font scale setting.
        header_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setContentTextSize(int size){
        search_text_search.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Hands out the search text view itself, so callers can change it beyond what the methods here
     * offer.
     */
    public TextView getSearch_text_search() {
        return search_text_search;
    }

    public void setRootViewBackgroundDrawable11(Drawable  drawable) {
        findViewById(R.id.header).setBackgroundDrawable(null);
    }

    /**
     * 设置背景
     */
    public void setRootViewBackgroundColor(int color) {
        // Colours both headers, so the colour holds whichever one index 0 made visible.
        header.setBackgroundColor(color);
        header_with_search.setBackgroundColor(color);
    }

    /**
     * 设置搜索状态的默认提示文本
     */
    public void setContentTextHint(String hintText){
        // Same effect as setHintText(String); both set the search box hint.
        search_text_search.setHint(hintText);
    }
}
