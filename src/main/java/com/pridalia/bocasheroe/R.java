package com.pridalia.bocasheroe;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class raw {
        public static final int bgm=0x7f030000;
        public static final int e_shoot=0x7f030001;
        public static final int rocket=0x7f030002;
        public static final int slingsho_streched=0x7f030003;
        public static final int zombie_die=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int title_activity_sling_shot_zombie=0x7f040001;
    }
}
