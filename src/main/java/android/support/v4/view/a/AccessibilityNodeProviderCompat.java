/*
 * Wraps an accessibility node provider so that subclasses answer node, text-search, action and
 * focus requests through overridable methods, whatever the SDK level. The static block picks one
 * strategy in IMPL when the class loads. The no-arg constructor asks IMPL for a platform-side
 * object whose callbacks forward to this instance's createAccessibilityNodeInfo,
 * findAccessibilityNodeInfosByText, performAction and, from SDK 19, findFocus. The second
 * constructor wraps an object that already exists.
 */
package android.support.v4.view.a;

import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProviderCompat {
    /**
     * Set once in the static block and shared by every instance built with the no-arg constructor.
     */
    private static AccessibilityNodeProviderImpl IMPL;
    /**
     * Null when the no-arg constructor runs below SDK 16, because DefaultImpl builds nothing.
     */
    private final Object provider;

    /**
     * Each strategy builds a provider object whose callbacks call back into the given compat
     * instance.
     */
    interface AccessibilityNodeProviderImpl {
        Object newAccessibilityNodeProvider(AccessibilityNodeProviderCompat accessibilityNodeProviderCompat);
    }

    static class DefaultImpl implements AccessibilityNodeProviderImpl {
        DefaultImpl() {
        }

        @Override
        public Object newAccessibilityNodeProvider(AccessibilityNodeProviderCompat provider) {
            // Below SDK 16 there is no provider object, so getProvider returns null for such
            // instances.
            return null;
        }
    }

    private static class Api16Impl extends DefaultImpl {
        Api16Impl() {
        }

        @Override
        public Object newAccessibilityNodeProvider(final AccessibilityNodeProviderCompat provider) {
            // The anonymous callbacks capture the compat instance, so a subclass's overrides
            // answer each request.
            return e_2.a(new e_2.a_2() {

                @Override
                public Object a(int virtualViewId) {
                    AccessibilityNodeInfoCompat compat = provider.createAccessibilityNodeInfo(virtualViewId);
                    // A null node from the subclass is passed back as null, not dereferenced.
                    return compat == null ? null : compat.a();
                }

                @Override
                public List<Object> a(String text, int virtualViewId) {
                    List<AccessibilityNodeInfoCompat> compats = provider.findAccessibilityNodeInfosByText(text, virtualViewId);
                    // A null list stays null, which is kept apart from an empty list.
                    if (compats == null) {
                        return null;
                    }
                    List<Object> infos = new ArrayList<>();
                    int compatCount = compats.size();
                    // Builds a new list in the same order; every element must be non-null because
                    // a() is called on it directly.
                    for (int i = 0; i < compatCount; i++) {
                        infos.add(compats.get(i).a());
                    }
                    return infos;
                }

                @Override
                public boolean a(int virtualViewId, int action, Bundle arguments) {
                    return provider.performAction(virtualViewId, action, arguments);
                }
            });
        }
    }

    private static class Api19Impl extends DefaultImpl {
        Api19Impl() {
        }

        @Override
        public Object newAccessibilityNodeProvider(final AccessibilityNodeProviderCompat provider) {
            // Same forwarding as the SDK 16 strategy, plus b(int), which answers focus lookups.
            return f.a(new f.a_2() {

                @Override
                public Object a(int virtualViewId) {
                    AccessibilityNodeInfoCompat compat = provider.createAccessibilityNodeInfo(virtualViewId);
                    return compat == null ? null : compat.a();
                }

                @Override
                public List<Object> a(String text, int virtualViewId) {
                    List<AccessibilityNodeInfoCompat> compats = provider.findAccessibilityNodeInfosByText(text, virtualViewId);
                    if (compats == null) {
                        return null;
                    }
                    List<Object> infos = new ArrayList<>();
                    int compatCount = compats.size();
                    for (int i = 0; i < compatCount; i++) {
                        infos.add(compats.get(i).a());
                    }
                    return infos;
                }

                @Override
                public boolean a(int virtualViewId, int action, Bundle arguments) {
                    return provider.performAction(virtualViewId, action, arguments);
                }

                @Override
                public Object b(int focus) {
                    // The focus value is passed unchanged to findFocus as its focusType.
                    AccessibilityNodeInfoCompat compat = provider.findFocus(focus);
                    return compat == null ? null : compat.a();
                }
            });
        }
    }

    static {
        // The highest level is tested first, so a device at SDK 19 or above gets Api19Impl even
        // though it also meets the SDK 16 test.
        if (Build.VERSION.SDK_INT >= 19) {
            IMPL = new Api19Impl();
        } else if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new Api16Impl();
        } else {
            IMPL = new DefaultImpl();
        }
    }

    public AccessibilityNodeProviderCompat() {
        this.provider = IMPL.newAccessibilityNodeProvider(this);
    }

    public AccessibilityNodeProviderCompat(Object provider) {
        // Stores the given object as is; IMPL is not consulted.
        this.provider = provider;
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // Default answer is no node; subclasses override this.
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // False reports the action as not handled.
        return false;
    }

    public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int focusType) {
        return null;
    }

    /**
     * Returns whatever the constructor stored, which may be null.
     */
    public Object getProvider() {
        return this.provider;
    }
}
