package com.example.ldzz;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int menu_settings=0x7f080000;
    }
    public static final class layout {
        public static final int activity_mid=0x7f030000;
    }
    public static final class menu {
        public static final int activity_mid=0x7f070000;
    }
    public static final class raw {
        public static final int boss_mp=0x7f040000;
        public static final int game_mp=0x7f040001;
        public static final int game_mp1=0x7f040002;
        public static final int menu_mp=0x7f040003;
        public static final int mp_lost=0x7f040004;
        public static final int mp_win=0x7f040005;
        public static final int s_an=0x7f040006;
        public static final int s_b1=0x7f040007;
        public static final int s_b2=0x7f040008;
        public static final int s_boss=0x7f040009;
        public static final int s_bs=0x7f04000a;
        public static final int s_bs1=0x7f04000b;
        public static final int s_dj=0x7f04000c;
        public static final int s_huo=0x7f04000d;
        public static final int s_jb=0x7f04000e;
        public static final int s_jb1=0x7f04000f;
        public static final int s_jg=0x7f040010;
        public static final int s_xing=0x7f040011;
        public static final int s_zd1=0x7f040012;
        public static final int s_zd2=0x7f040013;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_mid=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
