package com.dalvilia.baseutils;

public final class R {
  private R() {}

  public static final class attr {
    public static int baselineColor = 0x7f040052;
    public static int centerColor = 0x7f04008c;
    public static int contentColor = 0x7f0400e7;
    public static int contentMarginLeft = 0x7f0400ef;
    public static int contentSize = 0x7f0400f6;
    public static int content_gravity = 0x7f0400f8;
    public static int contents = 0x7f0400f9;
    public static int endColor = 0x7f040143;
    public static int image = 0x7f0401b8;
    public static int image_height = 0x7f0401bc;
    public static int image_widget = 0x7f0401bd;
    public static int invalidateTime = 0x7f0401c2;
    public static int ios = 0x7f0401c3;
    public static int isShowPress = 0x7f0401cd;
    public static int leftSwipe = 0x7f040242;
    public static int left_bottom_radius = 0x7f040243;
    public static int left_top_radius = 0x7f040244;
    public static int maxValue = 0x7f0402a2;
    public static int miv_border_color = 0x7f0402ae;
    public static int miv_border_overlay = 0x7f0402af;
    public static int miv_border_width = 0x7f0402b0;
    public static int miv_corner_radius = 0x7f0402b1;
    public static int miv_fill_color = 0x7f0402b2;
    public static int miv_rotate_angle = 0x7f0402b3;
    public static int miv_sides = 0x7f0402b4;
    public static int nts_active_color = 0x7f0402cc;
    public static int nts_animation_duration = 0x7f0402cd;
    public static int nts_bold = 0x7f0402ce;
    public static int nts_color = 0x7f0402cf;
    public static int nts_corners_radius = 0x7f0402d0;
    public static int nts_factor = 0x7f0402d1;
    public static int nts_gravity = 0x7f0402d2;
    public static int nts_inactive_color = 0x7f0402d3;
    public static int nts_size = 0x7f0402d4;
    public static int nts_titles = 0x7f0402d5;
    public static int nts_type = 0x7f0402d6;
    public static int nts_typeface = 0x7f0402d7;
    public static int nts_weight = 0x7f0402d8;
    public static int pressEndColor = 0x7f040307;
    public static int pressStartColor = 0x7f040308;
    public static int pressTextColor = 0x7f040309;
    public static int radius = 0x7f040312;
    public static int right_bottom_radius = 0x7f04031c;
    public static int right_top_radius = 0x7f04031d;
    public static int round_left_bottom_radius = 0x7f04031f;
    public static int round_left_top_radius = 0x7f040320;
    public static int round_radius = 0x7f040321;
    public static int round_right_bottom_radius = 0x7f040322;
    public static int round_right_top_radius = 0x7f040323;
    public static int space = 0x7f040363;
    public static int startColor = 0x7f0403b9;
    public static int strokeColor = 0x7f0403c8;
    public static int strokeSize = 0x7f0403c9;
    public static int swipeEnable = 0x7f0403ea;
    public static int type = 0x7f040487;
    public static int waveColor = 0x7f040490;
    public static int waveStokeWidth = 0x7f040491;

    private attr() {}
  }

  public static final class color {
    public static int gray = 0x7f0600ba;
    public static int speed_line = 0x7f06012a;
    public static int speed_outline = 0x7f06012b;
    public static int speed_text = 0x7f06012c;
    public static int white = 0x7f060164;

    private color() {}
  }

  public static final class id {
    public static int bottom = 0x7f090090;
    public static int line = 0x7f09018b;
    public static int point = 0x7f090390;
    public static int top = 0x7f09041c;

    private id() {}
  }

  public static final class mipmap {
    public static int clear = 0x7f0e002d;
    public static int icon_defult_head = 0x7f0e00b9;
    public static int icon_defult_pic = 0x7f0e00ba;

    private mipmap() {}
  }

