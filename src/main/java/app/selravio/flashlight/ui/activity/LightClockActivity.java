/*
 * Shows a full-screen clock that can appear over the lock screen, with a tap area that hides or
 * shows a function bar, a button that swaps the requested orientation, and a close button. A
 * Runnable on a Handler refreshes the hour and minute text from TimeUtil every second. The date
 * text is set only once, in initViews. The same Handler is used by initViews to start the tick and
 * by onDestroy to drop pending callbacks, which ends the loop along with the activity.
 * onConfigurationChanged lays the time out as a row in landscape and as a column in portrait.
 */
package app.selravio.flashlight.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.util.TimeUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;

public class LightClockActivity extends IBaseActivity {

	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tv_hour)
	TextView tv_hour;
	@BindView(R.id.tv_min)
	TextView tv_min;

	@BindView(R.id.layout_function)
	LinearLayout layout_function;
	@BindView(R.id.layout_time)
	FlexboxLayout layout_time;

	private final String TAG = LightClockActivity.class.getSimpleName();
	private boolean functionHidden = false;
	private boolean isPortrait = false;
	private Handler handler = new Handler();

	/**
	 * Besides returning the layout resource, this sets window flags so the clock hides the status
	 * bar, shows while the device is locked and dismisses the keyguard.
	 */
	@Override
	public int getLayoutId() {
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 锁屏时显示并解除锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		return R.layout.activity_light_clock;
	}

	@Override
	protected void initViews() {
		tv_hour.setText(TimeUtil.getInstance().getTimeParts()[0]);
		tv_min.setText(TimeUtil.getInstance().getTimeParts()[1]);
		tv_date.setText(TimeUtil.getInstance().getDateText());

		// The first tick runs one second after initViews, and each run re-posts itself with
		// another 1000 ms delay, so the loop runs until onDestroy empties the Handler's queue.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Each field calls getTimeParts on its own: index 0 feeds the hour view and index
				// 1 the minute view.
				tv_hour.setText(TimeUtil.getInstance().getTimeParts()[0]);
				tv_min.setText(TimeUtil.getInstance().getTimeParts()[1]);
				handler.postDelayed(this, 1000);
			}
		}, 1000);

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape puts hour and minute side by side, centred on the cross axis, and portrait
		// stacks them; any other orientation value leaves the layout unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layout_time.setFlexDirection(FlexDirection.ROW);
			layout_time.setAlignItems(AlignItems.CENTER);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			layout_time.setFlexDirection(FlexDirection.COLUMN);
		}
		super.onConfigurationChanged(newConfig);
	}

	@OnClick({ R.id.layout_control, R.id.img_change_screen, R.id.img_close })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.layout_control:
			// functionHidden mirrors the bar's visibility, so taps alternate between showing and
			// hiding it; INVISIBLE keeps the bar's space in the layout.
			if (functionHidden) {
				layout_function.setVisibility(View.VISIBLE);
				functionHidden = false;
			} else {
				layout_function.setVisibility(View.INVISIBLE);
				functionHidden = true;
			}
			break;
		case R.id.img_change_screen:
			// isPortrait starts false, so the first tap requests portrait and later taps alternate
			// between the two orientations.
			if (isPortrait) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				isPortrait = false;
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				isPortrait = true;
			}
			break;
		case R.id.img_close:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e(TAG, "onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e(TAG, "onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes every pending runnable, the one-second tick included, so no update touches the
		// views after destruction.
		handler.removeCallbacksAndMessages(null);
		Log.e(TAG, "onDestroy");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e(TAG, "onRestart");
	}

}
