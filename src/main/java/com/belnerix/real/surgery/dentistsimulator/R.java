package com.belnerix.real.surgery.dentistsimulator;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int adcrossingbtn = 2130837504;
        public static final int apptishbgdialog = 2130837505;
        public static final int booboodialog = 2130837506;
        public static final int border = 2130837507;
        public static final int dontlike_fc = 2130837508;
        public static final int dontlike_mg = 2130837509;
        public static final int dontliked = 2130837510;
        public static final int dontlikedboo = 2130837511;
        public static final int dontlikeoff = 2130837512;
        public static final int dontlikeofffc = 2130837513;
        public static final int dontlikeoffmg = 2130837514;
        public static final int dontlikeon = 2130837515;
        public static final int dontlikeonboo = 2130837516;
        public static final int dontlikeonfc = 2130837517;
        public static final int dontlikeonmg = 2130837518;
        public static final int fcbgdialog = 2130837519;
        public static final int feedlandapptish = 2130837520;
        public static final int feedlandbooboo = 2130837521;
        public static final int feedlandfc = 2130837522;
        public static final int feedlandgss = 2130837523;
        public static final int feedlandmg = 2130837524;
        public static final int feedlandtl = 2130837525;
        public static final int feedpot = 2130837526;
        public static final int feedpotapptish = 2130837527;
        public static final int feedpotbooboo = 2130837528;
        public static final int feedpotfc = 2130837529;
        public static final int feedpotgss = 2130837530;
        public static final int feedpotmg = 2130837531;
        public static final int feedpottl = 2130837532;
        public static final int gssbgdialog = 2130837533;
        public static final int house_ad_close_button = 2130837534;
        public static final int houseadimage_land = 2130837535;
        public static final int houseadimage_pot = 2130837536;
        public static final int ic_launcher = 2130837537;
        public static final int icon = 2130837538;
        public static final int likeit_fc = 2130837539;
        public static final int likeit_mg = 2130837540;
        public static final int likeitd = 2130837541;
        public static final int likeitdboo = 2130837542;
        public static final int likeitofffc = 2130837543;
        public static final int likeitoffmg = 2130837544;
        public static final int likeitonfc = 2130837545;
        public static final int likeitonmg = 2130837546;
        public static final int likeoff = 2130837547;
        public static final int likeon = 2130837548;
        public static final int likeonboo = 2130837549;
        public static final int mgbgdialog = 2130837550;
        public static final int notnowd = 2130837551;
        public static final int notnowd_fc = 2130837552;
        public static final int notnowd_mg = 2130837553;
        public static final int notnowdboo = 2130837554;
        public static final int notnowoff = 2130837555;
        public static final int notnowofffc = 2130837556;
        public static final int notnowoffmg = 2130837557;
        public static final int notnowon = 2130837558;
        public static final int notnowonboo = 2130837559;
        public static final int notnowonfc = 2130837560;
        public static final int notnowonmg = 2130837561;
        public static final int belnerix = 2130837562;
        public static final int tenlogixbgdialog = 2130837563;
    }

    public static final class id {
        public static final int appname = 2131165193;
        public static final int appstatus_submit01 = 2131165210;
        public static final int appversion = 2131165199;
        public static final int brandname = 2131165195;
        public static final int container = 2131165190;
        public static final int date = 2131165203;
        public static final int devname = 2131165205;
        public static final int dialogmainlayout = 2131165186;
        public static final int dontlikeitb = 2131165188;
        public static final int gsssdkmainframelayout = 2131165185;
        public static final int likeitb = 2131165187;
        public static final int notnowb = 2131165189;
        public static final int ok = 2131165184;
        public static final int packagename = 2131165197;
        public static final int qaname = 2131165207;
        public static final int releasenotes = 2131165209;
        public static final int sdkversion = 2131165201;
        public static final int textView0 = 2131165191;
        public static final int textView1 = 2131165192;
        public static final int textView2 = 2131165194;
        public static final int textView3 = 2131165196;
        public static final int textView4 = 2131165198;
        public static final int textView5 = 2131165200;
        public static final int textView6 = 2131165202;
        public static final int textView7 = 2131165204;
        public static final int textView8 = 2131165206;
        public static final int textView9 = 2131165208;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131099648;
    }

    public static final class layout {
        public static final int feedback = 2130903040;
        public static final int gssfeedback = 2130903041;
        public static final int gssratedialog = 2130903042;
        public static final int status_update_sdk = 2130903043;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int default_web_client_id = 2130968587;
        public static final int firebase_database_url = 2130968588;
        public static final int gcm_defaultSenderId = 2130968589;
        public static final int google_api_key = 2130968590;
        public static final int google_app_id = 2130968591;
        public static final int google_crash_reporting_api_key = 2130968592;
        public static final int google_storage_bucket = 2130968593;
        public static final int unityads_buffering_text = 2130968580;
        public static final int unityads_default_video_length_text = 2130968586;
        public static final int unityads_lib_name = 2130968577;
        public static final int unityads_mute_character = 2130968579;
        public static final int unityads_skip_video_prefix = 2130968583;
        public static final int unityads_skip_video_suffix = 2130968584;
        public static final int unityads_skip_video_text = 2130968585;
        public static final int unityads_tap_to_continue = 2130968578;
        public static final int unityads_video_end_prefix = 2130968581;
        public static final int unityads_video_end_suffix = 2130968582;
    }

    public static final class style {
        public static final int Presage_Theme_Transparent = 2131034112;
    }
}