  public static final class styleable {
    public static int MultiImageView_miv_border_color = 0;
    public static int MultiImageView_miv_border_overlay = 1;
    public static int MultiImageView_miv_border_width = 2;
    public static int MultiImageView_miv_corner_radius = 3;
    public static int MultiImageView_miv_fill_color = 4;
    public static int MultiImageView_miv_rotate_angle = 5;
    public static int MultiImageView_miv_sides = 6;
    public static int MultiImageView_type = 7;
    public static int NavigationTabStrip_nts_active_color = 0;
    public static int NavigationTabStrip_nts_animation_duration = 1;
    public static int NavigationTabStrip_nts_bold = 2;
    public static int NavigationTabStrip_nts_color = 3;
    public static int NavigationTabStrip_nts_corners_radius = 4;
    public static int NavigationTabStrip_nts_factor = 5;
    public static int NavigationTabStrip_nts_gravity = 6;
    public static int NavigationTabStrip_nts_inactive_color = 7;
    public static int NavigationTabStrip_nts_size = 8;
    public static int NavigationTabStrip_nts_titles = 9;
    public static int NavigationTabStrip_nts_type = 10;
    public static int NavigationTabStrip_nts_typeface = 11;
    public static int NavigationTabStrip_nts_weight = 12;
    public static int RoundCornerImageView_round_left_bottom_radius = 0;
    public static int RoundCornerImageView_round_left_top_radius = 1;
    public static int RoundCornerImageView_round_radius = 2;
    public static int RoundCornerImageView_round_right_bottom_radius = 3;
    public static int RoundCornerImageView_round_right_top_radius = 4;
    public static int SwipeMenuLayout_ios = 0;
    public static int SwipeMenuLayout_leftSwipe = 1;
    public static int SwipeMenuLayout_swipeEnable = 2;
    public static int WaveView_baselineColor = 0;
    public static int WaveView_invalidateTime = 1;
    public static int WaveView_maxValue = 2;
    public static int WaveView_space = 3;
    public static int WaveView_waveColor = 4;
    public static int WaveView_waveStokeWidth = 5;
    public static int gradientView_centerColor = 0;
    public static int gradientView_contentColor = 1;
    public static int gradientView_contentMarginLeft = 2;
    public static int gradientView_contentSize = 3;
    public static int gradientView_content_gravity = 4;
    public static int gradientView_contents = 5;
    public static int gradientView_endColor = 6;
    public static int gradientView_image = 7;
    public static int gradientView_image_height = 8;
    public static int gradientView_image_widget = 9;
    public static int gradientView_isShowPress = 10;
    public static int gradientView_left_bottom_radius = 11;
    public static int gradientView_left_top_radius = 12;
    public static int gradientView_pressEndColor = 13;
    public static int gradientView_pressStartColor = 14;
    public static int gradientView_pressTextColor = 15;
    public static int gradientView_radius = 16;
    public static int gradientView_right_bottom_radius = 17;
    public static int gradientView_right_top_radius = 18;
    public static int gradientView_startColor = 19;
    public static int gradientView_strokeColor = 20;
    public static int gradientView_strokeSize = 21;
    public static int[] MultiImageView = {
      0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3,
      0x7f0402b4, 0x7f040487
    };
    public static int[] NavigationTabStrip = {
      0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1,
      0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7,
      0x7f0402d8
    };
    public static int[] RoundCornerImageView = {
      0x7f04031f, 0x7f040320, 0x7f040321, 0x7f040322, 0x7f040323
    };
    public static int[] SwipeMenuLayout = {
      0x7f0401c3, 0x7f040242, 0x7f0403ea
    };
    public static int[] WaveView = {
      0x7f040052, 0x7f0401c2, 0x7f0402a2, 0x7f040363, 0x7f040490, 0x7f040491
    };
    public static int[] gradientView = {
      0x7f04008c, 0x7f0400e7, 0x7f0400ef, 0x7f0400f6, 0x7f0400f8, 0x7f0400f9,
      0x7f040143, 0x7f0401b8, 0x7f0401bc, 0x7f0401bd, 0x7f0401cd, 0x7f040243,
      0x7f040244, 0x7f040307, 0x7f040308, 0x7f040309, 0x7f040312, 0x7f04031c,
      0x7f04031d, 0x7f0403b9, 0x7f0403c8, 0x7f0403c9
    };

    private styleable() {}
  }
}
