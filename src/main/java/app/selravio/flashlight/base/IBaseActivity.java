/*
 * Gives activities a fixed startup order and shared helpers. onCreate runs preInit, inflates
 * getLayoutId, hides any action bar, binds ButterKnife views, then calls initViews and initData
 * and pushes the activity onto ActivityStack; onDestroy undoes the binding and the stack entry.
 * The other methods wrap window brightness, banner ads, a toolbar whose up button finishes the
 * activity, RxPermissions requests, navigation and short toasts.
 */
package app.selravio.flashlight.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.selravio.flashlight.pro.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnero.ads.AdProvider;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * @Purpose:Activity基类
 */
public abstract class IBaseActivity extends AppCompatActivity {


    private Unbinder unbinder;

    /**
     * Receives one call per permission result, so a request for two permissions can trigger both
     * onGranted and onDenied.
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied();

    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Runs before setContentView, so it is the place for window features or flags that must be set
     * before content is added.
     */
    protected void preInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        setContentView(getLayoutId());
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Binding must follow setContentView because the views it finds come from the inflated
        // layout; initViews runs after it so the bound fields are already set.
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding clears the bound view fields so the destroyed activity's views are no
            // longer referenced.
            unbinder.unbind();
        }
        ActivityStack.getInstance().finishActivity(this);
    }

    /**
     * 返回当前界面布局id
     */
    public abstract int getLayoutId();


    /**
     * 设置当前屏幕亮度
     */
    public void setScreenBrightness(float screenBrightness) {
        // The value applies to this window only, on a 0 to 1 scale; a negative value such as -1
        // returns control to the system brightness setting.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = screenBrightness;
        window.setAttributes(lp);
    }

    /**
     * showBannerAd
     */
    public void showBannerAd(Context context, FrameLayout adContainer, String unitId) {
        // A null container does nothing; each call adds another banner view, so calling twice
        // shows two banners.
        if (adContainer != null) {
            View adView = AdProvider.forName(AdProvider.ADMOB).createBannerView(context, unitId);
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setupToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        // After setSupportActionBar the support action bar is this toolbar, so the following
        // getSupportActionBar calls act on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * 请求权限
     */
    public void requestPermissions(final PermissionCallback permissionCallback, final String... permissions) {
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Both denial branches call onDenied, so callers cannot tell a denial that
                        // may be asked again from one marked do not ask again.
                        if (permission.granted) {//同意
                            permissionCallback.onGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {//拒绝，可再次请求
                            permissionCallback.onDenied();
                        } else {//拒绝且不再提示

                            permissionCallback.onDenied();
                        }
                    }
                });
    }


    /**
     * navigate to other activity
     */
    public void navigateTo(final Class<?> clazz) {
        navigateTo(clazz, null);
    }

    /**
     * navigate to other activity
     */
    public void navigateTo(final Class<?> clazz, final Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void requestPermission(String permission) {
        new RxPermissions(this)
                .requestEach(permission).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // A grant is silent; either kind of denial shows the same toast.
                if (!permission.granted) {
                    if (permission.shouldShowRequestPermissionRationale) {
                        showToast(R.string.tips_permission_denied);
                    } else {
                        showToast(R.string.tips_permission_denied);
                    }
                }
            }
        });
    }


    public void showToast(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }


}
