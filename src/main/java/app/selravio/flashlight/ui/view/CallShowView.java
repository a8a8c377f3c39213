/*
 * Shows a call summary panel inside a window that the caller adds through a WindowManager. show()
 * fills in whether the call was received or missed, the talk time or the current time, and the
 * contact label, then wires up three buttons. Each button takes the panel out of the window and
 * clears the overlay field, and a key event does the same while the panel is still shown. A banner
 * view can be placed into the hidden container at any time after construction.
 */
package app.selravio.flashlight.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.selravio.flashlight.app.FlashApplication;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.util.AppVersionHelper;
import app.selravio.flashlight.util.TimeUtil;

import java.util.HashMap;

public class CallShowView extends RelativeLayout {

    private TextView callTypeText;
    private TextView contactText;
    private TextView durationText;
    private ImageView closeButton;
    private LinearLayout callbackButton;
    private LinearLayout rightActionButton;
    /**
     * Points at this view itself once it is built. It is set to null after removal, so
     * dispatchKeyEvent does not try to remove the panel a second time.
     */
    private RelativeLayout overlay;
    public CallShowView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Set only by show(), so dispatchKeyEvent does nothing until show() has been called.
     */
    private WindowManager windowManager;
    private FrameLayout adContainer;

    private void initViews(Context context){
        // The layout is inflated with no parent and then added as the only child, so the XML
        // root's own layout params are dropped and addView gives it default ones.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_info, null);
        callTypeText = rootView.findViewById(R.id.tv_call_type);
        contactText = rootView.findViewById(R.id.tv_contact);
        durationText = rootView.findViewById(R.id.tv_duration_time);
        closeButton = rootView.findViewById(R.id.img_close);
        callbackButton = rootView.findViewById(R.id.call_show_callback);
        rightActionButton = rootView.findViewById(R.id.call_show_right_action);
        adContainer = rootView.findViewById(R.id.layout_admob);
        addView(rootView);
        this.overlay = this;
    }

    public void show(final WindowManager windowManager, boolean received, int time, HashMap<String, String> nameMap, final String callNo){
        this.windowManager = windowManager;
        String hourMinute = TimeUtil.getInstance().getHourMinute();
        // A received call shows its talk time, built from time through formatDuration. A missed
        // call shows the current hour and minute instead, so time is not used in that case.
        if (received) {
            callTypeText.setText(R.string.Received_Calls);
            durationText.setText(overlay.getContext().getString(R.string.call_duration) + TimeUtil.getInstance().formatDuration(time));
        } else {
            callTypeText.setText(R.string.Missed_call);
            durationText.setText(overlay.getContext().getString(R.string.caller_time) + hourMinute);
        }
        // The map is keyed by number. When there is no entry, the raw number is shown, so an
        // unknown caller appears as the digits of callNo.
        if (nameMap.containsKey(callNo)) {
            contactText.setText(nameMap.get(callNo));
        } else {
            contactText.setText(callNo);
        }
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(overlay);
                CallShowView.this.overlay = null;
            }
        });

        callbackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(overlay);
                CallShowView.this.overlay = null;
                // The panel is removed first, and then callNo is dialled through the application
                // context.
                AppVersionHelper.callContact(FlashApplication.getAppContext(), callNo);
            }
        });

        rightActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(overlay);
                CallShowView.this.overlay = null;
                AppVersionHelper.openRightAction(FlashApplication.getAppContext());
            }
        });
    }

    /**
     * Any key event, down or up, closes the panel while it is still shown. The event is then
     * passed on as usual.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        if (windowManager !=null && overlay !=null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setBannerView(View bannerView){
        // A null banner is ignored and the container keeps its visibility from the layout. A
        // non-null banner is appended and the container is shown, so repeated calls stack banners.
        if(bannerView != null){
            adContainer.addView(bannerView);
            adContainer.setVisibility(VISIBLE);
        }
    }
}
