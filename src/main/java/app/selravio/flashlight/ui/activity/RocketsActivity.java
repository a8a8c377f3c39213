/*
 * Runs a rocket launch screen. initViews plays a sound through SoundManager at once and, 150 ms
 * later, starts three view animations: rocket, cloud and launcher. Each view has its own inner
 * listener that makes the view visible when its animation starts and gone when it ends. Only the
 * rocket has extra effects: its start calls MemoryManager.killBackgroundApps, and its end moves to
 * BannerActivity with a push-up transition and finishes. onDestroy clears the Handler so the
 * delayed start cannot run afterwards.
 */
package app.selravio.flashlight.ui.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.notification.SoundManager;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.util.MemoryManager;

import butterknife.BindView;

public class RocketsActivity extends IBaseActivity {

	@BindView(R.id.img_rocket)
	ImageView img_rocket;
	@BindView(R.id.img_cloud)
	ImageView img_cloud;
	@BindView(R.id.img_launcher)
	ImageView img_launcher;

	private Handler handler = new Handler();

	private void startAnimations() {
		// The animations start 150 ms after initViews, while the sound in initViews starts right
		// away.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 火箭动画
				Animation rotateFadeIn = AnimationUtils.loadAnimation(
						RocketsActivity.this, R.anim.rocket);
				// Each view gets its own listener bound to that view, which lets the callbacks
				// branch on the view's id.
				rotateFadeIn.setAnimationListener(new RocketAnimationListener(
						img_rocket));
				img_rocket.startAnimation(rotateFadeIn);

				Animation cloudAnim = AnimationUtils.loadAnimation(
						RocketsActivity.this, R.anim.cloud);
				cloudAnim.setAnimationListener(new RocketAnimationListener(
						img_cloud));
				img_cloud.startAnimation(cloudAnim);

				Animation launcherAnim = AnimationUtils.loadAnimation(
						RocketsActivity.this, R.anim.launcher);
				launcherAnim
						.setAnimationListener(new RocketAnimationListener(
								img_launcher));
				img_launcher.startAnimation(launcherAnim);
			}
		}, 150);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_rockets;
	}

	@Override
	protected void initViews() {

		startAnimations();

		SoundManager.getInstance(getApplicationContext()).play();

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放资源
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 响应动画的视图监听者
	 *
	 */
	public class RocketAnimationListener implements Animation.AnimationListener {
		/**
		 * The view whose animation this listener follows; if it is null, both callbacks do
		 * nothing.
		 */
		private View view;

		public RocketAnimationListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (view != null) {
				// GONE hides the view and also removes it from the layout once its animation ends.
				view.setVisibility(View.GONE);

				// Only the end of the rocket animation leaves the screen; the cloud and launcher
				// endings just hide their own views.
				if (view.getId() == R.id.img_rocket) {

					navigateTo(BannerActivity.class);
					overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);
					finish();
				}

			}

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {
			if (view != null) {
				view.setVisibility(View.VISIBLE);
				if (view.getId() == R.id.img_rocket) {
					// Runs when the rocket animation starts, 150 ms after initViews, not when the
					// activity is created.
					MemoryManager.getInstance(RocketsActivity.this)
							.killBackgroundApps();
				}
			}
		}

	}

}
