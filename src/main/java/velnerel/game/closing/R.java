package velnerel.game.closing;

/** Aapt generated file for linking res/ files */
public final class R {

    private R() {
    }

    /** Attribute IDs */
    public static final class attr {

        private attr() {
        }

        public static final int metaButtonBarButtonStyle = 0x7f01001c;
        public static final int metaButtonBarStyle = 0x7f01001d;
    }

    /** Color definitions */
    public static final class color {

        private color() {
        }

        public static final int black_overlay = 0x7f030002;
    }

    /** Drawables, these are typically just images or color gradients */
    public static final class drawable {

        private drawable() {
        }

        public static final int box = 0x7f050003;
        public static final int box_pressed = 0x7f050004;
        public static final int btnbox = 0x7f050005;
        public static final int cloud_download = 0x7f050006;
        public static final int cloud_upload = 0x7f050007;
        public static final int icon_card_sam = 0x7f05001d;
        public static final int icon_mahjong = 0x7f05001e;
        public static final int icon_mc = 0x7f05001f;
        public static final int icon_puzzle = 0x7f050020;
        public static final int icon_reversi = 0x7f050021;
        public static final int icon_speed = 0x7f050022;
        public static final int icon_spot = 0x7f050023;
        public static final int icon_taxi2 = 0x7f050024;
        public static final int icon_td = 0x7f050025;
        public static final int icon_tkg = 0x7f050026;
        public static final int icon_wcc = 0x7f050027;
        public static final int icon_zombie = 0x7f050028;
    }

    public static final class id {

        private id() {
        }

        public static final int Cancel = 0x7f060000;
        public static final int OK = 0x7f060001;
        public static final int app1 = 0x7f06002b;
        public static final int app2 = 0x7f06002c;
        public static final int app3 = 0x7f06002d;
        public static final int app4 = 0x7f06002e;
        public static final int app5 = 0x7f06002f;
        public static final int app6 = 0x7f060030;
        public static final int app7 = 0x7f060031;
        public static final int app8 = 0x7f060032;
        public static final int app9 = 0x7f060033;
        public static final int body = 0x7f060037;
        public static final int fullscreen_content_controls = 0x7f06004b;
    }

    /** Layout files. Each file is compiled based on the name of the file into the layout_name variable, of type int. These int variables are located under this class. */
    public static final class layout {

        private layout() {
        }

        public static final int ms_quit_dialog = 0x7f080003;
    }

    /** String definitions. These can be Strings, String arrays, or Plurals. */
    public static final class string {

        private string() {
        }

        public static final int InAppResult0 = 0x7f0b0002;
        public static final int InAppResult1 = 0x7f0b0003;
        public static final int InAppResult2 = 0x7f0b0004;
        public static final int InAppResult3 = 0x7f0b0005;
        public static final int InAppResult4 = 0x7f0b0006;
        public static final int Quit = 0x7f0b0007;
        public static final int Review = 0x7f0b0008;
        public static final int Update = 0x7f0b0009;
        public static final int UpdateForce = 0x7f0b000a;
        public static final int Update_Later = 0x7f0b000b;
        public static final int Update_Now = 0x7f0b000c;
        public static final int mcl_Quit = 0x7f0b0023;
        public static final int mcl_Resume = 0x7f0b0024;
    }

    /** Style definitions. */
    public static final class style {

        private style() {
        }

        public static final int AppBaseTheme = 0x7f0c0000;
        public static final int AppTheme = 0x7f0c0001;
        public static final int ButtonBar = 0x7f0c0003;
        public static final int ButtonBarButton = 0x7f0c0004;
        public static final int FullscreenActionBarStyle = 0x7f0c0005;
        public static final int FullscreenTheme = 0x7f0c0006;
        public static final int QuitTheme = 0x7f0c0007;
        public static final int TransparentDialog = 0x7f0c000e;
    }

    /** Style constants. These constants are used when dealing with attributes of styles or themes when retrieving from a context. */
    public static final class styleable {

        private styleable() {
        }

        public static final int[] ButtonBarContainerTheme = { 0x7f01001c, 0x7f01001d };
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
    }
}
