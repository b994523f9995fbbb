/*
 * Collects title, body, tips and button settings through chained setters, then on show inflates
 * one of two dialog layouts into a TouchCancelDialog and toggles its sections to match. The body
 * is chosen by mode: message text, a single- or multi-choice list, a custom view, or nothing.
 * Button and list clicks go through small listener classes that read this builder's
 * package-visible listener and item fields at click time. Those fields must therefore be set
 * before show and stay consistent with items while the dialog is open.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

/**
 * 与AlertDialog.Builder基本一致，在此基础之上添加了自定义扩展功能
 * <ul>
 * <li>窗口宽度</li>
 * <li>窗口高度</li>
 * <li>底部提示语</li>
 * <li>最多三个按钮</li>
 * </ul>
 * 不影响正常对话框的功能，如确定、取消按钮以及列表对话框
 *
 */
public final class DialogBuilder {
    private Context context;
    private Resources resources;
    private String title;

    /**
     * Content mode: 1 message, 2 single-choice list, 3 multi-choice list, 4 custom view; any other
     * value hides the content area. Only setMessage sets it; otherwise it stays 0.
     */
    private int mode;

    // 详细提示区域
    private String message;

    // 自定义区域
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT; // 自定义视图宽度
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT; // 自定义视图高度
    /**
     * Added into the container only in mode 4, sized by width and height.
     */
    private View customView;

    // 显示Tips
    private String tips;

    // 按钮（最多三个按钮）
    private String positiveButtonText;
    private String neutralButtonText;
    private String negativeButtonText;
    /**
     * When set, this text and singleButtonListener take the place of the positive, neutral and
     * negative buttons in show, whatever those fields hold.
     */
    private String singleButtonText;

    /**
     * These are package-visible so the button listener classes can read them on click. A null
     * listener just lets its button dismiss the dialog.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener neutralListener;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener singleButtonListener;

    // 相关参数
    private boolean scrollable = false;
    /**
     * A list longer than this is fixed at this many row heights. If it is left at 0, any non-empty
     * list gets a height of 0.
     */
    private int maxVisibleItems;

    /**--------------对话框列表-----------------*/
    CharSequence[] items;
    /**
     * Parallel to items: entry i is the checked state of item i. It is read when rows are drawn
     * and flipped on each click, so it needs at least items.length entries.
     */
    boolean[] checkedItems;
    /**
     * These listeners are called on every row click in modes 2 and 3 with no null check, so the
     * one that matches the mode has to be set.
     */
    DialogInterface.OnClickListener itemClickListener;
    DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

    // 点击选中项索引
    int selectedIndex;

    public DialogBuilder(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * 设置Title为当前城市的提示信息
     * @return
     */
    public DialogBuilder setTitleToCurrentCity(){
        // The cast assumes the resource holds unstyled text, for which getText yields a String.
        title = (String) context.getText(R.string.addcity_title_curcity_label);
        return this;
    }

    /**
     * 清空当前的标题
     * @return
     */
    public DialogBuilder clearTitle(){
        // A null title makes show hide the whole title bar.
        title = null;
        return this;
    }

    /** Shows the message as the dialog's body (mode 1). */
    public DialogBuilder setMessage(String message){
        this.message = message;
        this.mode = 1;
        return this;
    }

    /**
     * 设置底部提示语
     */
    public DialogBuilder setTips(String tips){
        // A null tips value hides the tips line in show.
        this.tips = tips;
        return this;
    }

    /**
     * 设置确认按钮
     * @param resId 按钮文字
     * @param listener 事件监听器
     */
    public DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener){
        // Same cast as the title. The listener may be null, in which case the button only
        // dismisses the dialog.
        this.positiveButtonText = (String) context.getText(resId);
        this.positiveListener = listener;
        return this;
    }

    /**
     * 设置取消按钮
     * @param listener 监听器
     */
    public DialogBuilder setNegativeButton(DialogInterface.OnClickListener listener){
        // The label always comes from the platform cancel string; only the listener is supplied by
        // the caller.
        this.negativeButtonText = (String) context.getText(android.R.string.cancel);
        this.negativeListener = listener;
        return this;
    }

