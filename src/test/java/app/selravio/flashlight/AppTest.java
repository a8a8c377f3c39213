/*
 * setUpDevice prepares a fresh device before each test, and clearSingletons runs after each one,
 * including in subclasses. Teardown finds the compiled classes directory from the app package's
 * resource and walks every class of the two app root packages. In each class it empties static
 * maps and collections and nulls static fields that hold the class's own type or are named in
 * PROCESS_STATE. Final and synthetic fields are left alone. waitFor lets tests wait on state that
 * background threads settle by posting to the main looper.
 */
package app.selravio.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import stubserver.StubServer;

/**
 * Base of the app's tests: a device with a camera that has a flash, the manifest's permissions
 * granted, and the stub server as the JVM's HTTP proxy. The app's singletons keep the first
 * application they see, so they and the caches are cleared after each test (constants stay); the crash handler that
 * FlashApplication installs would end the test JVM, so it is kept aside in {@link #crashHandler}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Static fields, besides singletons and caches, that one process of the app fills at run time. */
    private static final Set<String> PROCESS_STATE = Set.of("scheduled", "telephonyManager");

    protected Application app;
    protected StubServer server;
    /**
     * The handler that was the default at setup. It is null as the default for the rest of the
     * test, so a test that needs it must use this field.
     */
    protected Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void setUpDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // With no default handler, an uncaught exception on another thread only kills that thread
        // after its group prints the trace.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Without FLASH_INFO_AVAILABLE set to true, camera "0" would report no flash unit.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", flash);
        // Grants every permission the manifest requests, so runtime checks pass and no request
        // dialog blocks the flow.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // ButterKnife turns clicks back on by a post that a finished test's looper never runs.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Resets ButterKnife's static flag so the first click in this test is not swallowed.
        clicks.setBoolean(null, true);
        server = new StubServer().start();
        StubServer.setProxy(server.port());
    }

    @After
    public void clearSingletons() throws Exception {
        server.stop();
        StubServer.clearProxy();
        // Four getParent calls climb from the app/selravio/flashlight/app directory to the classes
        // root. Each relativised path then reads as a fully qualified class name.
        Path classes = new File(AppTest.class.getResource("/app/selravio/flashlight/app").toURI()).toPath()
                .getParent().getParent().getParent().getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
            if (!name.startsWith("app.selravio.") && !name.startsWith("com.valnero.")) continue;
            // Drops the six characters of ".class". Passing false for initialize keeps the walk
            // from running static initialisers of classes not yet loaded.
            Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, getClass().getClassLoader());
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Constants stay, and synthetic fields such as enum switch maps are skipped.
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Object v = f.get(null);
                if (v instanceof Map) ((Map<?, ?>) v).clear();
                else if (v instanceof Collection) ((Collection<?>) v).clear();
                else if (f.getType() == c || PROCESS_STATE.contains(f.getName())) f.set(null, f.getType() == boolean.class ? false : null);
            }
        }
    }

    /** Runs the main looper until the condition holds (background work posts to it), for up to 5 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls on real time every 20 ms and idles the main looper before each check. A condition
        // that turns true after the third idle therefore returns after about 40 ms.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        // Reached after 5 s of wall time without the condition holding.
        throw new AssertionError("condition not met in time");
    }
}
