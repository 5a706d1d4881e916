package com.open.open_web_sdk;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int _10dp = 2131165188;
        public static int _15sp = 2131165219;
        public static int _20dp = 2131165246;
        public static int _50dp = 2131165282;

        private dimen() {
        }
    }

    public static final class id {
        public static int buttonApprove = 2131362110;
        public static int buttonReject = 2131362112;
        public static int editTextOtp = 2131362418;
        public static int rootView = 2131363635;
        public static int webView = 2131364987;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_open_web_view = 2131558533;
        public static int layout_otp = 2131558805;

        private layout() {
        }
    }

    public static final class string {
        public static int text_otp_received = 2132018975;
        public static int text_reject = 2132018976;

        private string() {
        }
    }
}
