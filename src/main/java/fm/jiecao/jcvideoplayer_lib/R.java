package fm.jiecao.jcvideoplayer_lib;

/** 自动生成的资源ID常量 */
public final class R {

    public static final class dimen {
        /** 进度显示距离顶部 */
        public static final int jc_progress_dialog_margin_top = 0x7f080082;
        /** 音量显示距离左边距离 */
        public static final int jc_volume_dialog_margin_left = 0x7f080083;
    } // end dimen


    public static final class drawable {
        // 加载图片
        /** 暂停 */
        public static final int jc_pause_normal = 0x7f0200ff;
        /** 暂停按下 */
        public static final int jc_pause_pressed = 0x7f020100;
        /** 开始 */
        public static final int jc_play_normal = 0x7f020101;
        /** 加载背景 */
        public static final int jc_loading_bg = 0x7f0200fe;
        /** 加载 */
        public static final int jc_loading = 0x7f0200fd;
        /** 后退 */
        public static final int jc_back = 0x7f0200f2;

        /** 后退 */
        public static final int jc_backward_icon = 0x7f0200f3;
        /** 前进 */
        public static final int jc_forward_icon = 0x7f0200fc;
        /** 放大 */
        public static final int jc_enlarge = 0x7f0200f9;
        /** 缩小 */
        public static final int jc_shrink = 0x7f020108;


        // 状态图片
        /** 播放按钮背景 */
        public static final int jc_click_play_selector = 0x7f0200f6;
        /** 暂停按钮背景 */
        public static final int jc_click_pause_selector = 0x7f0200f5;
        /** 报错图片背景 */
        public static final int jc_click_error_selector = 0x7f0200f4;
        /** 播放按钮 */
        public static final int jc_play_pressed = 0x7f020102;


        // 进度拖动图
        /** 默认进度条 */
        public static final int jc_progress = 0x7f020103;
        /** 进度拖动条 */
        public static final int jc_seek_progress = 0x7f020104;
        /** 滚动块 */
        public static final int jc_seek_thumb = 0x7f020105;
        /** 滚动块正常 */
        public static final int jc_seek_thumb_normal = 0x7f020106;
        /** 滚动块按下 */
        public static final int jc_seek_thumb_pressed = 0x7f020107;
        /** 进度对话框 */
        public static final int jc_dialog_progress = 0x7f0200f7;
        /** 进度图 */
        public static final int jc_dialog_progress_bg = 0x7f0200f8;
        // 音量拖动图
        /** 音量背景 */
        public static final int jc_volume_progress_bg = 0x7f02010b;
        /** 音量图 */
        public static final int jc_volume_icon = 0x7f02010a;
        /** 错误按下 */
        public static final int jc_error_pressed = 0x7f0200fb;
        /** 错误正常 */
        public static final int jc_error_normal = 0x7f0200fa;
        // 标题背景
        /** 标题背景 */
        public static final int jc_title_bg = 0x7f020109;
    } // end drawable



    public static final class id {
        /** 视频view */
        public static final int surface_container = 0x7f0d012f;
        /** 底部控制条 */
        public static final int layout_bottom = 0x7f0d0130;
        /** 开始播放 */
        public static final int start = 0x7f0d000d;
        /** 视频封面 */
        public static final int cover = 0x7f0d00d1;
        /** 当前进度 */
        public static final int current = 0x7f0d0131;
        /** 进度条 */
        public static final int progress = 0x7f0d0132;
        /** 视频总时间 */
        public static final int total = 0x7f0d0133;
        /** 全屏按钮 */
        public static final int fullscreen = 0x7f0d0134;
        /** 顶部 */
        public static final int layout_top = 0x7f0d0135;
        /** 载入 */
        public static final int loading = 0x7f0d0136;
        /** 缩略图 */
        public static final int thumb = 0x7f0d0137;
        /** 底部进度 */
        public static final int bottom_progressbar = 0x7f0d0138;
        /** 后退 */
        public static final int back = 0x7f0d0139;
        /** 标题 */
        public static final int title = 0x7f0d0064;
        /** 拖动进度提示 */
        public static final int duration_image_tip = 0x7f0d013a;
        /** 当前拖动进度 */
        public static final int tv_current = 0x7f0d013b;
        /** 全部进度 */
        public static final int tv_duration = 0x7f0d013c;
        /**进度条*/
        public static final int duration_progressbar = 0x7f0d013d;
        /**音量*/
        public static final int volume_progressbar = 0x7f0d013e;
    }


    public static final class string {
        /** app的名字 */
        public static final int app_name = 0x7f0700ae;
    }


    public static final class style {
        /** 弹出提示 */
        public static final int jc_popup_toast_anim = 0x7f0a0166;
        /** 弹出进度对话框 */
        public static final int jc_style_dialog_progress = 0x7f0a0167;
        /** 垂直的进度条 */
        public static final int jc_vertical_progressBar = 0x7f0a0168;
    } // end style



    public static final class layout {
        /** 基础视频 */
        public static final int jc_layout_base = 0x7f030040;
        /** 标准视频 */
        public static final int jc_layout_standard = 0x7f030041;
        /** 进度提示框 */
        public static final int jc_progress_dialog = 0x7f030042;
        /** 音量提示框 */
        public static final int jc_volume_dialog = 0x7f030043;
    }

}
