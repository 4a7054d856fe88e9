package com.dalvilia.winppt;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}
        public static int activity_alpha_in=2130771980;
        public static int activity_alpha_out=2130771981;
        public static int exportclose=2130772014;
        public static int load_animation=2130772016;
        public static int push_up_in=2130772020;
        public static int window_bottom_in=2130772021;
        public static int window_bottom_out=2130772022;
        public static int window_ios_in=2130772023;
        public static int window_ios_out=2130772024;
        public static int window_left_in=2130772025;
        public static int window_left_out=2130772026;
        public static int window_right_in=2130772027;
        public static int window_right_out=2130772028;
        public static int window_scale_in=2130772029;
        public static int window_scale_out=2130772030;
        public static int window_top_in=2130772031;
        public static int window_top_out=2130772032;
        }
    public static final class array {
        private array() {}
        public static int generate_ppt_loading=2130903040;
    }
    public static final class attr {
        private attr() {}


        public static int PrecisionMode=2130968576;

        public static int corner_color=2130968840;

        public static int frame_color=2130968978;

        public static int gradient_centerColor=2130968982;

        public static int gradient_endColor=2130968983;

        public static int gradient_orientation=2130968984;

        public static int gradient_startColor=2130968985;

        public static int label_text=2130969074;

        public static int label_text_color=2130969075;

        public static int label_text_size=2130969076;

        public static int laser_color=2130969077;

        public static int lrcAnimationDuration=2130969196;

        public static int lrcCurrentTextColor=2130969197;

        public static int lrcDividerHeight=2130969198;

        public static int lrcLabel=2130969199;

        public static int lrcNormalTextColor=2130969200;

        public static int lrcNormalTextSize=2130969201;

        public static int lrcPadding=2130969202;

        public static int lrcPlayDrawable=2130969203;

        public static int lrcTextGravity=2130969204;

        public static int lrcTextSize=2130969205;

        public static int lrcTimeTextColor=2130969206;

        public static int lrcTimeTextSize=2130969207;

        public static int lrcTimelineColor=2130969208;

        public static int lrcTimelineHeight=2130969209;

        public static int lrcTimelineTextColor=2130969210;

        public static int mask_color=2130969211;

        public static int matProg_barColor=2130969212;

        public static int matProg_barSpinCycleTime=2130969213;

        public static int matProg_barWidth=2130969214;

        public static int matProg_circleRadius=2130969215;

        public static int matProg_fillRadius=2130969216;

        public static int matProg_linearProgress=2130969217;

        public static int matProg_progressIndeterminate=2130969218;

        public static int matProg_rimColor=2130969219;

        public static int matProg_rimWidth=2130969220;

        public static int matProg_spinSpeed=2130969221;

        public static int maxShowValue=2130969249;

        public static int minShowValue=2130969259;

        public static int result_color=2130969368;

        public static int result_point_color=2130969369;
        }
    public static final class color {
        private color() {}
        public static int backgroud2=2131099677;
        public static int backgroud5=2131099678;
        public static int backgroud6=2131099679;
        public static int backgroud7=2131099680;
        public static int background=2131099681;
        public static int background2=2131099682;
        public static int background3=2131099683;
        public static int background4=2131099684;
        public static int base_bg_color2=2131099689;
        public static int black=2131099690;
        public static int c_2e2e2e=2131099730;
        public static int c_3f3f3f=2131099731;
        public static int c_4d4d4d=2131099732;
        public static int c_4f5cff=2131099733;
        public static int c_535fff=2131099734;
        public static int c_575757=2131099735;
        public static int c_606bff=2131099736;
        public static int c_6570ff=2131099737;
        public static int c_6a6a6a=2131099738;
        public static int c_7c88a1=2131099739;
        public static int c_7e7e7e=2131099740;
        public static int c_818285=2131099741;
        public static int c_8f93a3=2131099742;
        public static int c_929292=2131099743;
        public static int c_9d9d9d=2131099744;
        public static int c_adadad=2131099745;
        public static int c_bf5a1d=2131099746;
        public static int c_bfbfbf=2131099747;
        public static int c_ec6432=2131099748;
        public static int c_ee3b37=2131099749;
        public static int c_f1f6ff=2131099750;
        public static int c_ffc4aa=2131099751;
        public static int color418BF8=2131099757;
        public static int colorAccent=2131099758;
        public static int colorPrimary=2131099759;
        public static int colorPrimaryDark=2131099760;
        public static int compilePopupWindowBgColor=2131099781;
        public static int dialog_btn_press_color=2131099821;
        public static int dialog_cancelBtn_color=2131099822;
        public static int ff7786a0=2131099829;
        public static int fourth_color=2131099832;
        public static int part_line=2131099919;
        public static int purple_200=2131099931;
        public static int purple_500=2131099932;
        public static int purple_700=2131099933;
        public static int red=2131099935;
        public static int second_color=2131099938;
        public static int setting_dialog_button_color=2131099943;
        public static int setting_dialog_context_color=2131099944;
        public static int setting_dialog_progress_color=2131099945;
        public static int speed_outline=2131099947;
        public static int teal_200=2131099955;
        public static int teal_700=2131099956;
        public static int theme_center_color=2131099989;
        public static int theme_color=2131099990;
        public static int theme_end_color=2131099991;
        public static int theme_start_color=2131099992;
        public static int third_color=2131099993;
        public static int title_color=2131099994;
        public static int transparent=2131099998;
        public static int transparent_25=2131100000;
        public static int txt_blue=2131100001;
        public static int txt_gray=2131100002;
        public static int txt_refresh_color=2131100003;
        public static int white=2131100004;
        }
    public static final class dimen {
        private dimen() {}
        public static int design_bottom_sheet_peek_height_min=2131165341;
        }
    public static final class drawable {
        public static int about_selector_item=2131231261;
        public static int anim_loading_point=2131231263;
        public static int anim_point_1=2131231264;
        public static int anim_point_2=2131231265;
        public static int anim_point_3=2131231266;
        public static int bg_creater_blue_r22=2131231302;
        public static int bg_dialog=2131231303;
        public static int bg_rewrite_intensity=2131231304;
        public static int bg_scene_sort_drawable=2131231305;
        public static int bg_shadow=2131231306;
        public static int bg_tip=2131231307;
        public static int bg_tip_left=2131231308;
        public static int bg_visitor_bind_panel=2131231309;
        public static int bottom_black_10=2131231310;
        public static int circle_thumb=2131231362;
        public static int circle_white=2131231363;
        public static int compile_corner_popupwindow=2131231383;
        public static int default_image=2131231385;
        public static int dialog_btn_center_change=2131231393;
        public static int dialog_btn_left_change=2131231394;
        public static int dialog_btn_right_change=2131231395;
        public static int dialog_common_progress=2131231396;
        public static int dialog_compile_corner=2131231397;
        public static int dialog_progress_horizontal=2131231398;
        public static int gif_loading=2131231399;
        public static int gradient_96a6ff_f0f2ff_r0=2131231402;
        public static int gradient_cebf1ff_cfff_r18_0=2131231403;
        public static int gradient_cfff_cf5f7fc_r9=2131231404;
        public static int gradient_cfff_cf5f7fc_r9_9_0_0=2131231405;
        public static int gradient_dfe4ff_f6f7ff_r12=2131231406;
        public static int gradient_eaf0ff_ffffff_r24=2131231407;
        public static int gradient_ebffe3_ffffff_r18=2131231408;
        public static int gradient_faf2fa_ffffff_r10=2131231409;
        public static int gradient_fcf9ff_f5eaff_17=2131231410;
        public static int gradient_ffd6a5_fff4e3_12=2131231411;
        public static int gradient_ffdab9_fde7c3_27=2131231412;
        public static int ic_ai_draw_img_style=2131231415;
        public static int ic_ai_draw_img_style_select=2131231416;
        public static int ic_launcher_background=2131231419;
        public static int ic_ppt_outline_style_select=2131231425;
        public static int loading_bg=2131231427;
        public static int progressbar=2131231489;
        public static int rect_07c460_3=2131231490;
        public static int rect_0e221e_7=2131231491;
        public static int rect_102e71ee_10=2131231492;
        public static int rect_11d07d_10=2131231493;
        public static int rect_2991ff_2=2131231494;
        public static int rect_2aad67_r30=2131231495;
        public static int rect_30cfdf_2=2131231496;
        public static int rect_3d89f1_r7=2131231497;
        public static int rect_4582ff_half_r10=2131231498;
        public static int rect_4582ff_r10=2131231499;
        public static int rect_4582ff_r2=2131231500;
        public static int rect_4582ff_r30=2131231501;
        public static int rect_4f9447_7=2131231502;
        public static int rect_50ffffff_6=2131231503;
        public static int rect_606bff_1=2131231504;
        public static int rect_6570ff_10=2131231505;
        public static int rect_6570ff_11=2131231506;
        public static int rect_6570ff_15=2131231507;
        public static int rect_6570ff_25=2131231508;
        public static int rect_6570ff_9=2131231509;
        public static int rect_6ff9ff_10=2131231510;
        public static int rect_999999_r22=2131231511;
        public static int rect_999999_r32=2131231512;
        public static int rect_a1f2f7ff_r6=2131231513;
        public static int rect_b8fae0_10=2131231514;
        public static int rect_blue_10=2131231515;
        public static int rect_blue_15=2131231516;
        public static int rect_blue_2=2131231517;
        public static int rect_blue_30=2131231518;
        public static int rect_blue_5=2131231519;
        public static int rect_blue_6=2131231520;
        public static int rect_blue_light_8=2131231521;
        public static int rect_c00b185_r7=2131231522;
        public static int rect_c00d259_r22=2131231523;
        public static int rect_c0dcb7d_r5=2131231524;
        public static int rect_c30333333_10=2131231525;
        public static int rect_c3773fd_r5=2131231526;
        public static int rect_c66010101_r10=2131231527;
        public static int rect_c70333333_4=2131231528;
        public static int rect_c80000000_r0_10=2131231529;
        public static int rect_c80000000_r7=2131231530;
        public static int rect_cb0595755_r7=2131231531;
        public static int rect_ccf7f7f7_r10=2131231532;
        public static int rect_cd3dcf3_r9=2131231533;
        public static int rect_cd6d6d6_r30=2131231534;
        public static int rect_cececec_white_r9=2131231535;
        public static int rect_cf2f4f8_30=2131231536;
        public static int rect_cf2f4f8_r10=2131231537;
        public static int rect_cf2f4f9_9=2131231538;
        public static int rect_cf2f6ff_r22=2131231539;
        public static int rect_cf3f7ff_r15=2131231540;
        public static int rect_cf5f9ff_7=2131231541;
        public static int rect_cf8f8f8_r7=2131231542;
        public static int rect_cf8faff_r10=2131231543;
        public static int rect_cf9fbff_r0_0_9_9=2131231544;
        public static int rect_cff535b_r5=2131231545;
        public static int rect_chat_left_r10=2131231546;
        public static int rect_chat_right_r10=2131231547;
        public static int rect_d8e2f6_r21=2131231548;
        public static int rect_dad3ff_6=2131231549;
        public static int rect_dark=2131231550;
        public static int rect_dark_gray_5=2131231551;
        public static int rect_e1efff_r3=2131231552;
        public static int rect_e6e6e6_7=2131231553;
        public static int rect_e6eaf3_half_r10=2131231554;
        public static int rect_e9d3ff_6=2131231555;
        public static int rect_e9efff_8=2131231556;
        public static int rect_ebf0ff_10=2131231557;
        public static int rect_eff3ff_4=2131231558;
        public static int rect_f0f0f0_r20=2131231559;
        public static int rect_f1f2ff_16_0_0_16=2131231560;
        public static int rect_f2f6ff_6=2131231561;
        public static int rect_f3f4f8_25=2131231562;
        public static int rect_f4f7ff_10=2131231563;
        public static int rect_f4f8ff_r14=2131231564;
        public static int rect_f5ebff_10=2131231565;
        public static int rect_f5ebff_4=2131231566;
        public static int rect_f5f5f5_r12=2131231567;
        public static int rect_f5f5f5_r7=2131231568;
        public static int rect_f5f8ff_15=2131231569;
        public static int rect_f5f9ff_19=2131231570;
        public static int rect_f5f9ff_r18=2131231571;
        public static int rect_f5faf5_10=2131231572;
        public static int rect_f6f6f6_20=2131231573;
        public static int rect_f6f6f6_23_23_0_0=2131231574;
        public static int rect_f6f6f6_r18_18_0_0=2131231575;
        public static int rect_f6f7ff_21=2131231576;
        public static int rect_f6f8fb_10=2131231577;
        public static int rect_f6f9ff_r7=2131231578;
        public static int rect_f7f7f7_r20_0=2131231579;
        public static int rect_f7f7f7_r5=2131231580;
        public static int rect_f7f7fc_10=2131231581;
        public static int rect_f7f8f9_10=2131231582;
        public static int rect_f7f8f9_7=2131231583;
        public static int rect_f7f8f9_8=2131231584;
        public static int rect_f7f9fc_16=2131231585;
        public static int rect_f7f9fe_5=2131231586;
        public static int rect_f9faff_r14=2131231587;
        public static int rect_f9fbff_r10=2131231588;
        public static int rect_f9fbff_r7=2131231589;
        public static int rect_fafbff_11=2131231590;
        public static int rect_fafbff_13_0_0_13=2131231591;
        public static int rect_fafbff_17=2131231592;
        public static int rect_fafcff_r9=2131231593;
        public static int rect_fbfcfe_10=2131231594;
        public static int rect_fc4c17_9=2131231595;
        public static int rect_fefeff_17=2131231596;
        public static int rect_fefeff_6=2131231597;
        public static int rect_ffa229_2=2131231598;
        public static int rect_ffb65f_3=2131231599;
        public static int rect_gray2_6=2131231600;
        public static int rect_gray_10=2131231601;
        public static int rect_gray_15=2131231602;
        public static int rect_gray_3=2131231603;
        public static int rect_gray_5=2131231604;
        public static int rect_gray_6=2131231605;
        public static int rect_light_blue_6=2131231606;
        public static int rect_part_25=2131231607;
        public static int rect_part_gray_5=2131231608;
        public static int rect_part_gray_top_20=2131231609;
        public static int rect_part_trans_10=2131231610;
        public static int rect_part_white_5=2131231611;
        public static int rect_part_white_top_10=2131231612;
        public static int rect_r4582ff_24=2131231613;
        public static int rect_r6570ff_10=2131231614;
        public static int rect_r6570ff_12=2131231615;
        public static int rect_r6570ff_2=2131231616;
        public static int rect_rffffff_798fff_10=2131231617;
        public static int rect_rffffff_ebebeb_8=2131231618;
        public static int rect_stroke_4582ff_r7=2131231619;
        public static int rect_stroke_5494ff_r174=2131231620;
        public static int rect_stroke_a9a9a9_r7=2131231621;
        public static int rect_stroke_d8e2f6_r7=2131231622;
        public static int rect_theme_10=2131231623;
        public static int rect_theme_20=2131231624;
        public static int rect_theme_30=2131231625;
        public static int rect_theme_7=2131231626;
        public static int rect_theme_gray_5=2131231627;
        public static int rect_theme_white_20=2131231628;
        public static int rect_theme_white_5=2131231629;
        public static int rect_theme_white_8=2131231630;
        public static int rect_unvip_r10=2131231631;
        public static int rect_vip_r10=2131231632;
        public static int rect_white_10=2131231633;
        public static int rect_white_13=2131231634;
        public static int rect_white_14=2131231635;
        public static int rect_white_15=2131231636;
        public static int rect_white_16=2131231637;
        public static int rect_white_17=2131231638;
        public static int rect_white_20=2131231639;
        public static int rect_white_5=2131231640;
        public static int rect_white_6=2131231641;
        public static int rect_white_8=2131231642;
        public static int rect_white_9=2131231643;
        public static int rect_white_r0_0_10_10=2131231644;
        public static int rect_white_r0_0_18_18=2131231645;
        public static int rect_white_r10=2131231646;
        public static int rect_white_r13=2131231647;
        public static int rect_white_r18=2131231648;
        public static int rect_white_r18_0=2131231649;
        public static int rect_white_r22_0=2131231650;
        public static int rect_white_r23=2131231651;
        public static int rect_white_r8_8_0_0=2131231652;
        public static int ripple_effect=2131231653;
        public static int selector_advanced_setup=2131231655;
        public static int selector_advanced_setup2=2131231656;
        public static int selector_advanced_setup3=2131231657;
        public static int selector_ai_draw_img_ratio_bg=2131231658;
        public static int selector_ai_draw_img_style=2131231659;
        public static int selector_movie_type=2131231660;
        public static int selector_ppt_outline_style=2131231661;
        public static int selector_set_up_dialog_bg=2131231662;
        public static int smssdk_error_toast_bg=2131231663;
        public static int stoke_2aad67_r30=2131231664;
        public static int stoke_6224ff_r0_0_15_15=2131231665;
        public static int stoke_979797_r8=2131231666;
        public static int stoke_c4486ff_dbe4fb_9=2131231667;
        public static int stoke_c4cae1_r30=2131231668;
        public static int stoke_c99a8cc_r10=2131231669;
        public static int stoke_ccc_r3=2131231670;
        public static int stoke_ccc_r7=2131231671;
        public static int stoke_cff535b_r3=2131231672;
        public static int stoke_d5d5d5_r7=2131231673;
        public static int stoke_e6e9ef_r10=2131231674;
        public static int stoke_theme_ce8efff_r12=2131231675;
        public static int stoke_theme_ce8efff_r7=2131231676;
        public static int stoke_theme_f2f6ff_r10=2131231677;
        public static int stoke_theme_r18=2131231678;
        public static int stoke_theme_r7=2131231679;
        public static int stoke_white_caeaeae_r4=2131231680;
        public static int stoke_white_ce3e3e3_r55=2131231681;
        public static int stroke_333333_r10=2131231682;
        public static int stroke_9030f3_r10=2131231683;
        public static int stroke_9030f3_solid_f1e4ff_r10=2131231684;
        public static int stroke_d9d9d9_r10=2131231685;
        public static int stroke_dbdbdb_r4=2131231686;
        public static int stroke_e5e5e5_r30=2131231687;
        public static int stroke_e7e9ff_6570ff_r6=2131231688;
        public static int stroke_e8e8e8_r30=2131231689;
        public static int stroke_e9e9e9_r10=2131231690;
        public static int stroke_e9edff_e9ebff_r9=2131231691;
        public static int stroke_eaeaea_r30=2131231692;
        public static int stroke_edeeff_6570ff_r10=2131231693;
        public static int stroke_f5f7ff_e9edfc_r10=2131231694;
        public static int stroke_f6f7ff_6570ff_r10=2131231695;
        public static int stroke_f6f8ff_d2d9ff_r15=2131231696;
        public static int stroke_f9faff_babffd_r14=2131231697;
        public static int stroke_f9fbff_6570ff_r9=2131231698;
        public static int stroke_f9fbff_babffd_r14=2131231699;
        public static int stroke_ffffff_d6d6d6_r13=2131231700;
        public static int stroke_ffffff_r10=2131231701;
        public static int stroke_gradient_theme_50ffffff_r10=2131231702;
        public static int stroke_gradient_theme_f5ebff_r10=2131231703;
        public static int stroke_gradient_theme_f5ebff_r30=2131231704;
        public static int stroke_gradient_theme_r10=2131231705;
        public static int stroke_gradient_theme_r30=2131231706;
        public static int stroke_theme_ecf8e8_r7=2131231707;
        public static int stroke_theme_r10=2131231708;
        public static int stroke_theme_r30=2131231709;
        public static int stroke_theme_r5=2131231710;
        public static int stroke_theme_r6=2131231711;
        public static int stroke_white_6570ff_r10=2131231712;
        public static int stroke_white_8f97ff_r21=2131231713;
        public static int stroke_white_e7eaf9_r8=2131231714;
        public static int tts_play_btn_bg=2131231720;
        public static int white_circle_bg_1=2131231722;
        public static int winppt_aajuzgo370=2131231723;
        public static int winppt_acrveeb30=2131231724;
        public static int winppt_aeaolhc59=2131231725;
        public static int winppt_aeeezvc73=2131231726;
        public static int winppt_aemsdnj247=2131231727;
        public static int winppt_afjvwed82=2131231728;
        }
    }
