package com.obsavo.statemachine;

public final class R {
    private R() {}
    public static final class string {
        private string() {}
        public static final int app_name = 2131623968;
    }

    public static final class id {
        private id() {}
        public static final int view_tree_view_model_store_owner = 2131231281;
    }
}
