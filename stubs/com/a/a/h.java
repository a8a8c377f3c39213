// Stand-in for the logger's format settings (obfuscated com.a.a.h) and their builder.
package com.a.a;

public class h {
    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    final String tag;

    private h(a_3 builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static a_3 a() {
        return new a_3();
    }

    public static class a_3 {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset;
        private String tag = "PRETTY_LOGGER";

        public a_3 a(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public a_3 a(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public a_3 b(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public a_3 a(String tag) {
            this.tag = tag;
            return this;
        }

        public h a() {
            return new h(this);
        }
    }
}
