package com.ralmero.dynamicads;

public final class R {
    public static final class drawable {
        public static final int apptishbgdialog=0x7f020001;
        public static final int booboodialog=0x7f020002;
        public static final int border=0x7f020003;
        public static final int dontlike_fc=0x7f020004;
        public static final int dontlike_mg=0x7f020005;
        public static final int dontliked=0x7f020006;
        public static final int dontlikedboo=0x7f020007;
        public static final int dontlikeoff=0x7f020008;
        public static final int dontlikeofffc=0x7f020009;
        public static final int dontlikeoffmg=0x7f02000a;
        public static final int dontlikeon=0x7f02000b;
        public static final int dontlikeonboo=0x7f02000c;
        public static final int dontlikeonfc=0x7f02000d;
        public static final int dontlikeonmg=0x7f02000e;
        public static final int fcbgdialog=0x7f02000f;
        public static final int feedlandapptish=0x7f020010;
        public static final int feedlandbooboo=0x7f020011;
        public static final int feedlandfc=0x7f020012;
        public static final int feedlandgss=0x7f020013;
        public static final int feedlandmg=0x7f020014;
        public static final int feedlandtl=0x7f020015;
        public static final int feedpotapptish=0x7f020017;
        public static final int feedpotbooboo=0x7f020018;
        public static final int feedpotfc=0x7f020019;
        public static final int feedpotgss=0x7f02001a;
        public static final int feedpotmg=0x7f02001b;
        public static final int feedpottl=0x7f02001c;
        public static final int gssbgdialog=0x7f02001d;
        public static final int ic_launcher=0x7f020021;
        public static final int house_ad_close_button=0x7f02001e;
        public static final int houseadimage_land=0x7f02001f;
        public static final int houseadimage_pot=0x7f020020;
        public static final int likeit_fc=0x7f020023;
        public static final int likeit_mg=0x7f020024;
        public static final int likeitd=0x7f020025;
        public static final int likeitdboo=0x7f020026;
        public static final int likeitofffc=0x7f020027;
        public static final int likeitoffmg=0x7f020028;
        public static final int likeitonfc=0x7f020029;
        public static final int likeitonmg=0x7f02002a;
        public static final int likeoff=0x7f02002b;
        public static final int likeon=0x7f02002c;
        public static final int likeonboo=0x7f02002d;
        public static final int mgbgdialog=0x7f02002e;
        public static final int notnowd=0x7f02002f;
        public static final int notnowd_fc=0x7f020030;
        public static final int notnowd_mg=0x7f020031;
        public static final int notnowdboo=0x7f020032;
        public static final int notnowoff=0x7f020033;
        public static final int notnowofffc=0x7f020034;
        public static final int notnowoffmg=0x7f020035;
        public static final int notnowon=0x7f020036;
        public static final int notnowonboo=0x7f020037;
        public static final int notnowonfc=0x7f020038;
        public static final int notnowonmg=0x7f020039;
        public static final int belnerix=0x7f02003a;
        public static final int tenlogixbgdialog=0x7f02003b;
    }
    public static final class id {
        public static final int appname=0x7f070009;
        public static final int appstatus_submit01=0x7f07001a;
        public static final int appversion=0x7f07000f;
        public static final int brandname=0x7f07000b;
        public static final int container=0x7f070006;
        public static final int date=0x7f070013;
        public static final int devname=0x7f070015;
        public static final int dialogmainlayout=0x7f070002;
        public static final int dontlikeitb=0x7f070004;
        public static final int gsssdkmainframelayout=0x7f070001;
        public static final int likeitb=0x7f070003;
        public static final int notnowb=0x7f070005;
        public static final int ok=0x7f070000;
        public static final int packagename=0x7f07000d;
        public static final int qaname=0x7f070017;
        public static final int releasenotes=0x7f070019;
        public static final int sdkversion=0x7f070011;
        public static final int textView0=0x7f070007;
        public static final int textView1=0x7f070008;
        public static final int textView2=0x7f07000a;
        public static final int textView3=0x7f07000c;
        public static final int textView4=0x7f07000e;
        public static final int textView5=0x7f070010;
        public static final int textView6=0x7f070012;
        public static final int textView7=0x7f070014;
        public static final int textView8=0x7f070016;
        public static final int textView9=0x7f070018;
    }
    public static final class layout {
        public static final int gssfeedback=0x7f030001;
        public static final int gssratedialog=0x7f030002;
        public static final int status_update_sdk=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int unityads_buffering_text=0x7f040004;
        public static final int unityads_default_video_length_text=0x7f04000a;
        public static final int unityads_lib_name=0x7f040001;
        public static final int unityads_mute_character=0x7f040003;
        public static final int unityads_skip_video_prefix=0x7f040007;
        public static final int unityads_skip_video_suffix=0x7f040008;
        public static final int unityads_skip_video_text=0x7f040009;
        public static final int unityads_tap_to_continue=0x7f040002;
        public static final int unityads_video_end_prefix=0x7f040005;
        public static final int unityads_video_end_suffix=0x7f040006;
    }
    public static final class style {
        public static final int Presage_Theme_Transparent=0x7f050000;
    }
}
