/*
 * Lets the user compose a scrolling LED message and then open it full screen. Text can come from
 * three places, and each one overwrites ledText and pushes it to the preview view: typing in the
 * edit box through the TextWatcher callbacks, tapping a tag in the flexbox, or tapping a tag added
 * through the dialog. Tags start from a string-array resource plus the words stored in the "words"
 * preferences; adding a tag writes it to those preferences and confirming a delete removes it. A
 * color tap updates ledTextColor and the preview, and openLed passes both values in a Bundle to
 * LedShowActivity.
 */
package app.selravio.flashlight.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.selravio.flashlight.base.AppColors;
import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.ui.view.LedColorView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.valnero.util.PrefsHelper;
import com.valnero.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class LedScrollerActivity extends IBaseActivity implements TextWatcher {


    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.led_scroll_text)
    LedColorView scrollingText;
    @BindView(R.id.led_edit_text)
    EditText editText;

    @BindView(R.id.layout_white)
    RelativeLayout layoutWhite;
    @BindView(R.id.layout_yellow)
    RelativeLayout layoutYellow;
    @BindView(R.id.layout_green)
    RelativeLayout layoutGreen;
    @BindView(R.id.layout_red)
    RelativeLayout layoutRed;
    @BindView(R.id.layout_blue)
    RelativeLayout layoutBlue;
    @BindView(R.id.layout_pink)
    RelativeLayout layoutPink;

    @BindView(R.id.iv_white_select)
    ImageView whiteSelect;
    @BindView(R.id.iv_yellow_select)
    ImageView yellowSelect;
    @BindView(R.id.iv_green_select)
    ImageView greenSelect;
    @BindView(R.id.iv_red_select)
    ImageView redSelect;
    @BindView(R.id.iv_blue_select)
    ImageView blueSelect;
    @BindView(R.id.iv_pink_select)
    ImageView pinkSelect;

    @BindView(R.id.layout_admob)
    FrameLayout admobLayout;

    @BindView(R.id.layout_flexbox)
    FlexboxLayout layout_flexbox;

    /**
     * Built-in words from the resource array, with saved words spliced in. Only initViews and the
     * long-press check read this list, and adding or deleting tags later does not change it.
     */
    private List<String> words;

    /**
     * These defaults are what openLed sends if nothing has been typed or tapped; the yellow
     * default matches the color set on the preview in initViews.
     */
    String ledText = "Hello";
    int ledTextColor = AppColors.YELLOW;

    /**
     * 初始化布局文件
     *
     * @return 布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ledscroller;
    }

    @Override
    protected void initViews() {
        // Keeps the soft keyboard hidden when the screen opens, even though it contains an edit
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setupToolbar(view_toolbar, getResources().getString(R.string.action_ledscroller));

        scrollingText.setLEDTextColor(AppColors.YELLOW);

        // From here on, every edit replaces ledText through onTextChanged.
        editText.addTextChangedListener(this);

        // Wrapped in an ArrayList because the list from Arrays.asList has a fixed size, and the
        // next step inserts into it.
        words = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.words)));

        // Each saved word is stored with itself as both key and value, so the map's values are the
        // tag texts; their order is whatever order the map returns.
        Map<String, ?> savedWords = PrefsHelper.getInstance(this, "words").getAll();
        if (savedWords.values().size() > 0) {
            Collection collection = savedWords.values();
            // saved words go in front of the last built-in tag
            words.addAll(words.size() - 1, collection);
        }

        // Tags are appended in list order, so the last array entry ends up as the last child of
        // the flexbox, which is the position the add dialog inserts in front of.
        for (String word : words) {
            addTagView(word);
        }
    }

    /**
     * Builds one tag view and appends it to the flexbox. A tap opens the add dialog when the tag's
     * trimmed text is "+", and otherwise makes the text the LED content. A long press refuses to
     * delete the listed fixed labels and otherwise asks for confirmation.
     */
    private void addTagView(final String word) {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.tag_bg);
        textView.setText(word);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        layout_flexbox.addView(textView);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming lets a label padded with whitespace, such as the tab-wrapped plus tag,
                // still match "+"; the trimmed text is also what the preview shows.
                String text = ((TextView) v).getText().toString().trim();
                if (text.equals("+")) {
                    showAddWordDialog();
                } else {
                    ledText = text;
                    scrollingText.setLEDContent(ledText);
                }
            }
        });


        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Compared untrimmed, so a fixed label is protected only when its text matches the
                // case exactly, tabs included.
                String s = ((TextView) view).getText().toString();
                switch (s) {
                    case "Hello World":
                    case "I Love You":
                    case "\t\t+\t\t":
                    case "Sorry":
                    case "OK":
                    case "Yes":
                    case "No":
                        ToastUtils.showToast(LedScrollerActivity.this, R.string.tag_not_delete);
                        break;
                    default:
                        // Entries are trimmed before comparing with the pressed text; a tag whose
                        // text matches no entry opens no dialog.
                        for (String s1 : words) {
                            if (s1.trim().equals(s)) {
                                confirmDeleteTag(view);
                            }

                        }
                        break;
                }
                // Returning true consumes the long press, so no tap is delivered after it.
                return true;
            }
        });
    }

    /**
     * Asks before deleting. On confirmation the tag's text is removed as a key from the "words"
     * preferences, which matches how showAddWordDialog stores it, and the view is taken out of the
     * flexbox.
     */
    private void confirmDeleteTag(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        builder.setTitle("Tips");
        builder.setMessage("Do you want to delete this tag?");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Sure", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefsHelper.getInstance(LedScrollerActivity.this, "words").remove(((TextView) view).getText().toString());
                Animation animation = AnimationUtils.loadAnimation(LedScrollerActivity.this, R.anim.anim_words_remove);
                view.setAnimation(animation);
                layout_flexbox.removeView(view);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows a custom dialog with one input field. Cancel only dismisses it; Sure dismisses it and,
     * for non-empty input, adds a tag that is wired here instead of through addTagView. A tap on
     * that tag sets the text without the "+" check, and a long press goes straight to delete
     * confirmation.
     */
    private void showAddWordDialog() {
        View inflate = View.inflate(this, R.layout.dialog_add_words, null);
        // This local shadows the activity's editText, so only the dialog's input is read below.
        final EditText editText = inflate.findViewById(R.id.et_words);
        TextView cancel = inflate.findViewById(R.id.dialog_tv_cancel);
        TextView sure = inflate.findViewById(R.id.dialog_tv_sure);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(inflate).create();
        dialog.show();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_tv_sure:
                        // The dialog is dismissed before the input is checked, so empty input
                        // closes it without any message.
                        dialog.dismiss();
                        // The trimmed input becomes both the tag label and the prefs key. Empty
                        // input adds nothing.
                        String words = editText.getText().toString().trim();
                        if (words.isEmpty()) break;
                        TextView textView = new TextView(LedScrollerActivity.this);
                        textView.setBackgroundResource(R.drawable.tag_bg);
                        textView.setText(words);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(Color.WHITE);
                        // insert before the trailing "+" tag
                        layout_flexbox.addView(textView, layout_flexbox.getChildCount() - 1);
                        Animation animation = AnimationUtils.loadAnimation(LedScrollerActivity.this, R.anim.anim_words_add);
                        textView.setAnimation(animation);

                        // Because the text is both key and value, a word entered twice is stored
                        // only once.
                        PrefsHelper.getInstance(LedScrollerActivity.this, "words").put(words, words);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ledText = ((TextView) v).getText().toString();
                                scrollingText.setLEDContent(ledText);
                            }
                        });

                        textView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                confirmDeleteTag(v);
                                return true;
                            }
                        });
                        break;
                }
            }
        };
        // One listener serves both buttons and branches on the id of the clicked view.
        cancel.setOnClickListener(onClickListener);
        sure.setOnClickListener(onClickListener);
    }


    @Override
    protected void initData() {
        // Fills admobLayout with a banner through the base class helper.
        showBannerAd(this, admobLayout, "YOUR_BANNER_AD_UNIT_ID");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Called on every edit, so the preview follows the box character by character, and ledText
     * always holds the box's full text, replacing any tag chosen earlier.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ledText = s.toString();
        scrollingText.setLEDContent(ledText);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Sends the current text and color under the keys LED_TEXT and LED_TEXT_COLOR, which are the
     * keys LedShowActivity reads; both sides must keep these strings identical.
     */
    @OnClick(R.id.btn_open_led)
    public void openLed() {
        Bundle bundle = new Bundle();
        bundle.putString("LED_TEXT", ledText);
        bundle.putInt("LED_TEXT_COLOR", ledTextColor);
        navigateTo(LedShowActivity.class, bundle);
    }


    /**
     * All six check marks are hidden first, then the branch for the tapped layout sets
     * ledTextColor, recolors the preview and shows only that color's mark. For example, tapping
     * the red row after yellow leaves only redSelect visible and ledTextColor equal to
     * AppColors.RED.
     */
    @OnClick({R.id.layout_white, R.id.layout_yellow, R.id.layout_green, R.id.layout_red, R.id.layout_blue, R.id.layout_pink})
    public void onViewClicked(View view) {
        whiteSelect.setVisibility(View.GONE);
        redSelect.setVisibility(View.GONE);
        yellowSelect.setVisibility(View.GONE);
        greenSelect.setVisibility(View.GONE);
        blueSelect.setVisibility(View.GONE);
        pinkSelect.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.layout_white:
                ledTextColor = AppColors.WHITE;
                scrollingText.setLEDTextColor(ledTextColor);
                whiteSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_yellow:
                ledTextColor = AppColors.YELLOW;
                scrollingText.setLEDTextColor(ledTextColor);
                yellowSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_green:
                ledTextColor = AppColors.GREEN;
                scrollingText.setLEDTextColor(ledTextColor);
                greenSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_red:
                ledTextColor = AppColors.RED;
                scrollingText.setLEDTextColor(ledTextColor);
                redSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_blue:
                ledTextColor = AppColors.BLUE;
                scrollingText.setLEDTextColor(ledTextColor);
                blueSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_pink:
                ledTextColor = AppColors.PINK;
                scrollingText.setLEDTextColor(ledTextColor);
                pinkSelect.setVisibility(View.VISIBLE);
                break;
        }
    }

}