    /**
     * Builds and shows a new dialog on every call. The builder keeps its state, so repeated calls
     * give dialogs that share its selectedIndex and checkedItems.
     */
    public void show() {
        // 构建对话框
        final TouchCancelDialog dialog = new TouchCancelDialog(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = null;
        // Both layouts must provide every view id looked up below.
        if (scrollable) {
            layoutView = inflater.inflate(R.layout.weather_go_weather_ex_dialog_scrollable, null);
        } else {
            layoutView = inflater.inflate(R.layout.weather_go_weather_ex_dialog, null);
        }
        dialog.addContentView(layoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int screen_width = resources.getDisplayMetrics().widthPixels;
        int margin = (int) resources.getDimension(R.dimen.dialog_padding);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Example: a screen 1080 px wide with a dialog_padding of 24 px gives 1080 - 2*24 = 1032
        // px, an equal margin on each side. The height stays as the layout wraps it.
        lp.width = screen_width - margin * 2;
        dialog.getWindow().setAttributes(lp);

        // 标题栏
        TextView dialogTitle = (TextView) layoutView.findViewById(R.id.dialog_title_text);
        LinearLayout dialogTitleLayout = (LinearLayout) layoutView.findViewById(R.id.dialog_title_layout);

        if (title != null) {
            dialogTitleLayout.setVisibility(View.VISIBLE);
            dialogTitle.setText(title);
        } else {
            dialogTitleLayout.setVisibility(View.GONE);
        }

        LinearLayout mainContainer = (LinearLayout) layoutView.findViewById(R.id.dialog_container);
        TextView dialogMessage = (TextView) layoutView.findViewById(R.id.dialog_message);
        ListView dialogList = (ListView) layoutView.findViewById(R.id.dialog_list);
        View listDivider = layoutView.findViewById(R.id.list_divider);
        switch (mode) {
            case 1:
                // 提示框
                listDivider.setVisibility(View.GONE);
                mainContainer.setVisibility(View.VISIBLE);
                dialogMessage.setVisibility(View.VISIBLE);
                dialogList.setVisibility(View.GONE);
                dialogMessage.setText(message);
                break;
            case 2:
                // 单选列表
                listDivider.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.VISIBLE);
                dialogMessage.setVisibility(View.GONE);
                dialogList.setVisibility(View.VISIBLE);

                // Example: with maxVisibleItems 5, 8 items and a 48 px row height, the list is
                // fixed at 240 px and scrolls. With 5 or fewer items it keeps the layout's height.
                if (items.length > maxVisibleItems) {
                    // 固定列表的高度
                    ViewGroup.LayoutParams listParams = dialogList.getLayoutParams();
                    listParams.height = (int) context.getResources().getDimension(R.dimen.dialog_list_item_height)
                            * maxVisibleItems;
                    dialogList.setLayoutParams(listParams);
                }

                // The same adapter is handed to the click listener so that a selection can redraw
                // the radio buttons.
                SingleChoiceAdapter listAdapter = new SingleChoiceAdapter(this, dialog);
                dialogList.setAdapter(listAdapter);
                dialogList.setOnItemClickListener(new SingleChoiceClickListener(this, listAdapter, dialog));
                break;
            case 3:
                // 多选列表
                listDivider.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.VISIBLE);
                dialogMessage.setVisibility(View.GONE);
                dialogList.setVisibility(View.VISIBLE);

                if (items.length > maxVisibleItems) {
                    // 固定列表的高度
                    ViewGroup.LayoutParams listParams = dialogList.getLayoutParams();
                    listParams.height = (int) context.getResources().getDimension(R.dimen.dialog_list_item_height)
                            * maxVisibleItems;
                    dialogList.setLayoutParams(listParams);
                }

                dialogList.setAdapter(new MultiChoiceAdapter(this, dialog));
                
                // This listener flips the tapped row's checkbox directly, so it needs no adapter
                // reference.
                dialogList.setOnItemClickListener(new MultiChoiceClickListener(this, dialog));
                break;
            case 4:
                listDivider.setVisibility(View.GONE);
                mainContainer.setVisibility(View.VISIBLE);
                // The custom view replaces everything the container held, including the message
                // and list views. layoutView is then set again as the dialog's whole content.
                mainContainer.removeAllViews();
                mainContainer.addView(customView, new ViewGroup.LayoutParams(width, height));
                dialog.setContentView(layoutView);
                break;
            // Reached for mode 0, the value mode holds until setMessage runs.
            default:
                listDivider.setVisibility(View.GONE);
                mainContainer.setVisibility(View.GONE);
                break;
        }

        TextView dialogTips = (TextView) layoutView.findViewById(R.id.dialog_tips);
        if (tips != null) {
            dialogTips.setVisibility(View.VISIBLE);
            dialogTips.setText(tips);
        } else {
            dialogTips.setVisibility(View.GONE);
        }

        Button singleButton = (Button) layoutView.findViewById(R.id.dialog_single_button);
        Button positiveButton = (Button) layoutView.findViewById(R.id.dialog_positive_button);
        Button neutralButton = (Button) layoutView.findViewById(R.id.dialog_neutral_button);
        Button negativeButton = (Button) layoutView.findViewById(R.id.dialog_negative_button);

        // button area
        if(singleButtonText != null){
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setText(singleButtonText);
            singleButton.setOnClickListener(new SingleButtonClickListener(this, dialog));
        }else{
            if (positiveButtonText != null) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new PositiveButtonClickListener(this, dialog));
            }
            if (neutralButtonText != null) {
                neutralButton.setVisibility(View.VISIBLE);
                neutralButton.setText(neutralButtonText);
                neutralButton.setOnClickListener(new NeutralButtonClickListener(this, dialog));
            }
            if (negativeButtonText != null) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeButtonText);
                negativeButton.setOnClickListener(new NegativeButtonClickListener(this, dialog));
            }
        }

        // 显示弹窗
        dialog.show();
    }
}
