package me.osmosis.osmosisapp.uk;

public final class R {
    public static final class array {
        public static final int spinnerItems=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int theme_color=0x7f050000;
        public static final int login_layout=0x7f050001;
        public static final int login_text=0x7f050002;
        public static final int message_body_color=0x7f050003;
        public static final int dialog_blue_color=0x7f050004;
        public static final int dialog_green_color=0x7f050005;
        public static final int grey_color=0x7f050006;
        public static final int light_white=0x7f050007;
        public static final int light_grey=0x7f050008;
        public static final int dark_green=0x7f050009;
    }
    public static final class dimen {
        public static final int padding_small=0x7f060000;
        public static final int padding_medium=0x7f060001;
        public static final int padding_large=0x7f060002;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int android_splash_screen=0x7f020001;
        public static final int arrow_red=0x7f020002;
        public static final int attachment=0x7f020003;
        public static final int back=0x7f020004;
        public static final int button_state=0x7f020005;
        public static final int custom_dialog_shape=0x7f020006;
        public static final int delete=0x7f020007;
        public static final int dialog_tag_shape=0x7f020008;
        public static final int footercornershape=0x7f020009;
        public static final int forward=0x7f02000a;
        public static final int headercornershape=0x7f02000b;
        public static final int helpscreen1=0x7f02000c;
        public static final int helpscreen2=0x7f02000d;
        public static final int info=0x7f02000e;
        public static final int layout_bulr_sape=0x7f02000f;
        public static final int log_in=0x7f020010;
        public static final int menu_text_color_state=0x7f020011;
        public static final int os_sign=0x7f020012;
        public static final int osmosis_app_icon=0x7f020013;
        public static final int osmosis_label=0x7f020014;
        public static final int radio_button_state=0x7f020015;
        public static final int radio_off=0x7f020016;
        public static final int radio_on=0x7f020017;
        public static final int textview_state=0x7f020018;
        public static final int textview_touch_state=0x7f020019;
        public static final int welcomescreen=0x7f02001a;
    }
    public static final class id {
        public static final int relativeLabelId=0x7f0a003b;
        public static final int add_note_screen_Id=0x7f0a0000;
        public static final int imageTitlerelativeLayoutId=0x7f0a0001;
        public static final int imageView1=0x7f0a0002;
        public static final int tagTileTextViewId=0x7f0a0003;
        public static final int OsmosisImageView1=0x7f0a002d;
        public static final int relativeLayout1=0x7f0a0005;
        public static final int osmosisSignImageViewId=0x7f0a0004;
        public static final int relativeLayoutHeaderScreen=0x7f0a0006;
        public static final int include_layout_1=0x7f0a0007;
        public static final int relativeLayoutFooterScreen=0x7f0a0008;
        public static final int include_layout_footer=0x7f0a0009;
        public static final int gestureOverlayId=0x7f0a000a;
        public static final int customEditTextLayoutId=0x7f0a000b;
        public static final int attachmentNoteImageViewID=0x7f0a000d;
        public static final int enterNoteEditTextId=0x7f0a000e;
        public static final int scrollView1=0x7f0a000c;
        public static final int widgetRelativeLayoutId=0x7f0a000f;
        public static final int dateTextViewId=0x7f0a0011;
        public static final int dayTextView1=0x7f0a0010;
        public static final int spinner=0x7f0a0012;
        public static final int textView1=0x7f0a0013;
        public static final int attachmentNameTextViewID=0x7f0a0014;
        public static final int dialog_popup_id=0x7f0a0015;
        public static final int linearDailogID=0x7f0a0016;
        public static final int radioGroupId=0x7f0a0017;
        public static final int radioButton1=0x7f0a0018;
        public static final int radioButton2=0x7f0a0019;
        public static final int radioButton3=0x7f0a001a;
        public static final int tagPopup=0x7f0a001b;
        public static final int relativeLayout=0x7f0a001c;
        public static final int linearLayout1=0x7f0a001d;
        public static final int radioButton10=0x7f0a001e;
        public static final int radioButton8=0x7f0a001f;
        public static final int radioButton4=0x7f0a0020;
        public static final int radioButton5=0x7f0a0021;
        public static final int radioButton6=0x7f0a0022;
        public static final int radioButton7=0x7f0a0023;
        public static final int radioButton9=0x7f0a0024;
        public static final int textView2=0x7f0a0025;
        public static final int sendButtonId1=0x7f0a0026;
        public static final int cancelButtonId1=0x7f0a0027;
        public static final int relativeLAyoutId=0x7f0a0028;
        public static final int login_screen_username_editText1=0x7f0a0029;
        public static final int login_screen_password_editText2=0x7f0a002a;
        public static final int login_screen_submit_button1=0x7f0a002b;
        public static final int noteAdapterTextViewId=0x7f0a002c;
        public static final int adapterTimeTextviewId=0x7f0a002e;
        public static final int footerScreenImageView1=0x7f0a002f;
        public static final int footerScreenMessageImageView=0x7f0a0030;
        public static final int footerScreenImageView2=0x7f0a0031;
        public static final int footerScreenTextView1=0x7f0a0032;
        public static final int footerScreenTextView2=0x7f0a0033;
        public static final int headerScreenNotesTextView1=0x7f0a0034;
        public static final int headerScreenAddTextView2=0x7f0a0035;
        public static final int plusImageViewId=0x7f0a0036;
        public static final int headerLayoutID=0x7f0a0037;
        public static final int osmosisInfoLayoutId=0x7f0a0038;
        public static final int showNoteOsmosisFooterTextView2=0x7f0a0039;
        public static final int showNoteOsmosisFooterTextView3=0x7f0a003a;
        public static final int infoTextviewId=0x7f0a003c;
        public static final int noteListviewId=0x7f0a003d;
        public static final int textViewSpinnerID=0x7f0a003e;
        public static final int previousMenuId=0x7f0a003f;
        public static final int attachmentMenuId=0x7f0a0040;
        public static final int sendMenuID=0x7f0a0041;
        public static final int deleteMenuID=0x7f0a0042;
        public static final int forwardMenuID=0x7f0a0043;
    }
    public static final class layout {
        public static final int activity_spash_screen=0x7f030000;
        public static final int add_note_screen=0x7f030001;
        public static final int osmosis_footer_layout=0x7f030006;
        public static final int osmosis_header_layout=0x7f030007;
        public static final int custom_dialog_layout=0x7f030002;
        public static final int dialog_tag_layout=0x7f030003;
        public static final int login_screen_layout=0x7f030004;
        public static final int note_list_adapter_layout=0x7f030005;
        public static final int show_note_footer_layout=0x7f030009;
        public static final int show_note_screen_layout=0x7f03000a;
        public static final int spinner_layout=0x7f03000b;
        public static final int osmosis_info_layout=0x7f030008;
    }
    public static final class menu {
        public static final int osmosis_menu=0x7f090000;
        public static final int spinner_layout=0x7f090001;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int title_activity_spash_screen=0x7f070003;
        public static final int username_editbox_text=0x7f070004;
        public static final int password_editbox_text=0x7f070005;
        public static final int registered_textview_id=0x7f070006;
        public static final int spinner_Heading_Name=0x7f070007;
        public static final int previous_menu_name=0x7f070008;
        public static final int attach_menu_name=0x7f070009;
        public static final int send_menu_name=0x7f07000a;
        public static final int delete_menu_name=0x7f07000b;
        public static final int forward_menu_name=0x7f07000c;
        public static final int legal_notice_name=0x7f07000d;
        public static final int osmosis_me_name=0x7f07000e;
        public static final int logout_name=0x7f07000f;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int ThemeDialogCustom=0x7f080001;
    }
}
