package com.dravorio.gb;

public final class R {
    public static final class anim {
        public static final int trimmer_anim=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int a_gray=0x7f020000;
        public static final int a_green=0x7f020001;
        public static final int auto_normal=0x7f020002;
        public static final int auto_orange=0x7f020003;
        public static final int b_gray=0x7f020004;
        public static final int b_green=0x7f020005;
        public static final int ball=0x7f020006;
        public static final int c_gray=0x7f020007;
        public static final int c_green=0x7f020008;
        public static final int channel35_rotated=0x7f020009;
        public static final int channel3_5_plane=0x7f02000a;
        public static final int channel3_5_playing=0x7f02000b;
        public static final int channel4_plane=0x7f02000c;
        public static final int channel4_playing=0x7f02000d;
        public static final int channel4_rotated=0x7f02000e;
        public static final int exit_green=0x7f02000f;
        public static final int exit_red=0x7f020010;
        public static final int exit_selector=0x7f020011;
        public static final int gb_icon=0x7f020012;
        public static final int help=0x7f020013;
        public static final int help_normal=0x7f020014;
        public static final int help_selected=0x7f020015;
        public static final int help_selector=0x7f020016;
        public static final int lamp_selector=0x7f020017;
        public static final int left_missile_pressed=0x7f020018;
        public static final int left_missile_red=0x7f020019;
        public static final int left_missile_yellow=0x7f02001a;
        public static final int left_trimmer=0x7f02001b;
        public static final int left_trimmer1=0x7f02001c;
        public static final int light_blue=0x7f02001d;
        public static final int light_orange=0x7f02001e;
        public static final int main=0x7f02001f;
        public static final int mark_left1=0x7f020020;
        public static final int mark_left10=0x7f020021;
        public static final int mark_left2=0x7f020022;
        public static final int mark_left3=0x7f020023;
        public static final int mark_left4=0x7f020024;
        public static final int mark_left5=0x7f020025;
        public static final int mark_left6=0x7f020026;
        public static final int mark_left7=0x7f020027;
        public static final int mark_left8=0x7f020028;
        public static final int mark_left9=0x7f020029;
        public static final int mark_middle=0x7f02002a;
        public static final int mark_right1=0x7f02002b;
        public static final int mark_right10=0x7f02002c;
        public static final int mark_right2=0x7f02002d;
        public static final int mark_right3=0x7f02002e;
        public static final int mark_right4=0x7f02002f;
        public static final int mark_right5=0x7f020030;
        public static final int mark_right6=0x7f020031;
        public static final int mark_right7=0x7f020032;
        public static final int mark_right8=0x7f020033;
        public static final int mark_right9=0x7f020034;
        public static final int model1_gray=0x7f020035;
        public static final int model1_green=0x7f020036;
        public static final int model2_gray=0x7f020037;
        public static final int model2_green=0x7f020038;
        public static final int option=0x7f020039;
        public static final int option_normal=0x7f02003a;
        public static final int option_selected=0x7f02003b;
        public static final int option_selector=0x7f02003c;
        public static final int plane_selecting=0x7f02003d;
        public static final int play_normal=0x7f02003e;
        public static final int play_selected=0x7f02003f;
        public static final int play_selector=0x7f020040;
        public static final int power_blue=0x7f020041;
        public static final int power_orange=0x7f020042;
        public static final int right_missile_normal=0x7f020043;
        public static final int right_missile_pressed=0x7f020044;
        public static final int right_trimmer=0x7f020045;
        public static final int right_trimmer1=0x7f020046;
        public static final int sensor_green=0x7f020047;
        public static final int sensor_red=0x7f020048;
        public static final int throttle_key=0x7f020049;
        public static final int trimmer=0x7f02004a;
    }
    public static final class id {
        public static final int autoButton=0x7f070006;
        public static final int backButton=0x7f070001;
        public static final int button=0x7f070014;
        public static final int channel35Plane=0x7f070012;
        public static final int channel4Plane=0x7f070013;
        public static final int helpButton=0x7f070010;
        public static final int lampButton=0x7f070007;
        public static final int leftMissile=0x7f070004;
        public static final int leftTrimmer=0x7f07000a;
        public static final int linearLayout1=0x7f07000d;
        public static final int optionButton=0x7f07000f;
        public static final int optionLayout=0x7f070011;
        public static final int playButton=0x7f07000e;
        public static final int powerButton=0x7f070008;
        public static final int relativeLayout=0x7f070000;
        public static final int rightMissile=0x7f070005;
        public static final int rightTrimmer=0x7f07000b;
        public static final int scrollView1=0x7f07000c;
        public static final int sensorButton=0x7f070002;
        public static final int show=0x7f070015;
        public static final int stop=0x7f070016;
        public static final int trimmer=0x7f070009;
        public static final int view1=0x7f070003;
    }
    public static final class layout {
        public static final int channel35_playing=0x7f030000;
        public static final int channel4_playing=0x7f030001;
        public static final int help=0x7f030002;
        public static final int main=0x7f030003;
        public static final int optioin_layout=0x7f030004;
        public static final int selecting_layout=0x7f030005;
        public static final int test_layout=0x7f030006;
    }
    public static final class raw {
        public static final int auto=0x7f050000;
        public static final int welcome=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int exit_message=0x7f060001;
    }
}
